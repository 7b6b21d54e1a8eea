/*
 * Binds LogActivity's access list and popup anchor by id and routes back_btn to backClicked when
 * ButterKnife.bind runs. Each lookup throws if its view is missing or has the wrong type.
 */
package com.app.aedan.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.aedan.R;

public class LogActivity_ViewBinding implements Unbinder {
    public LogActivity_ViewBinding(LogActivity logActivity, View view) {
        logActivity.lvAccess = Utils.findRequiredViewAsType(view, R.id.lvAccess, "field 'lvAccess'", ListView.class);
        logActivity.anchor = Utils.findRequiredView(view, R.id.vwPopupAnchor, "field 'anchor'");
        // The debouncing listener drops rapid repeat clicks on the back button.
        Utils.findRequiredView(view, R.id.back_btn, "method 'backClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                logActivity.backClicked();
            }
        });
    }

    /**
     * Nothing is released; the fields and the listener stay set.
     */
    @Override
    public void unbind() {
    }
}
