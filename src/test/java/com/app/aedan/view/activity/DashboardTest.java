/*
 * Robolectric tests for the dashboard: the drawer opening and closing, drawer items starting their
 * screens, and the home view following the firewall "enabled" preference and ScanState. They also
 * cover the cleaner fragment's four outcomes, chosen by the "junk" and "booster" flags in the
 * "aedan" preferences. Helpers read view text, advance the main looper's clock, and finish the
 * drawer's slide by hand. tapCleaner sets the flags, opens the cleaner and taps its button;
 * stopProgress and the Timer-thread check end background work the optimization starts, so it
 * doesn't outlive a test.
 */
package com.app.aedan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.app.aedan.R;
import com.app.aedan.netguard.saver.Alaram_Junk;
import com.app.aedan.netguard.saver.Sacnning_Junk;
import com.app.aedan.netguard.saver.SaverMainActivity;
import com.app.aedan.netguard.scan.ScanMainActivity;
import com.app.aedan.view.fragment.StartCleanerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import scan.state.data.util.ScanState;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private Context app;
    private SharedPreferences aedan;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        aedan = app.getSharedPreferences("aedan", 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * idleFor moves the main looper's clock forward and runs everything that falls due in that
     * span, which is what drives postDelayed work here.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Robolectric draws nothing, so the drawer's slide is finished by hand. */
    private static void settle(DrawerLayout drawer) {
        idle(1000);
        // computeScroll advances the drawer's slide the way a drawn frame would; the final idle
        // runs any callbacks it posts.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuOpensDrawerBackClosesIt() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        DrawerLayout drawer = dashboard.mDrawerLayout;
        // The toolbar's menu button arrives as android.R.id.home, which opens the drawer.
        dashboard.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // With the drawer open, back only closes it; the dashboard must not finish.
        dashboard.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // Items and screens are paired by index, so the two arrays must stay the same length and
        // order.
        int[] items = {R.id.nav_virus_scan, R.id.nav_firewall, R.id.nav_about_us, R.id.nav_phone_booster};
        Class<?>[] screens = {ScanMainActivity.class, FirewallActivity.class, AboutUsActivity.class, SaverMainActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the navigation listener as a tap would; each start is
            // read and removed before the next item.
            dashboard.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        // The junk cleaner swaps in a fragment instead of starting an activity; idle runs any
        // queued transaction before the check.
        dashboard.navigationView.getMenu().performIdentifierAction(R.id.nav_junk_cleaner, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof StartCleanerFragment);

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version text is looked up from the window's decor view.
        assertEquals("Version 1.0", text(about.getWindow().getDecorView(), R.id.version_tv));
        about.findViewById(R.id.back_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void homeFollowsFirewallAndScanState() {
        ActivityController<DashBoardActivity> offController = Robolectric.buildActivity(DashBoardActivity.class).setup();
        DashBoardActivity off = offController.get();
        TextView firewall = off.findViewById(R.id.firewall_textView);
        // With the firewall off by default, the label asks to turn it on, the scan button reads
        // "Start", and the last scan reads "Never".
        assertEquals(app.getString(R.string.tap_turn_on_firewall), firewall.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.home_firewall_color), ((ColorDrawable) firewall.getBackground()).getColor());
        assertEquals("Start", text(firewall.getRootView(), R.id.tv_scan));
        assertEquals("Last Scan : Never", text(firewall.getRootView(), R.id.last_scan_tv));
        assertTrue(text(firewall.getRootView(), R.id.junk_file_tv).contains(" RAM Full \n"));
        // With the firewall off, tapping the start layout opens the firewall screen and keeps the
        // dashboard.
        off.findViewById(R.id.startLayout).performClick();
        assertEquals(FirewallActivity.class.getName(), shadowOf(off).getNextStartedActivity().getComponent().getClassName());
        assertFalse(off.isFinishing());

        // Turns the firewall on and marks a scan as running; pause then resume makes the existing
        // activity refresh, and a new activity reads the same state when it is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enabled", true).commit();
        ScanState.setScanning(app, true);
        offController.pause().resume();
        assertEquals(app.getString(R.string.tap_turn_already_on_firewall), firewall.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.disconnect_green), ((ColorDrawable) firewall.getBackground()).getColor());
        DashBoardActivity on = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        firewall = on.findViewById(R.id.firewall_textView);
        assertEquals(app.getString(R.string.tap_turn_already_on_firewall), firewall.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.disconnect_green), ((ColorDrawable) firewall.getBackground()).getColor());
        // A running scan shows "Progress" in place of "Start".
        assertEquals("Progress", text(firewall.getRootView(), R.id.tv_scan));
        // With the firewall on, tapping its label opens the firewall screen and finishes the
        // dashboard.
        firewall.performClick();
        assertEquals(FirewallActivity.class.getName(), shadowOf(on).getNextStartedActivity().getComponent().getClassName());
        assertTrue(on.isFinishing());
    }

    /** Opens the cleaner from the drawer with the two flags set, and taps its button. */
    private DashBoardActivity tapCleaner(String junk, String booster) {
        // commit writes synchronously, so the flags are stored before the dashboard and fragment
        // read them.
        aedan.edit().putString("junk", junk).putString("booster", booster).commit();
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dashboard.navigationView.getMenu().performIdentifierAction(R.id.nav_junk_cleaner, 0);
        // The fragment must be attached before its button can be found.
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.findViewById(R.id.optimize_now_btn).performClick();
        return dashboard;
    }

    @Test
    public void cleanerWithJunkPendingOpensTheJunkScan() {
        DashBoardActivity dashboard = tapCleaner("1", "0");
        assertEquals("0", aedan.getString("junk", null));
        Intent scan = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Sacnning_Junk.class.getName(), scan.getComponent().getClassName());
        // Each description keeps only its digits, which are read as one number; for example, "12
        // MB" gives 12. The sum must equal the total passed to the scan.
        int total = 0;
        for (int id : new int[]{R.id.cache_desc_tv, R.id.temp_desc_tv, R.id.resi_desc_tv, R.id.syst_desc_tv}) {
            total += Integer.parseInt(text(dashboard.getWindow().getDecorView(), id).replaceAll("\\D", ""));
        }
        assertEquals(String.valueOf(total), scan.getStringExtra("junk"));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void cleanerWithBoostPendingBoostsAndShowsTheResult() {
        DashBoardActivity dashboard = tapCleaner("0", "1");
        // Boosting stores the freed amount, ending in " MB", under "value" for the result screen.
        assertTrue(aedan.getString("value", "").endsWith(" MB"));
        Intent result = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CompleteCleanerActivity.class.getName(), result.getComponent().getClassName());
        // The "booster" flag is checked only after two seconds of looper time have passed.
        idle(2000);
        assertEquals("0", aedan.getString("booster", null));
    }

    @Test
    public void cleanerWithBothPendingOptimizesThenArmsTheJunkAlarm() throws Exception {
        DashBoardActivity dashboard = tapCleaner("1", "1");
        StartCleanerFragment cleaner = (StartCleanerFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        try {
            // While optimizing, the button is disabled and the progress label is visible.
            assertFalse(dashboard.findViewById(R.id.optimize_now_btn).isEnabled());
            assertEquals(View.VISIBLE, dashboard.findViewById(R.id.tvOptiProcess).getVisibility());
            idle(2000);
            assertEquals("0", aedan.getString("booster", null));
            assertEquals("0", aedan.getString("junk", null));
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            // The next scheduled alarm's PendingIntent must target Alaram_Junk.
            assertEquals(Alaram_Junk.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                    .getSavedIntent().getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so the progress thread ends in every case.
            stopProgress(cleaner);
        }
    }

    /** Ends the 25 s progress thread the optimization started. */
    private static void stopProgress(StartCleanerFragment cleaner) throws Exception {
        // The field is private, so it is set by reflection; getDeclaredField throws
        // NoSuchFieldException if no field has this name.
        Field progress = StartCleanerFragment.class.getDeclaredField("progressCount");
        progress.setAccessible(true);
        progress.setInt(cleaner, 100);
    }

    @Test
    public void cleanerLeftWhileOptimizingClearsBothStepsAndStopsItsTimer() throws Exception {
        // A snapshot of the threads alive before the test, so only Timer threads this test started
        // are checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        DashBoardActivity dashboard = tapCleaner("1", "1");
        stopProgress((StartCleanerFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        // Leaving mid-optimization must still store "0" for both flags.
        dashboard.onBackPressed();
        idle(2000);
        assertEquals("0", aedan.getString("booster", null));
        assertEquals("0", aedan.getString("junk", null));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread "Timer-" plus a number; each new one gets up to a
            // second to end.
            if (thread.getName().startsWith("Timer-") && !before.contains(thread)) {
                thread.join(1000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
    }

    @Test
    public void cleanerWithNothingPendingSaysSoAndShowsNoJunk() {
        DashBoardActivity dashboard = tapCleaner("0", "0");
        // With nothing pending, exactly one toast shows the opt_junk text, system junk reads 0,
        // and the dashboard stays open.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.opt_junk), text(ShadowToast.getLatestToast().getView(), R.id.textView1));
        assertEquals(app.getString(R.string.system_junk_text, 0), text(dashboard.getWindow().getDecorView(), R.id.syst_desc_tv));
        assertFalse(dashboard.isFinishing());
    }
}
