// Stand-in for Google Mobile Ads' AdMobAdapter (not served here): only its class, which keys the
// network extras of an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
