/*
 * Robolectric tests that drive the hotspot screens with AppDriver taps and check four things: the
 * tethering requests PlatformTethering records, Main's status text, the service's notification and
 * the activities or services started. The device answers through PlatformTethering. Its sticky
 * WIFI_AP_STATE_CHANGED broadcasts are what flip Main between on and off. Each test idles the main
 * looper and calls AppDriver.runServices before asserting, so that queued broadcasts, pending
 * intents and service commands have been handled first.
 */
package com.torvaren.wifihotspot.hotspot

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.net.TetheringManager
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvaren.wifihotspot.AppDriver
import com.torvaren.wifihotspot.AppDriver.app
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.dialog.GuidePermissionDialog
import com.torvaren.wifihotspot.dialog.TutorialDialog
import com.torvaren.wifihotspot.service.MyOnStartTetheringCallback
import com.torvaren.wifihotspot.service.MyOreoWifiManager
import com.torvaren.wifihotspot.service.MyService
import com.torvaren.wifihotspot.ui.activity.CreateWifiActivity
import com.torvaren.wifihotspot.ui.activity.MainActivity
import com.torvaren.wifihotspot.ui.activity.TurnOnActivity
import com.torvaren.wifihotspot.util.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HotspotTest {
    /**
     * Used to build the expected request strings, in the same "start <type>" form that
     * PlatformTethering records.
     */
    private val wifi = TetheringManager.TETHERING_WIFI
    /**
     * A getter, so each read shadows the NotificationManager of the current test's application.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Clears the first-launch flag before launching, so the activity next() returns can be cast to
     * MainActivity.
     */
    private fun main(): MainActivity {
        SharePrefUtils.putPrefIsFirstTimeLaunch(app, false)
        AppDriver.launch()
        return AppDriver.next() as MainActivity
    }

    private fun status(main: MainActivity) = main.findViewById<TextView>(R.id.tv_status).text.toString()
    /**
     * Takes the next started activity intent off the application's queue, or null when none was
     * started; the tests rely on that null to prove a tap opened nothing.
     */
    private fun started() = shadowOf(app).nextStartedActivity
    /**
     * A dialog that was shown and then dismissed counts as no dialog here.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun powerButtonStartsWifiTetheringInTheForegroundAndTurnsItOff() {
        val main = main()
        // With write-settings access, the power button opens the turn-on screen as well as
        // requesting the start.
        AppDriver.tap(main, "img_power")
        assertEquals(TurnOnActivity::class.java, AppDriver.next()!!.javaClass)
        // The device announces the access point on; Main mirrors that with a second start, which the device refuses.
        assertEquals(listOf("start $wifi", "start $wifi"), PlatformTethering.requests)
        assertEquals(app.getString(R.string.wifi_hotspot_is_on), status(main))
        // Notification 1111 is the one the service posts while the hotspot is on; its single
        // action turns the hotspot off.
        val notification = notifications.getNotification(1111)
        // Its turn-off action reaches the service's stop branch; the device announces the access point off and Main shows it.
        notification.actions.single().actionIntent.send()
        // Idling delivers what the pending intent sent, and runServices then runs the service
        // command it started.
        shadowOf(Looper.getMainLooper()).idle()
        AppDriver.runServices()
        // The two refused starts come first, so the stop is the third request.
        assertEquals("stop $wifi", PlatformTethering.requests[2])
        assertNull(notifications.getNotification(1111))
        assertEquals(app.getString(R.string.wifi_hotspot_is_off), status(main))
        // The power button turns it off as well.
        AppDriver.tap(main, "img_power")
        // The first tap turns the hotspot on again and its service command runs; the second tap
        // turns it off and sends ACTION_STOP_HOTSPOT to the service.
        AppDriver.runServices()
        AppDriver.tap(main, "img_power")
        assertEquals(app.getString(R.string.wifi_hotspot_is_off), status(main))
        assertEquals("ACTION_STOP_HOTSPOT", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun withoutWriteSettingsTheGuideLeadsToSettingsAndOnlyGrantedAccessTurnsOn() {
        val main = main()
        AppDriver.writeSettings(false)
        // granted is the round index, 0 then 1. Access is granted only in round 1.
        repeat(2) { granted ->
            AppDriver.tap(main, "img_power")
            assertTrue(dialog() is GuidePermissionDialog)
            AppDriver.tap(main, "btn_ok")
            val settings = started()
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.action)
            assertEquals("package:${app.packageName}", settings.dataString)
            if (granted == 1) AppDriver.writeSettings(true)
            // Both rounds return RESULT_CANCELED, so Main has to recheck the access itself; only
            // the round where access now exists goes on to turn the hotspot on.
            shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null)
        }
        assertEquals(TurnOnActivity::class.java, AppDriver.next()!!.javaClass)
        // distinct allows Main's repeated start but shows that no stop or other tethering type was
        // requested.
        assertEquals(listOf("start $wifi"), PlatformTethering.requests.distinct())
    }

    @Test
    fun refusedTetheringTakesTheFailurePathAndTheSystemStateFlipsMain() {
        val main = main()
        // Forces the tethering service to refuse every start with this code, including the start
        // Main later sends to mirror the device state.
        PlatformTethering.error = TetheringManager.TETHER_ERROR_UNSUPPORTED
        val paths = mutableListOf<String>()
        // Calls the tethering wrapper directly, without any screen, to check which callback a
        // refusal reaches.
        MyOreoWifiManager(app).startTethering(object : MyOnStartTetheringCallback() {
            override fun onTetheringStarted() { paths += "started" }
            override fun onTetheringFailed() { paths += "failed" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failed"), paths)
        // The hotspot turned on in the system's settings: Main mirrors it without the turn-on screen.
        app.sendStickyBroadcast(Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13))
        shadowOf(Looper.getMainLooper()).idle()
        AppDriver.runServices()
        assertEquals(app.getString(R.string.wifi_hotspot_is_on), status(main))
        // A hotspot turned on from outside the app opens no turn-on screen.
        assertNull(started())
        // One start comes from the direct call and one from Main mirroring the on broadcast; both
        // are refused.
        assertEquals(listOf("start $wifi", "start $wifi"), PlatformTethering.requests)
        assertNull(notifications.getNotification(1111))
        app.sendStickyBroadcast(Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 11))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.wifi_hotspot_is_off), status(main))
        // With the access point off, the power button's refused start turns the service, its alarms and Main back off.
        SharePrefUtils.putPrefTimeLimit(app, 15)
        AppDriver.tap(main, "img_power")
        AppDriver.runServices()
        assertEquals(app.getString(R.string.wifi_hotspot_is_off), status(main))
        assertFalse(MyService.isOnHotspot)
        assertEquals(0, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }

    @Test
    fun turnOnScreenHighlightsAndOpensTetherSettingsQrAndTheTutorial() {
        val turnOn = AppDriver.start(Intent(app, TurnOnActivity::class.java))
        val marked = app.getString(R.string.use_your_device_s_wifi_name_and_password_for_a_seamless_experience)
        val text = turnOn.findViewById<TextView>(R.id.tv_text_high_light).text as Spanned
        // The resource string carries marker text; the screen shows it with every marker removed.
        assertEquals(marked.replace("1992", ""), text.toString())
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        // The bold span covers exactly the piece between the first and second marker.
        assertEquals(marked.split("1992")[1], text.substring(text.getSpanStart(bold), text.getSpanEnd(bold)))
        val tether = ComponentName("com.android.settings", "com.android.settings.TetherSettings")
        AppDriver.tap(turnOn, "btn_view_password")
        assertEquals(tether, started().component)
        AppDriver.tap(turnOn, "btn_create")
        assertEquals(CreateWifiActivity::class.java.name, started().component!!.className)
        // The tutorial has three slides and one indicator dot for each slide.
        AppDriver.tap(turnOn, "btn_info")
        val tutorial = dialog() as TutorialDialog
        assertEquals(3, tutorial.findViewById<RecyclerView>(R.id.slider).adapter!!.itemCount)
        assertEquals(3, tutorial.findViewById<ViewGroup>(R.id.circle_indicator).childCount)
        // The tutorial's access link opens the tether settings and dismisses the tutorial.
        AppDriver.tap(turnOn, "tv_access")
        assertEquals(tether, started().component)
        assertFalse(tutorial.isShowing)
        // Without a tether settings screen the tap is only logged.
        shadowOf(app).checkActivities(true)
        AppDriver.tap(turnOn, "btn_view_password")
        assertNull(started())
        // The tap caught the failure, so the screen stays open.
        assertFalse(turnOn.isFinishing)
    }
}
