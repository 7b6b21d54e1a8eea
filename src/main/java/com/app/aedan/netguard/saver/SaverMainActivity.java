/*
 * Shows two icon tabs over a ViewPager whose pages come from TabPagerAdapter, and keeps the
 * selected tab and the current page in step. The on-screen back button and the system back key
 * both open the dashboard and finish this screen. While the screen exists, a process-wide uncaught
 * exception handler forwards crashes to whatever handler was set before. onDestroy puts that
 * earlier handler back and writes "0" under two keys in a private preferences file.
 */
package com.app.aedan.netguard.saver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.aedan.R;
import com.app.aedan.view.activity.DashBoardActivity;
import com.google.android.material.tabs.TabLayout;

import app.ui.pager.tabs.adapter.TabPagerAdapter;

public class SaverMainActivity extends FragmentActivity
{

    @BindView(R.id.back_btn)
    ImageView mBackbtn;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Default handler found in onCreate; it may be null when none was set.
     */
    Thread.UncaughtExceptionHandler oldHandler;
    /**
     * Kept so onDestroy can check whether the default handler is still this one.
     */
    Thread.UncaughtExceptionHandler handler;

    /**
     * CLEAR_TOP drops any activities above an existing dashboard instance. The transition is set
     * right after startActivity, and finish removes this screen so that back cannot return to it.
     */
    private void startDashboardActivity()
    {
        Intent intent = new Intent(this, DashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_left,R.anim.exit_to_right);
        finish();
    }

    /**
     * Super is not called, so the default finish is replaced by the dashboard navigation.
     */
    @Override
    public void onBackPressed()
    {
        startDashboardActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must follow setContentView, so that back_btn is in the layout; otherwise binding throws.
        ButterKnife.bind(this);

        // Capture the current handler before replacing it so crashes still reach it.
        // onDestroy puts it back, so no destroyed screen stays referenced by the handler.
        oldHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Delegate to the previous handler, or exit if there was none
        handler = new Thread.UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException(Thread paramThread, Throwable paramThrowable)
            {
                if (oldHandler != null)
                    oldHandler.uncaughtException(paramThread, paramThrowable);
                else
                    System.exit(2);
            }
        };

        Thread.setDefaultUncaughtExceptionHandler(handler);

        // The editor is created once here and used only in onDestroy.
        sharedpreferences = getSharedPreferences("aedanbest", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        mBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDashboardActivity();
            }
        });

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        TabLayout.Tab tabone = tabLayout.newTab();
        tabone.setIcon(R.drawable.phonebooster);
        tabLayout.addTab(tabone);

        TabLayout.Tab tabtwo = tabLayout.newTab();
        tabtwo.setIcon(R.drawable.cleaner);
        tabLayout.addTab(tabtwo);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The first child of the TabLayout must be a LinearLayout before dividers are added, so
        // the styling is skipped rather than failing if it is not.
        View root = tabLayout.getChildAt(0);
        if (root instanceof LinearLayout) {
            LinearLayout ll = (LinearLayout) root;
            ll.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.tabSeparator));
            // The divider is 12 pixels wide, and SHOW_DIVIDER_MIDDLE draws it only between tabs,
            // not at the ends.
            drawable.setSize(12, 0);
            ll.setDividerPadding(8);
            ll.setDividerDrawable(drawable);
        }

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from the tab count, 2 here, so each tab has one page.
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive when the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        // Paging moves the tab indicator, and the tab listener below moves the pager, so both stay
        // in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the old handler only if nothing has replaced ours since onCreate, so a handler
        // installed later is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == handler)
            Thread.setDefaultUncaughtExceptionHandler(oldHandler);

        editor.putString("button1", "0");
        editor.putString("button4","0");

        // commit writes synchronously before returning.
        editor.commit();
    }
}
