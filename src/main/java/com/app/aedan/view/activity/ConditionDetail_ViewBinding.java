/*
 * Wires ConditionDetail's views for ButterKnife. bind(this) finds this class by the activity's
 * class name plus _ViewBinding and runs this constructor with the activity's window view. Each
 * required lookup throws if the id is missing from the layout or the view has another type.
 */
package com.app.aedan.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.aedan.R;

public class ConditionDetail_ViewBinding implements Unbinder {
    public ConditionDetail_ViewBinding(ConditionDetail target, View view) {
        target.btnClear = Utils.findRequiredViewAsType(view, R.id.btnClear, "field 'btnClear'", Button.class);
        target.cbScreenWifi = Utils.findRequiredViewAsType(view, R.id.cbScreenWifi, "field 'cbScreenWifi'", CheckBox.class);
        target.cbScreenOther = Utils.findRequiredViewAsType(view, R.id.cbScreenOther, "field 'cbScreenOther'", CheckBox.class);
        target.cbRoaming = Utils.findRequiredViewAsType(view, R.id.cbRoaming, "field 'cbRoaming'", CheckBox.class);
        target.cbLockdown = Utils.findRequiredViewAsType(view, R.id.cbLockdown, "field 'cbLockdown'", CheckBox.class);
        // back_btn is found by id and routed to backClicked. The debouncing listener drops rapid
        // repeat clicks.
        Utils.findRequiredView(view, R.id.back_btn, "method 'backClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClicked();
            }
        });
    }

    /**
     * Nothing is released here; the fields and the click listener stay set.
     */
    @Override
    public void unbind() {
    }
}
