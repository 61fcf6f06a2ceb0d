/*
 * Schedules, reschedules and cancels exact wake-up alarms that send broadcasts to AlarmReceiver,
 * one alarm per request code. Every PendingIntent here is built with getFlags, so the same flags
 * are used when an alarm is created and when it is cancelled. createAlarm and AlarmReceiver's own
 * rescheduling both go through setAlarmManger, which moves a past time forward one day before
 * setAlarmManagerIntent hands it to AlarmManager.
 */
package com.torvaren.wifihotspot.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

object AlarmUtils {

    /**
     * From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_MUTABLE is
     * added there. FLAG_UPDATE_CURRENT keeps one PendingIntent per request code and replaces its
     * extras each time it is built.
     */
    fun getFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT
    }

    fun createAlarm(context: Context, requestCode: Int, millis: Long) {
        // This intent has no REQ_ALARM extra, so when the alarm fires AlarmReceiver falls back to
        // the time-limit case, whatever request code was passed.
        val alarmIntent = createAlarmIntent(context)
        val pendingIntent: PendingIntent =
            createAlarmPendingIntent(context, requestCode, alarmIntent)
        setAlarmManger(context, millis, pendingIntent)
    }

    fun cancelAlarm(context: Context, keyRqCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        // PendingIntent matching compares the request code and target but not extras, so this bare
        // intent still finds alarms that were scheduled with a REQ_ALARM extra.
        val pendingIntent = PendingIntent.getBroadcast(context, keyRqCode, intent, getFlags())
        alarmManager.cancel(pendingIntent)
    }

    fun cancelAlarm(context: Context, vararg keys: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = createAlarmIntent(context)
        for (key in keys) {
            val pendingIntent: PendingIntent = createAlarmPendingIntent(
                context,
                key,
                alarmIntent
            )
            alarmManager.cancel(pendingIntent)
        }
    }

    private fun createAlarmIntent(context: Context): Intent {
        return Intent(context, AlarmReceiver::class.java)
    }

    private fun createAlarmPendingIntent(
        context: Context,
        requestCode: Int,
        intent: Intent
    ): PendingIntent {
        return PendingIntent.getBroadcast(context, requestCode, intent, getFlags())
    }

    fun setAlarmManagerIntent(
        context: Context,
        millis: Long,
        pendingIntent: PendingIntent?
    ) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (pendingIntent == null) return
        // RTC_WAKEUP uses wall-clock time and wakes the device to deliver the broadcast.
        am.setExact(AlarmManager.RTC_WAKEUP, millis, pendingIntent)
    }

    // a time already past is moved to the next day
    fun setAlarmManger(context: Context, millis: Long, pendingIntent: PendingIntent) {
        var triggerAtMillis = millis
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // A time at or before now becomes the same time one calendar day later. An 08:00 target
        // set at 09:00 fires at 08:00 the next day.
        if (calendar.timeInMillis >= triggerAtMillis) {
            calendar.timeInMillis = triggerAtMillis
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            triggerAtMillis = calendar.timeInMillis
        }
        setAlarmManagerIntent(context, triggerAtMillis, pendingIntent)
    }

    fun getCurrentHour(): Int {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    fun getCurrentMinute(): Int {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        return calendar.get(Calendar.MINUTE)
    }
}
