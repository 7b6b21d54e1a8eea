/*
 * Resolves the app's main launcher intent through the package manager and starts whatever activity
 * it returns under Robolectric. It then reads the toolbar, the drawer menu and four home text
 * fields into one summary and prints it. Last, it checks that the launcher is the dashboard, that
 * the home fragment fills the content frame, and that the drawer has five items.
 */
package com.app.aedan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.app.aedan.view.fragment.HomeFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: launches the manifest's launcher activity and prints what its screen shows.
 * The README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsDashboardWithHome() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if nothing resolves, the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass makes a class that isn't an Activity fail here with ClassCastException,
        // before the activity is built.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so views and fragments
        // exist before they are read.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();

        StringBuilder screen = new StringBuilder("Started " + type.getSimpleName() + "\n");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Only whether a navigation icon is set is reported, not which drawable it is.
        screen.append("Toolbar: menu button ").append(toolbar.getNavigationIcon() != null ? "shown" : "missing").append('\n');
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            screen.append("Drawer item: ").append(drawer.getItem(i).getTitle()).append('\n');
        }
        // Each id is cast to TextView, so each must name a text view in the dashboard layout.
        for (int id : new int[]{R.id.firewall_textView, R.id.tv_scan, R.id.last_scan_tv, R.id.junk_file_tv}) {
            screen.append("Home: ").append(((TextView) activity.findViewById(id)).getText()).append('\n');
        }
        System.out.print(screen);

        // The assertions run after printing, so the screen summary appears even when a check
        // fails.
        assertEquals("com.app.aedan.view.activity.DashBoardActivity", type.getName());
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof HomeFragment);
        assertEquals(5, drawer.size());
    }
}
