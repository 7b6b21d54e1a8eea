// Stand-in for the firewall's VPN packet engine, a device function that is not rebuilt here. It
// keeps the app's calls working: reload starts this service with a reload command while the
// firewall is enabled and stops it otherwise; the service only logs the commands it receives.
package com.app.aedan.netguard;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.preference.PreferenceManager;

public class ServiceSinkhole extends Service {
    private static final String TAG = "NetGuard.Service";
    public static final String EXTRA_COMMAND = "Command";
    public static final String EXTRA_REASON = "Reason";
    public static final String EXTRA_INTERACTIVE = "Interactive";

    public static void reload(String reason, Context context, boolean interactive) {
        Intent intent = new Intent(context, ServiceSinkhole.class);
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enabled", false)) {
            intent.putExtra(EXTRA_COMMAND, "reload");
            intent.putExtra(EXTRA_REASON, reason);
            intent.putExtra(EXTRA_INTERACTIVE, interactive);
            context.startService(intent);
        } else {
            context.stopService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Received " + (intent == null ? null : intent.getStringExtra(EXTRA_COMMAND))
                + " reason=" + (intent == null ? null : intent.getStringExtra(EXTRA_REASON)));
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
