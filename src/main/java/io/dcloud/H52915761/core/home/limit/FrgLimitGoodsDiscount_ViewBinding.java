/*
 * Sets the fragment's list and refresh-layout fields from the inflated layout by id and clears
 * them on unbind; a required view that is missing or of another type fails at bind time.
 */
package io.dcloud.H52915761.core.home.limit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgLimitGoodsDiscount_ViewBinding implements Unbinder {
  private FrgLimitGoodsDiscount target;

  public FrgLimitGoodsDiscount_ViewBinding(FrgLimitGoodsDiscount target, View source) {
    this.target = target;

    target.rvGoodsHot = Utils.findRequiredViewAsType(source, R.id.rv_goods_hot, "field 'rvGoodsHot'", RecyclerView.class);
    target.swipeGoodsHot = Utils.findRequiredViewAsType(source, R.id.swipe_goods_hot, "field 'swipeGoodsHot'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrgLimitGoodsDiscount target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsHot = null;
    target.swipeGoodsHot = null;
  }
}
