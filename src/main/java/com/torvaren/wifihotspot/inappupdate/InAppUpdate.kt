/*
 * Handles Play in-app updates from an activity. checkForAppUpdates reads the update type and the
 * allowed version codes from remote config, then starts an immediate or flexible flow when Play
 * reports an allowed update. setupAppUpdateListeners registers one install listener per manager
 * and finishes or resumes pending updates. unregisterAppUpdateListeners removes that listener, and
 * the shared map keeps registration and removal paired for each manager.
 */
package com.torvaren.wifihotspot.inappupdate

import android.app.Activity
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.torvaren.wifihotspot.util.RemoteConfigUtil

/**
 * The activity's result callback receives this request code for every update flow started here.
 */
private const val REQUEST_CODE_UPDATE = 1001
/** One listener per manager: a MainActivity may resume before the one it replaces is destroyed. */
private val installStateUpdatedListeners = HashMap<AppUpdateManager, InstallStateUpdatedListener>()

/**
 * Offers the update only when the installed version code is listed remotely for the configured
 * update type (2 immediate, 3 flexible).
 */
fun checkForAppUpdates(activity: Activity, appUpdateManager: AppUpdateManager) {
    // Any other remote value ends the check without offering an update.
    val updateType = when (RemoteConfigUtil.typeInAppUpdate()) {
        RemoteConfigUtil.TYPE_IN_APP_UPDATE_IMMEDIATE -> AppUpdateType.IMMEDIATE
        RemoteConfigUtil.TYPE_IN_APP_UPDATE_FLEXIBLE -> AppUpdateType.FLEXIBLE
        else -> return
    }
    // The version code is narrowed to Int, the type the remote version-code check takes.
    val versionCode = PackageInfoCompat.getLongVersionCode(
        activity.packageManager.getPackageInfo(activity.packageName, 0)
    ).toInt()
    // This check runs before Play is queried, so a version code that is not listed causes no query
    // at all.
    if (!RemoteConfigUtil.checkVersionCodeInAppUpdate(versionCode, updateType)) return
    // This runs asynchronously once Play answers, and no failure listener is attached.
    appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
            appUpdateManager.startUpdateFlowForResult(info, updateType, activity, REQUEST_CODE_UPDATE)
        }
    }
}

/**
 * Installs a downloaded flexible update and resumes an immediate update left in progress.
 */
fun setupAppUpdateListeners(activity: Activity, appUpdateManager: AppUpdateManager) {
    // getOrPut creates and registers a listener only the first time a manager is seen, so repeated
    // setup calls do not stack listeners.
    installStateUpdatedListeners.getOrPut(appUpdateManager) {
        InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate()
        }.also { appUpdateManager.registerListener(it) }
    }
    // Handles updates that progressed while the activity was away. A finished flexible download is
    // installed, and an immediate update already in progress is shown again.
    appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, REQUEST_CODE_UPDATE)
        }
    }
}

fun unregisterAppUpdateListeners(activity: Activity, appUpdateManager: AppUpdateManager) {
    // The map entry is removed too, so a later setup call registers a fresh listener.
    installStateUpdatedListeners.remove(appUpdateManager)?.let { appUpdateManager.unregisterListener(it) }
}
