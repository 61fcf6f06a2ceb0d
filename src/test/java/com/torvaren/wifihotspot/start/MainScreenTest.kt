/*
 * Robolectric tests of the main screen and the screens and dialogs it leads to. They cover today's
 * usage and the limit summaries read from SharePrefUtils, the screen each button opens, the
 * warning shown on some opens, the Ethernet warning on mobile data, the rating dialog on back with
 * its mail and store intents, the settings rows, and in-app updates through FakeAppUpdateManager.
 * main goes through the splash, started takes the next started intent off the queue, dialog
 * returns the latest dialog only while it is showing, and remoteConfig changes one default for the
 * length of a block.
 */
package com.torvaren.wifihotspot.start

import android.Manifest
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torvaren.wifihotspot.AppDriver
import com.torvaren.wifihotspot.AppDriver.app
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.dialog.WarningDialog
import com.torvaren.wifihotspot.dialog.WarningEthernetDialog
import com.torvaren.wifihotspot.inappupdate.checkForAppUpdates
import com.torvaren.wifihotspot.inappupdate.setupAppUpdateListeners
import com.torvaren.wifihotspot.inappupdate.unregisterAppUpdateListeners
import com.torvaren.wifihotspot.rating.RatingAppDialog
import com.torvaren.wifihotspot.ui.activity.DataUsageActivity
import com.torvaren.wifihotspot.ui.activity.LanguageActivity
import com.torvaren.wifihotspot.ui.activity.MainActivity
import com.torvaren.wifihotspot.ui.activity.SettingActivity
import com.torvaren.wifihotspot.ui.activity.SignalActivity
import com.torvaren.wifihotspot.ui.activity.SpeedTestActivity
import com.torvaren.wifihotspot.ui.activity.WifiQRActivity
import com.torvaren.wifihotspot.ui.activity.WifiSetupActivity
import com.torvaren.wifihotspot.util.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /** A later launch, as the user starts it: splash (which reads the remote-config defaults), then main. */
    private fun main(): MainActivity {
        // With first launch already done, the splash routes straight to main instead of the
        // language screen.
        SharePrefUtils.putPrefIsFirstTimeLaunch(app, false)
        AppDriver.launch()
        return AppDriver.next() as MainActivity
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun started() = shadowOf(app).nextStartedActivity
    /**
     * A dismissed latest dialog reads as null, so only a dialog still on screen counts.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Sets a remote-config value for the block (the stand-in only has the defaults), then restores it. */
    private fun remoteConfig(key: String, value: String, block: () -> Unit) {
        // Reads the instance's private "defaults" field by reflection and treats it as a mutable
        // map of strings.
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>
        // put returns the earlier value, or null if there was none. finally removes the key or
        // puts the earlier value back, so later tests see the defaults unchanged even if the block
        // throws.
        val old = values.put(key, value)
        try { block() } finally { if (old == null) values.remove(key) else values[key] = old }
    }

    @Test
    fun mainShowsTodaysUsageAndLimitsAndEachButtonOpensItsScreen() {
        // With location granted and exact alarms allowed, main opens without any dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val main = main()
        // With nothing used yet, the top line reads today's usage as "0 MB".
        assertEquals(app.getString(R.string.today_data_usage) + " 0 MB", text(main, R.id.tv_content_top))
        // With no limits saved, each summary shows "No limit".
        listOf(R.id.tv_timer, R.id.tv_data_limit, R.id.tv_battery_limit).forEach { assertEquals("No limit", text(main, it)) }
        assertNull(dialog())
        // All three limit buttons open the same setup screen.
        mapOf(
            "btn_speed" to SpeedTestActivity::class, "btn_qr" to WifiQRActivity::class, "btn_signal" to SignalActivity::class,
            "btn_data_usage" to DataUsageActivity::class, "btn_menu" to SettingActivity::class, "btn_timer" to WifiSetupActivity::class,
            "btn_data_limit" to WifiSetupActivity::class, "btn_buttery" to WifiSetupActivity::class
        ).forEach { (id, screen) ->
            AppDriver.tap(main, id)
            // The message names the button when a check fails. Each started call takes one intent
            // off the queue, so every tap is checked against its own launch.
            assertEquals(id, screen.java.name, started().component!!.className)
        }
    }

    @Test
    fun limitSummariesShowTheSavedLimitsWithTheirIcons() {
        // The saved values are 30 minutes, 2048 MB (shown as "2 GB") and 20 percent.
        SharePrefUtils.putPrefTimeLimit(app, 30)
        SharePrefUtils.putPrefDataLimit(app, 2048f)
        SharePrefUtils.putPrefBatteryLimit(app, 20)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        assertEquals(listOf("30 Min", "2 GB", "20 %"), listOf(R.id.tv_timer, R.id.tv_data_limit, R.id.tv_battery_limit).map { text(main, it) })
        // A saved data limit switches the data icon to ic_data_home_have_data.
        assertEquals(R.drawable.ic_data_home_have_data, shadowOf(main.findViewById<ImageView>(R.id.ic_data).drawable).createdFromResId)
        SharePrefUtils.putPrefDataLimit(app, 500f)
        // Pausing and resuming reads the limits again, so 500 MB now shows as "500 MB".
        controller.pause().resume()
        assertEquals("500 MB", text(main, R.id.tv_data_limit))
    }

    @Test
    fun warningShowsOnTheSecondFifthAndSeventhOpenAndLeadsToUsageAccess() {
        // Each round builds a new MainActivity, so the warning depends on how many opens came
        // before. It appears on opens 2, 5 and 7. Every warning but the seventh is dismissed, and
        // the seventh is left up for the steps below.
        val shownOn = (1..7).filter {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val shown = dialog() is WarningDialog
            if (it < 7) dialog()?.dismiss()
            shown
        }
        assertEquals(listOf(2, 5, 7), shownOn)
        // The 7th open's warning: without usage access its button opens the permission sheet.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        // With usage access ignored, the warning's button opens the permission bottom sheet
        // instead of going on.
        dialog()!!.findViewById<View>(R.id.tv_goto).performClick()
        // Running the looper lets the sheet show before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = dialog() as BottomSheetDialog
        // The sheet shows choose_app with its "1992" markers removed.
        assertEquals(app.getString(R.string.choose_app).replace("1992", ""), sheet.findViewById<TextView>(R.id.tv_need_bold)!!.text.toString())
        sheet.findViewById<View>(R.id.tv_setting)!!.performClick()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started().action)
    }

    @Test
    fun mobileConnectionShowsTheEthernetWarningWhenAdsResetOnResume() {
        // After launching through the splash, the static mobile flag is true for the default
        // network.
        main()
        assertTrue(MainActivity.isConnectMobile)
        // Only inside this block does main reset ads on resume, and a fresh MainActivity then
        // shows the Ethernet warning. Its OK button closes it.
        remoteConfig("is_reset_ads_when_back_to_main", "true") {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val warning = dialog() as WarningEthernetDialog
            warning.findViewById<View>(R.id.btn_ok).performClick()
            assertFalse(warning.isShowing)
        }
    }

    @Test
    fun backShowsRatingUntilRatedAndLaterFinishes() {
        val main = main()
        // While the app is not yet rated, back shows the rating dialog and keeps main open.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(dialog() is RatingAppDialog)
        assertFalse(main.isFinishing)
        // "Later" finishes main without marking the app as rated.
        AppDriver.tap(main, "tv_later")
        assertTrue(main.isFinishing)
        assertFalse(SharePrefUtils.getPrefRatedApp(app))
        // Once the app is rated, back finishes main with no rating dialog.
        SharePrefUtils.putPrefRatedApp(app, true)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        again.onBackPressedDispatcher.onBackPressed()
        assertFalse(dialog() is RatingAppDialog)
        assertTrue(again.isFinishing)
    }

    /**
     * Opens the rating dialog from back, picks a star count, types feedback and taps rate. It
     * returns the finished main and the intent it started.
     */
    private fun rate(stars: Int): Pair<MainActivity, Intent> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressedDispatcher.onBackPressed()
        val rating = dialog() as RatingAppDialog
        AppDriver.tap(main, "ic_star_$stars")
        val feedback = rating.findViewById<EditText>(R.id.edtFeedback)
        // The feedback field is visible only for 1 to 3 stars.
        assertEquals(stars <= 3, feedback.isShown)
        feedback.setText("too slow")
        AppDriver.tap(main, "tv_rate")
        // Advances 500 ms of looper time before checking that the app is marked rated and main is
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(SharePrefUtils.getPrefRatedApp(app) && main.isFinishing)
        return main to started()
    }

    @Test
    fun lowRatingMailsTheFeedbackAndHighRatingOpensTheStore() {
        val (main, mail) = rate(3)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Three stars mail the feedback. The subject is the package name, and "too slow" is
        // encoded as "too%20slow" in the body.
        assertEquals("mailto:feedback@mail.example?subject=${main.packageName}&body=too%20slow", mail.dataString)
        // The rated flag is cleared so that back shows the dialog again for the four-star run.
        SharePrefUtils.putPrefRatedApp(app, false)
        // Four stars open the store page for this package in the Play Store app.
        val store = rate(4).second
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}", store.dataString)
    }

    @Test
    fun settingsRowsOpenLanguageFeedbackMailAndStoreAndOnlyLogWithoutAHandler() {
        val settings = AppDriver.start(Intent(app, SettingActivity::class.java))
        AppDriver.tap(settings, "btn_language")
        assertEquals(LanguageActivity::class.java.name, started().component!!.className)
        AppDriver.tap(settings, "btn_feedback")
        // The feedback row sends mail to a different address, with the package as the subject and
        // an empty body.
        assertEquals("mailto:contact@mailbox.example?subject=${app.packageName}&body=", started().dataString)
        AppDriver.tap(settings, "btn_share")
        assertEquals("com.android.vending", started().`package`)
        // From here on, Robolectric refuses to start intents that nothing resolves. The mail and
        // store rows then start nothing, and settings stays open.
        shadowOf(app).checkActivities(true)
        AppDriver.tap(settings, "btn_feedback")
        AppDriver.tap(settings, "btn_share")
        assertNull(started())
        assertFalse(settings.isFinishing)
    }

    @Test
    fun updateIsOfferedOnlyToListedVersionCodesByTheRemoteType() {
        val main = main()
        // The package info is mutable, so the installed version code can be set without
        // reinstalling.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // The fake offers version code 20. With 20 installed, no dialog appears. With 19
        // installed, the confirmation dialog of the default flow shows.
        val updates = FakeAppUpdateManager(main).apply { setUpdateAvailable(20) }
        info.longVersionCode = 20
        checkForAppUpdates(main, updates)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(updates.isConfirmationDialogVisible)
        info.longVersionCode = 19
        checkForAppUpdates(main, updates)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(updates.isConfirmationDialogVisible)
        // A flexible update that finishes downloading is installed.
        setupAppUpdateListeners(main, updates)
        updates.userAcceptsUpdate()
        updates.downloadStarts()
        updates.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(updates.isInstallSplashScreenVisible)
        // The listeners are removed before another manager is used.
        unregisterAppUpdateListeners(main, updates)
        // A remote type of "2" makes the same offer use the immediate flow.
        remoteConfig("in_app_update_type", "2") {
            val immediate = FakeAppUpdateManager(main).apply { setUpdateAvailable(20) }
            checkForAppUpdates(main, immediate)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(immediate.isImmediateFlowVisible)
        }
    }
}
