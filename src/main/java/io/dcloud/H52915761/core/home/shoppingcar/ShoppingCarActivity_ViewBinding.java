/*
 * Binds a ShoppingCarActivity's seven view fields to views found by id under a source view, and
 * clears them again on unbind. The constructor must run after the layout holding those ids is in
 * place, and unbind may be called only once.
 */
package io.dcloud.H52915761.core.home.shoppingcar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private ShoppingCarActivity target;

  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so a layout that drops one of these ids fails here.
    target.helpAreaTitle = Utils.findRequiredViewAsType(source, R.id.help_area_title, "field 'helpAreaTitle'", SuperTextView.class);
    target.rvShoppingCar = Utils.findRequiredViewAsType(source, R.id.rv_shopping_car, "field 'rvShoppingCar'", RecyclerView.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    target.cbAllCheck = Utils.findRequiredViewAsType(source, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.btSettlement = Utils.findRequiredViewAsType(source, R.id.bt_settlement, "field 'btSettlement'", Button.class);
    target.llShopCarBottom = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_bottom, "field 'llShopCarBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpAreaTitle = null;
    target.rvShoppingCar = null;
    target.rvRecommendGoods = null;
    target.cbAllCheck = null;
    target.tvPayTotal = null;
    target.btSettlement = null;
    target.llShopCarBottom = null;
  }
}
