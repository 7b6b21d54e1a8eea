package com.app.aedan.netguard.saver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fires when the booster step is due again: marks it pending in the "aedan" preferences.
 */
public class Alaram_Booster extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences("aedan", Context.MODE_PRIVATE).edit().putString("booster", "1").apply();
    }
}
