// Stand-in for the ad library's FirebaseAnalyticsUtil (io.sad.monster, not served here): there is
// no analytics service here, so events go to Logcat.
package io.sad.monster.util;

import android.content.Context;
import android.util.Log;

public class FirebaseAnalyticsUtil {
    private static final String TAG = "FirebaseAnalytics";

    public static void onLogEvent(Context context, String eventName) {
        Log.d(TAG, "event: " + eventName);
    }
}
