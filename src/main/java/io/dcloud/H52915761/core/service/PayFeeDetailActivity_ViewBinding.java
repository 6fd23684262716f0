/*
 * Fills the eleven view fields of PayFeeDetailActivity from source and clears them again in
 * unbind. No click listeners are attached, so unbind only sets fields to null. Each lookup throws
 * if the id is missing or the view is not of the requested class, and the message names the field.
 */
package io.dcloud.H52915761.core.service;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class PayFeeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, whose null check uses it to reject a second call.
   */
  private PayFeeDetailActivity target;

  public PayFeeDetailActivity_ViewBinding(PayFeeDetailActivity target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
    target.tvPayUser = Utils.findRequiredViewAsType(source, R.id.tv_pay_user, "field 'tvPayUser'", TextView.class);
    target.tvPayRoom = Utils.findRequiredViewAsType(source, R.id.tv_pay_room, "field 'tvPayRoom'", TextView.class);
    // rlRoom and rlTime are looked up as RelativeLayout rows, and the activity toggles rlTime's
    // visibility.
    target.rlRoom = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rlRoom'", RelativeLayout.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayFeeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor assigned, in the same order.
    target.tvPrice = null;
    target.tvPayPrice = null;
    target.tvDiscountPrice = null;
    target.tvPayType = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvPayOrder = null;
    target.tvPayUser = null;
    target.tvPayRoom = null;
    target.rlRoom = null;
    target.rlTime = null;
  }
}
