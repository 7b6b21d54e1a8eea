/*
 * Reacts to a broadcast whose data URI names a package. Unless it is the one excluded name, it
 * asks PackageManager for that app's label and shows a long custom toast with the label plus a
 * fixed suffix. If the lookup fails, no toast is shown and only a debug message is logged.
 */
package com.app.aedan.netguard.saver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.aedan.R;

public class AppListener extends BroadcastReceiver {

    private static final String TAG = AppListener.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Uri data = intent.getData();
        String packagename = data.getEncodedSchemeSpecificPart();//package name from the broadcast's data URI

        // One package name is skipped by an exact, case-sensitive match; every other name goes on
        // to the label lookup.
        if(!packagename.equals("com.app.adensafe")){

            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo;
            try {
                // Throws NameNotFoundException when no installed package has this name, which
                // jumps straight to the catch and skips the toast.
                applicationInfo = packageManager.getApplicationInfo(packagename, PackageManager.GET_META_DATA);
                final String title = (String) packageManager.getApplicationLabel(applicationInfo);

                LayoutInflater inflater = LayoutInflater.from(context);
                View toastView = inflater.inflate(R.layout.my_toast, null); //view is from my_toast.xml
                TextView text = (TextView) toastView.findViewById(R.id.textView1);
                text.setText(title + " Optimized with Aedan Safe");


                Toast nToast = new Toast(context);
                // Centred vertically, with a y offset of 120 pixels and no x offset.
                nToast.setGravity(Gravity.CENTER_VERTICAL, 0, 120);
                nToast.setDuration(Toast.LENGTH_LONG);
                nToast.setView(toastView);
                nToast.show();

            } catch (final PackageManager.NameNotFoundException e) {
                Log.d(TAG,"Package Not Found");
            }

        }
    }
}
