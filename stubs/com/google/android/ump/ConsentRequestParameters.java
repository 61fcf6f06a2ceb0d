// Stand-in for UMP's ConsentRequestParameters (Google User Messaging Platform, not served here):
// the parameters of a consent-information update; the stand-in needs none.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
