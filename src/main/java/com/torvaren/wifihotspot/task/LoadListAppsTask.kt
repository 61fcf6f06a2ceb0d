/*
 * Builds per-app mobile and Wi-Fi usage lists for one session in the shared MyAppList singleton,
 * and reports progress through EventBus string events. loadListApp runs on an IO coroutine. It
 * clears the result lists, fills the cached installed-app list on first use, queries
 * NetworkStatsHelper for each installed app, adds system-app summary rows, and sorts both lists by
 * descending total. filterList only re-sorts the lists that are already there. Both methods share
 * MyAppList.isLoading as a guard, so a call made while either one is running returns at once and
 * posts no event.
 */
package com.torvaren.wifihotspot.task

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.RemoteException
import android.preference.PreferenceManager
import com.torvaren.wifihotspot.R
import com.torvaren.wifihotspot.model.AppDataUsageModel
import com.torvaren.wifihotspot.model.MyAppList
import com.torvaren.wifihotspot.util.NetworkStatsHelper
import java.text.ParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@Suppress("DEPRECATION")
class LoadListAppsTask(
    private val mContext: Context? = null,
    private val session: Int = 0
) {
    /**
     * Reset day read from the reset_date preference on each load, defaulting to 1. Only the
     * device-wide mobile total uses it.
     */
    private var resetDate = 0
    fun loadListApp() {
        if (MyAppList.getInstance().isLoading) {
            return
        }
        EventBus.getDefault().post("EVENT_BUS_UPDATE_START_LOADING")
        // Set on the calling thread before the coroutine starts, so a call made right after this
        // one already sees the guard.
        MyAppList.getInstance().isLoading = true
        CoroutineScope(Dispatchers.IO).launch {
            // The result lists are rebuilt from scratch; appsList is kept.
            MyAppList.getInstance().userWifiAppsList.clear()
            MyAppList.getInstance().userMobileAppsList.clear()
            MyAppList.getInstance().systeAppsList.clear()
            resetDate = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(
                "reset_date",
                1
            )
            // Fills appsList only when it is empty, so later loads reuse the earlier package scan.
            loadAppsList()
            for (i in MyAppList.getInstance().appsList.indices) {
                val appDataUsageModel: AppDataUsageModel = MyAppList.getInstance().appsList[i]
                // System apps are measured the same way; their entries go to the system list,
                // which the package_system rows added after the loop open.
                val systemApps = if (appDataUsageModel.isSystemApp()) MyAppList.getInstance().systeAppsList else null
                // Apps still in the cached list but no longer installed add no rows.
                val isInstalled: Boolean = NetworkStatsHelper.isAppInstalled(mContext, appDataUsageModel.packageName)
                if (isInstalled) {
                    try {
                        // The helper returns an array read by index, 0 for sent and 1 for
                        // received. It is called once for each value.
                        val _3G_Tx: Long = NetworkStatsHelper.getAppMobileDataUsage(
                            mContext,
                            appDataUsageModel.uid, session
                        )[0]
                        val _3G_Rx: Long = NetworkStatsHelper.getAppMobileDataUsage(
                            mContext,
                            appDataUsageModel.uid, session
                        )[1]
                        // An app with zero traffic both ways on a network gets no row for that
                        // network.
                        if (_3G_Tx > 0 || _3G_Rx > 0) {
                            val appDataUsageModel3G = AppDataUsageModel()
                            appDataUsageModel3G.appName = appDataUsageModel.appName
                            appDataUsageModel3G.packageName = appDataUsageModel.packageName
                            appDataUsageModel3G.uid = appDataUsageModel.uid
                            appDataUsageModel3G.sentMobile = _3G_Tx
                            appDataUsageModel3G.receivedMobile = _3G_Rx
                            appDataUsageModel3G.session = session
                            // Type 70 marks mobile rows and 80 marks Wi-Fi rows. The summary loop
                            // below picks rows by these two values.
                            appDataUsageModel3G.type = 70
                            // Third element of the device-wide mobile array, fetched again for
                            // every app that has traffic. resetDate is passed only here.
                            val deviceTotal: Long = NetworkStatsHelper.getDeviceMobileDataUsage(
                                mContext,
                                session, resetDate
                            )[2]
                            // Doubled share of the device total. For example, 50 MB of a 500 MB
                            // total gives 0.1 × 100 × 2 = 20. A zero total makes the double
                            // division give Infinity or NaN, which toInt turns into Int.MAX_VALUE
                            // or 0.
                            appDataUsageModel3G.progress = (((_3G_Tx + _3G_Rx).toDouble() / deviceTotal) * 100 * 2).toInt()
                            (systemApps ?: MyAppList.getInstance().userMobileAppsList).add(appDataUsageModel3G)
                        }
                    } catch (e: ParseException) {
                        // Either failure skips only this app's mobile row; the Wi-Fi block below
                        // still runs.
                        e.printStackTrace()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    try {
                        val wifi_Tx: Long = NetworkStatsHelper.getAppWifiDataUsage(
                            mContext,
                            appDataUsageModel.uid, session
                        )[0]
                        val wifi_Rx: Long = NetworkStatsHelper.getAppWifiDataUsage(
                            mContext,
                            appDataUsageModel.uid, session
                        )[1]
                        if (wifi_Tx > 0 || wifi_Rx > 0) {
                            val appDataUsageModelWifi = AppDataUsageModel()
                            appDataUsageModelWifi.appName = appDataUsageModel.appName
                            appDataUsageModelWifi.packageName = appDataUsageModel.packageName
                            appDataUsageModelWifi.uid = appDataUsageModel.uid
                            // Wi-Fi bytes reuse the sentMobile and receivedMobile fields, and type
                            // 80 is what marks these rows as Wi-Fi.
                            appDataUsageModelWifi.sentMobile = wifi_Tx
                            appDataUsageModelWifi.receivedMobile = wifi_Rx
                            appDataUsageModelWifi.session = session
                            appDataUsageModelWifi.type = 80
                            val deviceTotal: Long = NetworkStatsHelper.getDeviceWifiDataUsage(
                                mContext, session
                            )[2]
                            // Same doubled percentage as the mobile row, measured against the
                            // third element of the device Wi-Fi array.
                            appDataUsageModelWifi.progress = (((wifi_Tx + wifi_Rx).toDouble() / deviceTotal) * 100 * 2).toInt()
                            (systemApps ?: MyAppList.getInstance().userWifiAppsList).add(appDataUsageModelWifi)
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }
            // One package_system row per tab carries the system apps' total when they used data.
            for (type in intArrayOf(70, 80)) {
                // systeAppsList holds rows of both types, so each pass sums only the rows of its
                // own network.
                val systemApps = MyAppList.getInstance().systeAppsList.filter { it.type == type }
                if (systemApps.isNotEmpty()) {
                    // The summary row carries the package_system label in the second constructor
                    // slot, uid 0 and the system flag. This loop sets no progress on it.
                    val systemRow = AppDataUsageModel("", mContext!!.getString(R.string.package_system), 0, true)
                    systemRow.sentMobile = systemApps.sumOf { it.sentMobile }
                    systemRow.receivedMobile = systemApps.sumOf { it.receivedMobile }
                    systemRow.session = session
                    systemRow.type = type
                    (if (type == 70) MyAppList.getInstance().userMobileAppsList else MyAppList.getInstance().userWifiAppsList).add(systemRow)
                }
            }
            //sort 3G list
            MyAppList.getInstance().userMobileAppsList.sortWith { o1: AppDataUsageModel, o2: AppDataUsageModel ->
                o1.mobileTotal = (o1.sentMobile + o1.receivedMobile) / 1024f
                // Besides ordering, the comparator writes mobileTotal (bytes / 1024, so 2048 bytes
                // gives 2.0) on both rows as a side effect. A list with fewer than two rows is
                // never compared, so its rows keep their previous mobileTotal.
                o2.mobileTotal = (o2.sentMobile + o2.receivedMobile) / 1024f
                o1.mobileTotal.compareTo(
                    o2.mobileTotal
                )
            }
            // Ascending sort followed by reverse puts the largest total first. Rows with equal
            // totals end up in the reverse of their stable sorted order.
            MyAppList.getInstance().userMobileAppsList.reverse()
            //sort Wifi list
            MyAppList.getInstance().userWifiAppsList.sortWith { o1: AppDataUsageModel, o2: AppDataUsageModel ->
                o1.mobileTotal = (o1.sentMobile + o1.receivedMobile) / 1024f
                o2.mobileTotal = (o2.sentMobile + o2.receivedMobile) / 1024f
                o1.mobileTotal.compareTo(
                    o2.mobileTotal
                )
            }
            MyAppList.getInstance().userWifiAppsList.reverse()
            // Cleared before the done event is queued, so a handler reacting to that event can
            // start a new load. The start event was posted on the caller's thread, while this one
            // goes through a Main-dispatcher coroutine.
            MyAppList.getInstance().isLoading = false
            CoroutineScope(Dispatchers.Main).launch {
                EventBus.getDefault().post("EVENT_BUS_UPDATE_LOADED")
            }
        }
    }

    /**
     * Re-sorts the lists left by the last load without querying usage again. It follows the same
     * guard and event pattern as loadListApp, but posts the filter events.
     */
    fun filterList() {
        if (MyAppList.getInstance().isLoading) {
            return
        }
        EventBus.getDefault().post("EVENT_BUS_UPDATE_START_FILTER")
        MyAppList.getInstance().isLoading = true
        CoroutineScope(Dispatchers.IO).launch {
            //sort 3G list
            MyAppList.getInstance().userMobileAppsList.sortWith { o1: AppDataUsageModel, o2: AppDataUsageModel ->
                o1.mobileTotal = (o1.sentMobile + o1.receivedMobile) / 1024f
                o2.mobileTotal = (o2.sentMobile + o2.receivedMobile) / 1024f
                o1.mobileTotal.compareTo(
                    o2.mobileTotal
                )
            }
            MyAppList.getInstance().userMobileAppsList.reverse()
            //sort Wifi list
            MyAppList.getInstance().userWifiAppsList.sortWith { o1: AppDataUsageModel, o2: AppDataUsageModel ->
                o1.mobileTotal = (o1.sentMobile + o1.receivedMobile) / 1024f
                o2.mobileTotal = (o2.sentMobile + o2.receivedMobile) / 1024f
                o1.mobileTotal.compareTo(
                    o2.mobileTotal
                )
            }
            MyAppList.getInstance().userWifiAppsList.reverse()
            MyAppList.getInstance().isLoading = false
            CoroutineScope(Dispatchers.Main).launch {
                EventBus.getDefault().post("EVENT_BUS_UPDATE_FILTER_DONE")
            }
        }
    }

    private fun loadAppsList() {
        // Returns early once the list has entries, so the clear below only runs on an empty list,
        // and apps installed later are not added.
        if (MyAppList.getInstance().appsList.size > 0) return
        val packageManager = mContext?.packageManager
        // With a null context both values are null and appsList stays empty, so the usage loop
        // adds nothing.
        val applications =
            packageManager?.getInstalledApplications(PackageManager.GET_META_DATA)
        MyAppList.getInstance().appsList.clear()
        if (applications != null) {
            for (appInfo in applications) {
                // Kotlin's infix and binds tighter than ==, so this tests (flags and FLAG_SYSTEM)
                // == 1. That holds exactly when the bit is set, because FLAG_SYSTEM is bit 0,
                // value 1.
                if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM == 1) {
                    MyAppList.getInstance().appsList.add(
                        AppDataUsageModel(
                            packageManager?.getApplicationLabel(appInfo).toString(),
                            appInfo.packageName,
                            appInfo.uid,
                            true
                        )
                    )
                } else {
                    MyAppList.getInstance().appsList.add(
                        AppDataUsageModel(
                            packageManager?.getApplicationLabel(appInfo).toString(),
                            appInfo.packageName,
                            appInfo.uid, false
                        )
                    )
                }
            }
        }
    }
}
