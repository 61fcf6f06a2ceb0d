/*
 * Shows three hotspot limits (time, data and battery) and lets the user change each one. Each
 * limit is read from SharePrefUtils, shown as a styled row, and edited in a radio-button dialog
 * that writes the new value back and restyles the row. In all three, 0 means no limit. On API 33
 * and above, tapping a row first checks POST_NOTIFICATIONS. If it is missing, a GotoSettingDialog
 * leads to requestPermission, which either launches the system prompt or opens the app details
 * page. Both result launchers are created as property initializers so they are registered before
 * the activity starts.
 */
package com.torvaren.wifihotspot.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.base.BaseActivity
import com.torvaren.wifihotspot.databinding.ActivityWifiSetupBinding
import com.torvaren.wifihotspot.dialog.GotoSettingDialog
import com.torvaren.wifihotspot.util.RemoteConfigUtil
import com.torvaren.wifihotspot.util.SharePrefUtils
import io.sad.monster.util.AdsUtil

class WifiSetupActivity : BaseActivity() {
    /**
     * Set in onCreate before setUpView runs. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : ActivityWifiSetupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWifiSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow setContentView, because setUpView reads and styles views from the inflated
        // binding.
        setUpView()
    }

    private fun setUpView() {
        initNative()
        binding.btnBack.setOnClickListener {
            finish()
        }
        // All three row listeners use the same gate. Below API 33 (TIRAMISU) there is no
        // notification permission to check, so the dialog opens at once.
        binding.btnTimer.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkNotificationPermission()) {
                    showDialogTimeLimit()
                } else {
                    showDialogGotoSetting()
                }
            } else {
                showDialogTimeLimit()
            }
        }
        binding.btnDataLimit.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkNotificationPermission()) {
                    showDialogDataLimit()
                } else {
                    showDialogGotoSetting()
                }
            } else {
                showDialogDataLimit()
            }
        }
        binding.btnBattery.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (checkNotificationPermission()) {
                    showDialogBattery()
                } else {
                    showDialogGotoSetting()
                }
            } else {
                showDialogBattery()
            }
        }
        // Each getText* call also restyles its row (background, arrow icon and text color), so the
        // same call refreshes both label and look.
        binding.tvTimer.text = getTextTimer()
        binding.tvData.text = getTextDataLimit()
        binding.tvBattery.text = getTextBattery()
    }

    /**
     * A remote config flag picks between a collapsible banner and a small native ad. Both render
     * into nativeView.
     */
    private fun initNative() {
        if(RemoteConfigUtil.isUseCollapsibleBannerSetup()) {
            AdsUtil.addCollapsibleBanner(this, binding.nativeView, AdsUtil.getKeyCollapsibleBannerSetup(this))
        } else {
            AdsUtil.showNativeAds(this, "NATIVE_SETUP", binding.nativeView ,R.layout.admob_native_small, R.layout.shimmer_native_small)
        }
    }

    /**
     * Returns the minutes label and styles the row as a side effect. For example, stored 15 gives
     * "15 Min" with the selected background, the have-data arrow and color_text_home; stored 0
     * gives the no_limit string with the unselected styling.
     */
    private fun getTextTimer() : String{
        val prefTimeLimit = SharePrefUtils.getPrefTimeLimit(this)
        binding.btnTimer.setBackgroundResource(if (prefTimeLimit != 0L) R.drawable.bg_select_item_setup else R.drawable.bg_un_select_item_setup)
        binding.imgNext.setImageResource(if (prefTimeLimit != 0L) R.drawable.ic_right_have_data else R.drawable.ic_right)
        binding.tvTimer.setTextColor(resources.getColor(if(prefTimeLimit != 0L ) R.color.color_text_home else R.color.black_50))

        return if(prefTimeLimit == 0L) {
            this.getString(R.string.no_limit)
        } else{
            "$prefTimeLimit Min"
        }
    }

    /**
     * The data limit is stored in MB as a float. The value 500 is matched exactly as "500 MB".
     * Other nonzero values are cut to Int and integer-divided by 1024, so 5120f gives 5120 / 1024
     * = 5, shown as "5 GB".
     */
    private fun getTextDataLimit() : String{
        val prefDataLimit = SharePrefUtils.getPrefDataLimit(this)
        binding.btnDataLimit.setBackgroundResource(if (prefDataLimit != 0f) R.drawable.bg_select_item_setup else R.drawable.bg_un_select_item_setup)
        binding.imgNext2.setImageResource(if (prefDataLimit != 0f) R.drawable.ic_right_have_data else R.drawable.ic_right)
        binding.tvData.setTextColor(resources.getColor(if(prefDataLimit != 0f ) R.color.color_text_home else R.color.black_50))

        return if(prefDataLimit == 0f) {
            this.getString(R.string.no_limit)
        } else {
            // Comparing floats exactly works here because the dialog below only ever writes these
            // exact constants.
            when (prefDataLimit) {
                500f -> {
                    "500 MB"
                }
                else -> {
                    "${prefDataLimit.toInt() / 1024} GB"
                }
            }
        }
    }

    /**
     * The value is a battery percentage, e.g. 20 gives "20 %".
     */
    private fun getTextBattery() : String{
        val prefBatteryLimit = SharePrefUtils.getPrefBatteryLimit(this)
        // Same rule as the timer row: any nonzero percentage selects the highlighted styling.
        binding.btnBattery.setBackgroundResource(if (prefBatteryLimit != 0) R.drawable.bg_select_item_setup else R.drawable.bg_un_select_item_setup)
        binding.imgNext3.setImageResource(if (prefBatteryLimit != 0) R.drawable.ic_right_have_data else R.drawable.ic_right)
        binding.tvBattery.setTextColor(resources.getColor(if(prefBatteryLimit != 0) R.color.color_text_home else R.color.black_50))

        return if(prefBatteryLimit == 0) {
            this.getString(R.string.no_limit)
        } else {
            "$prefBatteryLimit %"
        }
    }

    /**
     * This is registered during construction, because registerForActivityResult must be called
     * before the activity is STARTED. Calling it from a click handler would throw. The callback
     * ignores the result map and checks the permission again directly.
     */
    private val permissionNotificationResult: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Still denied with no rationale to show: denied for good, and the system answered
            // without a prompt, so the app details page is opened instead.
            if (!checkNotificationPermission() && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                gotoSetting()
            }
        }

    private fun requestPermission() {
        // This returns true after an earlier denial, and then the app details page is opened
        // instead of prompting again. It is false both on the first request and after a permanent
        // denial. In the second case, the system returns its result without showing a prompt, and
        // the result callback opens the app details page.
        val result = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)
        if (result) {
            gotoSetting()
        } else {
            // The contract is RequestMultiplePermissions, so even one permission is passed as an
            // array.
            val array = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            permissionNotificationResult.launch(
                array
            )
        }
    }

    /**
     * The callback's Boolean is discarded. Coming back from the settings page opens no dialog, so
     * the user taps the row again.
     */
    private val settingForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkNotificationPermission()
        }
    private fun gotoSetting() {
        // This action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS. The
        // "package:" URI built from packageName selects this app's own page.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        settingForResult.launch(intent)
    }

    /**
     * Below API 33 this always returns true, since the permission does not exist there. On 33 and
     * above it returns true only once the permission is granted.
     */
    private fun checkNotificationPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        return true
    }

    private fun showDialogGotoSetting() {
        // The callback runs requestPermission. The dialog itself never checks the permission
        // result.
        val dialog = GotoSettingDialog(this) {
            requestPermission()
        }
        if(!dialog.isShowing) dialog.show()
    }
    
    /**
     * Builds a new non-cancelable dialog on each call, so back press and outside taps don't close
     * it. Only Cancel or OK do. Cancel dismisses without writing anything.
     */
    private fun showDialogTimeLimit() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_time_limit)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // This is a var so the OK handler can overwrite it. If no button is checked,
        // checkedRadioButtonId is -1, no branch matches, and the stored value is written back
        // unchanged.
        var prefTimeLimit = SharePrefUtils.getPrefTimeLimit(this)

        val interval_no_limit = dialog.findViewById<RadioButton>(R.id.interval_no_limit)
        val interval_5_min = dialog.findViewById<RadioButton>(R.id.interval_5_min)
        val interval_15_min = dialog.findViewById<RadioButton>(R.id.interval_15_min)
        val interval_30_min = dialog.findViewById<RadioButton>(R.id.interval_30_min)
        val interval_45_min = dialog.findViewById<RadioButton>(R.id.interval_45_min)
        val interval_60_min = dialog.findViewById<RadioButton>(R.id.interval_60_min)

        // Setting isChecked on a RadioGroup child also updates the group's checkedRadioButtonId,
        // which OK reads. A stored value outside the listed options (e.g. 10) leaves every button
        // unchecked.
        interval_no_limit.isChecked = (prefTimeLimit == 0L)
        interval_15_min.isChecked = (prefTimeLimit == 15L)
        interval_5_min.isChecked = (prefTimeLimit == 5L)
        interval_30_min.isChecked = (prefTimeLimit == 30L)
        interval_45_min.isChecked = (prefTimeLimit == 45L)
        interval_60_min.isChecked = (prefTimeLimit == 60L)

        val refreshIntervalGroup = dialog.findViewById<RadioGroup>(R.id.refresh_interval_group)
        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        val tvOke = dialog.findViewById<TextView>(R.id.tv_oke)
        // Dismisses first, then saves and calls getTextTimer. The row's text and styling refresh
        // in place without recreating the activity.
        tvOke.setOnClickListener {
            dialog.dismiss()
            val selectedId = refreshIntervalGroup.checkedRadioButtonId
            when (selectedId) {
                // The integer literals take the Long type of prefTimeLimit, which comes from
                // getPrefTimeLimit.
                R.id.interval_no_limit -> prefTimeLimit = 0
                R.id.interval_5_min -> prefTimeLimit = 5
                R.id.interval_15_min -> prefTimeLimit = 15
                R.id.interval_30_min -> prefTimeLimit = 30
                R.id.interval_45_min -> prefTimeLimit = 45
                R.id.interval_60_min -> prefTimeLimit = 60
            }
            SharePrefUtils.putPrefTimeLimit(this, prefTimeLimit)
            binding.tvTimer.text = getTextTimer()
        }
        dialog.show()
    }

    private fun showDialogDataLimit() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_data_limit)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Values are in MB at 1024 MB per GB, so 2 GB is 2048f and 10 GB is 10240f. These match
        // the division in getTextDataLimit.
        var prefDataLimit = SharePrefUtils.getPrefDataLimit(this)
        val data_no_limit = dialog.findViewById<RadioButton>(R.id.data_no_limit)
        val data_500mb = dialog.findViewById<RadioButton>(R.id.data_500mb)
        val data_1gb = dialog.findViewById<RadioButton>(R.id.data_1gb)
        val data_2gb = dialog.findViewById<RadioButton>(R.id.data_2gb)
        val data_5gb = dialog.findViewById<RadioButton>(R.id.data_5gb)
        val data_10gb = dialog.findViewById<RadioButton>(R.id.data_10gb)

        data_no_limit.isChecked = (prefDataLimit == 0f)
        data_500mb.isChecked = (prefDataLimit == 500f)
        data_1gb.isChecked = (prefDataLimit == 1024f)
        data_2gb.isChecked = (prefDataLimit == 2048f)
        data_5gb.isChecked = (prefDataLimit == 5120f)
        data_10gb.isChecked = (prefDataLimit == 10240f)

        // Every dialog layout reuses the id refresh_interval_group. Each lookup runs on its own
        // dialog's content view, so the ids don't clash.
        val refreshIntervalGroup = dialog.findViewById<RadioGroup>(R.id.refresh_interval_group)
        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        val tvOke = dialog.findViewById<TextView>(R.id.tv_oke)
        // Same order as the timer dialog: dismiss, map the checked id to MB, save, then restyle
        // the data row.
        tvOke.setOnClickListener {
            dialog.dismiss()
            val selectedId = refreshIntervalGroup.checkedRadioButtonId
            when (selectedId) {
                R.id.data_no_limit -> prefDataLimit = 0f
                R.id.data_500mb ->  prefDataLimit =  500f
                R.id.data_1gb ->  prefDataLimit = 1024f
                R.id.data_2gb -> prefDataLimit = 2048f
                R.id.data_5gb ->  prefDataLimit = 5120f
                R.id.data_10gb ->  prefDataLimit = 10240f
            }
            SharePrefUtils.putPrefDataLimit(this, prefDataLimit)
            binding.tvData.text = getTextDataLimit()
        }
        dialog.show()
    }

    private fun showDialogBattery() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_battery_limit)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Battery values are percentages, with 0 meaning no limit. Only 15, 20 and 30 are offered
        // as choices.
        var prefBatteryLimit = SharePrefUtils.getPrefBatteryLimit(this)

        val battery_no_limit = dialog.findViewById<RadioButton>(R.id.battery_no_limit)
        val battery_15 = dialog.findViewById<RadioButton>(R.id.battery_15)
        val battery_20 = dialog.findViewById<RadioButton>(R.id.battery_20)
        val battery_30 = dialog.findViewById<RadioButton>(R.id.battery_30)

        battery_no_limit.isChecked = (prefBatteryLimit == 0)
        battery_15.isChecked = (prefBatteryLimit == 15)
        battery_20.isChecked = (prefBatteryLimit == 20)
        battery_30.isChecked = (prefBatteryLimit == 30)

        val refreshIntervalGroup = dialog.findViewById<RadioGroup>(R.id.refresh_interval_group)
        val tvCancel = dialog.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        val tvOke = dialog.findViewById<TextView>(R.id.tv_oke)
        tvOke.setOnClickListener {
            dialog.dismiss()
            val selectedId = refreshIntervalGroup.checkedRadioButtonId
            // An unmatched id (-1 when nothing is checked) keeps the loaded percentage, which is
            // then saved again.
            when (selectedId) {
                R.id.battery_no_limit -> prefBatteryLimit = 0
                R.id.battery_15 -> prefBatteryLimit = 15
                R.id.battery_20 -> prefBatteryLimit = 20
                R.id.battery_30 -> prefBatteryLimit = 30
            }
            SharePrefUtils.putPrefBatteryLimit(this, prefBatteryLimit)
            binding.tvBattery.text = getTextBattery()

        }
        dialog.show()
    }
}
