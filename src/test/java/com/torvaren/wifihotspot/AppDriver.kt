package com.torvaren.wifihotspot

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.Application
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.torvaren.wifihotspot.datausage.NetStatsHost
import com.torvaren.wifihotspot.hotspot.PlatformTethering
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.time.Duration
import java.util.WeakHashMap

/**
 * Test helper: starts the app under Robolectric as Android does (the Application from the
 * manifest, then its launcher activity), lets the main looper run and follows each activity that
 * gets started, printing each screen's class and visible texts. It runs each service the app starts,
 * and stands in for the user on a system screen: -Ddeny=write_settings takes write-settings access
 * away at launch; -Dgrant=write_settings,exact_alarm grants those on their system screens.
 * -Ddeny=usage_access and -Dgrant=usage_access do the same for usage access.
 * -Dgrant=permissions or -Ddeny=permissions answers the app's permission requests;
 * -Dwifi=rssi@mhz (e.g. -55@5180) connects the device to a Wi-Fi network, -Dwifi=off turns Wi-Fi off.
 * -Dbattery=N sets the battery level (default 100); -Dusage=FILE installs the apps in the file and
 * publishes their usage (see [usage]); [wait] lets time pass. Android's lifecycle is kept: a screen
 * out of sight is paused and stopped, and when one finishes the screen under it resumes.
 */
object AppDriver {
    val app: Application get() = RuntimeEnvironment.getApplication()

    private var last: Activity? = null
    private val callers = WeakHashMap<Activity, Activity?>()
    private var lastToast: Toast? = null
    private var answered: Any? = null
    private val services = HashMap<Class<out Service>, ServiceController<out Service>>()
    private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()
    private val alarmsDue = WeakHashMap<ShadowAlarmManager.ScheduledAlarm, Long>()
    private var waited = 0L

    fun launch(): Activity {
        PlatformTethering.install()
        // The system keeps the connectivity broadcast sticky: a receiver gets the current network as it registers.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        if ("write_settings" in System.getProperty("deny", "").split(',')) writeSettings(false)
        if ("usage_access" in System.getProperty("deny", "").split(',')) usageAccess(false)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE) // granted at install
        // Android gives each connected network its link properties; Robolectric's default network has none.
        app.getSystemService(ConnectivityManager::class.java).let { shadowOf(it).setLinkProperties(it.activeNetwork, LinkProperties()) }
        System.getProperty("wifi")?.let { if (it == "off") app.getSystemService(WifiManager::class.java).isWifiEnabled = false else it.split('@').let { (rssi, mhz) -> wifi(rssi.toInt(), mhz.toInt()) } }
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, Integer.getInteger("battery", 100))
        System.getProperty("usage")?.let { usage(File(it)) }
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Starts the activity the intent names; the screen it covers is paused and stopped. */
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        if (last?.application !== app) last = null
        cover(last)
        val controller = Robolectric.buildActivity(type, intent).setup()
        return controller.get().also { controllers[it] = controller; callers[it] = last; last = it; show(it) }
    }

    /**
     * A screen that finished: Android pauses and stops it and resumes the screen under it (the one
     * that started it, or below that if it finished too), which first gets the result where it
     * asked for one. Returns that screen, or null when none is left.
     */
    fun back(activity: Activity): Activity? {
        if (callers.containsKey(activity)) {
            cover(activity)
            controllers.remove(activity)
            val caller = callers.remove(activity)
            var under = caller
            while (under != null && under.isFinishing) under = callers[under]
            last = under
            caller?.let { runCatching { shadowOf(it).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) } }
            // Unless a screen it started covers it at once.
            if (shadowOf(app).peekNextStartedActivity() == null) uncover(under)
        }
        return last?.takeUnless { it.isFinishing }
    }

    /**
     * Android pauses and stops a screen that goes out of sight. (It would then destroy a finished
     * one; the driver leaves that out, as the tests share the app's static state.)
     */
    private fun cover(activity: Activity?) {
        val controller = controllers[activity ?: return] ?: return
        if ((activity as ComponentActivity).lifecycle.currentState == Lifecycle.State.RESUMED) controller.pause().stop()
    }

    /** Android restarts and resumes a stopped screen that shows again. */
    private fun uncover(activity: Activity?) {
        val controller = controllers[activity ?: return] ?: return
        if ((activity as ComponentActivity).lifecycle.currentState == Lifecycle.State.CREATED) controller.restart().resume()
    }

    /** Installs an app on the device, as the data-usage screens list it. */
    fun installApp(pkg: String, label: String, uid: Int, system: Boolean) {
        val info = ApplicationInfo()
        info.packageName = pkg
        info.nonLocalizedLabel = label
        info.uid = uid
        info.flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        val packageInfo = PackageInfo()
        packageInfo.packageName = pkg
        packageInfo.applicationInfo = info
        shadowOf(app.packageManager).installPackage(packageInfo)
        shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable())
    }

    /**
     * The device's apps and their data usage from a file, one line per app and day:
     * package,label,uid,system|user,wifi|mobile,MB sent,MB received,days ago (e.g.
     * `com.example.video,Video,10002,user,wifi,10,40,0`). Apps not yet on the device are installed
     * (one already there, such as this app, keeps its own uid). The usage goes to the network-stats
     * service ([NetStatsHost]) that many days before now: a fraction is part of a day, and a
     * negative number is usage still to come, which a wait reaches.
     */
    fun usage(file: File) {
        NetStatsHost.install()
        // Android gives every app an icon, this one too, which Robolectric's package manager lacks.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable())
        val now = System.currentTimeMillis()
        val mb = 1024.0 * 1024
        for (line in file.readLines().filter { it.isNotBlank() && !it.startsWith("#") }) {
            val field = line.split(',').map { it.trim() }
            val uid = runCatching { app.packageManager.getApplicationInfo(field[0], 0).uid }
                .getOrElse { field[2].toInt().also { uid -> installApp(field[0], field[1], uid, field[3] == "system") } }
            NetStatsHost.buckets.add(NetStatsHost.Usage(uid, field[4] == "wifi", now - (field[7].toDouble() * 24 * 3600 * 1000).toLong(),
                (field[5].toDouble() * mb).toLong(), (field[6].toDouble() * mb).toLong()))
        }
    }

    /**
     * Lets that many seconds pass, as on a device: the main looper's clock runs on, and each alarm
     * that falls due meanwhile is delivered in turn, with the services it starts. The app reads the
     * host's wall clock, which runs at its own pace, so the device keeps the time that has passed
     * on top of it: an alarm falls due that much sooner than the app set it, and the usage in
     * [NetStatsHost] grows that much older.
     */
    fun wait(seconds: Int) {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val end = waited + seconds * 1000L
        while (true) {
            // Each alarm falls due once this much has been waited: its time on the app's clock, plus what had been waited when the app set it.
            val due = alarms.scheduledAlarms.associateWith { alarmsDue.getOrPut(it) { waited } + it.triggerAtMs - System.currentTimeMillis() }
            val (alarm, at) = due.entries.minByOrNull { it.value }?.takeIf { it.value <= end } ?: break
            pass(at - waited)
            alarms.fireAlarm(alarm)
            shadowOf(Looper.getMainLooper()).idle()
            runServices()
        }
        pass(end - waited)
    }

    private fun pass(millis: Long) {
        if (millis <= 0) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        waited += millis
        NetStatsHost.buckets.replaceAll { NetStatsHost.Usage(it.uid, it.wifi, it.time - millis, it.sent, it.received) }
    }

    /** Connects the device to the Wi-Fi network "Home" with this signal (dBm) and frequency (MHz). */
    fun wifi(rssi: Int, mhz: Int) {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).run { setSSID("Home"); setBSSID("aa:bb:cc:00:11:22"); setRssi(rssi); setFrequency(mhz); setLinkSpeed(433) }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(info)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setLinkProperties(cm.activeNetwork, LinkProperties().apply { addLinkAddress(LinkAddress("192.168.1.23/24")) })
    }

    /** The system's permission dialog: answers the activity's last permission request. */
    fun answerPermissions(activity: Activity, grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        if (shadowOf(app).peekNextStartedActivity()?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) shadowOf(app).nextStartedActivity
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Write-settings access: the app op that the system's write-settings screen switches. */
    fun writeSettings(allowed: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)

    /** Usage access: the app op that the system's usage-access screen switches. */
    fun usageAccess(allowed: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)

    /** A screen outside the app: printed; the user grants there what -Dgrant names and comes back. */
    private fun system(intent: Intent) {
        println("-> system screen: ${intent.component?.flattenToShortString() ?: intent.action}")
        cover(last)
        val grant = System.getProperty("grant", "").split(',')
        if (intent.action == Settings.ACTION_MANAGE_WRITE_SETTINGS && "write_settings" in grant) writeSettings(true)
        if (intent.action == Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM && "exact_alarm" in grant) ShadowAlarmManager.setCanScheduleExactAlarms(true)
        if (intent.action == Settings.ACTION_USAGE_ACCESS_SETTINGS && "usage_access" in grant) usageAccess(true)
        last?.let { runCatching { shadowOf(it).receiveResult(intent, Activity.RESULT_CANCELED, null) } }
        uncover(last)
    }

    /** Runs each service start the app asked for, as Android does: one instance a service, gone after stopSelf. */
    fun runServices() {
        services.values.removeIf { it.get().application !== app }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val type = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
            val controller = services.getOrPut(type) { Robolectric.buildService(type, intent).create() }
            controller.withIntent(intent).startCommand(0, 1)
            shadowOf(Looper.getMainLooper()).idle()
            val service = shadowOf(controller.get())
            val foreground = service.lastForegroundNotification?.takeUnless { service.isForegroundStopped }
            println("   service ${type.simpleName}: ${intent.action}" +
                (foreground?.let { ", foreground: " + it.extras.getString(Notification.EXTRA_TITLE) } ?: ""))
            if (service.isStoppedBySelf) services.remove(type)!!.destroy()
        }
    }

    /** Runs the main looper (and waits for background work) until an activity is started: returns it, or null. */
    fun next(seconds: Int = 12): Activity? {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            runServices()
            shadowOf(app).nextStartedActivity?.let { if (it.component?.packageName == app.packageName) return start(it) else system(it) }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * The view with that id name (before any "=") on the showing dialog or popup menu, else on the
     * activity; where no id has that name, the view showing that text (a row of a list, such as "German").
     */
    private fun find(activity: Activity, idName: String): View? {
        val id = app.resources.getIdentifier(idName.substringBefore('='), "id", app.packageName)
        return listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
            shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView, activity.window.decorView)
            .firstNotNullOfOrNull { if (id != 0) it.findViewById(id) else showing(it, idName) }
    }

    private fun showing(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        // A list is scrolled through, as a user does, until the row shows.
        root is RecyclerView -> (0 until (root.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            root.scrollToPosition(position)
            root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
            root.layout(root.left, root.top, root.right, root.bottom)
            (0 until root.childCount).firstNotNullOfOrNull { showing(root.getChildAt(it), text) }
        }
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { showing(root.getChildAt(it), text) }
        else -> null
    }

    fun canTap(activity: Activity, idName: String) = !activity.isFinishing && (idName == "back" || idName.startsWith("wait=") || find(activity, idName) != null)

    /** Clicks the view with the given id name on the activity, then runs the looper briefly. */
    fun tap(activity: Activity, idName: String) {
        // "back" is the system back button.
        if (idName == "back") (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // "wait=N" lets N seconds pass.
        else if (idName.startsWith("wait=")) wait(idName.substringAfter('=').toInt())
        // "id=text" types the text into that field.
        else if ('=' in idName) (find(activity, idName) as TextView).text = idName.substringAfter('=')
        else {
            var view = find(activity, idName)!!
            // As a touch does, a tap on a view that takes no clicks (an image in a list row) lands on its clickable parent.
            while (!view.isClickable && view.parent is View) view = view.parent as View
            view.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }?.let { request ->
            answered = request
            println("-> permission dialog: ${request.requestedPermissions.joinToString()}")
            if ("permissions" in System.getProperty("grant", "").split(',')) answerPermissions(activity, true)
            else if ("permissions" in System.getProperty("deny", "").split(',')) answerPermissions(activity, false)
        }
        if (activity.isFinishing) back(activity)
    }

    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        root is TextView && root.text.isNotBlank() -> listOf(root.text.toString())
        else -> emptyList()
    }

    fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${activity.javaClass.simpleName}: ${texts(activity.window.decorView).joinToString(" | ")}")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("   dialog: ${texts(it.window!!.decorView).joinToString(" | ")}")
        }
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let { lastToast = it; println("   toast: ${ShadowToast.getTextOfLatestToast()}") }
    }
}
