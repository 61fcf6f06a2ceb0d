/*
 * Starts and stops Wi-Fi tethering, turning the platform callback into the app's own callback
 * type.
 */
package com.torvaren.wifihotspot.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Wi-Fi tethering through the platform ConnectivityManager tethering calls. Where the platform
 * refuses or the call is unavailable, the callback reports failure.
 */
public class MyOreoWifiManager {
    /**
     * Fetched once in the constructor and reused for both calls.
     */
    private final ConnectivityManager mConnectivityManager;

    public MyOreoWifiManager(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void startTethering(final MyOnStartTetheringCallback callback) {
        try {
            // The platform callback is delivered on the main thread through this Handler, and each
            // event is passed straight to the app callback.
            mConnectivityManager.startTethering(ConnectivityManager.TETHERING_WIFI, false,
                    new ConnectivityManager.OnStartTetheringCallback() {
                        @Override
                        public void onTetheringStarted() {
                            callback.onTetheringStarted();
                        }

                        @Override
                        public void onTetheringFailed() {
                            callback.onTetheringFailed();
                        }
                    }, new Handler(Looper.getMainLooper()));
        } catch (Throwable e) {
            // Catching Throwable turns any failure to make the call into onTetheringFailed, so the
            // caller hears back either way.
            e.printStackTrace();
            callback.onTetheringFailed();
        }
    }

    public void stopTethering() {
        try {
            mConnectivityManager.stopTethering(ConnectivityManager.TETHERING_WIFI);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
