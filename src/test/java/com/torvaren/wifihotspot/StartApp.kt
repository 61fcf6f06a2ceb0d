package com.torvaren.wifihotspot

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command (not part of the test suite): starts the app -Dlaunches times
 * (default 1) and follows every screen it opens. -Dtaps=id,id,... clicks those views in turn,
 * each on the first screen (or its dialog or popup menu) that has it; "back" presses the back
 * button; "id=text" types the text into that field; "wait=N" lets N seconds pass. When a screen
 * finishes, the run goes on with the screen under it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        val taps = System.getProperty("taps", "").split(',').filter { it.isNotBlank() }.toMutableList()
        repeat(Integer.getInteger("launches", 1)) {
            var activity: Activity? = AppDriver.launch()
            while (activity != null) {
                val current: Activity = activity
                activity = AppDriver.next(if (taps.isEmpty()) 12 else 3)
                while (activity == null && taps.isNotEmpty() && AppDriver.canTap(current, taps[0])) {
                    println("-- tap ${taps[0]}")
                    AppDriver.tap(current, taps.removeAt(0))
                    if (!current.isFinishing) AppDriver.show(current)
                    activity = AppDriver.next(3)
                }
                if (activity == null && current.isFinishing) activity = AppDriver.back(current)?.also { AppDriver.show(it) }
            }
        }
    }
}
