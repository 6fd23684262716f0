/*
 * Fills FrgGoodGoodsDefault's grid and swipe-refresh fields from the views with matching ids under
 * source. Utils.findRequiredViewAsType fails with the field name when either view is missing or
 * has the wrong type, and unbind sets both fields back to null.
 */
package io.dcloud.H52915761.core.home.goodgoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgGoodGoodsDefault_ViewBinding implements Unbinder {
  private FrgGoodGoodsDefault target;

  @UiThread
  public FrgGoodGoodsDefault_ViewBinding(FrgGoodGoodsDefault target, View source) {
    this.target = target;

    target.rvGoodsDefault = Utils.findRequiredViewAsType(source, R.id.rv_goods_default, "field 'rvGoodsDefault'", RecyclerView.class);
    target.swipeGoodsDefault = Utils.findRequiredViewAsType(source, R.id.swipe_goods_default, "field 'swipeGoodsDefault'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgGoodGoodsDefault target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodsDefault = null;
    target.swipeGoodsDefault = null;
  }
}
