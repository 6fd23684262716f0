/*
 * Assigns FrgLimitGoodsNew's list and swipe-refresh views from its inflated layout, and clears
 * them on unbind.
 */
package io.dcloud.H52915761.core.home.limit;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgLimitGoodsNew_ViewBinding implements Unbinder {
  private FrgLimitGoodsNew target;

  public FrgLimitGoodsNew_ViewBinding(FrgLimitGoodsNew target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type.
    target.rvGoodsNew = Utils.findRequiredViewAsType(source, R.id.rv_goods_new, "field 'rvGoodsNew'", RecyclerView.class);
    target.swipeGoodsNew = Utils.findRequiredViewAsType(source, R.id.swipe_goods_new, "field 'swipeGoodsNew'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrgLimitGoodsNew target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsNew = null;
    target.swipeGoodsNew = null;
  }
}
