// Stand-in for Google Mobile Ads' InterstitialAd (not served here): only the type. There is no ad
// server here, so no instance is ever loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
