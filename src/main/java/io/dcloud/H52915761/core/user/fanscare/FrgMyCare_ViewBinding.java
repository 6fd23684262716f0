/*
 * Finds the fragment's list and swipe-refresh container by id when its view is created, failing at
 * once if either is missing or mistyped; unbind, reached from onDestroyView, nulls both fields.
 */
package io.dcloud.H52915761.core.user.fanscare;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgMyCare_ViewBinding implements Unbinder {
  private FrgMyCare target;

  public FrgMyCare_ViewBinding(FrgMyCare target, View source) {
    this.target = target;

    target.rvShopFans = Utils.findRequiredViewAsType(source, R.id.rv_shop_fans, "field 'rvShopFans'", RecyclerView.class);
    target.swipeShopFans = Utils.findRequiredViewAsType(source, R.id.swipe_shop_fans, "field 'swipeShopFans'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrgMyCare target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopFans = null;
    target.swipeShopFans = null;
  }
}
