package com.torvaren.wifihotspot.util

import android.content.Context
import android.net.wifi.WifiManager
import com.torvaren.wifihotspot.R

object SignalUtil {

    /**
     * The connected network's SSID without quotes, or R.string.label_unknown when it is not known.
     */
    @Suppress("DEPRECATION")
    fun getWifiSSID(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ssid = wifiManager.connectionInfo?.ssid
        if (ssid == null || ssid == WifiManager.UNKNOWN_SSID) return context.getString(R.string.label_unknown)
        return ssid.removeSurrounding("\"")
    }
}
