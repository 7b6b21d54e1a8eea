/*
 * Static helpers for the firewall screens: logging an intent's extras, a yes/no confirmation
 * dialog, and naming IP protocols for display.
 */
package com.app.aedan.netguard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Util {
    private static final String TAG = "NetGuard.Util";

    public interface DoubtListener {
        void onSure();
    }

    public static void logExtras(Intent intent) {
        // A null intent or one without extras logs nothing.
        Bundle extras = (intent == null ? null : intent.getExtras());
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.i(TAG, "Extra " + key + "=" + extras.get(key));
            }
        }
    }

    /**
     * Asks the question msg; only the positive answer calls the listener.
     */
    public static void areYouSure(Context context, int msg, final DoubtListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on the positive button only; the negative button has no listener
                        // and just closes the dialog.
                        listener.onSure();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * The IP protocol's name, such as "TCP"; unless brief, the IP version follows it ("TCP4").
     */
    public static String getProtocolName(int protocol, int version, boolean brief) {
        String name;
        // The cases are the IANA protocol numbers for ICMP, TCP, UDP and ICMPv6.
        switch (protocol) {
            case 1:
                name = "ICMP";
                break;
            case 6:
                name = "TCP";
                break;
            case 17:
                name = "UDP";
                break;
            case 58:
                name = "ICMPv6";
                break;
            default:
                // Any other protocol shows as "P" followed by its number.
                name = "P" + protocol;
                break;
        }
        // Example: protocol 47, version 4, not brief gives "P474"; protocol 6, brief gives "TCP".
        return brief ? name : name + version;
    }
}
