package com.torvaren.wifihotspot.util;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import java.util.Calendar;
import java.util.Locale;

/**
 * Usage arrays are {sent, received, total} in bytes. Sessions: 10 today, 20 yesterday, 30 this
 * month, 40 last month, 50 this year, 60 all time. For mobile device totals the month periods start
 * on the reset day.
 */
public class NetworkStatsHelper {

    public static long[] getAppMobileDataUsage(Context context, int uid, int session) throws RemoteException {
        return getAppUsage(context, ConnectivityManager.TYPE_MOBILE, uid, getPeriod(session, 1));
    }

    public static long[] getAppWifiDataUsage(Context context, int uid, int session) throws RemoteException {
        return getAppUsage(context, ConnectivityManager.TYPE_WIFI, uid, getPeriod(session, 1));
    }

    public static long[] getTotalAppMobileDataUsage(Context context, int session, int resetDate) throws RemoteException {
        return getAppUsage(context, ConnectivityManager.TYPE_MOBILE, null, getPeriod(session, resetDate));
    }

    public static long[] getTotalAppWifiDataUsage(Context context, int session) throws RemoteException {
        return getAppUsage(context, ConnectivityManager.TYPE_WIFI, null, getPeriod(session, 1));
    }

    public static long[] getDeviceMobileDataUsage(Context context, int session, int resetDate) throws RemoteException {
        return getDeviceUsage(context, ConnectivityManager.TYPE_MOBILE, getPeriod(session, resetDate));
    }

    public static long[] getDeviceWifiDataUsage(Context context, int session) throws RemoteException {
        return getDeviceUsage(context, ConnectivityManager.TYPE_WIFI, getPeriod(session, 1));
    }

    /**
     * Sums the per-app buckets of the period, only those of uid when one is given.
     */
    private static long[] getAppUsage(Context context, int networkType, Integer uid, long[] period) throws RemoteException {
        NetworkStatsManager manager = getManager(context);
        if (manager == null) {
            return new long[3];
        }
        NetworkStats stats = manager.querySummary(networkType, null, period[0], period[1]);
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        long sent = 0;
        long received = 0;
        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket);
            if (uid == null || bucket.getUid() == uid) {
                sent += bucket.getTxBytes();
                received += bucket.getRxBytes();
            }
        }
        stats.close();
        return new long[]{sent, received, sent + received};
    }

    private static long[] getDeviceUsage(Context context, int networkType, long[] period) throws RemoteException {
        NetworkStatsManager manager = getManager(context);
        if (manager == null) {
            return new long[3];
        }
        NetworkStats.Bucket bucket = manager.querySummaryForDevice(networkType, null, period[0], period[1]);
        long sent = bucket.getTxBytes();
        long received = bucket.getRxBytes();
        return new long[]{sent, received, sent + received};
    }

    /**
     * Null where the system has no network-stats service (as under Robolectric): no usage is known.
     */
    private static NetworkStatsManager getManager(Context context) {
        return (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
    }

    /**
     * Returns {start, end} in milliseconds. Months begin on resetDay, limited to the days the month
     * has.
     */
    private static long[] getPeriod(int session, int resetDay) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        switch (session) {
            case 10:
                return new long[]{calendar.getTimeInMillis(), now};
            case 20:
                long today = calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                return new long[]{calendar.getTimeInMillis(), today};
            case 30:
            case 40:
                if (calendar.get(Calendar.DAY_OF_MONTH) < getResetDay(calendar, resetDay)) {
                    calendar.add(Calendar.MONTH, -1);
                }
                calendar.set(Calendar.DAY_OF_MONTH, getResetDay(calendar, resetDay));
                if (session == 30) {
                    return new long[]{calendar.getTimeInMillis(), now};
                }
                long monthStart = calendar.getTimeInMillis();
                calendar.add(Calendar.MONTH, -1);
                calendar.set(Calendar.DAY_OF_MONTH, getResetDay(calendar, resetDay));
                return new long[]{calendar.getTimeInMillis(), monthStart};
            case 50:
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                return new long[]{calendar.getTimeInMillis(), now};
            default:
                return new long[]{0, now};
        }
    }

    private static int getResetDay(Calendar calendar, int resetDay) {
        return Math.max(1, Math.min(resetDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Returns {sent, received, total} as "<n> MB" or, from 1024 MB on, "<n> GB", formatted in the
     * default locale.
     */
    public static String[] formatData(long sent, long received) {
        return new String[]{formatBytes(sent), formatBytes(received), formatBytes(sent + received)};
    }

    private static String formatBytes(long bytes) {
        double mb = bytes / (1024.0 * 1024.0);
        if (mb >= 1024) {
            return String.format(Locale.getDefault(), "%.2f GB", mb / 1024);
        }
        return String.format(Locale.getDefault(), "%.2f MB", mb);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
