/*
 * Reads the app's feature and ad settings from Firebase Remote Config. init configures the shared
 * singleton, loads defaults from an XML resource and starts an asynchronous fetch-and-activate.
 * Every getter reads one key from that same singleton, so it returns whatever values are active at
 * call time: the defaults or the last activated fetch. Every getter catches any exception and
 * returns a fixed fallback instead. The version-code check parses a JSON string from config with
 * Gson and looks for the running version code in the parsed list.
 */
package com.torvaren.wifihotspot.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.torvaren.wifihotspot.R;
import com.torvaren.wifihotspot.model.inappupdate.ListVersionCode;
import com.torvaren.wifihotspot.model.inappupdate.RootVersionCode;

import java.util.ArrayList;
import java.util.Random;

public class RemoteConfigUtil {
    private static final String TAG = "RemoteConfig";
    private static final String TYPE_NATIVE_TURN_ON = "type_native_turn_on";
    private static final String TYPE_NATIVE_CREATE_QR = "type_native_create_qr";
    private static final String TYPE_NATIVE_SPEED_DETAIL = "type_native_speed_detail";
    private static final String TYPE_NATIVE_INTRO = "type_native_intro";
    private static final String IS_SHOW_OPEN_SPLASH_FIRST_TIME_LAUNCH = "is_show_open_splash_first_time_launch";
    private static final String TYPE_SHOW_ADS_INTRO = "type_show_ads_intro";
    private static final String IS_USE_NATIVE_INTRO_SMALL = "is_use_native_intro_small";
    private static final String IS_SHOW_DIALOG_CONSENT_GUIDE = "is_show_dialog_consent_guide";
    private static final String IN_APP_UPDATE_TYPE = "in_app_update_type";
    private static final String IN_APP_UPDATE_IMMEDIATE_VERSION_CODE = "in_app_update_immediate_version_code";
    private static final String IN_APP_UPDATE_FLEXIBLE_VERSION_CODE = "in_app_update_flexible_version_code";
    private static final String AD_INTERVAL_TIME_SHOW_INTER = "ad_interval_time_show_inter";
    private static final String AD_INTERVAL_TIME_SHOW_OPEN = "ad_interval_time_show_open";
    private static final String AD_INTERVAL_TIME_BETWEEN_INTER_AND_OPEN = "ad_interval_time_between_inter_and_open";
    private static final String IS_RESET_INTERVAL_TIME_AFTER_SHOW_INTER_SPLASH = "is_reset_interval_time_after_show_inter_splash";
    /**
     * Values that typeInAppUpdate can return; NONE (1) is also its fallback when the read throws.
     */
    public static final long TYPE_IN_APP_UPDATE_NONE = 1L;
    public static final long TYPE_IN_APP_UPDATE_IMMEDIATE = 2L;
    public static final long TYPE_IN_APP_UPDATE_FLEXIBLE = 3L;
    private static final String IS_USE_VERSION_SHOW_INTER_SPLASH = "is_use_version_show_inter_splash";
    private static final String IS_RESET_ADS_WHEN_BACK_TO_MAIN = "is_reset_ads_when_back_to_main";
    private static final String IS_USE_COLLAPSIBLE_BANNER_MAIN = "is_use_collapsible_banner_main";
    private static final String STYLE_ADS_SIGNAL = "style_ads_signal";
    private static final String IS_USE_COLLAPSIBLE_BANNER_SPEED_TEST = "is_use_collapsible_banner_speed_test";
    private static final String IS_USE_COLLAPSIBLE_BANNER_SETUP = "is_use_collapsible_banner_setup";
    private static final String IS_USE_COLLAPSIBLE_BANNER_DATA_USAGE = "is_use_collapsible_banner_data_usage";
    private static final String IS_USE_BANNER_MAIN = "is_use_banner_main";
    private static final String TYPE_LOGIC_SPLASH = "type_logic_splash";
    /**
     * Intro ad style values; _1 (1) is also the fallback for every native-type getter and for
     * getStyleAdsSignal.
     */
    public static final long TYPE_SHOW_ADS_INTRO_1 = 1L;
    public static final long TYPE_SHOW_ADS_INTRO_2 = 2L;
    public static final long TYPE_SHOW_ADS_INTRO_3 = 3L;
    private static final Random random = new Random();


    /**
     * FirebaseApp must be initialized before getInstance is used, so this runs first. Settings and
     * defaults are applied asynchronously and fetchAndActivate does not wait for them here.
     * Getters called before the fetch completes still work and return default or previously
     * activated values. The completion listener is bound to the Activity, so it only logs and is
     * dropped if that Activity stops first. With a 60-second minimum fetch interval, calls within
     * 60 seconds of the last successful fetch reuse cached values instead of contacting the
     * server.
     */
    public static void init(Activity mActivity){
        FirebaseApp.initializeApp(mActivity);
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings=new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(mActivity, task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "Fetch and activate succeeded");
                    } else {
                        Log.e(TAG, "Fetch failed");
                    }
                });
    }

    /**
     * Same pattern as every boolean getter below: the remote or default value is returned, and
     * false only replaces it when the call throws. A key missing from both config and defaults
     * also reads as false, because that is Remote Config's own default for booleans.
     */
    public static boolean isUseVersionInterSplash() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(IS_USE_VERSION_SHOW_INTER_SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isResetAdsWhenComeBackToMain() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(IS_RESET_ADS_WHEN_BACK_TO_MAIN);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isUseCollapsibleBannerMain() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(IS_USE_COLLAPSIBLE_BANNER_MAIN);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isUseCollapsibleBannerSpeed() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(IS_USE_COLLAPSIBLE_BANNER_SPEED_TEST);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isUseCollapsibleBannerSetup() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(IS_USE_COLLAPSIBLE_BANNER_SETUP);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isUseCollapsibleBannerDataUsage() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(IS_USE_COLLAPSIBLE_BANNER_DATA_USAGE);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isShowOpenSplashFirstTimeLaunch() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(IS_SHOW_OPEN_SPLASH_FIRST_TIME_LAUNCH);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * The long getters return 1 only when the read throws. A key absent from both config and
     * defaults yields Remote Config's static long default, 0, not 1.
     */
    public static long typeNativeTurnOn() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(TYPE_NATIVE_TURN_ON);
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_SHOW_ADS_INTRO_1;
        }
    }

    public static long typeNativeCreateQr() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(TYPE_NATIVE_CREATE_QR);
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_SHOW_ADS_INTRO_1;
        }
    }

    public static long typeNativeSpeedDetail() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(TYPE_NATIVE_SPEED_DETAIL);
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_SHOW_ADS_INTRO_1;
        }
    }

    public static long typeNativeIntro() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(TYPE_NATIVE_INTRO);
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_SHOW_ADS_INTRO_1;
        }
    }

    public static long typeShowAdsIntro() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(TYPE_SHOW_ADS_INTRO);
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_SHOW_ADS_INTRO_1;
        }
    }

    public static boolean isShowPopUpConsent() {
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(IS_SHOW_DIALOG_CONSENT_GUIDE);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns a raw long from config. Callers compare it with the TYPE_IN_APP_UPDATE_* constants,
     * so a configured value outside 1 to 3 matches none of them.
     */
    public static long typeInAppUpdate() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(IN_APP_UPDATE_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_IN_APP_UPDATE_NONE;
        }
    }

    /**
     * Returns true only when currentVersionCode appears in the list configured for updateType. For
     * example, with listed codes 20 and 22, a current code of 22 gives true and 21 gives false.
     */
    public static boolean checkVersionCodeInAppUpdate(int currentVersionCode, int updateType) {
        // Any version code of 18 or below returns false without reading config at all; a code of
        // 18 in the list never matches.
        if(currentVersionCode <= 18){
            return false;
        }
        // The list getter already swallows its own errors. This catch covers anything thrown while
        // scanning the returned list.
        try {
            ArrayList<ListVersionCode> list = getListVersionCode(updateType);
            if(list.isEmpty()){
                return false;
            }
            // A linear scan that stops at the first match, so duplicate codes in the list are
            // harmless.
            for(int i=0; i < list.size(); i++ ){
                if(currentVersionCode == list.get(i).version_code){
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Never returns null. An empty config string, a JSON literal that parses to null, a missing
     * list field, or a parse error each produce a new empty list. The JSON is parsed again on
     * every call, so each call builds a new list from the current config string.
     */
    public static ArrayList<ListVersionCode> getListVersionCode(int updateType){
        try {

            String versionCodes;
            // Only IMMEDIATE selects the immediate key. Every other value reads the flexible one.
            if(updateType == AppUpdateType.IMMEDIATE){
                versionCodes = FirebaseRemoteConfig.getInstance().getString(IN_APP_UPDATE_IMMEDIATE_VERSION_CODE);
            } else {
                versionCodes = FirebaseRemoteConfig.getInstance().getString(IN_APP_UPDATE_FLEXIBLE_VERSION_CODE);
            }
            if(TextUtils.isEmpty(versionCodes)){
                return new ArrayList<>();
            }else {
                Gson gson = new Gson();
                // Malformed JSON makes Gson throw, and the outer catch turns that into an empty
                // list.
                RootVersionCode rootVersionCode = gson.fromJson(versionCodes, RootVersionCode.class);
                if (rootVersionCode == null) {
                    return new ArrayList<>();
                } else {
                    // Returned as parsed, so callers get the list object Gson built for this call.
                    ArrayList<ListVersionCode> list = rootVersionCode.list_version_code;
                    if (list == null) {
                        return new ArrayList<>();
                    } else {
                        return list;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Configured gap before showing an interstitial ad; 30 is used only when the read throws. The
     * unit is whatever the callers assume.
     */
    public static long getIntervalTimeShowInter() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(AD_INTERVAL_TIME_SHOW_INTER);
        } catch (Exception e) {
            e.printStackTrace();
            return 30;
        }
    }

    /**
     * Same as above for the open ad interval, with the same fallback of 30 on exception.
     */
    public static long getIntervalTimeShowOpen() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(AD_INTERVAL_TIME_SHOW_OPEN);
        } catch (Exception e) {
            e.printStackTrace();
            return 30;
        }
    }

    /**
     * Configured gap required between an interstitial and an open ad, with the same fallback of 30
     * on exception.
     */
    public static long getIntervalTimeBetweenInterAndOpen() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(AD_INTERVAL_TIME_BETWEEN_INTER_AND_OPEN);
        } catch (Exception e) {
            e.printStackTrace();
            return 30;
        }
    }
    //is_reset_interval_time_after_show_inter_splash
    public static boolean isResetIntervalTimeAfterShowInterSplash() {
        // A boolean read like the others: it falls back to false only on exception.
        try {
            return FirebaseRemoteConfig.getInstance().getBoolean(IS_RESET_INTERVAL_TIME_AFTER_SHOW_INTER_SPLASH);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A long read that falls back to TYPE_SHOW_ADS_INTRO_1 (1) when the read throws.
     */
    public static long getStyleAdsSignal() {
        try {
            return FirebaseRemoteConfig.getInstance().getLong(STYLE_ADS_SIGNAL);
        } catch (Exception e) {
            e.printStackTrace();
            return TYPE_SHOW_ADS_INTRO_1;
        }
    }
}
