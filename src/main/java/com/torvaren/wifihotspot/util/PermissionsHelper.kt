/*
 * Wraps runtime permission handling: one call asks the system for permissions through the androidx
 * compat layer, and the other says whether reading external storage may go ahead, treating API 33
 * and later as needing no grant.
 */
package com.torvaren.wifihotspot.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionsHelper {

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        // Returns at once with no result; the answer arrives later in the activity's
        // onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * True when the external-storage read permission is no longer needed (API 33+) or is granted.
     */
    fun hasExternalStoragePermission(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
}
