/*
 * Assigns each of the nine annotated view fields of StartCleanerFragment by id from the inflated
 * root. ButterKnife.bind finds this class by its name.
 */
package com.app.aedan.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aedan.R;

public class StartCleanerFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is missing or the view has another type, so the layout must
     * contain all nine views.
     */
    public StartCleanerFragment_ViewBinding(StartCleanerFragment target, View source) {
        target.optimizationBtn = (ImageView) Utils.findRequiredViewAsType(source, R.id.optimize_now_btn, "field 'optimizationBtn'", ImageView.class);
        target.cachetext = (TextView) Utils.findRequiredViewAsType(source, R.id.cache_desc_tv, "field 'cachetext'", TextView.class);
        target.temptext = (TextView) Utils.findRequiredViewAsType(source, R.id.temp_desc_tv, "field 'temptext'", TextView.class);
        target.residuetext = (TextView) Utils.findRequiredViewAsType(source, R.id.resi_desc_tv, "field 'residuetext'", TextView.class);
        target.systemtext = (TextView) Utils.findRequiredViewAsType(source, R.id.syst_desc_tv, "field 'systemtext'", TextView.class);
        target.ramperct = (TextView) Utils.findRequiredViewAsType(source, R.id.ram_desc_tv, "field 'ramperct'", TextView.class);
        target.tvOptimizingProcessing = (TextView) Utils.findRequiredViewAsType(source, R.id.tvOptiProcess, "field 'tvOptimizingProcessing'", TextView.class);
        target.progressTv = (TextView) Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
        target.mProgress = (ProgressBar) Utils.findRequiredViewAsType(source, R.id.circularProgressbar, "field 'mProgress'", ProgressBar.class);
    }

    /**
     * Does nothing, so the fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
