/*
 * Wires the fans fragment's list and pull-to-refresh views from the inflated layout into its
 * fields, and clears them again on unbind so the fragment holds no view references.
 */
package io.dcloud.H52915761.core.friend;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgFriendFans_ViewBinding implements Unbinder {
  private FrgFriendFans target;

  public FrgFriendFans_ViewBinding(FrgFriendFans target, View source) {
    this.target = target;

    target.rvShopFans = Utils.findRequiredViewAsType(source, R.id.rv_shop_fans, "field 'rvShopFans'", RecyclerView.class);
    target.swipeShopFans = Utils.findRequiredViewAsType(source, R.id.swipe_shop_fans, "field 'swipeShopFans'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FrgFriendFans target = this.target;
    // A second unbind call fails here, because the first call already nulled the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvShopFans = null;
    target.swipeShopFans = null;
  }
}
