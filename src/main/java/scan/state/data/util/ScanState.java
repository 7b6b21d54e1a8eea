package scan.state.data.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.util.Date;

/**
 * Keeps whether a virus scan is running and when the last one finished.
 */
public class ScanState {
    private static final String PREFS = "scan_state";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getLastScanDate(Context context) {
        return prefs(context).getString("last_scan", "Never");
    }

    public static boolean isScanning(Context context) {
        return prefs(context).getBoolean("scanning", false);
    }

    public static void setScanning(Context context, boolean scanning) {
        prefs(context).edit().putBoolean("scanning", scanning).apply();
    }

    /**
     * Records now as the last scan date and marks the scan finished.
     */
    public static void scanFinished(Context context) {
        prefs(context).edit()
                .putString("last_scan", DateFormat.getDateTimeInstance().format(new Date()))
                .putBoolean("scanning", false)
                .apply();
    }
}
