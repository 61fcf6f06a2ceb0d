// Stand-in for the ad library's AdsUtil (io.sad.monster, not served here). There is no ad server
// here: native and plain banner slots are hidden at once; a collapsible banner is a real
// CollapsibleBanner over the stand-in AdView, whose load fails, which hides its slot. Ad keys are
// the placement names themselves.
package io.sad.monster.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import io.sad.monster.ads.CollapsibleBanner;
import io.sad.monster.ads.CollapsibleCallback;
import io.sad.monster.callback.AdCallback;

public class AdsUtil {
    private static final Map<String, InterstitialAd> interstitialAds = new HashMap<>();

    public static void addCollapsibleBanner(Activity activity, FrameLayout container, String adKey) {
        addCollapsibleBanner(activity, container, adKey, null);
    }

    public static void addCollapsibleBanner(Activity activity, FrameLayout container, String adKey,
            CollapsibleCallback callback) {
        CollapsibleBanner banner = CollapsibleBanner.initView(activity, container)
                .setAdUnitId(adKey)
                .setAdListener(new CollapsibleBanner.AdBannerListener() {
                    @Override
                    public void onAdLoadFailed(int errCode) {
                        hideSlot(container);
                    }

                    @Override
                    public void onAdLoaded(AdView adView) {
                        // CollapsibleBanner does not attach its AdView, so it is added here.
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);
                    }
                });
        if (callback != null) {
            callback.curCollapsible(banner);
        }
        banner.loadAd();
    }

    public static void showNativeAds(Activity activity, String placement, FrameLayout container,
            int adLayout, int shimmerLayout) {
        hideSlot(container);
    }

    /** Both callers pass false; what the flag selects is not known here, and no banner loads anyway. */
    public static void addAdmobBanner(Activity activity, FrameLayout container, String adUnitId,
            boolean flag) {
        hideSlot(container);
    }

    private static void hideSlot(FrameLayout container) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    public static String getKeyBannerAd(Context context, String key) {
        return key;
    }

    public static String getKeyOpenAd(Context context, String key) {
        return key;
    }

    public static String getKeyCollapsibleBannerHome(Context context) {
        return "COLLAPSIBLE_BANNER_HOME";
    }

    public static String getKeyCollapsibleBannerSpeedTest(Context context) {
        return "COLLAPSIBLE_BANNER_SPEED_TEST";
    }

    public static String getKeyCollapsibleBannerResultQr(Context context) {
        return "COLLAPSIBLE_BANNER_RESULT_QR";
    }

    public static String getKeyCollapsibleBannerCreateQr(Context context) {
        return "COLLAPSIBLE_BANNER_CREATE_QR";
    }

    public static String getKeyCollapsibleBannerDataUsage(Context context) {
        return "COLLAPSIBLE_BANNER_DATA_USAGE";
    }

    public static String getKeyCollapsibleBannerSignal(Context context) {
        return "COLLAPSIBLE_BANNER_SIGNAL";
    }

    public static String getKeyCollapsibleBannerSetup(Context context) {
        return "COLLAPSIBLE_BANNER_SETUP";
    }

    public static String getKeyCollapsibleBannerTurnOn(Context context) {
        return "COLLAPSIBLE_BANNER_TURN_ON";
    }

    public static String getKeyCollapsibleBannerWifiQr(Context context) {
        return "COLLAPSIBLE_BANNER_WIFI_QR";
    }

    /** Nothing can load without an ad server, so the slot for adKey stays as it is. */
    public static void loadAdInterstitial(Activity activity, String adKey) {
    }

    public static void loadAdInterstitialSplash(Activity activity, String adKey, AdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No ad server here")));
    }

    public static void setInterstitialAds(String adKey, InterstitialAd interstitialAd) {
        interstitialAds.put(adKey, interstitialAd);
    }

    public static InterstitialAd getInterstitialAds(String adKey) {
        return interstitialAds.get(adKey);
    }

    /** No native ad is ever loaded, so none is held. */
    public static void clearAllNative() {
    }

    public static void clearAllInter() {
        interstitialAds.clear();
    }
}
