// Stand-in for the ad library's AdCallback (io.sad.monster, not served here): ad events, each a
// no-op unless overridden.
package io.sad.monster.callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

public class AdCallback {
    public void onAdClosed() {
    }

    public void onResetAds() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdFailedToShow(AdError adError) {
    }
}
