// Stand-in for the ad library's AppOpenManager (io.sad.monster, not served here). There is no ad
// server here: fetchSplashAds reports onLoadAdsFail() on the main thread, and showSplashAds, having
// no ad to show, runs its listener at once. No app-open ad shows on resume, so the resume switch
// has nothing to control.
package io.sad.monster.ads;

import android.os.Handler;
import android.os.Looper;

public class AppOpenManager {
    private static AppOpenManager instance;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void disableAppResume() {
    }

    public void enableAppResume() {
    }

    public void fetchSplashAds(String adUnitId, SplashAdsLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onLoadAdsFail);
    }

    public void showSplashAds(Runnable onAdDone) {
        onAdDone.run();
    }

    public abstract static class SplashAdsLoadCallback {
        public abstract void onLoadAdsSuccess();

        public abstract void onLoadAdsFail();
    }
}
