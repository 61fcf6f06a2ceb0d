/*
 * Supplies the two ViewPager2 pages. Each is a TabDataUsageFragment created with a different
 * integer argument, chosen by the tab constants below.
 */
package com.torvaren.wifihotspot.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvaren.wifihotspot.ui.fragment.datadusage.TabDataUsageFragment

class DataPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    companion object {
        const val TAB_WIFI = 0
        const val TAB_MOBILE = 1
    }

    /**
     * Fixed at 2 to match TAB_WIFI and TAB_MOBILE; any other position would get an empty Fragment.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            TAB_WIFI -> TabDataUsageFragment.newInstance(80)       // WiFi
            TAB_MOBILE -> TabDataUsageFragment.newInstance(70)     // Mobile Data
            else -> Fragment()
        }
    }
}
