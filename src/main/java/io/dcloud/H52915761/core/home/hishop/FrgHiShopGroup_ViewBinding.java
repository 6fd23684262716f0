/*
 * Finds the list and swipe views in the inflated layout by id and stores them straight into the
 * fragment's fields. unbind sets both fields back to null and can succeed only once for each
 * binding.
 */
package io.dcloud.H52915761.core.home.hishop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgHiShopGroup_ViewBinding implements Unbinder {
  private FrgHiShopGroup target;

  public FrgHiShopGroup_ViewBinding(FrgHiShopGroup target, View source) {
    this.target = target;

    target.rvShopTicket = Utils.findRequiredViewAsType(source, R.id.rv_shop_ticket, "field 'rvShopTicket'", RecyclerView.class);
    target.swipeShopTicket = Utils.findRequiredViewAsType(source, R.id.swipe_shop_ticket, "field 'swipeShopTicket'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrgHiShopGroup target = this.target;
    // target is cleared before the fields, so any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopTicket = null;
    target.swipeShopTicket = null;
  }
}
