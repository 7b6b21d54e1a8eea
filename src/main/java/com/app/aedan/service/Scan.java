/*
 * Scans installed apps on the IntentService worker thread. For each app, PackageInspector gets the
 * archive entries and SHA1 digests listed by a FileListTask, and JarEntryDigest recomputes each
 * entry's digest. An app counts as infected when any pair differs. After each app the service
 * writes a report file and sends a local progress broadcast. The counters keep growing across
 * apps.
 */
package com.app.aedan.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * IntentService to scan
 */
public class Scan extends IntentService {

    /**
     * Filled in step by PackageInspector: name i of fileNames pairs with digest i of hashes. Both
     * lists are cleared before each app.
     */
    LinkedList fileNames = new LinkedList();
    LinkedList hashes = new LinkedList();
    List installedApps;
    String scanMode;

    /**
     * Counts entries checked across all apps, not per app.
     */
    private int processedCount = 0;
    private int infectedCount = 0;

    private synchronized void incrementProgress() {
        processedCount++;

    }

    public Scan() {
        super("Scan");
    }

    /*
     * Function for a simple runtime check for a system app
     *
     * @param   packageInfo The package candidate to be checked for system app
     * @return  Flag indicating the app is a system app (true) or not (false)
     */
    private boolean isSystemApp(ApplicationInfo packageInfo) {
        return ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    private void writeReport(String packageName, String[] requestedPermissions, String[] hashs) {

        if (requestedPermissions == null || hashs == null)
            return;
        // MODE_PRIVATE truncates the file on every call, so it keeps only the last app written:
        // package name, comma-joined permissions and comma-joined digests on three lines.
        try (FileOutputStream stream = openFileOutput("permission", Context.MODE_PRIVATE)) {
            stream.write(packageName.getBytes());
            stream.write("\n".getBytes());
            stream.write(TextUtils.join(",", requestedPermissions).getBytes());
            stream.write("\n".getBytes());
            stream.write(TextUtils.join(",", hashs).getBytes());

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /*
    * Function for filtering parsed apps to exclude system apps and this app itself
    * */
    public void filterApps() {
        for (int i = 0; i < installedApps.size(); i++) {

            if (isSystemApp((ApplicationInfo) installedApps.get(i)) || (getApplicationContext().getPackageName().equals(((ApplicationInfo) installedApps.get(i)).packageName))) {
                installedApps.remove(i); //removing this app from scanning list
                // Stepping back keeps the element that shifted into slot i from being skipped; for
                // example, system apps at 0 and 1 are both removed.
                i--;
            }
        }
    }

    /*
    * Function for getting all installed apps for scanning
    * */
    public void scanApps() {
        PackageManager pm = getApplicationContext().getPackageManager();
        installedApps = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        //partial scan: need to filter applications
        if (scanMode.equals("partial")) {
            filterApps();
        }
        PackageInspector inspector = new PackageInspector();
        for (int i = 0; i < installedApps.size(); ++i) {
            ApplicationInfo app = (ApplicationInfo) installedApps.get(i);
            String packageName = app.packageName;
            String[] requestedPermissions = PackagePermissions.getRequestedPermissions(pm, app);
            // Each app is checked against its own entries and digests only.
            fileNames.clear();
            hashes.clear();
            inspector.collectFileInfo(app);
            // Sized from the digests collected; the loop indexes by fileNames, which has the same
            // count because PackageInspector drops names that have no matching digest.
            String[] hashs = new String[hashes.size()];
            boolean infected = false;
            for (int j = 0; j < fileNames.size(); ++j) {
                incrementProgress();
                hashs[j] = JarEntryDigest.hashJarEntry(app.sourceDir, (String) fileNames.get(j), "SHA1");
                if (!infected && !hashes.get(j).equals(hashs[j]))
                    infected = true;
            }
            if (infected)
                infectedCount++;

            try {
                pm.getPackageInfo(packageName, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //call to write report to be pulled
            writeReport(packageName, requestedPermissions, hashs);

            // Percent is the share of apps finished: the third of eight apps gives 300/8 = 37.5,
            // cast down to 37.
            broadcastProgress((int) ((i + 1) * 100.0F / installedApps.size()), processedCount,
                    packageName, infectedCount);


        }



    }

    public class PackageInspector {
        public void collectFileInfo(ApplicationInfo app) {
            FileListTask task = new FileListTask(getApplicationContext(), app.sourceDir);
            task.start();
            while (task.isAlive()) ;
            LinkedList list = task.getLines();
            for (int i = 0; i < list.size(); ++i) {
                // Even-indexed lines are taken as entry lines, and the last space-separated token
                // is the file name; odd lines are the digest lines that follow them.
                if (i == 0 || i % 2 == 0) {
                    String[] tokens = ((String) list.get(i)).split(" ");
                    fileNames.add(tokens[tokens.length - 1]);
                }
                if (i % 2 != 0) {
                    // A digest line without SHA1 drops the name just added, which keeps the lists
                    // paired: "x a.dex","SHA1 h" add a.dex and h, while "x b.dat","MD5 k" add
                    // nothing.
                    if (((String) list.get(i)).contains("SHA1")) {
                        String[] tokens = ((String) list.get(i)).split(" ");
                        hashes.add(tokens[tokens.length - 1]);
                    } else {
                        fileNames.removeLast();
                    }
                }

            }

        }
    }


    public void broadcastProgress(int percent, int progress, String name, int totalFilesInfected) {
        // Sent through LocalBroadcastManager, so only receivers in this process registered for
        // DAGON_SCAN see it.
        Intent intent = new Intent("DAGON_SCAN");
        intent.putExtra("percent", percent);
        intent.putExtra("progress", progress);
        intent.putExtra("name", name);
        intent.putExtra("totalFilesInfected", totalFilesInfected);

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent's data string is the scan mode; the value partial limits the scan to
        // non-system apps other than this one.
        scanMode = intent.getDataString();
        scanApps();
    }

}
