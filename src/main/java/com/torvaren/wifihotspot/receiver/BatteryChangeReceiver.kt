/*
 * Receives battery broadcasts. While the hotspot is on and a limit is set, it stops the hotspot
 * once the charge percent is at or below that limit, then posts an update event.
 */
package com.torvaren.wifihotspot.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.torvaren.wifihotspot.service.MyService
import com.torvaren.wifihotspot.util.SharePrefUtils
import org.greenrobot.eventbus.EventBus

/**
 * Stops the hotspot once the battery level drops to the saved battery limit.
 */
class BatteryChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Example: level 45 of scale 100 gives 45. A missing level gives -1, which the range check
        // then rejects.
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 /
                intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        val batteryLimit = SharePrefUtils.getPrefBatteryLimit(context)
        // A limit of 0 or less turns the check off.
        if (MyService.isOnHotspot && batteryLimit > 0 && level in 0..batteryLimit) {
            MyService.start(context, "ACTION_STOP_HOTSPOT")
            // The event is posted right after the stop request, without waiting for the hotspot to
            // go down.
            EventBus.getDefault().post("EVENT_BUS_UPDATE_TIME_LIMIT")
        }
    }
}
