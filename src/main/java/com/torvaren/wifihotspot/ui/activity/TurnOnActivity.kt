/*
 * Shows a hotspot help screen with a bold-highlighted hint, an ad slot and three actions, each
 * logged before it runs. The view-password button opens the system tethering settings. Create
 * shows an interstitial and opens CreateWifiActivity only when the ad closes. Info shows a
 * tutorial dialog. Before the dialog appears the collapsible banner is closed, and dismissing the
 * dialog runs initNative again to refill the ad slot.
 */
package com.torvaren.wifihotspot.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivityTurnOnBinding
import com.torvaren.wifihotspot.dialog.TutorialDialog
import com.torvaren.wifihotspot.util.RemoteConfigUtil
import com.torvaren.wifihotspot.util.TrackingEvent
import com.torvaren.wifihotspot.util.Utils
import io.sad.monster.ads.Ads
import io.sad.monster.ads.CollapsibleBanner
import io.sad.monster.callback.AdCallback
import io.sad.monster.util.AdsUtil

class TurnOnActivity : BaseActivity() {
    private lateinit var binding: ActivityTurnOnBinding
    /**
     * Set only by the collapsible-banner callback in initNative, which also stores the banner in
     * Utils.curCollapsibleBanner.
     */
    private var curCollapsibleBanner : CollapsibleBanner ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTurnOnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
    }

    private fun setUpView() {
        initNative()
        setHighLinText()
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnViewPassword.setOnClickListener {
            TrackingEvent.init(this).logEvent("TURN_ON_CLICK_BTN_VIEW_PASS")
            openHotspotSetting()
        }

        binding.btnCreate.setOnClickListener {
            TrackingEvent.init(this).logEvent("TURN_ON_CLICK_BTN_CREATE_QR")
            startActivityAndShowInter {
                startActivity(Intent(this, CreateWifiActivity::class.java))
            }
        }

        binding.btnInfo.setOnClickListener {
            TrackingEvent.init(this).logEvent("TURN_ON_CLICK_ICON_INFORMATION")
            showDialogTutorial()
        }
    }

    private fun showDialogTutorial() {
        val dialog = TutorialDialog(this) {
            TrackingEvent.init(this).logEvent("DIALOG_INFO_CLICK_BTN_ACCESS")
            openHotspotSetting()
        }
        // The banner is closed before the dialog shows and rebuilt by initNative on dismiss.
        Utils.closeCollapseBanner()
        dialog.setOnDismissListener {
            initNative()
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun setHighLinText() {
        binding.tvTextHighLight.text =
            getString(R.string.use_your_device_s_wifi_name_and_password_for_a_seamless_experience)
        // Tạo một StyleSpan với kiểu chữ là bold
        val boldSpan = StyleSpan(Typeface.BOLD)

        val text = binding.tvTextHighLight.text.toString()

// Tìm vị trí bắt đầu và kết thúc của "1992"
        val startIndex = text.indexOf("1992")
        // Both indexes are taken from the text while the markers are still in it.
        val endIndex = text.lastIndexOf("1992") // Tìm lần cuối cùng "1992"

// Loại bỏ "1992" khỏi chuỗi
        val modifiedText = text.replace("1992".toRegex(), "")

// Tạo một SpannableString từ chuỗi đã được cập nhật
        val spannableString = SpannableString(modifiedText)

// Áp dụng StyleSpan cho đoạn văn bản nằm giữa hai dấu "1992"
        spannableString.setSpan(boldSpan, startIndex, endIndex-4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)

// Đặt SpannableString vào TextView
        binding.tvTextHighLight.text = spannableString
    }

    /**
     * The callback runs only from onAdClosed. onResetAds clears the cached "INTER_BUTTON"
     * interstitial and loads a new one without navigating.
     */
    private fun startActivityAndShowInter(callback: () -> Unit) {
        Ads.getInstance().showInterstitialFunction(
            this,
            "INTER_BUTTON",
            object : AdCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    callback()
                }

                override fun onResetAds() {
                    super.onResetAds()
                    AdsUtil.setInterstitialAds("INTER_BUTTON", null)
                    AdsUtil.loadAdInterstitial(this@TurnOnActivity, "INTER_BUTTON")
                }
            }
        )
    }

    /**
     * Remote config value 1 picks the normal native layout, 2 the small one, and any other value a
     * collapsible banner in the same container.
     */
    private fun initNative(){
        binding.layoutAds.visibility = View.VISIBLE
        if (RemoteConfigUtil.typeNativeTurnOn() == 1L){
            AdsUtil.showNativeAds(this, "NATIVE_TURN_ON", binding.nativeView, R.layout.admob_native_normal, R.layout.shimmer_native_normal)
        }else if (RemoteConfigUtil.typeNativeTurnOn() == 2L){
            AdsUtil.showNativeAds(this, "NATIVE_TURN_ON", binding.nativeView, R.layout.admob_native_small, R.layout.shimmer_native_small)
        }else{
           AdsUtil.addCollapsibleBanner(this, binding.nativeView, AdsUtil.getKeyCollapsibleBannerTurnOn(this)){banner ->
               curCollapsibleBanner = banner
               Utils.curCollapsibleBanner = banner
           }
        }
    }

    /**
     * Targets the Settings app's tethering screen by explicit component in a new task. Any
     * Throwable, such as ActivityNotFoundException when that component is absent, is only printed,
     * so the tap then does nothing.
     */
    private fun openHotspotSetting() {
        try {
            val intent = Intent("android.intent.action.MAIN", null)
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.component = ComponentName(
                "com.android.settings",
                "com.android.settings.TetherSettings"
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
