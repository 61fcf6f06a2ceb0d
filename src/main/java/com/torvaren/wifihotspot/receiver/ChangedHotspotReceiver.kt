/*
 * Passes each hotspot-state broadcast's state value to the listener given at construction.
 */
package com.torvaren.wifihotspot.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Forwards the "wifi_state" extra of WIFI_AP_STATE_CHANGED (11 disabled, 13 enabled).
 */
class ChangedHotspotReceiver(private val listener: HotspotStateListener) : BroadcastReceiver() {

    /**
     * Receives the raw integer state, with no mapping applied.
     */
    interface HotspotStateListener {
        fun onHotspotStateChanged(newState: Int)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without the extra reports 0.
        listener.onHotspotStateChanged(intent.getIntExtra("wifi_state", 0))
    }
}
