/*
 * Process-wide singleton holding mutable lists of AppDataUsageModel entries, split into all, user,
 * user mobile, user Wi-Fi and system groups, plus a loading flag. Callers get the live lists
 * through the getters and fill or read them in place; the class itself never adds to or clears
 * them.
 */
package com.torvaren.wifihotspot.model;

import java.util.ArrayList;
import java.util.List;

public class MyAppList {

    private final List<AppDataUsageModel> mAppsList = new ArrayList<AppDataUsageModel>();
    private final List<AppDataUsageModel> mUserAppsList = new ArrayList<AppDataUsageModel>();
    private final List<AppDataUsageModel> mUserMobileAppsList = new ArrayList<>();
    private final List<AppDataUsageModel> mUserWifiAppsList = new ArrayList<>();
    private final List<AppDataUsageModel> mSystemAppsList = new ArrayList<AppDataUsageModel>();
    /**
     * Starts false and is changed only through setIsLoading.
     */
    private boolean isLoading = false;

    private static volatile MyAppList INSTANCE = null;

    /**
     * Synchronized, so concurrent first calls create one instance and every later call returns
     * that same object.
     */
    public static synchronized MyAppList getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MyAppList();
        }

        return INSTANCE;
    }

    /**
     * Returns the backing list itself, so a caller's changes are seen by every other user of the
     * singleton.
     */
    public List<AppDataUsageModel> getAppsList() {
        return mAppsList;
    }

    public List<AppDataUsageModel> getUserAppsList() {
        return mUserAppsList;
    }

    public List<AppDataUsageModel> getSysteAppsList() {
        return mSystemAppsList;
    }

    public List<AppDataUsageModel> getUserMobileAppsList() {
        return mUserMobileAppsList;
    }

    public List<AppDataUsageModel> getUserWifiAppsList() {
        return mUserWifiAppsList;
    }

    public boolean getIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean loading) {
        isLoading = loading;
    }
}
