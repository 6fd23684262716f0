/*
 * Fills FrgCircleSignIn's swipeLayout and rvSignIn from the inflated view when built; unbind sets
 * both back to null.
 */
package io.dcloud.H52915761.core.circle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgCircleSignIn_ViewBinding implements Unbinder {
  private FrgCircleSignIn target;

  public FrgCircleSignIn_ViewBinding(FrgCircleSignIn target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.rvSignIn = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSignIn'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FrgCircleSignIn target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.rvSignIn = null;
  }
}
