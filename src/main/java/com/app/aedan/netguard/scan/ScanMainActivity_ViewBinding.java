/*
 * Binds the scan screen's views to fields of a ScanMainActivity. The constructor finds each view
 * by its resource id inside the given root view, casts it to the field's widget type, and assigns
 * it, all in one pass when the binding is created.
 */
package com.app.aedan.netguard.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aedan.R;

public class ScanMainActivity_ViewBinding implements Unbinder {
  /**
   * Every lookup is required. If an id is missing from the view, or its view has a different type,
   * construction fails with a message that uses the quoted field name. So the layout must hold all
   * nine ids first.
   */
  public ScanMainActivity_ViewBinding(ScanMainActivity activity, View view) {
    activity.mBackbtn = Utils.findRequiredViewAsType(view, R.id.back_btn, "field 'mBackbtn'", ImageView.class);
    activity.scanningFile = Utils.findRequiredViewAsType(view, R.id.scanningFileTextView, "field 'scanningFile'", TextView.class);
    activity.detectionsList = Utils.findRequiredViewAsType(view, R.id.detectionsListView, "field 'detectionsList'", ListView.class);
    // This is the one field typed from androidx rather than android.widget.
    activity.installed_apps_rv = Utils.findRequiredViewAsType(view, R.id.installed_apps_rv, "field 'installed_apps_rv'", RecyclerView.class);
    activity.textViewInfectedFiles = Utils.findRequiredViewAsType(view, R.id.infectedFilesCount, "field 'textViewInfectedFiles'", TextView.class);
    activity.progressTv = Utils.findRequiredViewAsType(view, R.id.progress_tv, "field 'progressTv'", TextView.class);
    activity.mProgress = Utils.findRequiredViewAsType(view, R.id.circularProgressbar, "field 'mProgress'", ProgressBar.class);
    activity.tapToFullView = Utils.findRequiredViewAsType(view, R.id.tap, "field 'tapToFullView'", TextView.class);
    activity.mCleanerLayout = Utils.findRequiredViewAsType(view, R.id.scannerLayout, "field 'mCleanerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
