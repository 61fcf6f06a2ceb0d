package com.torvaren.wifihotspot.alarm

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.util.Log
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.constant.Constants
import com.torvaren.wifihotspot.service.MyService
import com.torvaren.wifihotspot.util.NetworkStatsHelper
import com.torvaren.wifihotspot.util.SharePrefUtils
import org.greenrobot.eventbus.EventBus

class AlarmReceiver : BroadcastReceiver() {

    // lấy uid app tethering
    // lấy luu lượng đã sử dụng
    companion object {
        /**
         * Returns the KiB sent and received over Wi-Fi and mobile for the tethering package's uid.
         * Returns 0 if the stats lookup throws.
         */
        fun getDataUsage(context: Context): Long {
            var uid = 0
            try {
                uid = context.packageManager.getApplicationInfo(
                    context.getString(R.string.package_tethering),
                    0
                ).uid
            } catch (e: Exception) {
                // If the tethering package is not found, this app's own uid is used instead. If
                // that also fails, uid stays 0.
                e.printStackTrace()
                try {
                    uid = context.packageManager.getApplicationInfo(context.packageName, 0).uid
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                val mobileUsage = NetworkStatsHelper.getAppMobileDataUsage(context, uid, 10)
                val wifiUsage = NetworkStatsHelper.getAppWifiDataUsage(context, uid, 10)
                val wifiTransferredBytes = wifiUsage[2]
                val mobileTransferredBytes =
                    mobileUsage[2]
                // Integer division truncates, so 5,000,000 bytes gives 4882.
                return (wifiTransferredBytes + mobileTransferredBytes) / 1024
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }
    }

    // kich hoạt broadcast theo alarm
    override fun onReceive(context: Context, intent: Intent?) {
        // A missing extra reads as the time limit, which stops the hotspot. A null intent does
        // nothing.
        val key = intent?.getIntExtra(Constants.REQ_ALARM, Constants.REQ_ALARM_TIME_LIMIT)
        if (key != null) {
            // huỷ cái alarm đã chọn trước
            AlarmUtils.cancelAlarm(context, key)
            Log.d("TAG", "eventPushData: $key")
            when (key) {
                Constants.REQ_ALARM_TIME_LIMIT -> {
                    // nhả ghế
                    MyService.start(context, "ACTION_STOP_HOTSPOT")
                    EventBus.getDefault().post("EVENT_BUS_UPDATE_TIME_LIMIT")
                }

                Constants.REQ_ALARM_DATA_LIMIT -> {
                    // check luồng dữ liệu đã qua
                    if (checkDataLimit(context)) {
                        // nhả ghế
                        MyService.start(context, "ACTION_STOP_HOTSPOT")
                        EventBus.getDefault().post("EVENT_BUS_UPDATE_TIME_LIMIT")
                    } else {
                        // tiếp tục kiểm tra luồng data
                        val requestCode = Constants.REQ_ALARM_DATA_LIMIT
                        // The extra must equal the request code. Otherwise the next delivery falls
                        // back to the time limit and stops the hotspot instead of checking again.
                        val intent = Intent(context, AlarmReceiver::class.java)
                        intent.putExtra(Constants.REQ_ALARM, requestCode)
                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            requestCode,
                            intent,
                            AlarmUtils.getFlags()
                        )
                        AlarmUtils.setAlarmManger(
                            context,
                            System.currentTimeMillis() + Constants.TIME_RESET_ALARM,
                            pendingIntent
                        )
                    }
                }

                Constants.REQ_ALARM_BATTERY_LIMIT -> {
                    val prefBatteryLimit = SharePrefUtils.getPrefBatteryLimit(context)
                    // A battery level exactly at the limit also stops the hotspot.
                    if (getBatteryPercentage(context) <= prefBatteryLimit) {
                        // nhả ghế
                        MyService.start(context, "ACTION_STOP_HOTSPOT")
                        EventBus.getDefault().post("EVENT_BUS_UPDATE_TIME_LIMIT")
                    } else {
                        // tiếp tục kiểm tra
                        val requestCode = Constants.REQ_ALARM_BATTERY_LIMIT
                        val intent = Intent(context, AlarmReceiver::class.java)
                        intent.putExtra(Constants.REQ_ALARM, requestCode)
                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            requestCode,
                            intent,
                            AlarmUtils.getFlags()
                        )
                        AlarmUtils.setAlarmManger(
                            context,
                            System.currentTimeMillis() + Constants.TIME_RESET_ALARM,
                            pendingIntent
                        )
                    }
                }
            }
        }
    }

    // lấy % pin hiện tại
    private fun getBatteryPercentage(context: Context): Int {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    // kiểm tra luồng dữ liệu đã qua
    private fun checkDataLimit(context: Context): Boolean {
        val prefDataLimit = SharePrefUtils.getPrefDataLimit(context)
        val value = try {
            // This is usage since the baseline in MyService.mDataLimitStart, in KiB like
            // getDataUsage. prefDataLimit is saved in MB, so it is scaled to KiB for the
            // comparison.
            var curDataUsesd: Long = getDataUsage(context) - MyService.mDataLimitStart

            Log.d("glglgalag", "== ${curDataUsesd}.. ${MyService.mDataLimitStart}..${prefDataLimit}")

            MyService.mCurDataLimit = curDataUsesd
            EventBus.getDefault().post("EVENT_BUS_UPDATE_DATA_USAGE")

            curDataUsesd
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure here counts as the limit reached, so the hotspot is stopped.
            return true
        }

        return value >= prefDataLimit * 1024
    }
}
