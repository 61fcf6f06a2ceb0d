/*
 * Shows details of the current Wi‑Fi connection on a result screen: the SSID, a quality label and
 * strength in dBm from the RSSI, link speed, frequency band, the access point's BSSID and an IP
 * address, plus a banner chosen by remote config. initView drives everything. It stores the
 * WifiManager, then getInfoWifi reads connection info on the main thread, while the IP lookup runs
 * on an IO coroutine and posts its result back to the main thread. signalLevel is written while
 * reading the connection info and later shown as the strength. The buttons either close the screen
 * or relaunch SignalActivity.
 */
package com.torvaren.wifihotspot.ui.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseFragment
import com.torvaren.wifihotspot.databinding.ActivityResultSignalBinding
import com.torvaren.wifihotspot.ui.activity.SignalActivity
import com.torvaren.wifihotspot.util.RemoteConfigUtil
import com.torvaren.wifihotspot.util.SignalUtil
import io.sad.monster.util.AdsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResultSignalFragment : BaseFragment<ActivityResultSignalBinding>() {
    private lateinit var wifiManager: WifiManager
    /**
     * Stays 0 when Wi‑Fi is off or there is no connection info, so the strength then reads "0 Dbm"
     * and the quality label is not set.
     */
    private var signalLevel = 0

    companion object {
        /**
         * Builds the fragment through the base class helper instead of calling the constructor
         * directly.
         */
        fun instance(): ResultSignalFragment {
            return newInstance(ResultSignalFragment::class.java)
        }
    }

    private fun initNative(){
        // A value of 1 adds a regular AdMob banner and 2 adds a collapsible banner. Any other
        // value leaves nativeView without an ad.
        val styleAdsSignal=RemoteConfigUtil.getStyleAdsSignal()
        if (styleAdsSignal == 1L) {
            AdsUtil.addAdmobBanner(
                requireActivity(),
                binding.nativeView,
                AdsUtil.getKeyBannerAd(requireContext(), "BANNER_SIGNAL"),
                false
            )
        } else if (styleAdsSignal == 2L) {
            AdsUtil.addCollapsibleBanner(
                requireActivity(),
                binding.nativeView,
                AdsUtil.getKeyCollapsibleBannerSignal(requireContext())
            )
        }
    }

    private fun onClickAction() {
        binding.btnBack.setOnClickListener {
            requireActivity().finish()
        }
        binding.tvRestart.setOnClickListener {
            // Finishing after the start replaces this screen with a fresh scan, so Back does not
            // return to the old result.
            startActivity(Intent(requireContext(), SignalActivity::class.java))
            requireActivity().finish()
        }
    }

    override fun initView() {
        binding.txtNameWifi.text = SignalUtil.getWifiSSID(requireContext())
        // Must be assigned before getInfoWifi runs, because the lateinit field throws if it is
        // read while unassigned.
        wifiManager = requireActivity().getSystemService(Context.WIFI_SERVICE) as WifiManager
        getInfoWifi()
        onClickAction()
        initNative()
    }

    private fun getInfoWifi() {
        if (wifiManager.isWifiEnabled) {
            val wifiInfo: WifiInfo? = wifiManager.connectionInfo
            wifiInfo?.let {
                signalLevel = wifiInfo.rssi
                // Example: an RSSI of -55 falls in the -51..-60 band and shows the good, reliable
                // signal text.
                binding.txtLevelSignal.text = getSignalLevel(signalLevel)
                binding.txtSpeed.text = "${wifiInfo.linkSpeed} Mbps"
            }
        }
        getAddressWifi()
        // The BSSID is read only when ACCESS_WIFI_STATE is granted; otherwise txtMacAddress keeps
        // its layout text.
        if (requireContext().checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
            binding.txtMacAddress.text = getMACwifiGateway()
        }
        // getWifiFrequency returns -1 when there is no connection info, which is outside the 5 GHz
        // range, so that case shows "2,4 GHz".
        if (is5GHzFrequency(getWifiFrequency(requireContext()))) {
            binding.txtFrequency.text = "5 GHz"
        } else {
            binding.txtFrequency.text = "2,4 GHz"
        }
        binding.txtStrength.text = "$signalLevel Dbm"
    }
    /**
     * Returns the BSSID, which is the MAC of the access point rather than of this device, with a
     * fallback message when it is missing.
     */
    private fun getMACwifiGateway(): String {
        return if (wifiManager.connectionInfo != null) {
            wifiManager.connectionInfo.bssid
                ?: "Unable to retrieve MAC address"
        } else {
            "Unable to retrieve MAC address"
        }
    }
    private fun getWifiFrequency(context: Context): Int {
        val wifiManager: WifiManager =  context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo? =  wifiManager.connectionInfo

        return wifiInfo?.frequency ?: -1
    }
    private fun getMacAddress(context: Context): String {
        val wifiManager: WifiManager =  context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo? =  wifiManager.connectionInfo

        return wifiInfo?.macAddress ?: "Unable to retrieve MAC address"
    }
    private fun getAddressWifi() {
        // Get ConnectivityManager
        val connectivityManager: ConnectivityManager? = ContextCompat.getSystemService(requireContext(), ConnectivityManager::class.java)
        // The lookup goes ahead only when the active network carries Wi‑Fi or cellular transport;
        // otherwise txtIpAddress is left unchanged.
        val activeNetwork: Network? = connectivityManager?.activeNetwork
        val capabilities: NetworkCapabilities? = connectivityManager?.getNetworkCapabilities(activeNetwork)

        // Check Wi-Fi or cellular connectivity
        if (connectivityManager != null && capabilities != null &&
            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {

            // Get IP address
            lifecycleScope.launch(Dispatchers.IO) {
                // Null when the network went away since the check; then there is no address.
                val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(activeNetwork)
                val linkAddresses:MutableList<String> = linkProperties?.linkAddresses.orEmpty().map { it.toString() }.toMutableList()
                var ipAddress = ""
                for ( i in linkAddresses) {
                    ipAddress = extractIpAddress(linkAddresses[0])
                }
                // Views may only be touched on the main thread, so the result is switched back
                // from the IO dispatcher before it is written.
                withContext(Dispatchers.Main){
                    binding.txtIpAddress.text = ipAddress
                }

            }
        }
    }
    fun extractIpAddress(inputString: String): String {
        val slashIndex = inputString.indexOf('/')
        return if (slashIndex != -1) {
            inputString.substring(0, slashIndex)
        } else {
            inputString
        }
    }

    private fun getSignalLevel(value: Int): String {
        // Each downTo range contains every integer between its two ends. Values above 0 or below
        // -90 match no branch and give an empty label.
        return when (value) {
            in 0 downTo -30 -> {
                getString(R.string.perfect_signal)
            }

            in -31 downTo -50 -> {
                getString(R.string.excellent_signal)
            }

            in -51 downTo -60 -> {
                getString(R.string.good_reliable_signal)
            }

            in -61 downTo -67 -> {
                getString(R.string.minimum_for_voice_and_non_hd_video)
            }

            in -68 downTo -70 -> {
                getString(R.string.light_browsing_and_email)
            }

            in -71 downTo -80 -> {
                getString(R.string.unstable_connection)
            }

            in -81 downTo -90 -> {
                getString(R.string.unstable_connection)
            }

            else -> ""

        }

    }


    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityResultSignalBinding {
        return ActivityResultSignalBinding.inflate(layoutInflater)
    }
    private fun is5GHzFrequency(frequency: Int): Boolean {
        // The range is inclusive and in MHz. For example, 5180 counts as 5 GHz, while 2437 or the
        // -1 fallback does not.
        return frequency in 4900..5900
    }
}
