package saver.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.app.aedan.R;

public class PhoneBooster_ViewBinding implements Unbinder
{
    /**
     * The label strings follow the field names, not the ids. So appused is labelled 'appused'
     * while bound from R.id.appsused.
     */
    public PhoneBooster_ViewBinding(PhoneBooster target, View view) {
        target.scanning=(c_2.c(view, R.id.scanning, "field 'scanning'", TextView.class));
        target.totalram=(c_2.c(view, R.id.totalram, "field 'totalram'", TextView.class));
        target.usedram=(c_2.c(view, R.id.usedram, "field 'usedram'", TextView.class));
        target.appsfreed=(c_2.c(view, R.id.appsfreed, "field 'appsfreed'", TextView.class));
        target.appused=(c_2.c(view, R.id.appsused, "field 'appused'", TextView.class));
        target.processes=(c_2.c(view, R.id.processes, "field 'processes'", TextView.class));
        target.ramperct=(c_2.c(view, R.id.ramperct, "field 'ramperct'", TextView.class));
        target.scanlay=(c_2.c(view, R.id.scanlay, "field 'scanlay'", LinearLayout.class));
        target.optimizelay=(c_2.c(view, R.id.optimizelay, "field 'optimizelay'", LinearLayout.class));

        target.progressTv=(c_2.c(view, R.id.progress_tv, "field 'progressTv'", TextView.class));
        target.mProgress=(c_2.c(view, R.id.circularProgressbar, "field 'mProgress'", ProgressBar.class));
    }

}
