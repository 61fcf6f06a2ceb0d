/*
 * Shows per-app data usage on two pager pages, Wi-Fi at position 0 and mobile at position 1, with
 * a header line holding the total usage for the current filter. On start it either reuses the
 * shared MyAppList, starts LoadListAppsTask, or waits for a load already in progress. Progress
 * arrives as string EventBus events, which are forwarded to every added TabDataUsageFragment. A
 * bottom-sheet filter edits a pending session and type and commits them only on OK, which clears
 * the cached total and reloads the list. The total is computed lazily in updateList and cached
 * until the filter changes.
 */
package com.torvaren.wifihotspot.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivityDataUsageBinding
import com.torvaren.wifihotspot.databinding.DialogFilterBinding
import com.torvaren.wifihotspot.model.MyAppList
import com.torvaren.wifihotspot.task.LoadListAppsTask
import com.torvaren.wifihotspot.ui.adapter.DataPagerAdapter
import com.torvaren.wifihotspot.ui.fragment.datadusage.TabDataUsageFragment
import com.torvaren.wifihotspot.util.LanguageUtil
import com.torvaren.wifihotspot.util.NetworkStatsHelper
import com.torvaren.wifihotspot.util.RemoteConfigUtil

import io.sad.monster.util.AdsUtil

import java.text.ParseException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class DataUsageActivity : BaseActivity() {

    /**
     * Holds the inflated views. It is assigned in onCreate before any other method reads it.
     */
    private lateinit var binding: ActivityDataUsageBinding
    /**
     * Committed period code. The filter sheet maps Today, Yesterday, This month, Last month, This
     * year and All time to 10, 20, 30, 40, 50 and 60, and this value is also what LoadListAppsTask
     * receives.
     */
    private var selectedSession = 10
    /**
     * Committed type code. The sheet's Wi-Fi button sets 80 and its data button sets 70, and
     * getTotalDataUsage branches on these two values.
     */
    private var selectedType = 80
    /**
     * Cached formatted total. Empty means "not computed yet", so updateList recomputes it on the
     * next call.
     */
    private var totalDataUsage = ""
    /**
     * Pending period choice while the sheet is open. showDialogFilter overwrites it from
     * selectedSession on each opening, so its initial value is never shown.
     */
    private var dialogSession = 10
    /**
     * Pending type choice. Like dialogSession, it is reset from selectedType before the sheet
     * appears, so the 70 here differs harmlessly from selectedType's 80.
     */
    private var dialogType = 70
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDataUsageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
        setListener()
        // Registration pairs with the unregister in onDestroy, so this instance only gets
        // onEventBusUpdate calls between the two.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun setUpView() {
        binding.viewPager.adapter = DataPagerAdapter(this)
        // With only two pages, a limit of 2 keeps both tab fragments created. That lets
        // updateStartLoading and updateList reach the Wi-Fi and mobile fragments together.
        binding.viewPager.offscreenPageLimit = 2
        // Colours the tabs once for the initial page, because the callback below only fires on
        // later selections.
        updateTab()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTab()
            }
        })
        binding.btnFilter.setOnClickListener {
            showDialogFilter()
        }
        binding.btnWifi.setOnClickListener {
            binding.viewPager.setCurrentItem(0)
        }
        binding.btnMobile.setOnClickListener {
            binding.viewPager.setCurrentItem(1)
        }
        // Runs last so the pager and its listeners exist before any list update reaches the
        // fragments.
        loadListTask()
    }

    /**
     * Called from updateList only once userWifiAppsList holds at least three entries.
     * RemoteConfigUtil decides between a collapsible banner and a native ad in the same container.
     */
    private fun initNative() {
        val useCollapsibleBannerDataUsage = RemoteConfigUtil.isUseCollapsibleBannerDataUsage()
        if (useCollapsibleBannerDataUsage) {
            // The banner is only requested while nativeView is not already visible. The native
            // branch below has no such check and runs on every qualifying updateList.
            if (binding.nativeView.visibility != View.VISIBLE) {
                AdsUtil.addCollapsibleBanner(
                    this, binding.nativeView,
                    AdsUtil.getKeyCollapsibleBannerDataUsage(
                        this
                    )
                )
            }
        } else {
            AdsUtil.showNativeAds(
                this,
                "NATIVE_DATA_USAGE",
                binding.nativeView,
                R.layout.admob_native_normal,
                R.layout.shimmer_native_normal,
            )
        }

    }

    /**
     * Derives both tab styles from currentItem alone: the label on the selected page gets the
     * highlight colour and its indicator is shown. The other label gets the normal text colour and
     * its indicator is hidden.
     */
    private fun updateTab() {
        binding.tvMobile.setTextColor(
            ContextCompat.getColor(
                this, if (binding.viewPager.currentItem == 1) {
                    R.color.colorCircularProgressBarBackgroundNormal
                } else {
                    R.color.color_text
                }
            )
        )
        binding.tvWifi.setTextColor(
            ContextCompat.getColor(
                this, if (binding.viewPager.currentItem == 0) {
                    R.color.colorCircularProgressBarBackgroundNormal
                } else {
                    R.color.color_text
                }
            )
        )
        binding.indicatorMobile.visibility = if (binding.viewPager.currentItem == 1) View.VISIBLE else View.GONE
        binding.indicatorWifi.visibility = if (binding.viewPager.currentItem == 0) View.VISIBLE else View.GONE
    }

    private fun setListener() {
        binding.btnBack.setOnClickListener { finish() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onEventBusUpdate(event: String) {
        if (TextUtils.isEmpty(event)) {
            return
        }
        when (event) {
            "EVENT_BUS_UPDATE_START_FILTER" -> {
                updateStartLoading()
            }
            "EVENT_BUS_UPDATE_LOADED",
            "EVENT_BUS_UPDATE_FILTER_DONE" -> {
                updateList()
            }
            "EVENT_BUS_UPDATE_START_LOADING" -> {
                binding.btnFilter.visibility = View.GONE
                updateStartLoading()
            }

        }
    }

    /**
     * Forwards to every TabDataUsageFragment the fragment manager currently holds. isAdded skips
     * fragments that are not attached.
     */
    private fun updateStartLoading() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is TabDataUsageFragment) {
                if (fragment.isAdded) {
                    fragment.updateStartLoading()
                }
            }
        }
    }

    /**
     * Works on copies of the filter so the sheet can be cancelled. For example, with
     * selectedSession 10, tapping Yesterday sets dialogSession to 20, and Cancel leaves
     * selectedSession at 10, so the next opening highlights Today again.
     */
    private fun showDialogFilter() {
        LanguageUtil.setLanguage(this)
        val dialog = BottomSheetDialog(this@DataUsageActivity, R.style.BottomSheet)
        val dialogFilterBinding = DialogFilterBinding.inflate(LayoutInflater.from(this@DataUsageActivity))
        dialog.setContentView(dialogFilterBinding.root)
        dialogSession = selectedSession
        dialogType = selectedType
        // Draws the current selection before any button is tapped, so the sheet opens showing the
        // committed filter.
        updateDialogSession(dialogFilterBinding)
        updateDialogType(dialogFilterBinding)
        dialogFilterBinding.btnToday.setOnClickListener {
            dialogSession = 10
            updateDialogSession(dialogFilterBinding)
        }
        dialogFilterBinding.btnYesterday.setOnClickListener {
            dialogSession = 20
            updateDialogSession(dialogFilterBinding)
        }
        dialogFilterBinding.btnThisMonth.setOnClickListener {
            dialogSession = 30
            updateDialogSession(dialogFilterBinding)
        }
        dialogFilterBinding.btnLastMonth.setOnClickListener {
            dialogSession = 40
            updateDialogSession(dialogFilterBinding)
        }
        dialogFilterBinding.btnThisYear.setOnClickListener {
            dialogSession = 50
            updateDialogSession(dialogFilterBinding)
        }
        dialogFilterBinding.btnAllTime.setOnClickListener {
            dialogSession = 60
            updateDialogSession(dialogFilterBinding)
        }
        dialogFilterBinding.btnWifi.setOnClickListener {
            dialogType = 80
            updateDialogType(dialogFilterBinding)
        }
        dialogFilterBinding.btnData.setOnClickListener {
            dialogType = 70
            updateDialogType(dialogFilterBinding)
        }
        dialogFilterBinding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialogFilterBinding.tvOke.setOnClickListener {
            // An unchanged filter just closes the sheet, which avoids a reload with the same
            // parameters.
            if (dialogType != selectedType || dialogSession != selectedSession) {
                selectedType = dialogType
                selectedSession = dialogSession
                // the cached total belongs to the previous filter
                totalDataUsage = ""
                // Only the session is passed to the task. The type reaches the screen through
                // getTotalDataUsage, which reads selectedType when updateList runs.
                LoadListAppsTask(this, selectedSession).loadListApp()
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * For each of the six period rows, the row matching dialogSession gets the pressed background,
     * white text and a visible check. Every other row gets the normal background, black text and a
     * hidden check, so at most one row looks selected.
     */
    private fun updateDialogSession(dialogFilterBinding: DialogFilterBinding) {
        dialogFilterBinding.btnToday.setBackgroundResource(
            if (dialogSession == 10) R.drawable.bg_tv_press else R.drawable.bg_tv_normal
        )
        dialogFilterBinding.btnYesterday.setBackgroundResource(
            if (dialogSession == 20) R.drawable.bg_tv_press else R.drawable.bg_tv_normal
        )
        dialogFilterBinding.btnThisMonth.setBackgroundResource(
            if (dialogSession == 30) R.drawable.bg_tv_press else R.drawable.bg_tv_normal
        )
        dialogFilterBinding.btnLastMonth.setBackgroundResource(
            if (dialogSession == 40) R.drawable.bg_tv_press else R.drawable.bg_tv_normal
        )
        dialogFilterBinding.btnThisYear.setBackgroundResource(
            if (dialogSession == 50) R.drawable.bg_tv_press else R.drawable.bg_tv_normal
        )
        dialogFilterBinding.btnAllTime.setBackgroundResource(
            if (dialogSession == 60) R.drawable.bg_tv_press else R.drawable.bg_tv_normal
        )
        dialogFilterBinding.tvToday.setTextColor(
            ContextCompat.getColor(
                this,
                if (dialogSession == 10) R.color.white else R.color.black
            )
        )
        dialogFilterBinding.tvYesterday.setTextColor(
            ContextCompat.getColor(
                this,
                if (dialogSession == 20) R.color.white else R.color.black
            )
        )
        dialogFilterBinding.tvThisMonth.setTextColor(
            ContextCompat.getColor(
                this,
                if (dialogSession == 30) R.color.white else R.color.black
            )
        )
        dialogFilterBinding.tvLastMonth.setTextColor(
            ContextCompat.getColor(
                this,
                if (dialogSession == 40) R.color.white else R.color.black
            )
        )
        dialogFilterBinding.tvThisYear.setTextColor(
            ContextCompat.getColor(
                this,
                if (dialogSession == 50) R.color.white else R.color.black
            )
        )
        dialogFilterBinding.tvAllTime.setTextColor(
            ContextCompat.getColor(
                this,
                if (dialogSession == 60) R.color.white else R.color.black
            )
        )
        dialogFilterBinding.checkToday.visibility = if (dialogSession == 10) View.VISIBLE else View.GONE
        dialogFilterBinding.checkYesterday.visibility = if (dialogSession == 20) View.VISIBLE else View.GONE
        dialogFilterBinding.checkThisMonth.visibility = if (dialogSession == 30) View.VISIBLE else View.GONE
        dialogFilterBinding.checkLastMonth.visibility = if (dialogSession == 40) View.VISIBLE else View.GONE
        dialogFilterBinding.checkThisYear.visibility = if (dialogSession == 50) View.VISIBLE else View.GONE
        dialogFilterBinding.checkAllTime.visibility = if (dialogSession == 60) View.VISIBLE else View.GONE

    }

    /**
     * Same scheme as updateDialogSession for the two type rows, keyed on 80 for Wi-Fi and 70 for
     * data.
     */
    private fun updateDialogType(dialogFilterBinding: DialogFilterBinding) {
        dialogFilterBinding.btnWifi.setBackgroundResource(
            if (dialogType == 80) R.drawable.bg_tv_press else R.drawable.bg_tv_normal
        )
        dialogFilterBinding.btnData.setBackgroundResource(
            if (dialogType == 70) R.drawable.bg_tv_press else R.drawable.bg_tv_normal
        )
        dialogFilterBinding.tvWifi.setTextColor(
            ContextCompat.getColor(
                this,
                if (dialogType == 80) R.color.white else R.color.black
            )
        )
        dialogFilterBinding.tvData.setTextColor(
            ContextCompat.getColor(
                this,
                if (dialogType == 70) R.color.white else R.color.black
            )
        )
        dialogFilterBinding.checkWifi.visibility = if (dialogType == 80) View.VISIBLE else View.GONE
        dialogFilterBinding.checkData.visibility = if (dialogType == 70) View.VISIBLE else View.GONE
    }

    /**
     * Picks one of three start paths from the shared MyAppList. If a load is running, it waits for
     * its events with the filter hidden. If apps are already loaded, it refreshes after 1000 ms on
     * the main looper. Otherwise it hides the filter and starts a new load whose events drive the
     * rest.
     */
    private fun loadListTask() {
        val isLoading = MyAppList.getInstance().getIsLoading()
        if (isLoading) {
            binding.btnFilter.visibility = View.GONE
            return
        }
        if (MyAppList.getInstance().appsList.size > 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                updateList()
            }, 1000)
        } else {
            binding.btnFilter.visibility = View.GONE
            LoadListAppsTask(this, selectedSession).loadListApp()
        }
    }

    /**
     * Shows the filter button, fills the total line, tells every added tab fragment the data is
     * loaded, and may show ads. The outer catch keeps an exception from any of these steps from
     * reaching the event or handler caller.
     */
    private fun updateList() {
        try {
            binding.btnFilter.visibility = View.VISIBLE
            // If getTotalDataUsage throws, the total shows empty and the fragments are still
            // updated. totalDataUsage stays empty, so the next updateList retries it.
            if (totalDataUsage.isEmpty()) {
                totalDataUsage = try {
                    getTotalDataUsage()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            // When the total could not be computed, the line still shows the label, followed by an
            // empty value.
            binding.tvTotal.text = "${getString(R.string.total_usage)}: $totalDataUsage"
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is TabDataUsageFragment) {
                    if (fragment.isAdded) {
                        Log.d("gagjggghgjjgjg", "== 111")
                        fragment.updateLoaded()
                    }
                }
            }
            // Ads are requested only after userWifiAppsList reaches three entries. With two or
            // fewer, the ad area is left as it is.
            if (MyAppList.getInstance().userWifiAppsList.size >= 3) {
                initNative()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Declared for Java callers. Its only caller here, updateList, catches every Exception.
     */
    @Throws(RemoteException::class, ParseException::class)
    private fun getTotalDataUsage(): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // -1 is the fallback when no reset_date was ever stored. Only the mobile helper receives
        // this value.
        val resetDate = preferences.getInt("reset_date", -1)
        // Each branch passes elements 0 and 1 of the helper's array to formatData and returns
        // element 2 of the result as the display string. Any type code other than 70 or 80 yields
        // the unknown label.
        return when (selectedType) {
            70 -> {
                NetworkStatsHelper.formatData(
                    NetworkStatsHelper.getTotalAppMobileDataUsage(this, selectedSession, resetDate)[0],
                    NetworkStatsHelper.getTotalAppMobileDataUsage(this, selectedSession, resetDate)[1]
                )[2]
            }

            80 -> {
                NetworkStatsHelper.formatData(
                    NetworkStatsHelper.getTotalAppWifiDataUsage(this, selectedSession)[0],
                    NetworkStatsHelper.getTotalAppWifiDataUsage(this, selectedSession)[1]
                )[2]
            }

            else -> {
                this.getString(R.string.label_unknown)
            }
        }
    }

}
