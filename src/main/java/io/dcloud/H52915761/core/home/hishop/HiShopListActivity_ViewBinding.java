/*
 * Finds the activity's five views by id in the given root and assigns them to its fields, failing
 * if any is missing or of the wrong type. unbind sets those fields back to null and may run only
 * once.
 */
package io.dcloud.H52915761.core.home.hishop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class HiShopListActivity_ViewBinding implements Unbinder {
  private HiShopListActivity target;

  /**
   * Each lookup throws, naming the field, if the id is absent or the view has another class.
   */
  public HiShopListActivity_ViewBinding(HiShopListActivity target, View source) {
    this.target = target;

    target.superShopTitle = Utils.findRequiredViewAsType(source, R.id.super_shop_title, "field 'superShopTitle'", SuperTextView.class);
    target.searching = Utils.findRequiredViewAsType(source, R.id.searching, "field 'searching'", SearchView.class);
    target.rvSuperShop = Utils.findRequiredViewAsType(source, R.id.rv_super_shop, "field 'rvSuperShop'", RecyclerView.class);
    target.swipeSuperShop = Utils.findRequiredViewAsType(source, R.id.swipe_super_shop, "field 'swipeSuperShop'", SwipeRefreshLayout.class);
    target.rvShopType = Utils.findRequiredViewAsType(source, R.id.rv_shop_type, "field 'rvShopType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HiShopListActivity target = this.target;
    // A second unbind call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superShopTitle = null;
    target.searching = null;
    target.rvSuperShop = null;
    target.swipeSuperShop = null;
    target.rvShopType = null;
  }
}
