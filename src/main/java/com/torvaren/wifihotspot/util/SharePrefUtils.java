/*
 * Stores and reads the app's small persisted settings and one-time flags in a single private
 * SharedPreferences file, with one static getter and setter pair per key. Each call opens the file
 * by name through the given Context, so all pairs share one store and the class itself holds no
 * state. Writes use apply(), so a following get sees the new value at once while the disk write
 * finishes later.
 */
package com.torvaren.wifihotspot.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefUtils {
    /**
     * Name of the one preferences file every method opens; changing it makes every stored value
     * read back as its default.
     */
    private static final String SHARE_PREFERENCES = "SHARE_PREFERENCES";
    /**
     * The key strings below are what is written to disk, so editing one strands its stored value.
     * Each key must keep one value type, since reading it with another typed getter throws
     * ClassCastException.
     */
    private static final String COUNT_OPEN_APP = "COUNT_OPEN_APP";
    private static final String PREF_IS_FIRST_TIME_LAUNCH = "PREF_IS_FIRST_TIME_LAUNCH";
    private static final String PREF_LANGUAGE = "PREF_LANGUAGE";
    private static final String PREF_THEME = "PREF_THEME";
    private static final String PRE_RATE_APP = "PRE_RATE_APP";
    private static final String PREF_TIME_LIMIT = "PREF_TIME_LIMIT";
    private static final String PREF_DATA_LIMIT = "PREF_DATA_LIMIT";
    private static final String PREF_BATTERY_LIMIT = "PREF_BATTERY_LIMIT";
    private static final String IS_SHOW_GUIDE_CONSENT = "IS_SHOW_GUIDE_CONSENT";
    private static final String IS_LOG_EVENT_SPLASH = "IS_LOG_EVENT_SPLASH";
    private static final String IS_LOG_EVENT_LANGUAGE = "IS_LOG_EVENT_LANGUAGE";

    /**
     * Returns 0 before any put. There is no increment here, so a caller counting launches reads,
     * adds one and puts back; two such sequences running at once can lose a count.
     */
    public static int getCountOpenApp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(COUNT_OPEN_APP, 0);
    }

    public static void putCountOpenApp(Context context, int value) {
        // apply() returns before the disk write and, unlike commit(), reports no success or
        // failure.
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(COUNT_OPEN_APP, value).apply();
    }

    /**
     * Defaults to true, so a fresh install reports a first launch until
     * putPrefIsFirstTimeLaunch(context, false) is stored.
     */
    public static boolean getPrefIsFirstTimeLaunch(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(PREF_IS_FIRST_TIME_LAUNCH, true);
    }

    public static void putPrefIsFirstTimeLaunch(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(PREF_IS_FIRST_TIME_LAUNCH, value).apply();
    }

    public static void putPrefLanguage(Context context, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(PREF_LANGUAGE, value).apply();
    }

    public static String getPrefLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString(PREF_LANGUAGE, "");
    }

    /**
     * Stored with putLong and read with getLong. The unit is whatever the caller passes, and an
     * unset limit reads as 0.
     */
    public static void putPrefTimeLimit(Context context, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(PREF_TIME_LIMIT, value).apply();
    }

    public static long getPrefTimeLimit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(PREF_TIME_LIMIT, 0);
    }

    /**
     * Float precision applies: a value such as 0.1 comes back as the nearest float, not an exact
     * decimal.
     */
    public static void putPrefDataLimit(Context context, float value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putFloat(PREF_DATA_LIMIT, value).apply();
    }

    public static float getPrefDataLimit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(PREF_DATA_LIMIT, 0);
    }

    public static void putPrefBatteryLimit(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(PREF_BATTERY_LIMIT, value).apply();
    }

    /**
     * Returns 0 when unset, so callers cannot tell an unset limit from a stored 0.
     */
    public static int getPrefBatteryLimit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(PREF_BATTERY_LIMIT, 0);
    }

    public static void putPrefRatedApp(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(PRE_RATE_APP, value).apply();
    }

    public static boolean getPrefRatedApp(Context context) {
        SharedPreferences  sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(PRE_RATE_APP, false);
    }

    /**
     * Its getter defaults to true, so this flag stays on until a caller stores false.
     */
    public static void putPrefShowGuideConsent(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(IS_SHOW_GUIDE_CONSENT, value).apply();
    }

    public static boolean getPrefShowGuideConsent(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_SHOW_GUIDE_CONSENT, true);
    }

    public static void putPrefLogEventSplash(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(IS_LOG_EVENT_SPLASH, value).apply();
    }

    /**
     * The splash and language log flags default to true, as the guide-consent flag does, unlike
     * the rated flag, which reads false until set.
     */
    public static boolean getPrefLogEventSplash(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_LOG_EVENT_SPLASH, true);
    }

    public static void putPrefLogEventLanguage(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(IS_LOG_EVENT_LANGUAGE, value).apply();
    }

    public static boolean getPrefLogEventLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_LOG_EVENT_LANGUAGE, true);
    }

}
