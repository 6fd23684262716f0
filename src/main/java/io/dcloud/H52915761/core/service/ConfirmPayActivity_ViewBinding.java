/*
 * Binds ConfirmPayActivity's texts, layouts and check images to layout views by id, and routes
 * clicks on the WeChat row, the Alipay row and the pay button to onLlWxClicked, onLlZfbClicked and
 * onTvPayClicked. The three clickable views are kept in fields so that unbind can remove their
 * listeners as well as null the activity's fields.
 */
package io.dcloud.H52915761.core.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class ConfirmPayActivity_ViewBinding implements Unbinder {
  private ConfirmPayActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for zfbView
   * and payView.
   */
  private View wxView;

  private View zfbView;

  private View payView;

  public ConfirmPayActivity_ViewBinding(final ConfirmPayActivity target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRechargePrice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_price, "field 'tvRechargePrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    View view;
    // The view is found untyped first because it is both cast into a field and given a click
    // listener, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onLlWxClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    wxView = view;
    // DebouncingOnClickListener ignores a click arriving while an earlier one is still being
    // handled, so a double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlWxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onLlZfbClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlZfbClicked();
      }
    });
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onTvPayClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPayClicked();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'ivCheck1'", ImageView.class);
    target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'ivCheck2'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConfirmPayActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvRechargePrice = null;
    target.tvDiscountPrice = null;
    target.llWx = null;
    target.llZfb = null;
    target.tvPayTotal = null;
    target.tvPay = null;
    target.rlBottom = null;
    target.ivCheck1 = null;
    target.ivCheck2 = null;

    // Listeners are removed so that these views no longer call into the activity after unbind.
    wxView.setOnClickListener(null);
    wxView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
