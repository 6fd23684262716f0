/*
 * Created by ButterKnife.bind in the fragment's onCreateView, it finds the grid list and the swipe
 * layout in the inflated view by id and stores them in the fragment's fields; unbind sets both
 * back to null.
 */
package io.dcloud.H52915761.core.home.hishop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgHiShopGood_ViewBinding implements Unbinder {
  private FrgHiShopGood target;

  public FrgHiShopGood_ViewBinding(FrgHiShopGood target, View source) {
    this.target = target;

    target.rvShopTicket = Utils.findRequiredViewAsType(source, R.id.rv_shop_ticket, "field 'rvShopTicket'", RecyclerView.class);
    target.swipeShopTicket = Utils.findRequiredViewAsType(source, R.id.swipe_shop_ticket, "field 'swipeShopTicket'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrgHiShopGood target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopTicket = null;
    target.swipeShopTicket = null;
  }
}
