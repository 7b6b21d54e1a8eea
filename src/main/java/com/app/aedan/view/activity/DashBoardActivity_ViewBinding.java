/*
 * Binds DashBoardActivity's drawer, navigation view and toolbar by id when ButterKnife.bind runs
 * in onCreate. bind locates this class by name, and each lookup throws if its view is missing or
 * has another type.
 */
package com.app.aedan.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aedan.R;
import com.google.android.material.navigation.NavigationView;

public class DashBoardActivity_ViewBinding implements Unbinder {
    public DashBoardActivity_ViewBinding(DashBoardActivity dashBoardActivity, View view) {
        dashBoardActivity.mDrawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        dashBoardActivity.navigationView = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        dashBoardActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Nothing is released; the bound fields stay set.
     */
    @Override
    public void unbind() {
    }
}
