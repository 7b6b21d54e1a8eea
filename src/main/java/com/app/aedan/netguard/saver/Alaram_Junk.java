package com.app.aedan.netguard.saver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fires when the junk step is due again: marks it pending in the "aedan" preferences.
 */
public class Alaram_Junk extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences("aedan", Context.MODE_PRIVATE).edit().putString("junk", "1").apply();
    }
}
