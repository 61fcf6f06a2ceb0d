/*
 * Runs the launch screen: it collects ad consent, then either skips the ad or waits for a splash
 * open ad, and finally opens the language picker on first launch or the main screen otherwise. The
 * consent paths all lead to initializeMobileAdsSdk, and an AtomicBoolean lets only its first call
 * through, so setUpView runs at most once. setUpView starts a 10-second main-thread timer that
 * races the open-ad load. isTimeOut records which side finished first, and
 * removeCallbacksAndMessages cancels the timer when the ad side wins. isStop is set in onStop and
 * cleared in onResume, so an ad that loads while the screen is hidden is not shown.
 */
package com.torvaren.wifihotspot.ui.activity

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.ump.FormError
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.consent.GoogleMobileAdsConsentManager
import com.torvaren.wifihotspot.consent.GuideConsentDialog
import com.torvaren.wifihotspot.databinding.ActivitySplashScreenBinding
import com.torvaren.wifihotspot.receiver.ConnectivityReceiver
import com.torvaren.wifihotspot.util.RemoteConfigUtil
import com.torvaren.wifihotspot.util.SharePrefUtils
import com.torvaren.wifihotspot.util.TrackingEvent
import io.sad.monster.ads.Ads
import io.sad.monster.ads.AppOpenManager
import io.sad.monster.callback.AdCallback
import io.sad.monster.dialog.AppPurchase
import io.sad.monster.util.AdsUtil
import io.sad.monster.util.FirebaseAnalyticsUtil
import java.util.concurrent.atomic.AtomicBoolean

class SplashScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashScreenBinding
    /**
     * Set once the open-ad callbacks or the timer have decided to leave the screen; each of them
     * checks it first, so only one of them goes on to openWelcome.
     */
    private var isTimeOut = false
    /**
     * True between onStop and onResume; an ad that finishes loading in that window is skipped and
     * the app goes straight to the next screen.
     */
    private var isStop = false
    private var isNotify = false
    private lateinit var connectivityReceiver: ConnectivityReceiver
    // Consent
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    /**
     * getAndSet(true) returns false only for the first caller, so later consent callbacks that
     * also reach initializeMobileAdsSdk do nothing.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TrackingEvent.init(this).logEvent("SPLASH_SCREEN")
        RemoteConfigUtil.init(this)
        // The pref is cleared before logging, so this event is sent only on a splash where the
        // pref still reads true.
        if (SharePrefUtils.getPrefLogEventSplash(this)) {
            SharePrefUtils.putPrefLogEventSplash(this, false)
            FirebaseAnalyticsUtil.onLogEvent(this, "on_number_user_screen_splash")
        }
        connectivityReceiver = ConnectivityReceiver()
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(connectivityReceiver, filter)
        initConsent()
    }

    private fun initConsent() {
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(applicationContext)
        // If consent already allows ads, the form is skipped and setup starts at once.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk()
        } else {
            googleMobileAdsConsentManager.loadConsentForm(
                this,
                object : GoogleMobileAdsConsentManager.OnRequestConsentListener {
                    override fun showMessageForm() {
                        if (googleMobileAdsConsentManager.canRequestAds()) {
                            initializeMobileAdsSdk()
                        } else {
                            // Waits 1000 ms on the main thread before showing the guide dialog or
                            // the consent form.
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                // The guide dialog appears only when remote config enables it and
                                // the pref is still true; showMessage clears that pref, so the
                                // guide is shown at most once.
                                if (RemoteConfigUtil.isShowPopUpConsent() && SharePrefUtils.getPrefShowGuideConsent(this@SplashScreenActivity)) {
                                    val guideConsentDialog = GuideConsentDialog(this@SplashScreenActivity, object : GuideConsentDialog.OnConsentDialogListener {
                                        override fun onShowConsent() {
                                            showMessage()
                                        }
                                    })
                                    guideConsentDialog.show()
                                } else {
                                    showMessage()
                                }
                            }, 1000)
                        }

                    }

                    // A consent error still lets setup continue. The error code is appended to the
                    // event name and becomes "null" when the error itself is null.
                    override fun onError(requestConsentError: FormError?) {
                        initializeMobileAdsSdk()
                        FirebaseAnalyticsUtil.onLogEvent(this@SplashScreenActivity, "on_consent_request_error_code_" + requestConsentError?.errorCode)
                    }
                })
        }
    }

    /**
     * Clears the guide pref first, then shows the consent form and resumes setup from its result
     * callback.
     */
    fun showMessage() {
        SharePrefUtils.putPrefShowGuideConsent(this, false)
        // If the form returns an error and ads are also allowed, initializeMobileAdsSdk is called
        // twice; the AtomicBoolean turns the second call into a no-op.
        googleMobileAdsConsentManager.showForm(this) { formError ->
            if (formError != null) {
                initializeMobileAdsSdk()
                FirebaseAnalyticsUtil.onLogEvent(this, "on_consent_show_form_error_code_" + formError.errorCode)
            }
            if (googleMobileAdsConsentManager.canRequestAds()) {
                initializeMobileAdsSdk()
            }
            if (googleMobileAdsConsentManager.isPrivacyOptionsRequired) {
                // Rebuilds the options menu so it can reflect that privacy options are required.
                invalidateOptionsMenu()
            }
        }
    }

    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        setUpView()
    }

    private fun setUpView() {
        // Purchased users do not see the loading-ads label; INVISIBLE keeps its space in the
        // layout.
        if (AppPurchase.getInstance(this).isPurchased) {
            findViewById<View>(R.id.tvLoadAds).visibility = View.INVISIBLE
        } else {
            findViewById<View>(R.id.tvLoadAds).visibility = View.VISIBLE
        }
        // Turns off app-resume open ads while the splash screen is running.
        AppOpenManager.getInstance().disableAppResume()
        val handler = Handler(Looper.getMainLooper())
        // First launch with the remote flag off skips the ad. isTimeOut is set beforehand so the
        // timer posted below returns without doing anything.
        if (!RemoteConfigUtil.isShowOpenSplashFirstTimeLaunch() && SharePrefUtils.getPrefIsFirstTimeLaunch(this)) {
            isTimeOut = true
            openWelcome()
        } else {
            val keyOpenAd = AdsUtil.getKeyOpenAd(this, "OPEN_SPLASH")
            // The !! throws if no open-ad key is found for "OPEN_SPLASH".
            loadOpenAd(keyOpenAd!!, handler)
        }

        // Posted in both branches; it caps the wait for the ad at 10,000 ms and opens the next
        // screen if no ad callback has set isTimeOut by then.
        handler.postDelayed({
            if (isTimeOut) {
                return@postDelayed
            }
            isTimeOut = true
            openWelcome()
        }, 10000)
        // The empty callback consumes back presses, so the user cannot leave the splash screen
        // while it is waiting.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            })
    }

    private fun loadInterSplash(handler: Handler) {
        AdsUtil.loadAdInterstitialSplash(this, "INTER_SPLASH", object : AdCallback() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                if (isTimeOut) {
                    return
                }
                handler.removeCallbacksAndMessages(null)
                if (!isStop) {
                    showInterSplash()
                } else {
                    openWelcome()
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                if (isTimeOut) {
                    return
                }
                handler.removeCallbacksAndMessages(null)
                openWelcome()
            }
        })
    }

    private fun showInterSplash() {
        Ads.getInstance().forceShowInterstitial(this, AdsUtil.getInterstitialAds("INTER_SPLASH"), object : AdCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                openWelcome()
            }

            override fun onAdFailedToShow(adError: AdError) {
                super.onAdFailedToShow(adError)
                openWelcome()
            }

            override fun onResetAds() {
                super.onResetAds()
                AdsUtil.setInterstitialAds("INTER_SPLASH", null)
            }
        })
    }

    private fun loadOpenAd(splashAdId: String, handler: Handler) {
        AppOpenManager.getInstance().fetchSplashAds(splashAdId, object : AppOpenManager.SplashAdsLoadCallback() {
            override fun onLoadAdsSuccess() {
                if (isTimeOut) {
                    return
                }
                // Setting the flag and clearing the handler together stop the 10-second timer from
                // opening the next screen a second time.
                isTimeOut = true
                // A null token removes every callback and message on this handler, which here is
                // just the timer.
                handler.removeCallbacksAndMessages(null)
                if (!isStop) {
                    // openWelcome runs from the lambda that showSplashAds is given.
                    AppOpenManager.getInstance().showSplashAds {
                        openWelcome()
                    }
                } else {
                    openWelcome()
                }
            }

            override fun onLoadAdsFail() {
                if (isTimeOut) {
                    return
                }
                isTimeOut = true
                handler.removeCallbacksAndMessages(null)
                openWelcome()
            }
        })
    }

    /**
     * Copies the remote-config interval values into Ads before leaving, so ad pacing on later
     * screens uses them; finish removes the splash screen from the back stack.
     */
    private fun openWelcome() {
        Ads.getInstance().setAdIntervalTimeShowInter(RemoteConfigUtil.getIntervalTimeShowInter())
        Ads.getInstance().setAdIntervalTimeShowOpen(RemoteConfigUtil.getIntervalTimeShowOpen())
        Ads.getInstance().setAdIntervalTimeBetweenInterAndOpen(RemoteConfigUtil.getIntervalTimeBetweenInterAndOpen())
        // The first-launch pref chooses the language screen, and the extra tells LanguageActivity
        // it was opened from the splash screen.
        if (SharePrefUtils.getPrefIsFirstTimeLaunch(this)) {
            FirebaseAnalyticsUtil.onLogEvent(this, "on_first_open_from_splash")
            val intent = Intent(this, LanguageActivity::class.java)
            intent.putExtra(LanguageActivity.EXTRA_FROM_SPLASH, true)
            startActivity(intent)
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        isStop = false
    }

    override fun onStop() {
        // Set before super.onStop so an ad callback arriving afterward sees the screen as stopped.
        isStop = true
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(connectivityReceiver)
    }
}
