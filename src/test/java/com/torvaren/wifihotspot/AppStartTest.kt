/*
 * Checks which screen the splash opens, based on the stored first-launch flag. With the flag left
 * at its default, the splash opens the language screen and marks it as coming from the splash;
 * once the flag is stored as false, the splash goes straight to the main screen.
 */
package com.torvaren.wifihotspot

import com.torvaren.wifihotspot.ui.activity.LanguageActivity
import com.torvaren.wifihotspot.ui.activity.MainActivity
import com.torvaren.wifihotspot.ui.activity.SplashScreenActivity
import com.torvaren.wifihotspot.util.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun firstLaunchOpensLanguageFromSplash() {
        assertTrue(AppDriver.launch() is SplashScreenActivity)
        val next = AppDriver.next()!!
        assertEquals(LanguageActivity::class.java, next.javaClass)
        assertTrue(next.intent.getBooleanExtra(LanguageActivity.EXTRA_FROM_SPLASH, false))
    }

    @Test
    fun laterLaunchOpensMain() {
        // The flag is written before launch so the splash reads it on start; the first test relies
        // on it being unset.
        SharePrefUtils.putPrefIsFirstTimeLaunch(AppDriver.app, false)
        AppDriver.launch()
        assertEquals(MainActivity::class.java, AppDriver.next()!!.javaClass)
    }
}
