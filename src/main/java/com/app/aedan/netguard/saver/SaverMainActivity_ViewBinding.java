/*
 * Binds the back_btn view from the given root into SaverMainActivity's mBackbtn field, and throws
 * if it is missing or not an ImageView. unbind clears nothing.
 */
package com.app.aedan.netguard.saver;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aedan.R;

public class SaverMainActivity_ViewBinding implements Unbinder {
  public SaverMainActivity_ViewBinding(SaverMainActivity target, View source) {
    target.mBackbtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackbtn'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
