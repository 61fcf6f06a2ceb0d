/*
 * Shows details of the currently connected Wi-Fi network (name, signal quality text and dBm, link
 * speed, access point BSSID, frequency band and IP address) plus an ad slot picked by remote
 * config. onCreate inflates the binding, then initView sets the SSID and assigns wifiManager,
 * which getInfoWifi and getMACwifiGateway rely on, so that assignment must come before them.
 * getInfoWifi fills the labels synchronously and hands the IP lookup to getAddressWifi. That
 * lookup runs on an IO coroutine tied to the activity's lifecycle and writes its label back on the
 * main thread.
 */
package com.torvaren.wifihotspot.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivityResultSignalBinding
import com.torvaren.wifihotspot.util.RemoteConfigUtil
import com.torvaren.wifihotspot.util.SignalUtil
import io.sad.monster.util.AdsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResultSignalActivity : BaseActivity() {

    lateinit var binding: ActivityResultSignalBinding
    /**
     * Last RSSI read in dBm. It is set only when Wi-Fi is enabled and connection info exists,
     * otherwise it stays 0 and the strength label reads "0 Dbm".
     */
    private var signalLevel = 0
    private lateinit var wifiManager: WifiManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultSignalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        onClickAction()
        initNative()
    }

    /**
     * Remote style 1 adds a regular banner and 2 a collapsible banner. Any other value leaves
     * nativeView without an ad.
     */
    private fun initNative() {
        when (RemoteConfigUtil.getStyleAdsSignal()) {
            1L -> {
                AdsUtil.addAdmobBanner(
                    this,
                    binding.nativeView,
                    AdsUtil.getKeyBannerAd(this, "BANNER_SIGNAL"),
                    false
                )
            }

            2L -> {
                AdsUtil.addCollapsibleBanner(
                    this,
                    binding.nativeView,
                    AdsUtil.getKeyCollapsibleBannerSignal(this)
                )
            }
        }
    }


    private fun onClickAction() {
        binding.btnBack.setOnClickListener {  finish() }
        // The result screen finishes after starting a new measurement, so going back from
        // SignalActivity does not return to this stale result.
        binding.tvRestart.setOnClickListener {
            var intent = Intent(this.applicationContext, SignalActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun initView() {
        binding.txtNameWifi.text = SignalUtil.getWifiSSID(this)
        // wifiManager is lateinit and must be assigned here before getInfoWifi runs, or reading it
        // throws UninitializedPropertyAccessException.
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        getInfoWifi()
    }

    private fun getInfoWifi() {
        if (wifiManager.isWifiEnabled) {
            val wifiInfo: WifiInfo? = wifiManager.connectionInfo
            if (wifiInfo != null) {
                // RSSI is in dBm. For example, -55 falls in -60..-51 and shows the good reliable
                // signal text.
                signalLevel = wifiInfo.rssi
                binding.txtLevelSignal.text=(getSignalLevel(signalLevel))

                val linkSpeed = wifiInfo.linkSpeed
                binding.txtSpeed.text=("${linkSpeed} Mbps")
            }
        }


        getAddressWifi()
        // The BSSID is written only when ACCESS_WIFI_STATE is granted. Otherwise the label keeps
        // its layout text.
        if (checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)== PackageManager.PERMISSION_GRANTED) {
            binding.txtMacAddress.text= getMACwifiGateway()
        }


        // getWifiFrequency returns -1 when no info is available, which is outside the 5 GHz range
        // and so shows "2,4 GHz". For example, 5180 MHz gives "5 GHz" and 2437 MHz gives "2,4
        // GHz".
        if (is5GHzFrequency(getWifiFrequency(this))) {
            binding.txtFrequency.text="5 GHz"
        } else {
            binding.txtFrequency.text=("2,4 GHz")
        }

        binding.txtStrength.text=("${signalLevel} Dbm")

    }

    /**
     * Returns the connected access point's BSSID, or a fallback message when connection info or
     * the BSSID is null.
     */
    private fun getMACwifiGateway(): String {
        return if (wifiManager.connectionInfo != null &&  wifiManager.connectionInfo.bssid !=null){
            wifiManager.connectionInfo.bssid!!
        }else{
            "Unable to retrieve MAC address"
        }

    }

    /**
     * Uses its own WifiManager from the given context instead of the field, so it does not depend
     * on initView having run.
     */
    private fun getWifiFrequency(context: Context): Int {
        val wifiManager = context.getSystemService(WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        return wifiInfo?.frequency ?: -1 // Trả về -1 nếu thông tin WiFi không khả dụng
    }

    /**
     * Returns the MAC address reported by WifiInfo, or the same fallback message when info or the
     * address is null.
     */
    private fun getMacAddress(context: Context): String {
        val wifiManager = context.getSystemService(WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        return if (wifiInfo != null && wifiInfo.macAddress != null) {
            wifiInfo.macAddress
        } else {
            "Unable to retrieve MAC address"
        }
    }

    @SuppressLint("DefaultLocale")
    private fun getAddressWifi() {
        val connectivityManager : ConnectivityManager? =
            ContextCompat.getSystemService(this, ConnectivityManager::class.java)


        val activeNetwork : Network? = connectivityManager?.activeNetwork
        val capabilities : NetworkCapabilities? = connectivityManager?.getNetworkCapabilities(activeNetwork)

        if (capabilities!=null){
            val isMobileData   = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            val isWiFi  = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            if (isWiFi || isMobileData) {
                lifecycleScope.launch(Dispatchers.IO) {
                    var resultString = ""

                    // The non-null capabilities came from
                    // connectivityManager?.getNetworkCapabilities, so the manager is known to be
                    // non-null here.
                    connectivityManager!!.getLinkProperties(
                        activeNetwork
                    )?.apply {

                        linkAddresses.map { linkAddress ->
                            linkAddress.toString()
                        }.also { parsedIpAddresses ->
                            // Shows the first address when the network has any
                            parsedIpAddresses.forEach { address ->
                                resultString = extractIpAddress(parsedIpAddresses[0])
                            }
                        }
                    }

                    // The label is written on the main thread. If the link has no addresses, or
                    // the network went away since the check (no link properties), resultString
                    // stays empty and the label is cleared.
                    withContext(Dispatchers.Main){
                        binding.txtIpAddress.text= resultString
                    }

                }
            }
        }
    }

    fun extractIpAddress(inputString: String): String {
        // Tìm vị trí của dấu "/"
        val slashIndex = inputString.indexOf('/')

        // Nếu tìm thấy dấu "/", lấy phần trước khi dấu "/", ngược lại trả về chuỗi gốc
        return if (slashIndex != -1) {
            inputString.substring(0, slashIndex)
        } else {
            inputString
        }
    }



    /**
     * The ranges cover 0 down to -90 dBm with no gaps, and both -75 and -85 give the unstable
     * connection text. Positive values and anything below -90 return an empty string.
     */
    private fun getSignalLevel(value: Int): String {
        return when (value) {
            in -30..0 -> getString(R.string.perfect_signal)
            in -50..-31 -> getString(R.string.excellent_signal)
            in -60..-51 -> getString(R.string.good_reliable_signal)
            in -67..-61 -> getString(R.string.minimum_for_voice_and_non_hd_video)
            in -70..-68 -> getString(R.string.light_browsing_and_email)
            in -80..-71 -> getString(R.string.unstable_connection)
            in -90..-81 -> getString(R.string.unstable_connection)
            else -> ""
        }
    }

    /**
     * The bounds are inclusive MHz values, so both 4900 and 5900 count as 5 GHz.
     */
    private fun is5GHzFrequency(frequency: Int): Boolean {
        return frequency in 4900..5900
    }
}
