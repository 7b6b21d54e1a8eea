/*
 * Attaches a screen's views to a target object. The constructor looks up each view by its resource
 * id inside the given root view and stores it in the matching field of the target: six loading
 * indicators, two text views, three image views and a RecyclerView. The target's layout must
 * already be in the root view, because every lookup needs its view to exist.
 */
package com.app.aedan.netguard.saver;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aedan.R;
import com.wang.avi.AVLoadingIndicatorView;

public class Sacnning_Junk_ViewBinding implements Unbinder {
  public Sacnning_Junk_ViewBinding(Sacnning_Junk target, View source) {
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type. A layout missing any of these ids stops binding at that field.
    target.avi1 = Utils.findRequiredViewAsType(source, R.id.scan1, "field 'avi1'", AVLoadingIndicatorView.class);
    target.avi2 = Utils.findRequiredViewAsType(source, R.id.scan2, "field 'avi2'", AVLoadingIndicatorView.class);
    target.avi3 = Utils.findRequiredViewAsType(source, R.id.scan3, "field 'avi3'", AVLoadingIndicatorView.class);
    target.avi4 = Utils.findRequiredViewAsType(source, R.id.scan4, "field 'avi4'", AVLoadingIndicatorView.class);
    target.avi5 = Utils.findRequiredViewAsType(source, R.id.scan5, "field 'avi5'", AVLoadingIndicatorView.class);
    target.avi6 = Utils.findRequiredViewAsType(source, R.id.scan6, "field 'avi6'", AVLoadingIndicatorView.class);
    target.mBackbtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackbtn'", ImageView.class);
    target.scanning = Utils.findRequiredViewAsType(source, R.id.scanning, "field 'scanning'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'imageViewBack'", ImageView.class);
    target.imageViewFront = Utils.findRequiredViewAsType(source, R.id.front, "field 'imageViewFront'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.files = Utils.findRequiredViewAsType(source, R.id.files, "field 'files'", TextView.class);
  }

  /**
   * Clears nothing, so the target keeps all twelve view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
