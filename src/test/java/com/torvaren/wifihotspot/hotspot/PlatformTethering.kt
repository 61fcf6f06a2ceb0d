package com.torvaren.wifihotspot.hotspot

import android.content.Context
import android.content.Intent
import android.net.IIntResultListener
import android.net.ITetheringConnector
import android.net.TetheringManager
import android.net.TetheringRequestParcel
import android.net.wifi.WifiManager
import android.provider.Settings
import com.torvaren.wifihotspot.AppDriver
import org.robolectric.shadows.ShadowServiceManager

/**
 * Test helper: the device's tethering service. Robolectric's own "tethering" binder never answers,
 * so this one is put into Robolectric's ServiceManager in its place. It answers a start as the
 * platform answers an app: started when the app holds write-settings access, else refused for
 * permission; [error] (or -Dtethering.error) makes it refuse with that TETHER_ERROR_* code.
 * A start while the access point is on is refused, as the platform's Wi-Fi service does. When the
 * access point turns on or off the device announces it (sticky WIFI_AP_STATE_CHANGED, "wifi_state" 13 or 11).
 * The requests it got are kept in [requests].
 */
object PlatformTethering {
    var error: Int? = null
    val requests = mutableListOf<String>()
    private var on = false

    fun install() {
        error = Integer.getInteger("tethering.error")
        requests.clear()
        on = false
        ShadowServiceManager.addBinderService(Context.TETHERING_SERVICE, ITetheringConnector::class.java, connector)
    }

    private fun announce(state: Int) {
        on = state == WifiManager.WIFI_AP_STATE_ENABLED
        println("-> device: Wi-Fi hotspot ${if (on) "on" else "off"} (WIFI_AP_STATE_CHANGED, wifi_state $state)")
        AppDriver.app.sendStickyBroadcast(Intent(WifiManager.WIFI_AP_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_AP_STATE, state))
    }

    private val connector = object : ITetheringConnector.Default() {
        override fun startTethering(request: TetheringRequestParcel, callerPkg: String?, tag: String?, listener: IIntResultListener) {
            requests += "start ${request.tetheringType}"
            val result = error ?: if (on) TetheringManager.TETHER_ERROR_INTERNAL_ERROR
                else if (Settings.System.canWrite(AppDriver.app)) TetheringManager.TETHER_ERROR_NO_ERROR
                else TetheringManager.TETHER_ERROR_NO_CHANGE_TETHERING_PERMISSION
            listener.onResult(result)
            if (result == TetheringManager.TETHER_ERROR_NO_ERROR) announce(WifiManager.WIFI_AP_STATE_ENABLED)
        }

        override fun stopTethering(type: Int, callerPkg: String?, tag: String?, listener: IIntResultListener) {
            requests += "stop $type"
            listener.onResult(TetheringManager.TETHER_ERROR_NO_ERROR)
            if (on) announce(WifiManager.WIFI_AP_STATE_DISABLED)
        }
    }
}
