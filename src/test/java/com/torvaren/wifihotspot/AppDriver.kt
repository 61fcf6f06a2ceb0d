package com.torvaren.wifihotspot

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.wifi.WifiManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.torvaren.wifihotspot.hotspot.PlatformTethering
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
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
 */
object AppDriver {
    val app: Application get() = RuntimeEnvironment.getApplication()

    private var last: Activity? = null
    private val callers = WeakHashMap<Activity, Activity?>()
    private var lastToast: Toast? = null
    private var answered: Any? = null
    private val services = HashMap<Class<out Service>, ServiceController<out Service>>()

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
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { callers[it] = last; last = it; show(it) }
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
        val grant = System.getProperty("grant", "").split(',')
        if (intent.action == Settings.ACTION_MANAGE_WRITE_SETTINGS && "write_settings" in grant) writeSettings(true)
        if (intent.action == Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM && "exact_alarm" in grant) ShadowAlarmManager.setCanScheduleExactAlarms(true)
        if (intent.action == Settings.ACTION_USAGE_ACCESS_SETTINGS && "usage_access" in grant) usageAccess(true)
        last?.let { runCatching { shadowOf(it).receiveResult(intent, Activity.RESULT_CANCELED, null) } }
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

    /** The view with that id name (before any "=") on the showing dialog or popup menu, else on the activity. */
    private fun find(activity: Activity, idName: String): View? {
        val id = app.resources.getIdentifier(idName.substringBefore('='), "id", app.packageName)
        return ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id)
            ?: shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.findViewById(id)
            ?: activity.findViewById(id)
    }

    fun canTap(activity: Activity, idName: String) = !activity.isFinishing && (idName == "back" || find(activity, idName) != null)

    /** Clicks the view with the given id name on the activity, then runs the looper briefly. */
    fun tap(activity: Activity, idName: String) {
        // "back" is the system back button.
        if (idName == "back") (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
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
        // A screen that finishes goes back to the one it was started from, with its result where that one asked for it
        if (activity.isFinishing) callers.remove(activity)?.let { caller ->
            last = caller
            runCatching { shadowOf(caller).receiveResult(activity.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent) }
        }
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
