/*
 * Shows per-app data usage in a RecyclerView, filled from the shared MyAppList singleton, with
 * mobile or Wi-Fi entries chosen by the type passed to newInstance. The host calls
 * updateStartLoading when a load begins and updateLoaded when it ends. setUpView also fills the
 * list at once if no load is running.
 */
package com.torvaren.wifihotspot.ui.fragment.datadusage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvaren.wifihotspot.databinding.FragmentTabDataUsageBinding
import com.torvaren.wifihotspot.model.AppDataUsageModel
import com.torvaren.wifihotspot.model.MyAppList
import com.torvaren.wifihotspot.ui.adapter.AppDataUsageAdapter

private const val EXTRA_TYPE = "EXTRA_TYPE"

class TabDataUsageFragment : Fragment() {
    private lateinit var binding: FragmentTabDataUsageBinding

    private lateinit var adapter: AppDataUsageAdapter
    /**
     * Backing list shared with the adapter; updateList clears and refills this same instance so
     * the adapter sees the new rows.
     */
    private val mList = ArrayList<AppDataUsageModel>()
    // 70 selects the mobile data list, anything else the Wi-Fi list
    private var mType = 70


    companion object {

        /**
         * The type goes into the arguments Bundle so it survives fragment recreation; onCreate
         * copies it back into mType.
         */
        fun newInstance(type: Int) =
            TabDataUsageFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_TYPE, type)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mType = it.getInt(EXTRA_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTabDataUsageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }




    private fun setUpView() {
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        adapter = AppDataUsageAdapter(requireContext(), mList)
        binding.recyclerview.adapter = adapter
        // A load that finished before this page was added sent its event too early for it.
        if (!MyAppList.getInstance().isLoading) {
            updateList()
        }
    }

    fun updateStartLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvNoData.visibility = View.GONE
    }

    /**
     * Reloads from MyAppList and hides the progress bar shown by updateStartLoading.
     */
    fun updateLoaded() {
        updateList()
    }

    private fun updateList() {
        // Any exception, such as an uninitialized lateinit adapter or binding when this runs
        // before onViewCreated, is printed instead of thrown.
        try {
            mList.clear()
            if (mType == 70) {
                mList.addAll(MyAppList.getInstance().userMobileAppsList)
            } else {
                mList.addAll(MyAppList.getInstance().userWifiAppsList)
            }

            adapter.notifyDataSetChanged()
            binding.progressBar.visibility = View.GONE
            // For example, three entries hide tvNoData, while zero entries show it.
            binding.tvNoData.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
