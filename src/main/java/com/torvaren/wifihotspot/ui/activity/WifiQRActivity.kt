/*
 * Shows a help text with a bold phrase and four buttons: back, QR history, create Wi-Fi entry and
 * a tutorial dialog that can open the system tethering settings. History and create start their
 * screens only from the onAdClosed callback of an interstitial shown through Ads. A collapsible
 * banner is loaded on create. Its handle is kept in curCollapsibleBanner so that
 * showDialogTutorial can destroy it while the dialog is open. The dialog's dismiss listener loads
 * a new banner.
 */
package com.torvaren.wifihotspot.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivityWifiQrActivityBinding
import com.torvaren.wifihotspot.dialog.TutorialDialog
import io.sad.monster.ads.Ads
import io.sad.monster.ads.CollapsibleBanner
import io.sad.monster.callback.AdCallback
import io.sad.monster.util.AdsUtil

class WifiQRActivity : BaseActivity() {
    private lateinit var binding: ActivityWifiQrActivityBinding
    /**
     * Set from the AdsUtil callback in initAdsCollapsible; null before any banner arrives and
     * after showDialogTutorial destroys it.
     */
    private var curCollapsibleBanner: CollapsibleBanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiQrActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAdsCollapsible()
        setUpView()
    }

    private fun setHighLinText() {
        binding.tvTextHighLight.text =
            getString(R.string.use_your_device_s_wifi_name_and_password_for_a_seamless_experience)
        // The "1992" markers delimit the bold part and are stripped from the shown text
        val startIndex = binding.tvTextHighLight.text.toString().indexOf("1992")
        // The first marker's length is subtracted because that marker is gone from the stripped
        // text: "ab1992cd1992e" gives startIndex 2 and lastIndexOf 8, so endIndex is 4, and
        // "abcde" bolds "cd". This relies on the string holding exactly two markers.
        val endIndex =
            binding.tvTextHighLight.text.toString().lastIndexOf("1992") - "1992".length
        val sb = SpannableString(
            binding.tvTextHighLight.text.toString().replace("1992".toRegex(), "")
        )
        sb.setSpan(
            StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTextHighLight.text = sb
    }

    private fun setUpView() {
        setHighLinText()
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnHistory.setOnClickListener {
            startActivityAndShowInter {
                startActivity(
                    Intent(
                        this,
                        HistoryQrActivity::class.java
                    )
                )

            }

        }
        binding.btnInfo.setOnClickListener {
            showDialogTutorial()
        }
        binding.btnCreate.setOnClickListener {
            startActivityAndShowInter {
                startActivity(
                    Intent(
                        this,
                        CreateWifiActivity::class.java
                    )
                )

            }
        }
    }

    private fun showDialogTutorial() {
        val dialog = TutorialDialog(this) {
            openHotspotSetting()

        }
        // The banner is destroyed and its container hidden while the tutorial is open; the dismiss
        // listener below loads a fresh one.
        if (curCollapsibleBanner != null) {
            curCollapsibleBanner?.destroy()
            curCollapsibleBanner = null
            binding.layoutAds.visibility = View.GONE
        }
        dialog.setOnDismissListener {
            Log.d("TAG", "showDialogTutorial: ")
            initAdsCollapsible()
        }

        if (!dialog.isShowing) dialog.show()
    }

    private fun initAdsCollapsible() {
        // The container is shown again before loading, since showDialogTutorial may have set it to
        // GONE.
        binding.layoutAds.visibility = View.VISIBLE
        // The callback stores the banner it receives so it can be destroyed later; until then
        // curCollapsibleBanner keeps its earlier value.
        AdsUtil.addCollapsibleBanner(
            this,
            binding.nativeView,
            AdsUtil.getKeyCollapsibleBannerWifiQr(this)
        ) { banner ->
            curCollapsibleBanner = banner
        }
    }

    private fun openHotspotSetting() {
        try {
            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // This is an explicit component in the stock Settings package. Where it does not
            // exist, startActivity throws, the catch only prints the trace, and the tap does
            // nothing.
            val cn = ComponentName(
                "com.android.settings",
                "com.android.settings.TetherSettings"
            )
            intent.setComponent(cn)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Both navigation buttons share the "INTER_BUTTON" key. The callback runs only from
     * onAdClosed. onResetAds clears the stored interstitial for that key and starts loading a new
     * one.
     */
    private fun startActivityAndShowInter(callback: () -> Unit) {
        Ads.getInstance().showInterstitialFunction(
            this,
            "INTER_BUTTON",
            object :
                AdCallback() {

                override fun onAdClosed() {
                    super.onAdClosed()
                    callback.invoke()
                }

                override fun onResetAds() {
                    super.onResetAds()
                    AdsUtil.setInterstitialAds("INTER_BUTTON", null)
                    AdsUtil.loadAdInterstitial(this@WifiQRActivity, "INTER_BUTTON")
                }
            })
    }
}
