/*
 * Sets up Firebase when the process starts. The default initialization is tried first, and the
 * explicit options are used only when that call returns null.
 */
package com.torvaren.wifihotspot.application

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

class MyApplication : Application() {

    companion object {
        /**
         * Process-wide flag kept in the companion, and false each time the process starts.
         */
        var isMainRunning = false
    }

    override fun onCreate() {
        super.onCreate()
        // Without google-services values the default app is built from placeholder ids.
        if (FirebaseApp.initializeApp(this) == null) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder().setApplicationId("1:0:android:0").setProjectId("local").build()
            )
        }
    }
}
