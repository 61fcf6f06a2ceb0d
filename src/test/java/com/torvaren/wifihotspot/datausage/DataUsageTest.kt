/*
 * Drives the data-usage screens against usage buckets fed to NetStatsHost, so every size asserted
 * traces back to the MB values set in setUp. Each test opens DataUsageActivity, or reaches it from
 * the main screen, then waits for the load that hides and re-shows the filter button. It reads the
 * tab lists as "name data" and checks ordering, row binding, when the filter reloads, the detail
 * and system-apps screens, and the total label once NetStatsHost starts failing.
 */
package com.torvaren.wifihotspot.datausage

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torvaren.wifihotspot.AppDriver
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.model.AppDataUsageModel
import com.torvaren.wifihotspot.model.MyAppList
import com.torvaren.wifihotspot.ui.activity.DataUsageActivity
import com.torvaren.wifihotspot.ui.activity.DataUsageDetailActivity
import com.torvaren.wifihotspot.ui.activity.MainActivity
import com.torvaren.wifihotspot.ui.activity.SystemAppsActivity
import com.torvaren.wifihotspot.ui.adapter.AppDataUsageAdapter
import com.torvaren.wifihotspot.util.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DataUsageTest {
    /**
     * One MB here is 1024 × 1024 bytes, so use(…, 10, 40) shows as 50.00 MB.
     */
    private val mb = 1024L * 1024

    @Before
    fun setUp() {
        // Fixes the decimal point so sizes format as "50.00 MB".
        Locale.setDefault(Locale.US)
        // Empties the list held by the shared MyAppList instance so that rows come only from this
        // setup.
        MyAppList.getInstance().appsList.clear()
        // Resets the buckets and the failing flag and registers the netstats service before any
        // screen queries it.
        NetStatsHost.install()
        // Start of today in the system zone; NetStatsHost counts a bucket when its time lies in
        // start..end inclusive, so buckets stamped here fall in periods that begin today. longAgo
        // is 400 days earlier, before the start of this year and of last month, so only a period
        // reaching that far back counts Chat's 100 MB.
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val longAgo = today - 400L * 24 * 3600 * 1000
        AppDriver.installApp("com.example.maps", "Maps", 10001, false)
        AppDriver.installApp("com.example.video", "Video", 10002, false)
        AppDriver.installApp("com.example.chat", "Chat", 10003, false)
        // The two apps flagged true (uids 1001 and 1002) are not listed by name but folded into
        // the "System data usage" row.
        AppDriver.installApp("com.android.updater", "Updater", 1001, true)
        AppDriver.installApp("com.android.launcher", "Launcher", 1002, true)
        // Wi-Fi today: Video 50, Updater (system) 20, Chat 8, Maps 3 MB; Chat had 100 MB long ago.
        use(10001, true, today, 1, 2)
        use(10002, true, today, 10, 40)
        use(10003, true, today, 3, 5)
        use(1001, true, today, 5, 15)
        use(10003, true, longAgo, 60, 40)
        // Mobile today: Chat 9, Maps 4, Video 2, Launcher (system) 1 MB.
        use(10003, false, today, 4, 5)
        use(10001, false, today, 1, 3)
        use(10002, false, today, 1, 1)
        use(1002, false, today, 0, 1)
    }

    private fun use(uid: Int, wifi: Boolean, time: Long, sentMb: Long, receivedMb: Long) {
        NetStatsHost.buckets.add(NetStatsHost.Usage(uid, wifi, time, sentMb * mb, receivedMb * mb))
    }

    /** Runs the main looper until the condition holds, and one step more for the layout. */
    private fun until(condition: () -> Boolean) {
        // The condition is read before idling, so the round where it first holds still gets one
        // more 100 ms idle for layout; the short real sleep lets the load progress between rounds.
        // After 100 rounds the test fails.
        repeat(100) {
            val done = condition()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done) return
            Thread.sleep(20)
        }
        throw AssertionError("usage list never loaded")
    }

    /** The filter button shows again once a load is done. */
    private fun loaded(activity: Activity) =
        activity.also { until { it.findViewById<View>(R.id.btn_filter).visibility == View.VISIBLE } }

    private fun openDataUsage() = loaded(Robolectric.buildActivity(DataUsageActivity::class.java).setup().get())

    /** The shown rows of a list, as "name data". */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.map {
        (it.findViewById<TextView>(R.id.tv_app_name).text.toString() + " " +
            it.findViewById<TextView>(R.id.tv_data).text).trim()
    }

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id; going by the
     * rows asserted below, page 0 is the Wi-Fi tab and page 1 the mobile tab.
     */
    private fun tab(activity: Activity, page: Int): RecyclerView =
        (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("f$page")!!
            .requireView().findViewById(R.id.recyclerview)

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun dataUsageButtonAsksForUsageAccessUntilGranted() {
        SharePrefUtils.putPrefIsFirstTimeLaunch(AppDriver.app, false)
        AppDriver.launch()
        val main = AppDriver.next() as MainActivity
        AppDriver.usageAccess(false)

        AppDriver.tap(main, "btn_data_usage")
        val sheet = ShadowDialog.getLatestDialog()
        val bold = sheet.findViewById<TextView>(R.id.tv_need_bold).text as Spanned
        assertEquals("Find this app in the list and turn on usage access for Wifi Hotspot", bold.toString())
        // Only the first StyleSpan is checked: it must start where "Wifi" begins, so the bold part
        // is the app name.
        assertEquals(bold.indexOf("Wifi"), bold.getSpanStart(bold.getSpans(0, bold.length, StyleSpan::class.java)[0]))
        AppDriver.tap(main, "tv_setting")
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).nextStartedActivity.action)

        AppDriver.usageAccess(true)
        AppDriver.tap(main, "btn_data_usage")
        // Once access is granted, the same button must open DataUsageActivity and finish its first
        // load.
        assertEquals(DataUsageActivity::class.java, loaded(AppDriver.next()!!).javaClass)
    }

    @Test
    fun tabsListHeaviestFirstAndTheFilterReloadsOnlyWhenChanged() {
        val activity = openDataUsage()
        // Wi-Fi today: Video 10+40 = 50, system row (Updater) 5+15 = 20, Chat 3+5 = 8, Maps 1+2 =
        // 3, so the system row is placed by its size. Mobile: Chat 9, Maps 4, Video 2, Launcher 1.
        assertEquals(listOf("Video 50.00 MB", "System data usage", "Chat 8.00 MB", "Maps 3.00 MB"), rows(tab(activity, 0)))
        assertEquals(listOf("Chat 9.00 MB", "Maps 4.00 MB", "Video 2.00 MB", "System data usage"), rows(tab(activity, 1)))
        // 81 is the whole Wi-Fi sum with system use included: 50+20+8+3.
        assertEquals("Total usage: 81.00 MB", text(activity, R.id.tv_total))
        // A recycled row shows each row's own bar and icon: the system row, an installed app, a removed one.
        val wifiRows = MyAppList.getInstance().userWifiAppsList
        // wifiRows[1] is the system row, per the order asserted above. The removed package comes
        // after an installed one, so a drawable left from the earlier bind would show as a stale
        // icon.
        val adapter = AppDataUsageAdapter(activity, arrayListOf(wifiRows[1], wifiRows[0], AppDataUsageModel("Gone", "com.example.gone", 10009, false)))
        val holder = adapter.onCreateViewHolder(tab(activity, 0), 0)
        // One holder is bound three times: the system row must hide the bar and have no icon, the
        // installed app shows both, and the removed one shows a bar without an icon.
        val shown = (0..2).map { adapter.onBindViewHolder(holder, it); "${holder.progressBar.visibility == View.VISIBLE} ${holder.imgIcon.drawable != null}" }
        assertEquals(listOf("false false", "true true", "true false"), shown)

        // Confirming the filter without changing it must not start a reload, so the filter button
        // stays visible.
        AppDriver.tap(activity, "btn_filter")
        AppDriver.tap(activity, "tv_oke")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_filter).visibility)

        AppDriver.tap(activity, "btn_filter")
        AppDriver.tap(activity, "btn_all_time")
        AppDriver.tap(activity, "btn_data")
        // After a changed filter is confirmed, the filter button goes GONE until the reload ends.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_oke).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_filter).visibility)
        loaded(activity)
        // Over all time, Chat's 8 MB today plus 100 MB from 400 days ago gives 108 MB and moves it
        // to the top.
        assertEquals(listOf("Chat 108.00 MB", "Video 50.00 MB", "System data usage", "Maps 3.00 MB"), rows(tab(activity, 0)))
        // 16 matches the mobile sum 9+4+2+1, while tab 0 still holds Wi-Fi figures.
        assertEquals("Total usage: 16.00 MB", text(activity, R.id.tv_total))

        // The total fails once the rows are loaded: the tabs still show them.
        AppDriver.tap(activity, "btn_filter")
        AppDriver.tap(activity, "btn_today")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_oke).performClick()
        // Waits for the row load to end before failing is set, so only the later total query meets
        // the SecurityException.
        while (MyAppList.getInstance().isLoading) Thread.sleep(10)
        NetStatsHost.failing = true
        loaded(activity)
        assertEquals(listOf("Video 50.00 MB", "System data usage", "Chat 8.00 MB", "Maps 3.00 MB"), rows(tab(activity, 0)))
        // When the total query fails, the label keeps its prefix with no number.
        assertEquals("Total usage: ", text(activity, R.id.tv_total))
    }

    @Test
    fun rowOpensTheAppDetail() {
        // The first Wi-Fi row is Video, the heaviest; its detail shows sent 10, received 40 and
        // the 50 MB sum.
        tab(openDataUsage(), 0).getChildAt(0).performClick()
        val detail = AppDriver.next()!!
        assertEquals(DataUsageDetailActivity::class.java, detail.javaClass)
        assertEquals(listOf("Video", "com.example.video", "10002", "10.00 MB", "40.00 MB", "50.00 MB"),
            listOf(R.id.tv_app_name, R.id.tv_package_name, R.id.tv_uid, R.id.tv_sent, R.id.tv_received, R.id.tv_total_usage)
                .map { text(detail, it) })
        assertNotNull(detail.findViewById<ImageView>(R.id.img_icon_app).drawable)
    }

    @Test
    fun systemRowOpensTheSystemApps() {
        // The second Wi-Fi row is the system row, which opens the system-apps list rather than a
        // detail screen.
        tab(openDataUsage(), 0).getChildAt(1).performClick()
        val system = AppDriver.next()!!
        assertEquals(SystemAppsActivity::class.java, system.javaClass)
        val list = system.findViewById<RecyclerView>(R.id.recyclerview)
        // Only system apps with Wi-Fi use appear: Updater at 5+15 = 20 MB; Launcher used only
        // mobile data.
        assertEquals(listOf("Updater 20.00 MB"), rows(list))
        AppDriver.tap(system, "btn_filter")
        AppDriver.tap(system, "btn_data")
        AppDriver.tap(system, "tv_oke")
        // The list does not update at once after the filter, so it is polled until it shows the
        // mobile figure, Launcher 0+1 = 1 MB.
        until { rows(list) == listOf("Launcher 1.00 MB") }
    }
}
