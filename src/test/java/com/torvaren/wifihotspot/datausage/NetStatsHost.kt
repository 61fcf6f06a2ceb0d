package com.torvaren.wifihotspot.datausage

import android.content.Context
import android.net.INetworkStatsService
import android.net.INetworkStatsSession
import android.net.NetworkStats
import android.net.NetworkTemplate
import org.robolectric.shadows.ShadowServiceManager

/**
 * Test helper: the host's network-statistics service, which Robolectric does not publish. It is
 * put into Robolectric's ServiceManager as "netstats", so the platform's own NetworkStatsManager
 * and NetworkStats read the usage buckets that a test adds here. Each bucket counts in the
 * periods that contain its time. The last period asked for is kept in [lastPeriod].
 */
object NetStatsHost {
    class Usage(val uid: Int, val wifi: Boolean, val time: Long, val sent: Long, val received: Long)

    val buckets = mutableListOf<Usage>()
    var lastPeriod = LongArray(2)
    /** Set, every query fails as without usage access. */
    var failing = false

    fun install() {
        buckets.clear()
        failing = false
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService::class.java,
            object : INetworkStatsService.Default() {
                override fun openSessionForUsageStats(flags: Int, callingPackage: String?) = session
            })
    }

    private val session = object : INetworkStatsSession.Default() {
        override fun getSummaryForAllUid(template: NetworkTemplate, start: Long, end: Long, includeTags: Boolean) =
            summary(template, start, end)

        override fun getDeviceSummaryForNetwork(template: NetworkTemplate, start: Long, end: Long) =
            summary(template, start, end)
    }

    private fun summary(template: NetworkTemplate, start: Long, end: Long): NetworkStats {
        lastPeriod = longArrayOf(start, end)
        if (failing) throw SecurityException("no usage access")
        val stats = NetworkStats(0, 0)
        for (usage in buckets) {
            if (usage.wifi == (template.matchRule == NetworkTemplate.MATCH_WIFI) && usage.time in start..end) {
                stats.insertEntry(NetworkStats.Entry(NetworkStats.IFACE_ALL, usage.uid, NetworkStats.SET_DEFAULT,
                    NetworkStats.TAG_NONE, NetworkStats.METERED_ALL, NetworkStats.ROAMING_ALL,
                    NetworkStats.DEFAULT_NETWORK_ALL, usage.received, 1, usage.sent, 1, 0))
            }
        }
        return stats
    }
}
