/*
 * Attaches thirteen view fields of a fragment to views in its inflated layout, then releases them.
 * The constructor looks up each field's view by resource ID in the given root view and stores it
 * on the fragment. unbind nulls each of those fields and drops the fragment reference, so it
 * succeeds only once per binding.
 */
package io.dcloud.H52915761.core.user.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.EmptyView;

public class GoHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterward marks the binding as cleared.
   */
  private GoHomeFragment fragment;

  /**
   * Each lookup throws if source lacks that ID or the view has another class, so the layout must
   * contain all thirteen views; the quoted text names the field in the error.
   */
  public GoHomeFragment_ViewBinding(GoHomeFragment fragment, View source) {
    this.fragment = fragment;
    fragment.rvShoppingCar = Utils.findRequiredViewAsType(source, R.id.rv_shopping_car, "field 'rvShoppingCar'", RecyclerView.class);
    fragment.rvInvalidGoods = Utils.findRequiredViewAsType(source, R.id.rv_invalid_goods, "field 'rvInvalidGoods'", RecyclerView.class);
    fragment.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    fragment.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    fragment.btSettlement = Utils.findRequiredViewAsType(source, R.id.bt_settlement, "field 'btSettlement'", Button.class);
    fragment.llShopCarBottom = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_bottom, "field 'llShopCarBottom'", LinearLayout.class);
    fragment.nsvAbove = Utils.findRequiredViewAsType(source, R.id.nsv_above, "field 'nsvAbove'", NestedScrollView.class);
    fragment.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    fragment.llCartgoods = Utils.findRequiredViewAsType(source, R.id.ll_cartgoods, "field 'llCartgoods'", LinearLayout.class);
    fragment.llInvail = Utils.findRequiredViewAsType(source, R.id.ll_invail, "field 'llInvail'", LinearLayout.class);
    fragment.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    fragment.cbAllCheck = Utils.findRequiredViewAsType(source, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
    fragment.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    GoHomeFragment target = this.fragment;
    // A repeated unbind finds null here and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling the fields stops the fragment from holding the views after unbinding.
    target.rvShoppingCar = null;
    target.rvInvalidGoods = null;
    target.rvRecommendGoods = null;
    target.tvPayTotal = null;
    target.btSettlement = null;
    target.llShopCarBottom = null;
    target.nsvAbove = null;
    target.tvClear = null;
    target.llCartgoods = null;
    target.llInvail = null;
    target.llRecommend = null;
    target.cbAllCheck = null;
    target.emptyView = null;
  }
}
