/*
 * Whenever a broadcast reaches it, sets two one-shot alarms on the wall clock that wake the device
 * and deliver broadcasts to the booster and junk receivers, each timed from the current time.
 */
package com.app.aedan.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.aedan.netguard.saver.Alaram_Booster;
import com.app.aedan.netguard.saver.Alaram_Junk;

/**
 * Schedules one-shot booster and junk alarms (after 100 s and 10 min) when a broadcast is received.
 */
public class BootReceiver extends BroadcastReceiver {
    private void scheduleBoosterAlarm(Context context) {
        // Request code 0 is shared with the junk alarm, but the intents name different components,
        // so the two PendingIntents stay distinct and neither replaces the other.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0, new Intent(context, Alaram_Booster.class), PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A later call with an equal PendingIntent before this fires replaces the pending alarm
        // rather than adding one.
        mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100000, pendingIntent);
    }

    private void scheduleJunkAlarm(Context context) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0, new Intent(context, Alaram_Junk.class), PendingIntent.FLAG_ONE_SHOT);

        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        scheduleBoosterAlarm(context);
        scheduleJunkAlarm(context);
    }
}
