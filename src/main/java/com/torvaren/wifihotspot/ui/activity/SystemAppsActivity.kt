/*
 * Lists system apps' data usage for one connection type, sorted so the heaviest mobile users come
 * first. The screen opens through openSystem with a serialized row, whose session and type become
 * the first filter. The bottom-sheet filter edits the pending pair dialogSession/dialogType.
 * Confirming a changed pair copies it into selectedSession/selectedType and starts
 * LoadListAppsTask. When the "EVENT_BUS_UPDATE_LOADED" string arrives on the main thread,
 * updateList rebuilds mList from the MyAppList singleton. The activity is registered on the bus
 * from onCreate until onDestroy.
 */
package com.torvaren.wifihotspot.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivitySystemAppsBinding
import com.torvaren.wifihotspot.databinding.DialogFilterBinding
import com.torvaren.wifihotspot.model.AppDataUsageModel
import com.torvaren.wifihotspot.model.MyAppList
import com.torvaren.wifihotspot.task.LoadListAppsTask
import com.torvaren.wifihotspot.ui.adapter.AppDataUsageAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SystemAppsActivity : BaseActivity() {
    private lateinit var binding: ActivitySystemAppsBinding
    /**
     * Null when the intent carries no "EXTRA_ITEM"; the screen then starts with session 10 and
     * type 80.
     */
    private var mItem: AppDataUsageModel? = null

    private lateinit var adapter: AppDataUsageAdapter
    /**
     * The same list instance is handed to the adapter in setUpView, and updateList clears and
     * refills it rather than assigning a new list.
     */
    private val mList = ArrayList<AppDataUsageModel>()

    // Sessions: 10 today, 20 yesterday, 30 this month, 40 last month, 50 this year, 60 all time
    private var selectedSession = 10
    // Types: 80 wifi, 70 data
    private var selectedType = 80

    /**
     * Pending choices of the open filter sheet; they are overwritten from the selected pair each
     * time the sheet opens, so the initial values here are never shown.
     */
    private var dialogSession = 10
    private var dialogType = 70


    /**
     * setUpView runs before registration and fills the list synchronously from current data, so
     * the first rows do not wait for a bus event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering ends the registration made in onCreate, so no further
     * "EVENT_BUS_UPDATE_LOADED" posts reach this finished activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A filter change reloads the lists through LoadListAppsTask; the rows follow once it is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onEventBusUpdate(event: String) {
        // Any other String posted on the default bus is ignored here.
        if (event == "EVENT_BUS_UPDATE_LOADED") {
            updateList()
        }
    }

    /**
     * The deprecated getSerializableExtra is used; the nullable cast yields null when the extra is
     * absent, while an extra of another type would throw.
     */
    @Suppress("DEPRECATION")
    private fun setUpView() {
        // The system row that opened this screen gives the session and type shown first.
        mItem = intent.getSerializableExtra("EXTRA_ITEM") as AppDataUsageModel?
        mItem?.let {
            selectedSession = it.session
            selectedType = it.type
        }
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        // The adapter must be assigned before loadListTask, because updateList calls
        // notifyDataSetChanged on it.
        adapter = AppDataUsageAdapter(this, mList)
        binding.recyclerview.adapter = adapter

        binding.btnBack.setOnClickListener { finish() }
        // No reload task is started on open; the list shows whatever MyAppList already holds.
        loadListTask()

        binding.btnFilter.setOnClickListener { showDialogFilter() }
    }

    /**
     * A new sheet and binding are built on every tap, so listeners and colours never carry over
     * between openings.
     */
    private fun showDialogFilter() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheet)
        val dialogBinding = DialogFilterBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)

        // Copying the applied pair means Cancel, or dismissing the sheet, leaves selectedSession
        // and selectedType unchanged.
        dialogSession = selectedSession
        dialogType = selectedType

        updateDialogSession(dialogBinding)
        updateDialogType(dialogBinding)

        // Each session button only changes the pending value and repaints the session group;
        // nothing reloads until OK.
        dialogBinding.btnToday.setOnClickListener {
            dialogSession = 10
            updateDialogSession(dialogBinding)
        }

        dialogBinding.btnYesterday.setOnClickListener {
            dialogSession = 20
            updateDialogSession(dialogBinding)
        }

        dialogBinding.btnThisMonth.setOnClickListener {
            dialogSession = 30
            updateDialogSession(dialogBinding)
        }

        dialogBinding.btnLastMonth.setOnClickListener {
            dialogSession = 40
            updateDialogSession(dialogBinding)
        }

        dialogBinding.btnThisYear.setOnClickListener {
            dialogSession = 50
            updateDialogSession(dialogBinding)
        }

        dialogBinding.btnAllTime.setOnClickListener {
            dialogSession = 60
            updateDialogSession(dialogBinding)
        }

        dialogBinding.btnWifi.setOnClickListener {
            dialogType = 80
            updateDialogType(dialogBinding)
        }

        dialogBinding.btnData.setOnClickListener {
            dialogType = 70
            updateDialogType(dialogBinding)
        }

        dialogBinding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.tvOke.setOnClickListener {
            // OK with an unchanged pair just dismisses, so no reload is started.
            if (dialogType != selectedType || dialogSession != selectedSession) {
                selectedType = dialogType
                selectedSession = dialogSession

                // Only the session is passed to the task; selectedType picks the rows in
                // updateList once the reload is done.
                LoadListAppsTask(this, selectedSession).loadListApp()
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Highlights exactly the button matching dialogSession with the pressed background, white text
     * and a visible check, and resets the other five; e.g. 30 marks only btnThisMonth. A value
     * outside 10–60 leaves all six unmarked.
     */
    private fun updateDialogSession(dialogBinding: DialogFilterBinding) {
        // background
        dialogBinding.btnToday.setBackgroundResource(if (dialogSession == 10) R.drawable.bg_tv_press else R.drawable.bg_tv_normal)
        dialogBinding.btnYesterday.setBackgroundResource(if (dialogSession == 20) R.drawable.bg_tv_press else R.drawable.bg_tv_normal)
        dialogBinding.btnThisMonth.setBackgroundResource(if (dialogSession == 30) R.drawable.bg_tv_press else R.drawable.bg_tv_normal)
        dialogBinding.btnLastMonth.setBackgroundResource(if (dialogSession == 40) R.drawable.bg_tv_press else R.drawable.bg_tv_normal)
        dialogBinding.btnThisYear.setBackgroundResource(if (dialogSession == 50) R.drawable.bg_tv_press else R.drawable.bg_tv_normal)
        dialogBinding.btnAllTime.setBackgroundResource(if (dialogSession == 60) R.drawable.bg_tv_press else R.drawable.bg_tv_normal)

        // text color
        dialogBinding.tvToday.setTextColor(ContextCompat.getColor(this, if (dialogSession == 10) R.color.white else R.color.black))
        dialogBinding.tvYesterday.setTextColor(ContextCompat.getColor(this, if (dialogSession == 20) R.color.white else R.color.black))
        dialogBinding.tvThisMonth.setTextColor(ContextCompat.getColor(this, if (dialogSession == 30) R.color.white else R.color.black))
        dialogBinding.tvLastMonth.setTextColor(ContextCompat.getColor(this, if (dialogSession == 40) R.color.white else R.color.black))
        dialogBinding.tvThisYear.setTextColor(ContextCompat.getColor(this, if (dialogSession == 50) R.color.white else R.color.black))
        dialogBinding.tvAllTime.setTextColor(ContextCompat.getColor(this, if (dialogSession == 60) R.color.white else R.color.black))

        // visible
        dialogBinding.checkToday.visibility = if (dialogSession == 10) View.VISIBLE else View.GONE
        dialogBinding.checkYesterday.visibility = if (dialogSession == 20) View.VISIBLE else View.GONE
        dialogBinding.checkThisMonth.visibility = if (dialogSession == 30) View.VISIBLE else View.GONE
        dialogBinding.checkLastMonth.visibility = if (dialogSession == 40) View.VISIBLE else View.GONE
        dialogBinding.checkThisYear.visibility = if (dialogSession == 50) View.VISIBLE else View.GONE
        dialogBinding.checkAllTime.visibility = if (dialogSession == 60) View.VISIBLE else View.GONE
    }

    /**
     * Same highlighting for the two type buttons: 80 marks btnWifi, 70 marks btnData.
     */
    private fun updateDialogType(dialogBinding: DialogFilterBinding) {
        // background
        dialogBinding.btnWifi.setBackgroundResource(if (dialogType == 80) R.drawable.bg_tv_press else R.drawable.bg_tv_normal)
        dialogBinding.btnData.setBackgroundResource(if (dialogType == 70) R.drawable.bg_tv_press else R.drawable.bg_tv_normal)

        // text color
        dialogBinding.tvWifi.setTextColor(ContextCompat.getColor(this, if (dialogType == 80) R.color.white else R.color.black))
        dialogBinding.tvData.setTextColor(ContextCompat.getColor(this, if (dialogType == 70) R.color.white else R.color.black))

        // visible
        dialogBinding.checkWifi.visibility = if (dialogType == 80) View.VISIBLE else View.GONE
        dialogBinding.checkData.visibility = if (dialogType == 70) View.VISIBLE else View.GONE
    }

    private fun loadListTask() {
        updateList()
    }

    /**
     * Keeps rows whose type equals selectedType and orders them by sentMobile plus receivedMobile,
     * largest first; e.g. totals 5 and 12 become 12, 5. There is no session check here. An
     * exception is only printed, which can leave the list cleared or partly filled.
     */
    private fun updateList() {
        try {
            mList.clear()
            mList.addAll(MyAppList.getInstance().systeAppsList.filter { it.type == selectedType }
                .sortedByDescending { it.sentMobile + it.receivedMobile })
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The item is stored under "EXTRA_ITEM", the key setUpView reads back.
         */
        fun openSystem(mContext: Context, item: AppDataUsageModel) {
            val intent = Intent(mContext, SystemAppsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_ITEM", item)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }
    }
}
