/*
 * Fills the five view fields of HomeFragment from the inflated layout, looking each one up by
 * resource id and casting it to the given type. findRequiredViewAsType throws when a view is
 * missing; the quoted string names the field in that error. unbind clears nothing, so the fields
 * keep their views.
 */
package com.app.aedan.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.aedan.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Reached through ButterKnife.bind(this, view) in HomeFragment.onCreateView, with source being
   * the inflated fragment_home root.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.firewallTextView = Utils.findRequiredViewAsType(source, R.id.firewall_textView, "field 'firewallTextView'", TextView.class);
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.startLayout, "field 'bubbleView'", LinearLayout.class);
    target.lastScanDate = Utils.findRequiredViewAsType(source, R.id.last_scan_tv, "field 'lastScanDate'", TextView.class);
    target.juckFileText = Utils.findRequiredViewAsType(source, R.id.junk_file_tv, "field 'juckFileText'", TextView.class);
    target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
