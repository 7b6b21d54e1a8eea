/*
 * Robolectric tests for the saver flow: the two-tab booster and junk-cleaner screen, the junk scan
 * and its result screen, the boot alarms and the install toast. The tests share the "aedan"
 * preferences, where "booster" and "junk" hold string flags: an action stores "0", and the
 * matching alarm puts "1" back. Helpers install fake packages into the shadow package manager,
 * read view text, and name the next activity started.
 */
package com.app.aedan.netguard.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.aedan.R;
import com.app.aedan.service.BootReceiver;
import com.app.aedan.view.activity.CompleteCleanerActivity;
import com.app.aedan.view.activity.DashBoardActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import saver.Fragments.JunkCleaner;
import saver.Fragments.PhoneBooster;

@RunWith(RobolectricTestRunner.class)
public class SaverTest {
    private Context app;
    /**
     * The "aedan" preferences that the code under test reads and writes; the tests write flags
     * here first and read them back afterwards.
     */
    private SharedPreferences aedan;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        aedan = app.getSharedPreferences("aedan", 0);
    }

    /**
     * Registers a package whose label comes from nonLocalizedLabel and whose FLAG_SYSTEM bit
     * follows system, so user apps and system apps can be told apart.
     */
    private void install(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity returns and removes the oldest start not yet read; when there is none
     * it returns null, and this line throws NullPointerException.
     */
    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsAndPagerMoveTogether() {
        // Captured so the test can check that creating and destroying the screen leaves the
        // default handler as it was.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        ActivityController<SaverMainActivity> controller = Robolectric.buildActivity(SaverMainActivity.class).setup();
        SaverMainActivity saver = controller.get();
        TabLayout tabs = saver.findViewById(R.id.tab_layout);
        ViewPager pager = saver.findViewById(R.id.pager);
        assertEquals(2, tabs.getTabCount());
        // The first fragment in the manager is the booster page.
        assertTrue(saver.getSupportFragmentManager().getFragments().get(0) instanceof PhoneBooster);

        // Selecting tab 1 must move the pager; moving the pager back must reselect tab 0 once the
        // main looper runs its queued work.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(saver.getSupportFragmentManager().getFragments().get(1) instanceof JunkCleaner);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());

        // Back starts the dashboard and finishes this screen.
        saver.onBackPressed();
        assertEquals(DashBoardActivity.class.getName(), startedClass(saver));
        assertTrue(saver.isFinishing());
        // Destroying the activity is the step after which the handler must be the one captured at
        // the start.
        controller.destroy();
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void boosterShowsMemoryAndFreesUserApps() {
        install("org.example.game", "Game", false);
        install("org.example.chat", "Chat", false);
        install("org.example.system", "System", true);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4096 MB total and 1024 MB free give 3072 MB used, and 3072 / 4096 = 75%.
        memory.totalMem = 4096L * 1048576;
        memory.availMem = 1024L * 1048576;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        SaverMainActivity saver = Robolectric.buildActivity(SaverMainActivity.class).setup().get();
        assertEquals("4096 MB", text(saver, R.id.totalram));
        assertEquals("3072 MB", text(saver, R.id.usedram));
        assertEquals("75%", text(saver, R.id.ramperct));
        // Two user apps are counted; the package flagged as system is left out.
        assertEquals("2", text(saver, R.id.appsused));

        // Tapping optimize reports the same two apps as freed and stores "0" under "booster".
        saver.findViewById(R.id.optimizelay).performClick();
        assertEquals("2", text(saver, R.id.appsfreed));
        // The default "1" differs from the expected value, so the check fails if nothing was
        // written.
        assertEquals("0", aedan.getString("booster", "1"));
    }

    @Test
    public void junkCleanerTabShowsPendingJunkAndOpensTheScan() {
        SaverMainActivity saver = Robolectric.buildActivity(SaverMainActivity.class).setup().get();
        // The test doesn't fix the displayed size, so it checks only that it lies in 40 to 126 MB
        // and keeps the value to compare with the scan's extra.
        int total = Integer.parseInt(text(saver, R.id.maintext).replace(" MB", ""));
        assertTrue(total >= 40 && total <= 126);

        // The brush stores "0" under "junk" and starts the junk scan.
        saver.findViewById(R.id.mainbrush).performClick();
        assertEquals("0", aedan.getString("junk", "1"));
        Intent scan = shadowOf(saver).getNextStartedActivity();
        assertEquals(Sacnning_Junk.class.getName(), scan.getComponent().getClassName());
        // The scan receives the same total as the string extra "junk".
        assertEquals(String.valueOf(total), scan.getStringExtra("junk"));

        // A new screen reads "junk" as "0", so it shows zero junk and a cache text formatted with
        // 0.
        saver = Robolectric.buildActivity(SaverMainActivity.class).setup().get();
        assertEquals("0 MB", text(saver, R.id.maintext));
        assertEquals(app.getString(R.string.cache_text, 0), text(saver, R.id.cachetext));
    }

    @Test
    public void junkScanRemovesEachCategoryThenShowsTheResult() {
        Sacnning_Junk scan = Robolectric.buildActivity(Sacnning_Junk.class,
                new Intent(app, Sacnning_Junk.class).putExtra("junk", "57")).setup().get();
        assertEquals("57", scan.files.getText().toString());
        RecyclerView list = scan.recyclerView;
        // The scan lists four categories at first; after one second of looper time one is removed
        // and the label reads "Cache junk".
        assertEquals(4, list.getAdapter().getItemCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Cache junk", scan.scanning.getText().toString());
        // Four more seconds end the scan, which starts the result screen and finishes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(CompleteCleanerActivity.class.getName(), result.getComponent().getClassName());

        // The result screen reads its freed-memory figure from "value" in the preferences.
        aedan.edit().putString("value", "1234 MB").commit();
        // Built from the intent the scan started, so its junk field shows the "57" that was passed
        // in.
        CompleteCleanerActivity done = Robolectric.buildActivity(CompleteCleanerActivity.class, result).setup().get();
        assertEquals("1234 MB", text(done, R.id.value_tv));
        assertEquals("57", text(done, R.id.junk_tv));
        done.findViewById(R.id.back_btn).performClick();
        assertEquals(DashBoardActivity.class.getName(), startedClass(done));
    }

    @Test
    public void bootSchedulesBothAlarmsAndEachRearmsItsStep() {
        // Both flags start at "0", so each alarm's effect shows on its own.
        aedan.edit().putString("booster", "0").putString("junk", "0").commit();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Two alarms are set: firing the first sets only "booster" back to "1", and firing the
        // second sets "junk".
        assertEquals(2, scheduled.size());

        alarms.fireAlarm(scheduled.get(0));
        // Idling runs the work the fired alarm posted, so its preference write is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", aedan.getString("booster", null));
        assertEquals("0", aedan.getString("junk", null));
        alarms.fireAlarm(scheduled.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", aedan.getString("junk", null));
    }

    @Test
    public void installToastNamesOtherAppsOnly() {
        install("org.example.maps", "Maps", false);
        AppListener listener = new AppListener();
        // A package-added intent for this package shows no toast.
        listener.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.app.adensafe")));
        assertEquals(0, ShadowToast.shownToastCount());

        listener.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.maps")));
        // For another installed app, the custom toast layout joins the app's label with a fixed
        // suffix.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
        assertEquals("Maps Optimized with Aedan Safe", text.getText().toString());
    }
}
