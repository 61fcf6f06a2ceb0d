/*
 * Robolectric tests of the Wi‑Fi signal check, driven through AppDriver. Each test first sets the
 * Wi‑Fi state with AppDriver.wifi. It then starts a screen, either through the signal button on
 * main or directly, and reads the shown fields with result, which runs the main looper until the
 * check is done. The cases cover the location request and both of its answers, the restart and
 * back buttons, the level text and band picked from RSSI and frequency, a network that has lost
 * its link properties, and Wi‑Fi switched off.
 */
package com.torvaren.wifihotspot.signal

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.torvaren.wifihotspot.AppDriver
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.ui.activity.MainActivity
import com.torvaren.wifihotspot.ui.activity.ResultSignalActivity
import com.torvaren.wifihotspot.ui.activity.SignalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignalCheckTest {
    private val app = AppDriver.app
    /**
     * assertEquals compares lists in order, so the request must ask for exactly these two
     * permissions, fine location before coarse.
     */
    private val location = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Before
    fun grantInstallPermissions() {
        // Only Wi‑Fi state is granted up front. Location stays ungranted, so tapping the signal
        // button has to raise the request that tapSignalAndAnswer checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE)
    }

    /** Lets the check count to 100 % and the IP lookup come back, then reads the result's fields. */
    private fun result(activity: Activity, root: View = activity.findViewById(R.id.fr_add_view)): List<String> {
        // Advancing the looper clock by 3 s runs the delayed posts that step the percentage. The
        // sleep-and-idle rounds that follow give real time to work on other threads, then run
        // whatever it posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        repeat(30) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        // The order of these ids fixes the indexes the tests use: 1 is the level text, 2 the
        // strength, 3 the speed, 4 the band and 5 the IP address.
        return listOf(R.id.txt_name_wifi, R.id.txt_level_signal, R.id.txt_strength, R.id.txt_speed, R.id.txt_frequency, R.id.txt_ip_address, R.id.txt_mac_address)
            .map { root.findViewById<TextView>(it).text.toString() }
    }

    /**
     * Returns what AppDriver.next(2) yields, which may be null, so callers unwrap it themselves.
     */
    private fun tapSignalAndAnswer(grant: Boolean): Activity? {
        val main = AppDriver.start(Intent(app, MainActivity::class.java))
        AppDriver.tap(main, "btn_signal")
        // The request must already be pending when the answer is given, so this check comes before
        // answerPermissions.
        assertEquals(location, shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        AppDriver.answerPermissions(main, grant)
        return AppDriver.next(2)
    }

    @Test
    fun signalButtonAsksLocationChecksShowsResultAndRestarts() {
        // 5180 MHz lies within 4900..5900, so the band reads "5 GHz".
        AppDriver.wifi(-55, 5180)
        val signal = tapSignalAndAnswer(true)!!
        assertEquals(SignalActivity::class.java, signal.javaClass)
        // The speed, IP and MAC are the same here as in the -75 dBm, 2437 MHz test, so they come
        // from the Wi‑Fi setup and not from the RSSI or the frequency.
        assertEquals(listOf("Home", "Good, reliable signal", "-55 Dbm", "433 Mbps", "5 GHz", "192.168.1.23", "aa:bb:cc:00:11:22"), result(signal))
        assertEquals("100%", signal.findViewById<TextView>(R.id.txt_number_percent).text)

        // Restart finishes this screen and starts a fresh SignalActivity, which next(1) picks up.
        AppDriver.tap(signal, "tvRestart")
        assertTrue(signal.isFinishing)
        val again = AppDriver.next(1)!!
        assertEquals(SignalActivity::class.java, again.javaClass)
        AppDriver.tap(again, "btn_back")
        assertTrue(again.isFinishing)
    }

    @Test
    fun deniedLocationStillOpensCheck() {
        // Refusing location still leads to the check screen. No Wi‑Fi state is set, and only the
        // screen's class is checked.
        val signal = tapSignalAndAnswer(false)
        assertEquals(SignalActivity::class.java, signal!!.javaClass)
    }

    @Test
    fun resultScreenShowsWeakSignalOn24GHz() {
        AppDriver.wifi(-75, 2437)
        // The result screen has no fr_add_view of its own, so its fields are read from the
        // window's decor view. The RSSI of -75 falls below -70, the lower end of "Light browsing"
        // in the table, so the level reads "Unstable connection". 2437 MHz is below 4900, which
        // gives "2,4 GHz".
        val screen = AppDriver.start(Intent(app, ResultSignalActivity::class.java))
        assertEquals(listOf("Home", "Unstable connection", "-75 Dbm", "433 Mbps", "2,4 GHz", "192.168.1.23", "aa:bb:cc:00:11:22"),
            result(screen, screen.window.decorView))
        // The network went away since the check: no link properties, so no address and no crash.
        val crashes = mutableListOf<Throwable>()
        // The default handler is swapped out so that an exception on another thread is collected
        // instead of lost. It is restored in finally even if an assertion fails.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Removes the link properties of the active network before the screen is opened again.
            app.getSystemService(ConnectivityManager::class.java).let { shadowOf(it).setLinkProperties(it.activeNetwork, null) }
            val gone = AppDriver.start(Intent(app, ResultSignalActivity::class.java))
            // Index 5 is the IP field, which stays empty when there are no link properties.
            assertEquals("", result(gone, gone.window.decorView)[5])
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun levelAndBandRules() {
        // These rows are the boundaries. 0 and -30 are "Perfect", -31 is "Excellent", -60 is
        // "Good", -61 and -70 start and end their own bands, -90 is still "Unstable" and -91 gives
        // an empty level. Only 4900..5900 MHz, ends included, counts as 5 GHz: 4899 and 5901 both
        // read "2,4 GHz".
        listOf(
            Triple(0, 4900, "Perfect signal|5 GHz"), Triple(-30, 5900, "Perfect signal|5 GHz"),
            Triple(-31, 4899, "Excellent signal|2,4 GHz"), Triple(-60, 5901, "Good, reliable signal|2,4 GHz"),
            Triple(-61, 2412, "Minimum for voice and non-HD video|2,4 GHz"), Triple(-70, 2412, "Light browsing and email|2,4 GHz"),
            Triple(-90, 2412, "Unstable connection|2,4 GHz"), Triple(-91, 2412, "|2,4 GHz"),
        ).forEach { (rssi, mhz, expected) ->
            AppDriver.wifi(rssi, mhz)
            // Each row gets a fresh SignalActivity, so no value carries over from the previous
            // row.
            val fields = result(AppDriver.start(Intent(app, SignalActivity::class.java)))
            // The message names the row's RSSI and frequency, so a failure shows which boundary
            // broke. The level and band are joined with "|" into one compared string.
            assertEquals("$rssi dBm at $mhz MHz", expected, "${fields[1]}|${fields[4]}")
        }
    }

    @Test
    fun wifiOffShowsZeroDbm() {
        AppDriver.wifi(-55, 5180)
        // Wi‑Fi is turned off after its state was set. The screen then shows an empty level, "0
        // Dbm" and an empty speed.
        app.getSystemService(WifiManager::class.java).isWifiEnabled = false
        val fields = result(AppDriver.start(Intent(app, SignalActivity::class.java)))
        assertEquals(listOf("", "0 Dbm", ""), listOf(fields[1], fields[2], fields[3]))
    }
}
