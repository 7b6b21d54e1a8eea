/*
 * Looks up the permissions an installed app requests, returning null when the package can no
 * longer be found.
 */
package com.app.aedan.service;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackagePermissions {

    public static String[] getRequestedPermissions(PackageManager pm, ApplicationInfo app) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // requestedPermissions may itself be null for a package that requests none.
        return packageInfo != null ? packageInfo.requestedPermissions : null;
    }
}
