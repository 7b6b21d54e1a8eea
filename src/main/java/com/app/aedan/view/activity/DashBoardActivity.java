/*
 * Main screen with a navigation drawer. Its items open the virus scan, firewall, about and
 * SaverMainActivity screens, or swap the cleaner fragment into the content frame, where
 * HomeFragment is placed at start. The toolbar's home button, shown as a menu icon, opens the
 * drawer, and back closes the drawer before leaving. Fragment swaps go through the base class,
 * which takes its container from getContainerId.
 */
package com.app.aedan.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aedan.R;
import com.app.aedan.netguard.saver.SaverMainActivity;
import com.app.aedan.netguard.scan.ScanMainActivity;
import com.app.aedan.view.fragment.HomeFragment;
import com.app.aedan.view.fragment.StartCleanerFragment;
import com.google.android.material.navigation.NavigationView;

public class DashBoardActivity extends BaseFragmentActivity {
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private void startFirewall() {
        startActivity(new Intent(this, FirewallActivity.class));
        // The same enter and exit animation pair is used by every activity launch here except
        // SaverMainActivity.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    private void startVirusScan() {
        startActivity(new Intent(this, ScanMainActivity.class));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the activity handles back only when the drawer is
        // closed.
        if (this.mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // The up arrow is replaced by the menu icon, and its clicks arrive as android.R.id.home in
        // onOptionsItemSelected, which opens the drawer.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        supportActionBar.setTitle("");
        this.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // The item is marked checked before its action runs. An id with no branch below
                // only gets the check and the delayed drawer close.
                menuItem.setChecked(true);
                if (menuItem.getItemId() == R.id.nav_virus_scan) {
                    DashBoardActivity.this.startVirusScan();
                } else if (menuItem.getItemId() == R.id.nav_firewall) {
                    DashBoardActivity.this.startFirewall();
                } else if (menuItem.getItemId() == R.id.nav_about_us) {
                    DashBoardActivity.this.startActivity(new Intent(DashBoardActivity.this, AboutUsActivity.class));
                    DashBoardActivity.this.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else if (menuItem.getItemId() == R.id.nav_phone_booster) {
                    DashBoardActivity.this.startActivity(new Intent(DashBoardActivity.this, SaverMainActivity.class));
                } else if (menuItem.getItemId() == R.id.nav_junk_cleaner) {
                    // The cleaner is a fragment rather than an activity, so it replaces content
                    // inside this screen.
                    DashBoardActivity.this.showFragment(new StartCleanerFragment(), true);
                }
                // The drawer closes 400 ms after the action starts, and only if it is still open
                // by then.
                DashBoardActivity.this.mDrawerLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (DashBoardActivity.this.mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                            DashBoardActivity.this.mDrawerLayout.closeDrawer(GravityCompat.START);
                        }
                    }
                }, 400);
                // Returning true tells NavigationView to show the item as selected.
                return true;
            }
        });
        // HomeFragment is tagged "home" in content_frame. replace runs on every onCreate,
        // including after recreation.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, new HomeFragment(), "home");
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than home closes the drawer and falls through to the default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            this.mDrawerLayout.closeDrawer(GravityCompat.START);
            return super.onOptionsItemSelected(menuItem);
        }
        this.mDrawerLayout.openDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The container the base class uses for fragments; HomeFragment goes into the same frame in
     * onCreate.
     */
    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }
}
