/*
 * When the data_usage_alert preference is on, reads the device's mobile data usage through
 * NetworkStatsHelper, converts the formatted text to megabytes and logs it beside the stored
 * data_limit. Nothing is compared with the limit or shown to the user; the parsed value is only
 * logged.
 */
package com.torvaren.wifihotspot.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.torvaren.wifihotspot.util.NetworkStatsHelper;

public class DataMonitorReceiver extends BroadcastReceiver {

    public DataMonitorReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrieve the shared preferences
        SharedPreferences shared_pref = PreferenceManager.getDefaultSharedPreferences(context);

        // Check if data usage alerts are enabled
        boolean data_alert_enabled = shared_pref.getBoolean("data_usage_alert", false);
        if (!data_alert_enabled) return;

        // The limit provided by the user
        float user_data_limit = shared_pref.getFloat("data_limit", -1.0f);

        // The current data used (assume GB = 1024 MB)
        try {
            // getDeviceMobileDataUsage is called twice with the same arguments, once for each of
            // the two values formatData takes; element 2 of the result is the text parsed below.
            String[] formattedUsage = NetworkStatsHelper.formatData(
                    NetworkStatsHelper.getDeviceMobileDataUsage(context, 10, 1)[0],
                    NetworkStatsHelper.getDeviceMobileDataUsage(context, 10, 1)[1]);
            // Convert everything to MB
            String data_used_str = formattedUsage[2];
            // Comma and Arabic decimal separators become dots so Double.parseDouble accepts them,
            // e.g. "1,5 GB" becomes "1.5 GB".
            if (data_used_str.contains(",")){
                data_used_str = data_used_str.replace(",", ".");
            }
            if (data_used_str.contains("٫")){
                data_used_str = data_used_str.replace("٫", ".");
            }
            double data_used = 0;
            try {
                if (data_used_str.contains(" MB")) {
                    data_used = Double.parseDouble(data_used_str.replace(" MB", ""));
                } else {
                    // Any text without " MB" is taken as GB and scaled by 1024, e.g. "1.5 GB"
                    // gives 1536.0; unparsable text leaves data_used at 0.
                    data_used = Double.parseDouble(data_used_str.replace(" GB", "")) * 1024;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("ghakhahglg", "== " + data_used + ".." + user_data_limit);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
