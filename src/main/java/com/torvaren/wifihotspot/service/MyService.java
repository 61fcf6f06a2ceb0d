/*
 * Turns the device's hotspot on or off when started with one of two actions. onStartCommand passes
 * ACTION_START_HOTSPOT or ACTION_STOP_HOTSPOT through carryOn to hotspotOreo. Turning on records a
 * data-usage baseline, schedules limit alarms and asks MyOreoWifiManager to start tethering. The
 * service enters the foreground only when the callback reports success. Turning off stops
 * tethering, leaves the foreground, stops the service, zeroes the static state, cancels the three
 * alarms and posts 0L on the EventBus. The static fields are the state shared with other classes.
 */
package com.torvaren.wifihotspot.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.torvaren.wifihotspot.R;
import com.torvaren.wifihotspot.alarm.AlarmReceiver;
import com.torvaren.wifihotspot.alarm.AlarmUtils;
import com.torvaren.wifihotspot.constant.Constants;
import com.torvaren.wifihotspot.receiver.BatteryChangeReceiver;
import com.torvaren.wifihotspot.receiver.DataMonitorReceiver;
import com.torvaren.wifihotspot.util.SharePrefUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class MyService extends Service {
    private MyOreoWifiManager mMyOreoWifiManager;
    /**
     * Set true just before tethering is requested and set false only by the stop path, so it can
     * read true while a start is still pending.
     */
    public static boolean isOnHotspot;
    private DataMonitorReceiver dataMonitorReceiver = new DataMonitorReceiver();
    private BatteryChangeReceiver batteryChangeReceiver = new BatteryChangeReceiver();

    /**
     * Data usage read from AlarmReceiver when the hotspot is turned on; the stop path resets it
     * and mCurDataLimit to 0.
     */
    public static long mDataLimitStart;
    public static long mCurDataLimit;

    public static final String ACTION_START_HOTSPOT = "ACTION_START_HOTSPOT";
    public static final String ACTION_STOP_HOTSPOT = "ACTION_STOP_HOTSPOT";

    /**
     * Any exception from startService is caught and printed, so the caller gets no sign that the
     * request failed.
     */
    public static void start(Context context, String action) {
        try {
            Intent it = new Intent(context, MyService.class);
            it.setAction(action);
            context.startService(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MyService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * A null intent, an empty action or any other action string does nothing. START_NOT_STICKY
     * tells the system not to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    if (action.equals(ACTION_START_HOTSPOT)) {
                        carryOn(true);
                    } else if (action.equals(ACTION_STOP_HOTSPOT)) {
                        carryOn(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    private void carryOn(boolean isOn) {
        hotspotOreo(isOn);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Searches WifiManager's declared methods for one named setWifiApEnabled and uses only the
     * first match. Turning on disables Wi-Fi first, then passes a null config and true. Turning
     * off reverses the order and re-enables Wi-Fi afterwards. It returns true only if the method
     * was found and the invoke did not throw.
     */
    private boolean turnOnHotspotPreOreo(boolean isOn) {
        boolean result = false;

        WifiManager wifimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        Method[] wmMethods = wifimanager.getClass().getDeclaredMethods();
        for (Method method : wmMethods) {
            if (method.getName().equals("setWifiApEnabled")) {
                try {
                    if (isOn) {
                        wifimanager.setWifiEnabled(false);
                        method.invoke(wifimanager, null, true);
                    } else {
                        method.invoke(wifimanager, null, false);
                        wifimanager.setWifiEnabled(true);
                    }
                    result = true;

                } catch (Exception ex) {
                    result = false;
                }
                break;
            }
        }

        return result;
    }

    private void hotspotOreo(boolean isOn) {
        // Created once and reused, so stopTethering runs on the same instance that started
        // tethering.
        if (mMyOreoWifiManager == null) {
            mMyOreoWifiManager = new MyOreoWifiManager(this);
        }

        if (isOn) {
            MyOnStartTetheringCallback tetheringCallback = new MyOnStartTetheringCallback() {
                @Override
                public void onTetheringStarted() {
                    // The foreground notification with id 1111 is posted only after tethering has
                    // actually started.
                    startForeground(1111, buildForegroundNotification());
                }

                @Override
                public void onTetheringFailed() {
                    // The device refuses a start while its access point is on (the last, sticky
                    // WIFI_AP_STATE_CHANGED says 13), as when Main answers that announcement; that
                    // changes nothing. Any other failure turns the state, alarms and Main back off.
                    Intent apState = registerReceiver(null, new IntentFilter("android.net.wifi.WIFI_AP_STATE_CHANGED"));
                    // If there is no sticky broadcast, apState is null and the failure counts as
                    // real. A missing extra defaults to 0, which also counts as a failure.
                    if (apState == null || apState.getIntExtra("wifi_state", 0) != 13) {
                        // Runs the full stop path, which also cancels the alarms scheduled below.
                        hotspotOreo(false);
                        EventBus.getDefault().post("EVENT_BUS_UPDATE_TIME_LIMIT");
                    }
                }
            };
            // Set before the request, so that a failure, which may be reported at once, clears it.
            isOnHotspot = true;
            mDataLimitStart = AlarmReceiver.Companion.getDataUsage(MyService.this);

            // Alarms are scheduled before the request, so a failure that triggers the stop path
            // can cancel them.
            setAlarm();
            mMyOreoWifiManager.startTethering(tetheringCallback);
        } else {
            // Tethering is stopped before the foreground notification is removed and the service
            // stops itself. The static fields are reset afterwards.
            mMyOreoWifiManager.stopTethering();
            stopForeground(true);
            stopSelf();

            isOnHotspot = false;
            mDataLimitStart = 0L;
            mCurDataLimit = 0L;

            AlarmUtils.INSTANCE.cancelAlarm(this, Constants.REQ_ALARM_TIME_LIMIT, Constants.REQ_ALARM_DATA_LIMIT,
                    Constants.REQ_ALARM_BATTERY_LIMIT);
            // Posts the Long 0 to every EventBus subscriber of that type.
            EventBus.getDefault().post(0L);
        }
    }

    /**
     * The time-limit preference is in minutes. For example, 30 gives 30 × 60 × 1000 = 1,800,000
     * ms, and the alarm fires that long after now. A value of zero or less skips that alarm. The
     * data and battery alarms always fire after TIME_RESET_ALARM, whatever their limit value. Each
     * request code is used both as the extra and as the PendingIntent code, which keeps the three
     * alarms distinct and cancellable by those codes.
     */
    private void setAlarm() {
        long time_limit = SharePrefUtils.getPrefTimeLimit(this) * 60L * 1000L;
        if (time_limit > 0) {
            Intent intent = new Intent(this, AlarmReceiver.class);
            intent.putExtra(Constants.REQ_ALARM, Constants.REQ_ALARM_TIME_LIMIT);
            PendingIntent pi = PendingIntent.getBroadcast(this, Constants.REQ_ALARM_TIME_LIMIT, intent, AlarmUtils.INSTANCE.getFlags());

            AlarmUtils.INSTANCE.setAlarmManger(this, System.currentTimeMillis() + time_limit, pi);
        }

        if (SharePrefUtils.getPrefDataLimit(this) > 0) {
            Intent intent = new Intent(this, AlarmReceiver.class);
            intent.putExtra(Constants.REQ_ALARM, Constants.REQ_ALARM_DATA_LIMIT);
            PendingIntent pi = PendingIntent.getBroadcast(this, Constants.REQ_ALARM_DATA_LIMIT, intent, AlarmUtils.INSTANCE.getFlags());

            AlarmUtils.INSTANCE.setAlarmManger(this, System.currentTimeMillis() + Constants.TIME_RESET_ALARM, pi);
        }

        if (SharePrefUtils.getPrefBatteryLimit(this) > 0) {
            Intent intent = new Intent(this, AlarmReceiver.class);
            intent.putExtra(Constants.REQ_ALARM, Constants.REQ_ALARM_BATTERY_LIMIT);
            PendingIntent pi = PendingIntent.getBroadcast(this, Constants.REQ_ALARM_BATTERY_LIMIT, intent, AlarmUtils.INSTANCE.getFlags());

            AlarmUtils.INSTANCE.setAlarmManger(this, System.currentTimeMillis() + Constants.TIME_RESET_ALARM, pi);
        }
    }

    private Notification buildForegroundNotification() {
        // The channel must exist before the builder uses the same "CHANNEL_ID".
        registerNotifyChannel(this, "CHANNEL_ID");

        Intent it = new Intent(this, MyService.class);
        it.setAction(getString(R.string.intent_action_turn_off));
        // The action intent targets this service, and its flags come from getFlag.
        PendingIntent pi = PendingIntent.getService(this, 0, it, getFlag());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CHANNEL_ID");
        builder.setOngoing(true)
                .setContentTitle("WifiHotSpot is On")
                .addAction(new NotificationCompat.Action(R.drawable.ic_wifi_checking, "TURN OFF HOTSPOT", pi))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setSmallIcon(R.mipmap.ic_launcher);

        return builder.build();
    }

    private int getFlag() {
        int flag;
        // From Android 12, a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE is
        // added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return flag;
    }

    private static void registerNotifyChannel(Context context, String CHANNEL_ID) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An existing channel is left unchanged, so its current settings stay as they are.
        if (notificationManager.getNotificationChannel(CHANNEL_ID) != null) {
            return;
        }
        final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("");
        channel.enableLights(false);
        channel.enableVibration(false);
        notificationManager.createNotificationChannel(channel);
    }

    private void startMonitorReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        // Registers dataMonitorReceiver with priority 100 for screen-on and boot-completed
        // broadcasts.
        filter.setPriority(100);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(dataMonitorReceiver, filter);
    }

    private void stopMonitorReceiver(Context context) {
        // unregisterReceiver throws if the receiver is not registered. That exception is caught,
        // so a repeated call only prints a stack trace.
        try {
            context.unregisterReceiver(dataMonitorReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startBatteryReceiver(Context context) {
        if (batteryChangeReceiver != null) {
            // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state
            // to the receiver right away.
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            context.registerReceiver(batteryChangeReceiver, ifilter);
        }
    }

    private void stopBatteryReceiver(Context context) {
        // An unregister that fails because the receiver was never registered is caught and
        // printed.
        try {
            if (batteryChangeReceiver != null) {
                context.unregisterReceiver(batteryChangeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
