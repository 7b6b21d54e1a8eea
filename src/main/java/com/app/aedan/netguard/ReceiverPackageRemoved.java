/*
 * Clears logged traffic and access records and cancels notifications for an app once the system
 * reports its package fully removed; other actions and null intents are ignored.
 */
package com.app.aedan.netguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

public class ReceiverPackageRemoved extends BroadcastReceiver {
    private static final String TAG = "NetGuard.Receiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "Received " + intent);
        Util.logExtras(intent);

        String action = (intent == null ? null : intent.getAction());
        if (Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
            int uid = intent.getIntExtra(Intent.EXTRA_UID, 0);
            // A missing UID extra yields 0, so this check skips intents without one as well as UID
            // 0.
            if (uid > 0) {
                DatabaseHelper dh = DatabaseHelper.getInstance(context);
                dh.clearLog(uid);
                dh.clearAccess(uid, false);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                // Notifications are keyed by the app's UID, so this removes the one shown for it.
                notificationManager.cancel(uid);

                // Also cancel the notification posted under the offset id
                notificationManager = NotificationManagerCompat.from(context);
                notificationManager.cancel(uid + 10000);
            }
        }
    }
}
