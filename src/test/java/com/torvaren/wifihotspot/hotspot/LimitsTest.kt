/*
 * Robolectric tests for the hotspot's time, data and battery limits, covering two parts: the setup
 * screen that saves the choices to SharePrefUtils, and the alarms MyService schedules from them.
 * Alarms are told apart by the REQ_ALARM extra on their PendingIntent: 1 is the time limit, 2 the
 * data check and 3 the battery check. fire() delivers one alarm and then lets the looper and
 * services finish. A limit that has been reached turns tethering off and resets Main, while a
 * limit not yet reached schedules the same check again 30 seconds later. PlatformTethering is
 * installed again before each test, which clears its requests, error and on state.
 */
package com.torvaren.wifihotspot.hotspot

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.torvaren.wifihotspot.AppDriver
import com.torvaren.wifihotspot.AppDriver.app
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.alarm.AlarmReceiver
import com.torvaren.wifihotspot.alarm.AlarmUtils
import com.torvaren.wifihotspot.datausage.NetStatsHost
import com.torvaren.wifihotspot.dialog.GotoSettingDialog
import com.torvaren.wifihotspot.service.MyService
import com.torvaren.wifihotspot.ui.activity.MainActivity
import com.torvaren.wifihotspot.ui.activity.WifiSetupActivity
import com.torvaren.wifihotspot.util.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LimitsTest {
    private val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * Bytes in one megabyte, used to size the network-usage buckets.
     */
    private val mb = 1024L * 1024L

    @Before
    fun tethering() = PlatformTethering.install()

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** REQ_ALARM key to seconds from now, for each scheduled alarm. */
    private fun alarms() = alarmManager.scheduledAlarms.associate {
        // The 500 ms rounds to the nearest second. For example, a trigger 899,700 ms ahead gives
        // (899,700 + 500) / 1000 = 900.
        shadowOf(it.operation).savedIntent.getIntExtra("REQ_ALARM", 0) to (it.triggerAtTime - System.currentTimeMillis() + 500) / 1000
    }

    private fun fire(key: Int) {
        // single fails the test when no alarm, or more than one, carries the key.
        alarmManager.fireAlarm(alarmManager.scheduledAlarms.single { shadowOf(it.operation).savedIntent.getIntExtra("REQ_ALARM", 0) == key })
        shadowOf(Looper.getMainLooper()).idle()
        AppDriver.runServices()
    }

    /** Main with the hotspot turned on from its power button. */
    private fun hotspotOn(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Turning the hotspot on and running the service schedules whichever limit alarms the
        // preferences set.
        AppDriver.tap(main, "img_power")
        AppDriver.runServices()
        return main
    }

    private fun assertOff(main: MainActivity) {
        // Main also asks again for each state the device announces.
        assertEquals(listOf("start 0", "stop 0"), PlatformTethering.requests.distinct())
        assertEquals(app.getString(R.string.wifi_hotspot_is_off), text(main, R.id.tv_status))
    }

    /**
     * Opens a limit row's dialog, picks an option and confirms or cancels with the given button.
     */
    private fun choose(setup: android.app.Activity, row: String, option: String, button: String) {
        AppDriver.tap(setup, row)
        AppDriver.tap(setup, option)
        AppDriver.tap(setup, button)
    }

    @Test
    fun setupAsksForNotificationsThenEachDialogSavesAndShowsTheChoice() {
        val setup = AppDriver.start(Intent(app, WifiSetupActivity::class.java))
        // Without notification permission, the first timer tap shows the settings prompt instead
        // of the choice dialog.
        AppDriver.tap(setup, "btn_timer")
        assertTrue(ShadowDialog.getLatestDialog() is GotoSettingDialog)
        AppDriver.tap(setup, "cv_gotoSetting")
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(setup).lastRequestedPermission.requestedPermissions.toList())
        // Denied for good (no rationale): the system answers without a prompt, and the app's details page opens.
        AppDriver.answerPermissions(setup, false)
        val details = shadowOf(setup).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:${app.packageName}", details.action to details.dataString)
        // With permission granted, the row taps below open the choice dialogs.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        choose(setup, "btn_timer", "interval_30_min", "tv_oke")
        // Cancelling keeps the earlier 30 Min choice.
        choose(setup, "btn_timer", "interval_60_min", "tv_cancel")
        choose(setup, "btn_data_limit", "data_500mb", "tv_oke")
        choose(setup, "btn_battery", "battery_15", "tv_oke")
        assertEquals(listOf("30 Min", "500 MB", "15 %"), listOf(R.id.tv_timer, R.id.tv_data, R.id.tv_battery).map { text(setup, it) })
        choose(setup, "btn_data_limit", "data_10gb", "tv_oke")
        choose(setup, "btn_battery", "battery_no_limit", "tv_oke")
        assertEquals(listOf("10 GB", "No limit"), listOf(R.id.tv_data, R.id.tv_battery).map { text(setup, it) })
        // Stored values: minutes as a Long, megabytes as a Float (10 GB = 10 × 1024 = 10240) and a
        // battery percent, where 0 means no limit.
        assertEquals(listOf(30L, 10240f, 0), listOf(SharePrefUtils.getPrefTimeLimit(app), SharePrefUtils.getPrefDataLimit(app), SharePrefUtils.getPrefBatteryLimit(app)))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Main reads the same preferences, so a new Main shows the saved choices.
        assertEquals(listOf("30 Min", "10 GB", "No limit"), listOf(R.id.tv_timer, R.id.tv_data_limit, R.id.tv_battery_limit).map { text(main, it) })
    }

    @Test
    fun startSchedulesOnlyTheSetLimitsAndStopCancelsThemAll() {
        MyService.start(app, MyService.ACTION_START_HOTSPOT)
        AppDriver.runServices()
        // With no limit set, starting the hotspot schedules no alarm at all.
        assertEquals(emptyMap<Int, Long>(), alarms())
        SharePrefUtils.putPrefTimeLimit(app, 15)
        SharePrefUtils.putPrefDataLimit(app, 500f)
        SharePrefUtils.putPrefBatteryLimit(app, 20)
        MyService.start(app, MyService.ACTION_START_HOTSPOT)
        AppDriver.runServices()
        // A 15-minute time limit fires 900 s ahead. The data and battery limits each start a check
        // 30 s ahead.
        assertEquals(mapOf(1 to 15 * 60L, 2 to 30L, 3 to 30L), alarms())
        MyService.start(app, MyService.ACTION_STOP_HOTSPOT)
        AppDriver.runServices()
        assertEquals(emptyMap<Int, Long>(), alarms())
        // A time already past today is set for that time the next day.
        val pi = PendingIntent.getBroadcast(app, 1, Intent(app, AlarmReceiver::class.java).putExtra("REQ_ALARM", 1), AlarmUtils.getFlags())
        AlarmUtils.setAlarmManger(app, System.currentTimeMillis() - 3600_000L, pi)
        // An hour in the past is moved a day ahead: −3,600 + 86,400 = 82,800 s = 23 h.
        assertEquals(mapOf(1 to 23 * 3600L), alarms())
    }

    @Test
    fun timeLimitAlarmStopsTheHotspotAndResetsMain() {
        SharePrefUtils.putPrefTimeLimit(app, 5)
        val main = hotspotOn()
        // Firing the time alarm stops the hotspot at once, without checking how much time is left.
        fire(1)
        assertOff(main)
    }

    @Test
    fun dataAlarmRechecksUntilTheTetheredTrafficReachesTheLimitInMegabytes() {
        NetStatsHost.install()
        val pkg = app.getString(R.string.package_tethering)
        // The tethering package named in the app's resources is installed with uid 10077, the uid
        // the usage buckets are recorded under.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; uid = 10077 }
        })
        // Adds one Wi-Fi bucket and one mobile bucket, each split half received and half sent.
        fun use(wifiMb: Long, mobileMb: Long) = listOf(true to wifiMb, false to mobileMb).forEach { (wifi, amount) ->
            NetStatsHost.buckets.add(NetStatsHost.Usage(10077, wifi, System.currentTimeMillis(), amount * mb / 2, amount * mb / 2))
        }
        // This 200 MB is used before the hotspot turns on and is not counted against the limit.
        use(100, 100)
        SharePrefUtils.putPrefDataLimit(app, 500f)
        val main = hotspotOn()
        use(300, 100)
        fire(2)
        // Wi-Fi 300 MB + mobile 100 MB = 400 MB, kept as 400 × 1024. That is under the 500 MB
        // limit, so the check is scheduled again.
        assertEquals(400 * 1024L, MyService.mCurDataLimit)
        assertEquals(mapOf(2 to 30L), alarms())
        // Another 100 MB of mobile traffic brings the total to 500 MB, which reaches the limit.
        use(0, 100)
        fire(2)
        assertOff(main)
    }

    @Test
    fun batteryAlarmRechecksAboveTheLimitAndStopsAtIt() {
        SharePrefUtils.putPrefBatteryLimit(app, 20)
        val main = hotspotOn()
        val battery = shadowOf(app.getSystemService(BatteryManager::class.java))
        // 21 % is above the 20 % limit, so the check repeats; at exactly 20 % the hotspot stops.
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 21)
        fire(3)
        assertEquals(mapOf(3 to 30L), alarms())
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20)
        fire(3)
        assertOff(main)
    }
}
