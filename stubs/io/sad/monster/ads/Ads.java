// Stand-in for the ad library's Ads (io.sad.monster, not served here). There is no ad server here,
// so no interstitial is ever loaded or shown: showInterstitialFunction ends the ad step at once with
// onAdClosed() then onAdDismissedFullScreenContent(); forceShowInterstitial reports
// onAdFailedToShow() only. Both run synchronously on the caller's thread.
package io.sad.monster.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import io.sad.monster.callback.AdCallback;

public class Ads {
    private static Ads instance;

    public static synchronized Ads getInstance() {
        if (instance == null) {
            instance = new Ads();
        }
        return instance;
    }

    public void showInterstitialFunction(Activity activity, String adKey, AdCallback callback) {
        callback.onAdClosed();
        callback.onAdDismissedFullScreenContent();
    }

    public void forceShowInterstitial(Activity activity, InterstitialAd interstitialAd, AdCallback callback) {
        // Code 2 is the SDK's "ad not ready".
        callback.onAdFailedToShow(new AdError(2, "No interstitial ad is loaded here"));
    }

    // No ad is ever shown here, so there is no interval to enforce.
    public void setAdIntervalTimeShowInter(long millis) {
    }

    public void setAdIntervalTimeShowOpen(long millis) {
    }

    public void setAdIntervalTimeBetweenInterAndOpen(long millis) {
    }
}
