/*
 * Robolectric tests of the splash screen's consent handling and network receiver. Before each
 * test, the form-required system property is set and the consent manager's static instance is
 * cleared by reflection, and the property is cleared again after each test. The cases cover the
 * consent form on a later launch, the guide dialog that leads into it on a first launch, and the
 * receiver that updates MainActivity.isConnectMobile from the active network's transport.
 */
package com.torvaren.wifihotspot.start

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.torvaren.wifihotspot.AppDriver
import com.torvaren.wifihotspot.AppDriver.app
import com.torvaren.wifihotspot.consent.GoogleMobileAdsConsentManager
import com.torvaren.wifihotspot.consent.GuideConsentDialog
import com.torvaren.wifihotspot.ui.activity.LanguageActivity
import com.torvaren.wifihotspot.ui.activity.MainActivity
import com.torvaren.wifihotspot.util.SharePrefUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Splash jobs beyond the first-launch routing of AppStartTest: the consent form path and the network receiver. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Before
    fun formRequired() {
        // The property is removed in clear, so it does not stay set for other tests in the same
        // JVM.
        System.setProperty("ump.form.required", "true")
        // The manager is a process-wide singleton; each test has a new application.
        GoogleMobileAdsConsentManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun clear() {
        System.clearProperty("ump.form.required")
    }

    @Test
    fun requiredConsentFormIsShownThenSplashMovesOn() {
        // Because the first-launch flag is not cleared, the splash then goes on to the language
        // screen. Consent ends up OBTAINED, and privacy options are marked as required.
        SharePrefUtils.putPrefShowGuideConsent(app, false) // a later launch: the guide was shown before
        AppDriver.launch()
        assertEquals(LanguageActivity::class.java, AppDriver.next()!!.javaClass)
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).consentStatus)
        assertTrue(GoogleMobileAdsConsentManager.getInstance(app).isPrivacyOptionsRequired)
    }

    @Test
    fun guideConsentDialogLeadsToTheFormOnce() {
        // With the guide flag at its default, the guide dialog appears within 1 s of looper time.
        val splash = AppDriver.launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(ShadowDialog.getLatestDialog() is GuideConsentDialog)
        // "tv_oke" marks the guide as shown and lets the splash continue to the language screen.
        AppDriver.tap(splash, "tv_oke")
        assertFalse(SharePrefUtils.getPrefShowGuideConsent(app))
        assertEquals(LanguageActivity::class.java, AppDriver.next()!!.javaClass)
    }

    @Test
    fun connectivityReceiverFollowsTheActiveNetwork() {
        // The static flag is set false first, so the next check proves that the launch itself sets
        // it.
        MainActivity.isConnectMobile = false
        AppDriver.launch()
        assertTrue(MainActivity.isConnectMobile)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The active network is given Wi‑Fi capabilities, and a connectivity broadcast is sent.
        // Running the looper delivers the broadcast, and the receiver clears the mobile flag.
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MainActivity.isConnectMobile)
    }
}
