/*
 * Shows one app's access log from a cursor over its uid's entries, with a popup per entry. The
 * popup can allow, block or reset that destination, copy the address, open host or port lookups in
 * a browser, and shows the time and other names known for the address. Allow, block and reset
 * write the entry's state to the database and reload the sinkhole service, then the app's host
 * count is recounted in the background. The adapter's cursor is closed in onDestroy.
 */
package com.app.aedan.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.aedan.R;
import com.app.aedan.netguard.ActivityPro;
import com.app.aedan.netguard.AdapterAccess;
import com.app.aedan.netguard.DatabaseHelper;
import com.app.aedan.netguard.IAB;
import com.app.aedan.netguard.Rule;
import com.app.aedan.netguard.ServiceSinkhole;
import com.app.aedan.netguard.Util;

import java.text.SimpleDateFormat;

public class LogActivity extends AppCompatActivity {
    @BindView(R.id.vwPopupAnchor)
    View anchor;
    @BindView(R.id.lvAccess)
    ListView lvAccess;
    /**
     * Read from the extra sent by FirewallActivity's long tap. Its uid selects the log rows, and
     * its hosts field receives the recount. It is a deserialized copy, so the recount does not
     * reach FirewallActivity's list.
     */
    Rule rule;

    /**
     * Bound to back_btn by LogActivity_ViewBinding; it finishes with no result.
     */
    @OnClick
    public void backClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_log);
        ButterKnife.bind(this);
        // Clear the translucent status flag and draw the status bar background in dark grey
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_grey));
        Intent intent = getIntent();
        if (intent != null) {
            this.rule = (Rule) intent.getSerializableExtra("INTENT_EXTRA");
        }
        // The adapter takes the cursor of the uid's access rows, and the click handler reads rows
        // back through this same adapter.
        final AdapterAccess adapterAccess = new AdapterAccess(this, DatabaseHelper.getInstance(this).getAccess(this.rule.uid));
        this.lvAccess.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                PackageManager packageManager = LogActivity.this.getPackageManager();
                // The item comes back as a Cursor, and the fields below are read from it by column
                // name.
                Cursor cursor = (Cursor) adapterAccess.getItem(position);
                long accessId = cursor.getLong(cursor.getColumnIndex("ID"));
                int version = cursor.getInt(cursor.getColumnIndex("version"));
                int protocol = cursor.getInt(cursor.getColumnIndex("protocol"));
                String daddr = cursor.getString(cursor.getColumnIndex("daddr"));
                int dport = cursor.getInt(cursor.getColumnIndex("dport"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                int block = cursor.getInt(cursor.getColumnIndex("block"));
                LogActivity logActivity = LogActivity.this;
                // The popup is anchored to a fixed view, not to the tapped row.
                final PopupMenu popupMenu = new PopupMenu(logActivity, logActivity.anchor);
                popupMenu.inflate(R.menu.access);
                // The title is the protocol name, the address and, only for a positive port,
                // "/port"; port 0 gives no suffix.
                popupMenu.getMenu().findItem(R.id.menu_host).setTitle(Util.getProtocolName(protocol, version, false) + " " + daddr + (dport > 0 ? "/" + dport : ""));
                SubMenu subMenu = popupMenu.getMenu().findItem(R.id.menu_host).getSubMenu();
                boolean hasNames = false;
                Cursor namesCursor = null;
                try {
                    // Other names recorded for this address fill the submenu as disabled entries.
                    // The cursor is closed even if reading fails.
                    namesCursor = DatabaseHelper.getInstance(LogActivity.this).getAlternateQNames(daddr);
                    while (namesCursor.moveToNext()) {
                        subMenu.add(0, 0, 0, namesCursor.getString(0)).setEnabled(false);
                        hasNames = true;
                    }
                } finally {
                    if (namesCursor != null) {
                        namesCursor.close();
                    }
                }
                // The host item can be opened only when at least one other name was found.
                popupMenu.getMenu().findItem(R.id.menu_host).setEnabled(hasNames);
                // Browser lookup of the address. The item is removed when no installed activity
                // can open the link.
                final Intent whoisIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.dnslytics.com/whois-lookup/" + daddr));
                if (packageManager.resolveActivity(whoisIntent, 0) == null) {
                    popupMenu.getMenu().removeItem(R.id.menu_whois);
                } else {
                    popupMenu.getMenu().findItem(R.id.menu_whois).setTitle(LogActivity.this.getString(R.string.title_log_whois, daddr));
                }
                final Intent portIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.speedguide.net/port.php?port=" + dport));
                // The port lookup needs both a positive port and an activity that resolves the
                // link.
                if (dport <= 0 || packageManager.resolveActivity(portIntent, 0) == null) {
                    popupMenu.getMenu().removeItem(R.id.menu_port);
                } else {
                    popupMenu.getMenu().findItem(R.id.menu_port).setTitle(LogActivity.this.getString(R.string.title_log_port, dport));
                }
                // DateFormat.format(Object) reads the long as milliseconds since the epoch and
                // renders it in the device's date-time style.
                popupMenu.getMenu().findItem(R.id.menu_time).setTitle(SimpleDateFormat.getDateTimeInstance().format(time));
                final long selectedId = accessId;
                final String address = daddr;
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        boolean handled = true;
                        switch (menuItem.getItemId()) {
                            case R.id.menu_allow:
                                // Allowing needs the "filter" purchase. Without it, the
                                // ActivityPro screen opens and the stored access is left
                                // unchanged.
                                if (IAB.isPurchased("filter", LogActivity.this)) {
                                    // Access values written by this menu: 0 for allow, 1 for
                                    // block, -1 for reset.
                                    DatabaseHelper.getInstance(LogActivity.this).setAccess(selectedId, 0);
                                    ServiceSinkhole.reload("allow host", LogActivity.this, false);
                                    break;
                                } else {
                                    LogActivity.this.startActivity(new Intent(LogActivity.this, ActivityPro.class));
                                    break;
                                }
                            case R.id.menu_block:
                                DatabaseHelper.getInstance(LogActivity.this).setAccess(selectedId, 1);
                                ServiceSinkhole.reload("block host", LogActivity.this, false);
                                break;
                            // Copying returns at once, so the host recount below is skipped.
                            case R.id.menu_copy:
                                ((ClipboardManager) LogActivity.this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("netguard", address));
                                return true;
                            case R.id.menu_port:
                                LogActivity.this.startActivity(portIntent);
                                break;
                            case R.id.menu_reset:
                                DatabaseHelper.getInstance(LogActivity.this).setAccess(selectedId, -1);
                                ServiceSinkhole.reload("reset host", LogActivity.this, false);
                                break;
                            case R.id.menu_whois:
                                LogActivity.this.startActivity(whoisIntent);
                                break;
                            // Ids not listed are reported as unhandled.
                            default:
                                handled = false;
                                break;
                        }
                        // After allow, block or reset, including an allow turned away for lack of
                        // purchase, the uid's host count is recomputed off the main thread. It is
                        // stored in rule.hosts in onPostExecute on the main thread.
                        if (menuItem.getItemId() == R.id.menu_allow || menuItem.getItemId() == R.id.menu_block || menuItem.getItemId() == R.id.menu_reset) {
                            new AsyncTask() {
                                @Override
                                protected Long doInBackground(Object... params) {
                                    return DatabaseHelper.getInstance(LogActivity.this).getHostCount(LogActivity.this.rule.uid, false);
                                }

                                protected void updateHosts(Long l) {
                                    LogActivity.this.rule.hosts = l;
                                }

                                @Override
                                protected void onPostExecute(Object result) {
                                    updateHosts((Long) result);
                                }
                            }.execute();
                        }
                        return handled;
                    }
                });
                // An entry with block 0 loses the allow item and one with block 1 loses the block
                // item; any other value keeps both.
                if (block == 0) {
                    popupMenu.getMenu().removeItem(R.id.menu_allow);
                } else if (block == 1) {
                    popupMenu.getMenu().removeItem(R.id.menu_block);
                }
                popupMenu.show();
            }
        });
        // The adapter is attached last. The cursor it holds is closed in onDestroy.
        this.lvAccess.setAdapter(adapterAccess);
    }

    @Override
    protected void onDestroy() {
        // Closes the cursor from getAccess, which the adapter has held since onCreate.
        super.onDestroy();
        ((AdapterAccess) this.lvAccess.getAdapter()).getCursor().close();
    }
}
