/*
 * Assigns the grid and the refresh layout from the fragment's inflated root by id, throwing if
 * either is missing or has another type. Unbind nulls both fields and throws if it is called a
 * second time.
 */
package io.dcloud.H52915761.core.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgActivityChoice_ViewBinding implements Unbinder {
  private FrgActivityChoice target;

  public FrgActivityChoice_ViewBinding(FrgActivityChoice target, View source) {
    this.target = target;

    // The grid and the refresh layout must both exist in the layout, or binding fails here.
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.swipeActivity = Utils.findRequiredViewAsType(source, R.id.swipe_activity, "field 'swipeActivity'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrgActivityChoice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvActivity = null;
    target.swipeActivity = null;
  }
}
