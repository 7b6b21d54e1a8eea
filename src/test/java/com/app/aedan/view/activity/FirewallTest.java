/*
 * Robolectric tests for the firewall screens: the on/off switch, the rule list, the per-app
 * condition editor, the access log popup and the package-removal receiver. Each test starts from a
 * cleared database helper and one installed package under uid 10123, and reads rules back through
 * Rule.getRules. The helper methods insert access rows, read back their block column and open the
 * log popup, so the tests can check database effects directly rather than through the UI.
 */
package com.app.aedan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.app.aedan.R;
import com.app.aedan.netguard.ActivityPro;
import com.app.aedan.netguard.DatabaseHelper;
import com.app.aedan.netguard.ReceiverPackageRemoved;
import com.app.aedan.netguard.Rule;
import com.app.aedan.netguard.ServiceSinkhole;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FirewallTest {
    private static final String PKG = "org.example.browser";
    private static final int UID = 10123;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The helper is a process-wide singleton; each test has a fresh data folder.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Registering the package with the shadow package manager is what makes Rule.getRules
        // produce a rule for PKG, labelled "Browser", with the uid that the access rows below use.
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        info.applicationInfo.uid = UID;
        info.applicationInfo.nonLocalizedLabel = "Browser";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Rebuilds the rule list on every call, so each call reflects the current preferences and not
     * a cached Rule object.
     */
    private Rule rule() {
        for (Rule rule : Rule.getRules(app))
            if (rule.packageName.equals(PKG))
                return rule;
        throw new AssertionError("no rule for " + PKG);
    }

    /**
     * Searches the list adapter rather than assuming index 0, because other installed packages can
     * also be listed.
     */
    private int position(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((Rule) list.getAdapter().getItem(i)).packageName.equals(PKG))
                return i;
        throw new AssertionError("not listed");
    }

    /**
     * The rule travels as a serializable extra, so the activity works on a copy and changes to the
     * caller's rule only take effect if conditions is called again.
     */
    private ConditionDetail conditions(Rule rule) {
        return Robolectric.buildActivity(ConditionDetail.class,
                new Intent(app, ConditionDetail.class).putExtra("INTENT_EXTRA", rule)).setup().get();
    }

    @Test
    public void switchSavesStateAndReloadsSinkhole() {
        FirewallActivity activity = Robolectric.buildActivity(FirewallActivity.class).setup().get();
        assertFalse(activity.mSwitchCompat.isChecked());

        activity.mSwitchCompat.setChecked(true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("enabled", false));
        assertEquals(app.getString(R.string.firewall_on), activity.mTurnOnOff.getText().toString());
        // Starting the service with the reload command only happens while the "enabled" preference
        // is true, so this also proves the preference was written before the reload.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(ServiceSinkhole.class.getName(), started.getComponent().getClassName());
        assertEquals("reload", started.getStringExtra(ServiceSinkhole.EXTRA_COMMAND));

        activity.mSwitchCompat.setChecked(false);
        assertEquals(app.getString(R.string.firewall_off), activity.mTurnOnOff.getText().toString());
        assertEquals(ServiceSinkhole.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());

        activity.mBackbtn.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ruleTapEditsConditionsAndTheListTakesTheResult() {
        // With the wifi preference set for PKG, the screen-wifi box becomes enabled;
        // boxesAreEnabledByRuleState shows that it is disabled by default.
        app.getSharedPreferences("wifi", 0).edit().putBoolean(PKG, true).commit();
        FirewallActivity firewall = Robolectric.buildActivity(FirewallActivity.class).setup().get();
        ListView list = firewall.findViewById(R.id.lvRules);
        int pos = position(list);
        assertEquals("Browser", ((TextView) list.getAdapter().getView(pos, null, list)).getText().toString());

        shadowOf(list).performItemClick(pos);
        Intent request = shadowOf(firewall).getNextStartedActivityForResult().intent;
        assertEquals(ConditionDetail.class.getName(), request.getComponent().getClassName());

        // The detail screen is built from the exact intent the list sent, so the test covers the
        // data the list attaches as well as the screen.
        ConditionDetail detail = conditions((Rule) request.getSerializableExtra("INTENT_EXTRA"));
        assertTrue(detail.cbScreenWifi.isEnabled());
        detail.cbScreenWifi.performClick();
        assertTrue(app.getSharedPreferences("screen_wifi", 0).getBoolean(PKG, false));
        assertTrue(rule().screen_wifi);
        assertTrue(rule().changed);

        detail.onBackPressed();
        assertEquals((int) FirewallActivity.INTENT_RESULT, shadowOf(detail).getResultCode());
        // Delivering the result by hand stands in for returning to the list, and the item at pos
        // must then reflect the new screen_wifi value.
        shadowOf(firewall).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(((Rule) list.getAdapter().getItem(pos)).screen_wifi);

        // A long press on the same row opens the access log for that app instead of the condition
        // editor.
        list.getOnItemLongClickListener().onItemLongClick(list, null, pos, pos);
        assertEquals(LogActivity.class.getName(), shadowOf(firewall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boxesAreEnabledByRuleState() {
        // The default rule has roaming and lockdown available but neither screen box, since the
        // screen boxes depend on blocking being on for that network.
        Rule rule = rule();
        ConditionDetail detail = conditions(rule);
        assertFalse(detail.cbScreenWifi.isEnabled());
        assertFalse(detail.cbScreenOther.isEnabled());
        assertTrue(detail.cbRoaming.isEnabled());
        assertTrue(detail.cbLockdown.isEnabled());

        // Each change is followed by a rebuild, because the activity only reads the rule when it
        // is created.
        rule.other_blocked = true;
        detail = conditions(rule);
        assertTrue(detail.cbScreenOther.isEnabled());
        assertFalse(detail.cbRoaming.isEnabled());

        // With apply false, both the screen-other and lockdown boxes turn off even though
        // other_blocked is still true.
        rule.apply = false;
        detail = conditions(rule);
        assertFalse(detail.cbScreenOther.isEnabled());
        assertFalse(detail.cbLockdown.isEnabled());
    }

    @Test
    public void clearAsksThenResetsToDefaults() {
        app.getSharedPreferences("lockdown", 0).edit().putBoolean(PKG, true).commit();
        app.getSharedPreferences("roaming", 0).edit().putBoolean(PKG, true).commit();
        ConditionDetail detail = conditions(rule());
        assertTrue(detail.cbLockdown.isChecked());

        detail.btnClear.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog's click handling is posted to the main looper, so idling it is needed before
        // the preferences can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rule().lockdown);

        detail.btnClear.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.cbLockdown.isChecked());
        assertFalse(rule().lockdown);
        assertFalse(rule().roaming);
        assertFalse(rule().changed);
    }

    /**
     * Inserts one IPv4 TCP row (version 4, protocol 6) to port 443 and returns its row id; block
     * is -1 for unset, 0 for allowed and 1 for blocked in these tests.
     */
    private long access(int uid, String daddr, int block) {
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("version", 4);
        cv.put("protocol", 6);
        cv.put("daddr", daddr);
        cv.put("dport", 443);
        cv.put("time", 1700000000000L);
        cv.put("block", block);
        return DatabaseHelper.getInstance(app).getWritableDatabase().insert("access", null, cv);
    }

    /**
     * Integer.MIN_VALUE marks a missing row, which no test value uses, so a deleted row cannot
     * pass as any expected block value.
     */
    private int block(long id) {
        try (Cursor c = DatabaseHelper.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT block FROM access WHERE ID = ?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst() ? c.getInt(0) : Integer.MIN_VALUE;
        }
    }

    /** Opens the access log of the rule, taps its only row and picks item from the popup. */
    private LogActivity pick(Rule rule, int item) {
        LogActivity log = Robolectric.buildActivity(LogActivity.class,
                new Intent(app, LogActivity.class).putExtra("INTENT_EXTRA", rule)).setup().get();
        shadowOf(log.lvAccess).performItemClick(0);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(item));
        return log;
    }

    @Test
    public void accessLogBlocksResetsAndCopies() throws Exception {
        Rule rule = rule();
        // The second row belongs to uid 10124 and must not appear in this rule's log, which the
        // count of 1 below checks.
        long id = access(UID, "10.1.2.3", -1);
        access(UID + 1, "10.9.9.9", -1);

        // The dns row maps the destination address to a name, which the popup then shows in the
        // host submenu.
        ContentValues dns = new ContentValues();
        dns.put("time", 1L);
        dns.put("qname", "cdn.example.org");
        dns.put("resource", "10.1.2.3");
        DatabaseHelper.getInstance(app).getWritableDatabase().insert("dns", null, dns);

        LogActivity log = pick(rule, R.id.menu_block);
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // The title comes from protocol 6 and version 4 giving "TCP4", followed by the address and
        // port.
        assertEquals("TCP4 10.1.2.3/443", menu.findItem(R.id.menu_host).getTitle().toString());
        assertEquals("cdn.example.org", menu.findItem(R.id.menu_host).getSubMenu().getItem(0).getTitle().toString());
        assertTrue(menu.findItem(R.id.menu_host).isEnabled());
        // No activity here can show a web page, so the lookups are left out.
        assertNull(menu.findItem(R.id.menu_whois));
        assertNull(menu.findItem(R.id.menu_port));
        assertEquals(1, log.lvAccess.getAdapter().getCount());
        assertEquals(1, block(id));
        // The host count is filled in by work that finishes off the test thread, so the loop waits
        // up to about one second, 100 passes of 10 ms, idling the main looper each time so the
        // result can be delivered.
        for (int i = 0; i < 100 && log.rule.hosts == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Long.valueOf(1), log.rule.hosts);

        // Each pick builds a new log activity, so the earlier popup's state cannot carry over.
        pick(rule, R.id.menu_reset);
        assertEquals(-1, block(id));

        pick(rule, R.id.menu_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10.1.2.3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void allowNeedsTheFilterPurchase() {
        // The row starts blocked so that an allow which does nothing shows up as an unchanged
        // block of 1.
        long id = access(UID, "10.1.2.3", 1);
        LogActivity log = pick(rule(), R.id.menu_allow);
        assertEquals(1, block(id));
        Intent pro = shadowOf(log).getNextStartedActivity();
        assertEquals(ActivityPro.class.getName(), pro.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(ActivityPro.class, pro).setup().get().findViewById(android.R.id.content);
        // The purchase screen names the missing "filter" purchase in its first content child.
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("\"filter\" purchase"));

        // Setting the "filter" flag in the IAB preferences counts as owning the purchase, after
        // which allow writes block 0 without opening the purchase screen.
        app.getSharedPreferences("IAB", 0).edit().putBoolean("filter", true).commit();
        log = pick(rule(), R.id.menu_allow);
        assertEquals(0, block(id));
        assertNull(shadowOf(log).getNextStartedActivity());
    }

    @Test
    public void removedPackageLosesItsRowsOnly() {
        access(UID, "10.1.2.3", 1);
        access(UID + 1, "10.9.9.9", 1);
        ContentValues log = new ContentValues();
        log.put("uid", UID);
        log.put("time", 1L);
        DatabaseHelper.getInstance(app).getWritableDatabase().insert("log", null, log);
        ReceiverPackageRemoved receiver = new ReceiverPackageRemoved();

        // A removal that carries uid 0 must delete nothing: both access rows stay, so their host
        // counts add up to 2.
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED).putExtra(Intent.EXTRA_UID, 0));
        assertEquals(2, DatabaseHelper.getInstance(app).getHostCount(UID, false) + DatabaseHelper.getInstance(app).getHostCount(UID + 1, false));

        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED).putExtra(Intent.EXTRA_UID, UID));
        assertEquals(0, DatabaseHelper.getInstance(app).getHostCount(UID, false));
        assertEquals(1, DatabaseHelper.getInstance(app).getHostCount(UID + 1, false));
        // The only log row belonged to the removed uid, so the table ends up empty.
        assertEquals(0, DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance(app).getReadableDatabase(), "log"));
    }
}
