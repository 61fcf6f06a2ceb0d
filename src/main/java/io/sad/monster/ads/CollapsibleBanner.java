/*
 * Shows an AdMob banner sized to the screen width and asks for it to collapse at the bottom. After
 * `initView` and the fluent setters, `loadAd` sets the size, installs the listener and sends the
 * first request. Two shared flags control the other calls: `isLoading` blocks overlapping
 * requests, and `isOpened` lets `refresh` run only after the ad has opened. `scheduleRefresh`
 * posts a delayed reload on the main thread, and `destroy` cancels any pending reload before
 * releasing the view.
 */
package io.sad.monster.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class CollapsibleBanner {
    /**
     * Set to true only by `onAdOpened`; `loadAd` and both load results reset it to false.
     */
    private boolean isOpened = false;
    /**
     * Cleared only by the listener that `loadAd` installs, so it also ends loads started by
     * `refresh`.
     */
    private boolean isLoading = false;
    private AdBannerListener adBannerListener;
    private AdView adView;

    /**
     * `onAdLoaded` receives the view once it is visible, so the caller can attach it;
     * `onAdLoadFailed` receives the `LoadAdError` code.
     */
    public interface AdBannerListener {
        void onAdLoadFailed(int errCode);

        void onAdLoaded(final AdView adView);
    }

    private Activity activity;
    /**
     * Bound to the main looper so delayed reloads run on the UI thread and `destroy` can clear
     * them.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    private CollapsibleBanner(Activity activity, FrameLayout baseLayout) {
        this.activity = activity;
        adView = new AdView(activity);
        // Stays hidden until a load succeeds.
        adView.setVisibility(View.GONE);
    }

    public static CollapsibleBanner initView(Activity activity, FrameLayout baseLayout) {
        return new CollapsibleBanner(activity, baseLayout);
    }

    public CollapsibleBanner setAdUnitId(String id) {
        adView.setAdUnitId(id);
        return this;
    }

    public CollapsibleBanner setAdListener(AdBannerListener adBannerListener) {
        this.adBannerListener = adBannerListener;
        return this;
    }

    public void destroy() {
        try {
            // A refresh still waiting would load into the destroyed view.
            refreshHandler.removeCallbacksAndMessages(null);
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so teardown never throws to the caller.
            e.printStackTrace();
        }
    }

    public void loadAd() {
        if (isLoading)
            return;

        isOpened = false;
        isLoading = true;
        Bundle extras = new Bundle();
        // This AdMob extra asks for a collapsible banner anchored at the bottom edge.
        extras.putString("collapsible", "bottom");

        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        AdSize adSize = getAdSize();
        // With no activity, no size can be computed and no request is sent.
        if (adView == null || adSize == null)
            return;

        adView.setAdSize(adSize);
        // Each `loadAd` call replaces the listener, and later reloads of the same view report
        // through it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                isOpened = true;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                if (adBannerListener != null) {
                    adBannerListener.onAdLoaded(adView);
                }
                // A fresh ad counts as unopened, so `refresh` waits until it is opened again.
                isOpened = false;
                isLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                adView.setVisibility(View.GONE);
                if (adBannerListener != null) {
                    adBannerListener.onAdLoadFailed(adError.getCode());
                }
                isOpened = false;
                isLoading = false;
            }
        });
        adView.loadAd(adRequest);
    }

    public void refresh() {
        try {
            // Reloads only if `onAdOpened` has fired since the last load result and no load is
            // running.
            if (!isOpened || adView == null || isLoading) {
                return;
            }
            isLoading = true;

            AdRequest.Builder builder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The delay is multiplied as a long, so 30 becomes 30000 ms; each call queues another reload,
     * and this path ignores `isLoading`.
     */
    public void scheduleRefresh(int delayInSeconds) {
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdRequest.Builder builder = new AdRequest.Builder();
                if (shouldRequestCollapsible()) {
                    Bundle extras = new Bundle();
                    extras.putString("collapsible", "bottom");
                    builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                AdRequest adRequest = builder.build();
                adView.loadAd(adRequest);
            }
        }, delayInSeconds * 1000L);
    }


    private AdSize getAdSize() {
        if (activity == null)
            return null;

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width in dp: for example, 1080 px at density 2.75 gives 392.7, which is truncated to
        // 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.activity, adWidth);
    }

    /**
     * Always returns false here, so scheduled reloads omit the collapsible extra unless a subclass
     * overrides this method.
     */
    public boolean shouldRequestCollapsible() {
        return false;
    }
}
