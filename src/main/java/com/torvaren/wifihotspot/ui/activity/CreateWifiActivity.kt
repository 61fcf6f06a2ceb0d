/*
 * Builds a Wi-Fi QR code from a network name, a security type (WPA/WPA2, WEP or None) and a
 * password, then opens the generated-code screen and saves the code to the local database. The
 * type buttons set isTypeNone and securityMode. Validation, password visibility and the schema
 * built on Create all read these two fields. Text watchers on both inputs re-run the same validity
 * rule on every edit, so the Create button's look always matches what a click would accept. A
 * native ad or a collapsible banner chosen by remote config fills the shared ad container.
 */
package com.torvaren.wifihotspot.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.constant.Constants
import com.torvaren.wifihotspot.database.MyDatabase
import com.torvaren.wifihotspot.databinding.ActivityCreateWifiBinding
import com.torvaren.wifihotspot.model.MyBarcode
import com.torvaren.wifihotspot.model.schema.Schema
import com.torvaren.wifihotspot.model.schema.Wifi
import com.torvaren.wifihotspot.util.RemoteConfigUtil
import com.torvaren.wifihotspot.util.TrackingEvent
import io.sad.monster.ads.Ads
import io.sad.monster.callback.AdCallback
import io.sad.monster.util.AdsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateWifiActivity : BaseActivity() {
    private lateinit var binding: ActivityCreateWifiBinding
    /**
     * True only after None is picked; it skips the password check and puts a null password into
     * the schema.
     */
    private var isTypeNone = false
    /**
     * Sent as the schema's security type. For None it is the localized R.string.none text, so the
     * stored label follows the device language.
     */
    private var securityMode = "WPA/WPA2"
    /**
     * Starts true and is flipped on each tap of the password toggle; the input type and icon are
     * then chosen from the new value.
     */
    private var isShowPass = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView, since every step in setUpView reads views from the inflated
        // binding.
        setUpView()
    }

    private fun initAdsCollapsible() {
        AdsUtil.addCollapsibleBanner(
            this@CreateWifiActivity,
            binding.nativeView,
            AdsUtil.getKeyCollapsibleBannerCreateQr(this)
        )
    }

    private fun setUpView() {
        initNative()
        // Called once here so the Create button starts dimmed while both inputs are still empty.
        setEnableButtonCreateQr()

        setupEditText()

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnClearEtNetworkName.setOnClickListener {
            binding.etInputNetworkName.text.clear()
        }

        binding.btnShowEtPassword.setOnClickListener {
            binding.etInputPassword.text.clear()
        }

        // Each type button updates the flags before calling changeStateSwitchButton, which reads
        // isTypeNone. The index it passes (0 WPA, 1 WEP, 2 None) must match
        // changeColorSwitchButton.
        binding.typeWpa.setOnClickListener {
            isTypeNone = false
            securityMode = "WPA/WPA2"
            changeColorSwitchButton(0)
            changeStateSwitchButton()
        }
        binding.typeWep.setOnClickListener {
            isTypeNone = false
            securityMode = "WEP"
            changeColorSwitchButton(1)
            changeStateSwitchButton()
        }
        binding.typeNone.setOnClickListener {
            isTypeNone = true
            securityMode = getString(R.string.none)
            changeColorSwitchButton(2)
            changeStateSwitchButton()
        }
        binding.btnShowEtPassword.setOnClickListener {
            isShowPass = !isShowPass
            if (isShowPass) {
                binding.etInputPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                binding.etInputPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            if (!isShowPass) {
                binding.btnShowEtPassword.setImageResource(R.drawable.ic_show_password)
            } else {
                binding.btnShowEtPassword.setImageResource(R.drawable.ic_hide_password)
            }
        }

        binding.tvCreate.setOnClickListener {
            createBarcode()
        }
    }

    private fun initNative() {
        // A remote value of 1 uses the normal native layout and 2 uses the small one. Any other
        // value shows a collapsible banner instead. All three options fill the same nativeView
        // container.
        if (RemoteConfigUtil.typeNativeCreateQr() == 1L) {
            AdsUtil.showNativeAds(
                this,
                "NATIVE_CREATE_QR",
                binding.nativeView,
                R.layout.admob_native_normal,
                R.layout.shimmer_native_normal
            )
        } else if (RemoteConfigUtil.typeNativeCreateQr() == 2L) {
            AdsUtil.showNativeAds(
                this,
                "NATIVE_CREATE_QR",
                binding.nativeView,
                R.layout.admob_native_small,
                R.layout.shimmer_native_small
            )
        } else {
            initAdsCollapsible()
        }
    }

    /**
     * The name and password are taken as typed, without trimming, so " home " is kept with its
     * spaces. With None picked, the password is null even if the hidden field still holds text.
     */
    private fun getBarcodeSchema(): Schema {
        return Wifi(
            securityType = securityMode,
            ssid = binding.etInputNetworkName.text.toString(),
            password = if (!isTypeNone) binding.etInputPassword.text.toString() else null
        )
    }

    private fun createBarcode() {
        // Same rule as setEnableButtonCreateQr, so a dimmed button silently does nothing on click.
        // WPA and WEP need a password of at least 8 characters; None needs none.
        val isValidData =
            !(binding.etInputNetworkName.text.isBlank()) && (isTypeNone || binding.etInputPassword.text.length >= 8)
        if (isValidData) {
            createBarcode(getBarcodeSchema())
        }
    }

    /**
     * Logs the click and stamps the barcode with the current time and isGenerated = true. It then
     * asks for navigation and queues the database insert.
     */
    private fun createBarcode(schema: Schema) {
        TrackingEvent.init(this).logEvent("CREATE_QR_CLICK_BTN_GEN_CODE")
        val barcode = MyBarcode(
            text = schema.toBarcodeText(),
            formattedText = schema.toFormattedText(),
            format = Constants.FORMAT_QR_CODE,
            type = schema.schema,
            date = System.currentTimeMillis(),
            isGenerated = true
        )
        navigateToBarcodeScreen(barcode)
        // The insert is launched on Dispatchers.IO to keep database work off the main thread. It
        // starts right after navigation is requested and does not wait for the ad to close.
        val dao = MyDatabase.getInstance(this).barcodeDao()
        lifecycleScope.launch(Dispatchers.IO) {
            dao.insertItem(barcode)
        }
    }

    private fun navigateToBarcodeScreen(barcode: MyBarcode) {
        Ads.getInstance().showInterstitialFunction(
            this,
            "INTER_BUTTON",
            object : AdCallback() {
                // In this callback the result screen opens only from onAdClosed. It receives the
                // barcode built before the ad was requested.
                override fun onAdClosed() {
                    super.onAdClosed()
                    BarcodeGeneratedActivity.start(
                        this@CreateWifiActivity,
                        barcode,
                        true
                    )
                }
                // Clears the cached "INTER_BUTTON" interstitial and loads a new one under the same
                // key, so the next Create click has one ready.
                override fun onResetAds() {
                    super.onResetAds()
                    AdsUtil.setInterstitialAds("INTER_BUTTON", null)
                    AdsUtil.loadAdInterstitial(this@CreateWifiActivity, "INTER_BUTTON")
                }
            })
    }

    private fun setupEditText() {
        // Focus starts on the network name, the first field the validity rule needs.
        binding.etInputNetworkName.requestFocus()
        binding.etInputNetworkName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The clear button shows only when the name has a non-whitespace character, so a
                // name of "   " keeps it hidden.
                setButtonClearVisible(!s.isBlank())
                setEnableButtonCreateQr()
            }
        })

        binding.etInputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The password watcher only re-checks the Create button; the clear button depends on
            // the name alone.
            override fun afterTextChanged(s: Editable) {
                setEnableButtonCreateQr()
            }
        })

    }

    private fun setButtonClearVisible(isVisible: Boolean) {
        binding.btnClearEtNetworkName.isVisible = isVisible
    }

    /**
     * The button is enabled only when the name is non-blank and, for WPA or WEP, the password is at
     * least 8 characters. For example, a 7-character WPA password dims it to alpha 0.5.
     */
    private fun setEnableButtonCreateQr() {
        val isEnable = !(binding.etInputNetworkName.text.isBlank()) && (isTypeNone || binding.etInputPassword.text.length >= 8)
        binding.tvCreate.also { button ->
            button.alpha = if (isEnable) 1.0f else 0.5f
            button.setTextColor(
                ContextCompat.getColor(
                    button.context,
                    if (isEnable) R.color.white else R.color.black_50
                )
            )
            button.setBackgroundResource(if (isEnable) R.drawable.bg_save else R.drawable.bg_generate)
        }
    }

    /**
     * Exactly one label turns white for indices 0, 1 and 2, and the other two use black_50. Any
     * other value would grey all three.
     */
    private fun changeColorSwitchButton(button: Int) {

        binding.typeWpa.setTextColor(
            ContextCompat.getColor(
                this@CreateWifiActivity,
                if (button == 0) R.color.white else R.color.black_50
            )
        )
        binding.typeWep.setTextColor(
            ContextCompat.getColor(
                this@CreateWifiActivity,
                if (button == 1) R.color.white else R.color.black_50
            )
        )
        binding.typeNone.setTextColor(
            ContextCompat.getColor(
                this@CreateWifiActivity,
                if (button == 2) R.color.white else R.color.black_50
            )
        )
    }

    /**
     * Hides the password hint, field and toggle for None and shows them again for WPA or WEP. Text
     * already typed is kept. The Create button's look follows the new type.
     */
    private fun changeStateSwitchButton() {
        // Validation reads isTypeNone and the text, not field visibility, so this call is correct
        // before or after the views are hidden.
        setEnableButtonCreateQr()
        if (isTypeNone) {
            binding.tvHintPassword.isVisible = false
            binding.etInputPassword.isVisible = false
            binding.btnShowEtPassword.isVisible = false
        } else {
            binding.tvHintPassword.isVisible = true
            binding.etInputPassword.isVisible = true
            binding.btnShowEtPassword.isVisible = true
        }
    }
}
