/*
 * Checks which start and end times NetworkStatsHelper asks the netstats service for under each
 * session code, reading them from NetStatsHost.lastPeriod right after each call. It also checks
 * that a missing service gives zero usage and how byte counts are formatted.
 */
package com.torvaren.wifihotspot.datausage

import android.content.Context
import com.torvaren.wifihotspot.AppDriver
import com.torvaren.wifihotspot.util.NetworkStatsHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowServiceManager
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NetworkStatsHelperTest {
    /**
     * Midnight at the start of the date in the system zone.
     */
    private fun ms(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun sessionsCoverTheirPeriods() {
        NetStatsHost.install()
        val today = LocalDate.now()
        val now = System.currentTimeMillis()
        // Session code to expected period: 10 today, 20 yesterday, 30 this month, 40 last month,
        // 50 this year, 60 everything from 0.
        val periods = mapOf(
            10 to (ms(today) to now),
            20 to (ms(today.minusDays(1)) to ms(today)),
            30 to (ms(today.withDayOfMonth(1)) to now),
            40 to (ms(today.withDayOfMonth(1).minusMonths(1)) to ms(today.withDayOfMonth(1))),
            50 to (ms(today.withDayOfYear(1)) to now),
            60 to (0L to now),
        )
        for ((session, period) in periods) {
            NetworkStatsHelper.getAppWifiDataUsage(AppDriver.app, 10001, session)
            assertEquals("start of $session", period.first, NetStatsHost.lastPeriod[0])
            // A period ending now ends at the call's own clock reading, so its end is only checked
            // to lie between now and the time after the call.
            if (period.second == now) {
                assertTrue("end of $session", NetStatsHost.lastPeriod[1] in now..System.currentTimeMillis())
            } else {
                assertEquals("end of $session", period.second, NetStatsHost.lastPeriod[1])
            }
        }
        // The mobile month starts on the reset day, or the month's last day when it has fewer days.
        NetworkStatsHelper.getDeviceMobileDataUsage(AppDriver.app, 30, 31)
        // With reset day 31: on April 15 the period starts March 31, the previous month's last
        // day; on April 30 it starts that same day.
        val lastDay = if (today == today.withDayOfMonth(today.lengthOfMonth())) today
        else today.withDayOfMonth(1).minusDays(1)
        assertEquals(ms(lastDay), NetStatsHost.lastPeriod[0])
    }

    @Test
    fun noNetworkStatsServiceMeansNoUsage() {
        ShadowServiceManager.setServiceAvailability(Context.NETWORK_STATS_SERVICE, false)
        // Three zeros, not an exception, when the service is unavailable.
        assertArrayEquals(LongArray(3), NetworkStatsHelper.getDeviceWifiDataUsage(AppDriver.app, 10))
    }

    @Test
    fun formatDataGivesMegabytesThenGigabytes() {
        Locale.setDefault(Locale.US)
        // 1536 KiB is 1.50 MB, and 1023 MiB stays below 1 GB. The third string matches their sum,
        // 1024.5 MiB, shown as 1.00 GB.
        assertArrayEquals(arrayOf("1.50 MB", "1023.00 MB", "1.00 GB"),
            NetworkStatsHelper.formatData(1536L * 1024, 1023L * 1024 * 1024))
    }
}
