/*
 * Binds FirewallActivity's back button, switch and label by id when ButterKnife.bind runs. Each
 * lookup throws if the view is missing or has another type; the list is looked up separately in
 * onCreate.
 */
package com.app.aedan.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aedan.R;

public class FirewallActivity_ViewBinding implements Unbinder {
    public FirewallActivity_ViewBinding(FirewallActivity firewallActivity, View view) {
        firewallActivity.mBackbtn = Utils.findRequiredViewAsType(view, R.id.back_btn, "field 'mBackbtn'", ImageView.class);
        firewallActivity.mSwitchCompat = Utils.findRequiredViewAsType(view, R.id.firewall_switch, "field 'mSwitchCompat'", SwitchCompat.class);
        firewallActivity.mTurnOnOff = Utils.findRequiredViewAsType(view, R.id.turn_on_off, "field 'mTurnOnOff'", TextView.class);
    }

    /**
     * Nothing is released; the fields stay set.
     */
    @Override
    public void unbind() {
    }
}
