/*
 * Connects HelpAreaActivity's three view fields to views found by id in the source root, and
 * clears those fields again on unbind.
 */
package io.dcloud.H52915761.core.home.help;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class HelpAreaActivity_ViewBinding implements Unbinder {
  private HelpAreaActivity target;

  public HelpAreaActivity_ViewBinding(HelpAreaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // string names the field in that error.
    target.helpAreaTitle = Utils.findRequiredViewAsType(source, R.id.help_area_title, "field 'helpAreaTitle'", SuperTextView.class);
    target.rvHelpArea = Utils.findRequiredViewAsType(source, R.id.rv_help_area, "field 'rvHelpArea'", RecyclerView.class);
    target.swipeHelpArea = Utils.findRequiredViewAsType(source, R.id.swipe_help_area, "field 'swipeHelpArea'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HelpAreaActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpAreaTitle = null;
    target.rvHelpArea = null;
    target.swipeHelpArea = null;
  }
}
