/*
 * Runs the home screen of a hotspot app: a power button starts or stops the hotspot through
 * MyService, tiles open the setup, speed, QR, signal and data-usage screens, and a collapsible
 * banner or native ad fills the bottom area. Hotspot state reaches the screen three ways: the
 * power button, system WIFI_AP_STATE_CHANGED broadcasts delivered to onHotspotStateChanged, and
 * EventBus strings handled in onEventBusUpdate. The broadcast and the time-limit event reuse the
 * same on/off UI changes as the button, and isTurnOn records which branch the button takes next.
 * Most navigation goes through showInter, which shows the INTER_BUTTON interstitial and starts the
 * target screen once the ad closes. The receiver and EventBus registrations made in onCreate are
 * undone in onDestroy, which also sends the stop action to the hotspot service.
 */
package com.torvaren.wifihotspot.ui.activity

import android.Manifest
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.application.MyApplication
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivityMainBinding
import com.torvaren.wifihotspot.databinding.DialogPermissionDataUsageBinding
import com.torvaren.wifihotspot.dialog.GuidePermissionDialog
import com.torvaren.wifihotspot.dialog.WarningDialog
import com.torvaren.wifihotspot.dialog.WarningEthernetDialog
import com.torvaren.wifihotspot.inappupdate.checkForAppUpdates
import com.torvaren.wifihotspot.inappupdate.setupAppUpdateListeners
import com.torvaren.wifihotspot.inappupdate.unregisterAppUpdateListeners
import com.torvaren.wifihotspot.rating.RatingAppDialog
import com.torvaren.wifihotspot.rating.RatingCallbackListener
import com.torvaren.wifihotspot.receiver.ChangedHotspotReceiver
import com.torvaren.wifihotspot.service.MyService
import com.torvaren.wifihotspot.util.LanguageUtil
import com.torvaren.wifihotspot.util.NetworkStatsHelper
import com.torvaren.wifihotspot.util.RemoteConfigUtil
import com.torvaren.wifihotspot.util.SharePrefUtils
import com.torvaren.wifihotspot.util.TrackingEvent
import com.torvaren.wifihotspot.util.Utils
import io.sad.monster.ads.Ads
import io.sad.monster.ads.AppOpenManager
import io.sad.monster.ads.CollapsibleBanner
import io.sad.monster.callback.AdCallback
import io.sad.monster.util.AdsUtil
import io.sad.monster.util.FirebaseAnalyticsUtil
import java.text.ParseException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity passes itself to ChangedHotspotReceiver as its HotspotStateListener, so hotspot
 * broadcasts come back through onHotspotStateChanged for as long as the receiver stays registered.
 */
class MainActivity : BaseActivity(), ChangedHotspotReceiver.HotspotStateListener {
    /**
     * Set by the callback in initNative once a collapsible banner has been added. onResume calls
     * refresh on it when it is non-null, rather than loading another ad.
     */
    private var curCollapsibleBanner: CollapsibleBanner? = null
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    private lateinit var alarmManager: AlarmManager
    /**
     * Chooses what the power button does: false runs the interstitial and then turnOnClicked, true
     * runs turnOffClicked. turnOnClicked, turnOffClicked and the time-limit EventBus event write
     * it.
     */
    private var isTurnOn = false
    private var isShowAdsPopUp = false
    private var isUseInAppUpdate = false
    private var appUpdateManager: AppUpdateManager? = null

    companion object {
        /**
         * Shared companion flag read in onResume. When it is true and no banner exists yet, the
         * ethernet warning dialog is shown instead of loading the ad directly.
         */
        var isConnectMobile = false
    }

    /**
     * Lazy, so the one receiver instance created here is the same one that unRegisterBroadcast
     * later removes.
     */
    private val changedHotspotReceiver by lazy {
        ChangedHotspotReceiver(this)
    }

    /**
     * Called once from onCreate and paired with unRegisterBroadcast in onDestroy. The filter
     * carries only the hotspot state-change action.
     */
    private fun registerBroadcast() {
        val intentFilter = IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED")
        registerReceiver(changedHotspotReceiver, intentFilter)
    }

    private fun unRegisterBroadcast() {
        unregisterReceiver(changedHotspotReceiver)
    }

    /**
     * The order matters here. setContentView comes first because setUpView writes to binding
     * views. setUpView runs before alarmManager is assigned, which is allowed only because
     * alarmManager is read inside a click handler that fires later. MyApplication.isMainRunning
     * stays true until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        TrackingEvent.init(this).logEvent("HOME_SCREEN")
        registerBroadcast()
        setUpView()
        MyApplication.isMainRunning = true
        // The non-null assertion throws at startup if the system returns no AlarmManager.
        alarmManager = ContextCompat.getSystemService(this, AlarmManager::class.java)!!
        loadDataUserApp()
        // In-app update is used unless the remote type is NONE. isUseInAppUpdate gates the
        // listener setup in onResume and the removal in onDestroy.
        if (RemoteConfigUtil.typeInAppUpdate() != RemoteConfigUtil.TYPE_IN_APP_UPDATE_NONE) {
            appUpdateManager = AppUpdateManagerFactory.create(this)
            appUpdateManager?.let {
                isUseInAppUpdate = true
                checkForAppUpdates(this, it)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs when the user returns from the write-settings screen opened by the guide dialog. It
     * turns the hotspot on only if permission has now been granted; otherwise nothing happens and
     * the button shows the guide again on its next press.
     */
    private val settingForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (checkSystemSettingCanWrite()) {
            turnOnClicked()
        }
    }


    private fun setUpView() {
        // The open counter goes up by one on every onCreate before showDialogWarning reads it at
        // the end of this method. For example, the second launch stores 2, which makes
        // isShowDialogWarning return true.
        SharePrefUtils.putCountOpenApp(this, SharePrefUtils.getCountOpenApp(this) + 1)
        EventBus.getDefault().register(this)
        binding.tvContentTop.text = getString(R.string.today_data_usage) + " 0 MB"
        // Without the system write-settings permission, the button only explains and requests it.
        // With the permission, an off hotspot is turned on after the interstitial closes, and an
        // on hotspot is turned off at once with no ad.
        binding.imgPower.setOnClickListener {
            if (checkSystemSettingCanWrite().not()) {
                FirebaseAnalyticsUtil.onLogEvent(this, "on_turn_on_not_grand_permission")
                val guideDialog = GuidePermissionDialog(this, object : GuidePermissionDialog.OnGuidePermissionDialog {
                    override fun onSubmit() {
                        // App-resume handling is switched off before leaving for the system
                        // settings screen. onResume switches it back on when the activity returns.
                        AppOpenManager.getInstance().disableAppResume()
                        val intent = Intent(
                            Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:$packageName")
                        )
                        settingForResult.launch(intent)
                    }
                })
                Utils.closeCollapseBanner()
                guideDialog.show()
            } else {
                if (!isTurnOn) {
                    Ads.getInstance().showInterstitialFunction(this, "INTER_BUTTON", object : AdCallback(){
                        override fun onAdClosed() {
                            super.onAdClosed()
                            turnOnClicked()
                        }

                        // Clears the stored INTER_BUTTON interstitial and loads a new one for the
                        // same key. showInter and showInterSignal do the same.
                        override fun onResetAds() {
                            super.onResetAds()
                            AdsUtil.setInterstitialAds("INTER_BUTTON", null)
                            AdsUtil.loadAdInterstitial(
                                this@MainActivity,
                                "INTER_BUTTON"
                            )
                        }
                    })
                } else {
                    turnOffClicked()
                }
            }
        }


        binding.btnTimer.setOnClickListener {
            TrackingEvent.init(this).logEvent("HOME_CLICK_ICON_TIME")
            openSetup()
        }
        binding.btnDataLimit.setOnClickListener {
            TrackingEvent.init(this).logEvent("HOME_CLICK_ICON_DATA")
            openSetup()
        }
        binding.btnButtery.setOnClickListener {
            TrackingEvent.init(this).logEvent("HOME_CLICK_ICON_BATTERY")
            openSetup()
        }
        binding.btnSpeed.setOnClickListener {
            TrackingEvent.init(this).logEvent("HOME_CLICK_BTN_SPEED")
            showInter(Intent(this, SpeedTestActivity::class.java))
        }
        binding.btnQr.setOnClickListener {
            TrackingEvent.init(this).logEvent("HOME_CLICK_BTN_WF_SHARING")
            showInter(Intent(this, WifiQRActivity::class.java))
        }
        binding.btnDataUsage.setOnClickListener {
            TrackingEvent.init(this).logEvent("HOME_CLICK_BTN_DATA_USE")
            if (!isAccessGranted()) {
                showDialogPermissionDataUsage()
            } else {
                showInter(Intent(this, DataUsageActivity::class.java))
            }
        }
        binding.btnMenu.setOnClickListener {
            TrackingEvent.init(this).logEvent("HOME_CLICK_BTN_MENU")
            startActivity(Intent(this, SettingActivity::class.java))
        }

        // Registered while setUpView runs inside onCreate, as the activity result API requires
        // before the activity is started. All three branches, including denial of both
        // permissions, open SignalActivity directly without an ad.
        val requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                when {
                    permissions.getOrDefault(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        false
                    ) -> {
                        startActivity(Intent(this, SignalActivity::class.java))
                    }

                    permissions.getOrDefault(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        false
                    ) -> {
                        startActivity(Intent(this, SignalActivity::class.java))
                    }

                    else -> {
                        startActivity(Intent(this, SignalActivity::class.java))
                    }
                }
            }
        binding.btnSignal.setOnClickListener {
            TrackingEvent.init(this).logEvent("HOME_CLICK_BTN_SIGNAL")
            // Only fine location is checked here. When it is already granted, the signal screen
            // opens through the interstitial. Otherwise the permission request runs first and its
            // result opens the screen.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            } else {
                showInter(Intent(this, SignalActivity::class.java))
            }
        }
        updateTextSetup()

        // Back never leaves the screen directly. showDialogRate either shows the rating dialog or,
        // if the app is already rated, finishes the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showDialogRate()
                }
            }
        )
        showDialogWarning()

    }

    /**
     * The exact-alarm check runs only above TIRAMISU, which means API 34 and later. If exact
     * alarms are not allowed there, the system permission screen opens instead of the setup
     * screen, and the user has to tap again after granting it.
     */
    private fun openSetup() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            if (alarmManager.canScheduleExactAlarms()) {
                showInter(Intent(this, WifiSetupActivity::class.java))
            } else {
                startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            }
        } else {
            showInter(Intent(this, WifiSetupActivity::class.java))
        }
    }

    /**
     * Same as showInter except that the target starts on onAdDismissedFullScreenContent rather
     * than onAdClosed.
     */
    private fun showInterSignal(intent: Intent) {
        Ads.getInstance().showInterstitialFunction(this, "INTER_BUTTON", object : AdCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                startActivity(intent)
            }

            override fun onResetAds() {
                super.onResetAds()
                AdsUtil.setInterstitialAds("INTER_BUTTON", null)
                AdsUtil.loadAdInterstitial(
                    this@MainActivity,
                    "INTER_BUTTON"
                )
            }
        })
    }

    /**
     * The target screen is started from the ad's onAdClosed callback, so navigation waits for the
     * interstitial flow to finish.
     */
    private fun showInter(intent: Intent) {
        Ads.getInstance().showInterstitialFunction(this, "INTER_BUTTON", object : AdCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                startActivity(intent)
            }

            override fun onResetAds() {
                super.onResetAds()
                AdsUtil.setInterstitialAds("INTER_BUTTON", null)
                AdsUtil.loadAdInterstitial(
                    this@MainActivity,
                    "INTER_BUTTON"
                )
            }
        })
    }

    /**
     * Remote config picks the ad format. A collapsible banner is stored in curCollapsibleBanner
     * and Utils.curCollapsibleBanner once loaded. Otherwise the NATIVE_MAIN native ad is shown
     * with a shimmer placeholder layout.
     */
    private fun initNative() {
        val isUseCollapsibleBannerMain = RemoteConfigUtil.isUseCollapsibleBannerMain()
        if (isUseCollapsibleBannerMain) {
            binding.layoutAds.visibility = View.VISIBLE
            AdsUtil.addCollapsibleBanner(
                this,
                binding.nativeView,
                AdsUtil.getKeyCollapsibleBannerHome(this)
            ) {
                curCollapsibleBanner = it
                Utils.curCollapsibleBanner = it
            }
        } else {
            AdsUtil.showNativeAds(
                this,
                "NATIVE_MAIN",
                binding.nativeView,
                R.layout.admob_native_normal,
                R.layout.shimmer_native_normal
            )
        }
    }

    /**
     * Called from setUpView and from every onResume, so limits changed on the setup screen show up
     * when the user returns.
     */
    private fun updateTextSetup() {
        binding.tvTimer.text = getTextTimer()
        binding.tvDataLimit.text = getTextDataLimit()
        binding.tvBatteryLimit.text = getTextBattery()
    }

    /**
     * As well as returning the label, each of these three getters switches its icon between the
     * plain and the "have data" drawable according to whether a limit is stored. Zero means no
     * limit.
     */
    private fun getTextTimer(): String {
        val timeUseHotspotLimit = SharePrefUtils.getPrefTimeLimit(this)
        val timerResourceId = if (timeUseHotspotLimit != 0L) R.drawable.ic_timer_home_have_data else R.drawable.ic_timer_home
        binding.icTimer.setImageResource(timerResourceId)
        return when {
            timeUseHotspotLimit == 0L -> {
                getString(R.string.no_limit)
            }
            else -> "$timeUseHotspotLimit Min"
        }
    }

    private fun getTextDataLimit(): String {
        val dataUsage = SharePrefUtils.getPrefDataLimit(this)
        val dataResourceId = if (dataUsage != 0f) R.drawable.ic_data_home_have_data else R.drawable.ic_data_home
        binding.icData.setImageResource(dataResourceId)
        // Only 0 and 500 are special cases. Any other value is divided by 1024 with integer
        // division, so 2048 shows "2 GB" and 1536 shows "1 GB".
        return when (dataUsage) {
            0f -> {
                getString(R.string.no_limit)
            }
            500f -> {
                "500 MB"
            }
            else -> {
                "${dataUsage.toInt() / 1024} GB"
            }
        }
    }

    private fun getTextBattery(): String {
        val batteryUseHotspotLimit = SharePrefUtils.getPrefBatteryLimit(this)
        val batteryResourceId =
            if (batteryUseHotspotLimit != 0) R.drawable.ic_battery_home_have_data else R.drawable.ic_battery_home
        binding.icBattery.setImageResource(batteryResourceId)
        return when (batteryUseHotspotLimit) {
            0 -> {
                getString(R.string.no_limit)
            }
            else -> "$batteryUseHotspotLimit %"
        }
    }

    /**
     * Explains that usage access is needed and offers a button that opens the system usage-access
     * settings. Nothing re-checks the grant on return; the next tap on the data-usage tile calls
     * isAccessGranted again.
     */
    private fun showDialogPermissionDataUsage() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheet)
        val bindingDialog = DialogPermissionDataUsageBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(bindingDialog.root)
        bindingDialog.tvNeedBold.text = getString(R.string.choose_app)
        // The text following the "1992" marker is shown in bold, with the marker removed
        val boldSpan = StyleSpan(Typeface.BOLD)
        val textToBold = bindingDialog.tvNeedBold.text.toString()
        // startIndex is taken from the text before the marker is removed. Because the marker is
        // cut out, that same index in modifiedText points at the first character that followed it,
        // and the span runs from there to the end.
        val startIndex = textToBold.indexOf("1992")
        val modifiedText = textToBold.replace("1992".toRegex(), "")
        val spannableString = SpannableString(modifiedText)
        spannableString.setSpan(boldSpan, startIndex, modifiedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        bindingDialog.tvNeedBold.text = spannableString
        bindingDialog.tvSetting.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        }
        dialog.show()
    }

    /**
     * When remote config asks to reset ads on return to this screen, an existing banner is
     * refreshed. Otherwise a new ad is loaded, or the ethernet dialog is shown when
     * isConnectMobile is true. If reset is off, an ad loads only while no banner exists. Update
     * listeners are set up on every resume when in-app update is in use.
     */
    override fun onResume() {
        super.onResume()
        updateTextSetup()
        AppOpenManager.getInstance().enableAppResume()
        if (RemoteConfigUtil.isResetAdsWhenComeBackToMain()) {
            if (curCollapsibleBanner != null) {
                curCollapsibleBanner?.refresh()
            } else {
                if (isConnectMobile.not()) {

                    initNative()
                } else {
                    showDialogEthernet()
                }
            }
        } else {
            if (curCollapsibleBanner == null) {

                initNative()
            }
        }
        if (isUseInAppUpdate) {
            appUpdateManager?.let {
                setupAppUpdateListeners(this, it)
            }
        }
    }

    /**
     * The hotspot service is told to stop whenever this activity is destroyed, whatever the
     * current isTurnOn value. Ads held by AdsUtil are cleared, and app-resume handling is
     * disabled.
     */
    override fun onDestroy() {
        carryOffWithHotSpotting()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        unRegisterBroadcast()
        MyApplication.isMainRunning = false
        AppOpenManager.getInstance().disableAppResume()
        AdsUtil.clearAllNative()
        AdsUtil.clearAllInter()
        if (isUseInAppUpdate) {
            appUpdateManager?.let { unregisterAppUpdateListeners(this, it) }
        }

    }

    /**
     * Delivered on the main thread, so it can touch views directly. Any string other than the two
     * checked here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusUpdate(event: String) {
        if (TextUtils.isEmpty(event)) {
            return
        }
        // Sets the same off-state views that turnOffClicked sets, but it does not send the stop
        // action to the service and does not change tvContentTop.
        if (event == "EVENT_BUS_UPDATE_TIME_LIMIT") {
            isTurnOn = false
            binding.imgPower.setImageResource(R.drawable.ic_turn_off)
            binding.tvStatus.text = getString(R.string.wifi_hotspot_is_off)
            binding.animTurnOn.visibility = View.GONE
            binding.root.setBackgroundResource(R.drawable.bg_app)
        } else if (event == "EVENT_BUS_UPDATE_DATA_USAGE") {
            Log.d("TAG", "onEventBusUpdate: " + MyService.mCurDataLimit)
            loadDataUserApp()
        }
    }

    /**
     * The same call is made twice, reading index 0 as sent bytes and index 1 as received bytes.
     * Their sum is shown in megabytes to one decimal. For example, 1,048,576 + 524,288 bytes =
     * 1,572,864, and dividing by 1,048,576 gives "1.5 MB". When both values are zero or less, "0
     * MB" is shown.
     */
    private fun loadDataUserApp() {
        try {
            val packageManager = packageManager
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            val sentBytes: Long = NetworkStatsHelper.getAppMobileDataUsage(
                this,
                applicationInfo.uid,
                10
            )[0]
            val receivedBytes: Long = NetworkStatsHelper.getAppMobileDataUsage(
                this,
                applicationInfo.uid,
                10
            )[1]
            if (sentBytes <= 0 && receivedBytes <= 0 ) {
                binding.tvContentTop.text = getString(R.string.today_data_usage) + " 0 MB"
                return
            }
            val mConcatData = sentBytes + receivedBytes
            binding.tvContentTop.text = getString(R.string.today_data_usage) + " " + String.format(
                "%.1f",
                mConcatData / (1024f * 1024f)
            ) + " MB"
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    private fun carryOnWithHotSpotting() {
        MyService.start(this, "ACTION_START_HOTSPOT")
    }

    private fun carryOffWithHotSpotting() {
        MyService.start(this, "ACTION_STOP_HOTSPOT")
    }

    /**
     * Usage access counts as granted only when the app op mode is MODE_ALLOWED. Any other mode, or
     * failure to look up the app's own package, returns false.
     */
    private fun isAccessGranted(): Boolean {
        return try {
            val packageManager = packageManager
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            val appOpsManager =
                getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                applicationInfo.uid, applicationInfo.packageName
            )
            mode == AppOpsManager.MODE_ALLOWED
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Makes tvContentTop visible again, undoing the hiding that turnOnClicked applies when a data
     * limit is set.
     */
    private fun turnOffClicked() {
        TrackingEvent.init(this).logEvent("HOME_CLICK_BTN_TURN_OFF")
        LanguageUtil.setLanguage(this)
        isTurnOn = false
        carryOffWithHotSpotting()
        binding.tvContentTop.visibility = View.VISIBLE
        binding.imgPower.setImageResource(R.drawable.ic_turn_off)
        binding.tvStatus.text = getString(R.string.wifi_hotspot_is_off)
        binding.animTurnOn.visibility = View.GONE
        binding.root.setBackgroundResource(R.drawable.bg_app)
    }

    /**
     * The power button calls this with the default true, which also opens TurnOnActivity. The
     * hotspot-enabled broadcast passes false, so only the service start and UI changes run. While
     * a data limit greater than zero is stored, the usage line is hidden.
     */
    fun turnOnClicked(isStartView: Boolean = true) {
        TrackingEvent.init(this).logEvent("HOME_CLICK_BTN_TURN_ON")
        LanguageUtil.setLanguage(this)
        FirebaseAnalyticsUtil.onLogEvent(this, "on_turn_on_grand_permission")
        isTurnOn = true
        carryOnWithHotSpotting()
        binding.imgPower.setImageResource(R.drawable.ic_turn_on)
        binding.tvStatus.text = getString(R.string.wifi_hotspot_is_on)
        binding.animTurnOn.visibility = View.VISIBLE
        binding.root.setBackgroundResource(R.drawable.bg_app_anim)
        val mDataLimit: Float = SharePrefUtils.getPrefDataLimit(this)
        if (mDataLimit > 0) {
            binding.tvContentTop.visibility = View.INVISIBLE
        }
        if (isStartView){
            startActivity(Intent(this, TurnOnActivity::class.java))
        }

    }





    /**
     * Settings.System.canWrite reports whether the user has granted the write-settings permission
     * for this package. Both turning on and the broadcast handler require it.
     */
    private fun checkSystemSettingCanWrite(): Boolean {
        return Settings.System.canWrite(applicationContext)
    }

    /**
     * On API 31 and above, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
     * there. Older versions get FLAG_UPDATE_CURRENT alone.
     */
    val flags: Int
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    /**
     * Either button on the rating dialog disables app-resume handling and then finishes the
     * activity. An app already marked as rated finishes at once.
     */
    private fun showDialogRate() {
        if (!SharePrefUtils.getPrefRatedApp(this)) {
            Utils.closeCollapseBanner()
            val ratingAppDialog = RatingAppDialog(this, object : RatingCallbackListener {
                override fun onLaterCallback() {
                    AppOpenManager.getInstance().disableAppResume()
                    finish()
                }

                override fun onRatingCallback() {
                    AppOpenManager.getInstance().disableAppResume()
                    finish()
                }
            })
            ratingAppDialog.show()
        } else {
            finish()
        }
    }

    /**
     * Holds one dialog instance across onResume calls. showDialogEthernet creates it only on first
     * use and shows it only when it is not already on screen, so repeated resumes do not stack
     * dialogs.
     */
    private var guideDialog: WarningEthernetDialog? = null

    private fun showDialogEthernet() {
        isShowAdsPopUp = true
        Utils.closeCollapseBanner()
        if (guideDialog == null) {
            guideDialog =
                WarningEthernetDialog(this, object : WarningEthernetDialog.OnWarningEthernetDialog {
                    // Loading the ad is deferred until the user confirms the ethernet warning.
                    override fun onSubmit() {
                        initNative()
                    }
                })
        }

        if (!guideDialog!!.isShowing) {
            guideDialog!!.show()
        }
    }

    /**
     * The warning icon and dialog appear only on the launches chosen by isShowDialogWarning. The
     * dialog's action follows the same path as the data-usage tile: a permission sheet without
     * usage access, otherwise the interstitial and then DataUsageActivity.
     */
    private fun showDialogWarning() {
        val isShowDialogWarning = isShowDialogWarning()
        if (isShowDialogWarning) {
            binding.ivWarning.visibility = View.VISIBLE
            val dialog = WarningDialog(this) {
                if (!isAccessGranted()) {
                    showDialogPermissionDataUsage()
                } else {
                    showInter(Intent(this, DataUsageActivity::class.java))
                }
            }
            if (!dialog.isShowing) {
                dialog.show()
            }
        } else {
            binding.ivWarning.visibility = View.GONE
        }
    }

    /**
     * Counts come from setUpView, which runs once per onCreate, so the warning appears on the 2nd,
     * 5th and 7th creation of this activity and never after that.
     */
    private fun isShowDialogWarning(): Boolean {
        val countOpenApp: Int = SharePrefUtils.getCountOpenApp(this)
        return countOpenApp == 2 || countOpenApp == 5 || countOpenApp == 7
    }
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    // 13: hotspot enabled, 11: hotspot disabled
    override fun onHotspotStateChanged(newState: Int) {
        // Any state other than 13 or 11 is ignored. State 13 turns the UI on only when
        // write-settings permission is held. State 11 always runs turnOffClicked, which also sends
        // the stop action to the service.
        when (newState) {
            13 -> {
                Log.d("TAG", "onHotspotStateChanged: " + "13")
                if (checkSystemSettingCanWrite()) {
                    turnOnClicked(false)
                }
            }
            11 -> {
                Log.d("TAG", "onHotspotStateChanged: " + "11")
                turnOffClicked()
            }
        }
    }
}
