/*
 * Fills each @BindView field of PhoneBooster from the inflated phone_booster layout.
 * ButterKnife.bind reaches this class through its name. Each lookup finds the view by id and
 * checks it against the expected class. A missing view or a wrong class fails, and the quoted
 * field name appears in the message.
 */
package saver.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aedan.R;

public class PhoneBooster_ViewBinding implements Unbinder
{
    public PhoneBooster_ViewBinding(PhoneBooster target, View view) {
        target.scanning = Utils.findRequiredViewAsType(view, R.id.scanning, "field 'scanning'", TextView.class);
        target.totalram = Utils.findRequiredViewAsType(view, R.id.totalram, "field 'totalram'", TextView.class);
        target.usedram = Utils.findRequiredViewAsType(view, R.id.usedram, "field 'usedram'", TextView.class);
        target.appsfreed = Utils.findRequiredViewAsType(view, R.id.appsfreed, "field 'appsfreed'", TextView.class);
        // Field and id names differ here: the field appused takes R.id.appsused.
        target.appused = Utils.findRequiredViewAsType(view, R.id.appsused, "field 'appused'", TextView.class);
        target.processes = Utils.findRequiredViewAsType(view, R.id.processes, "field 'processes'", TextView.class);
        target.ramperct = Utils.findRequiredViewAsType(view, R.id.ramperct, "field 'ramperct'", TextView.class);
        target.scanlay = Utils.findRequiredViewAsType(view, R.id.scanlay, "field 'scanlay'", LinearLayout.class);
        target.optimizelay = Utils.findRequiredViewAsType(view, R.id.optimizelay, "field 'optimizelay'", LinearLayout.class);

        // progressTv and mProgress are the text and bar that PhoneBooster sets to the same
        // percentage.
        target.progressTv = Utils.findRequiredViewAsType(view, R.id.progress_tv, "field 'progressTv'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(view, R.id.circularProgressbar, "field 'mProgress'", ProgressBar.class);
    }

    /**
     * Releases nothing; PhoneBooster's fields still point at the old views afterwards.
     */
    @Override
    public void unbind() {
    }
}
