// Stand-in for Google Mobile Ads' AdRequest (not served here). No request is ever sent (there is
// no ad server here), so the builder keeps no network extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** The code a load reports when the ad server cannot be reached. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
