/*
 * Settings screen with back, language, feedback and share buttons. Language navigation waits for
 * an interstitial ad to close. Feedback and share launch external intents inside try/catch, so a
 * missing handler only logs a stack trace and the tap does nothing.
 */
package com.torvaren.wifihotspot.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivitySettingBinding
import io.sad.monster.ads.Ads
import io.sad.monster.callback.AdCallback
import io.sad.monster.util.AdsUtil

class SettingActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
    }

    private fun setUpView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnLanguage .setOnClickListener { openLanguage()  }
        binding.btnFeedback .setOnClickListener {
            // The package name becomes the mail subject, the address the recipient, and the body
            // is empty.
            feedback(packageName,"contact@mailbox.example","")
        }

        binding.btnShare .setOnClickListener { shareApp() }
    }

    private fun openLanguage() {
        // LanguageActivity is started only from onAdClosed, so navigation depends on that callback
        // firing. onResetAds drops the cached "INTER_BUTTON" interstitial and loads a fresh one
        // for the next tap.
        Ads.getInstance().showInterstitialFunction(
            this,
            "INTER_BUTTON",
            object : AdCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    startActivity(Intent(this@SettingActivity, LanguageActivity::class.java))
                }

                override fun onResetAds() {
                    super.onResetAds()
                    AdsUtil.setInterstitialAds("INTER_BUTTON", null)
                    AdsUtil.loadAdInterstitial(this@SettingActivity, "INTER_BUTTON")
                }
            })
    }

    private fun feedback(subject: String, email: String, body: String) {
        try {
            // Values are inserted into the mailto URI without encoding. ACTION_SENDTO with mailto
            // targets mail apps, and if none exists the thrown exception is caught below.
            val message: String = String.format("mailto:%s?subject=%s&body=%s", email, subject, body)
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(message))
            startActivity(intent)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }


    private fun shareApp() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Restricting the intent to this package means startActivity throws when that store
            // app is absent, and the catch only logs it.
            intent.setPackage("com.android.vending")
            startActivity(intent)
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}
