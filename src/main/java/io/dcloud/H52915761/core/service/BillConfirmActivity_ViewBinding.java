/*
 * Connects BillConfirmActivity's view fields to views found by id inside the given source view. It
 * also routes clicks on the expand row, the two payment options and the bottom bar to the
 * activity's matching handlers. The constructor needs the activity's layout to be in place
 * already. unbind undoes every field and listener it set, so the two are used as a pair over the
 * activity's life.
 */
package io.dcloud.H52915761.core.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class BillConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null to detect a second call.
   */
  private BillConfirmActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View rlExpandView;
  private View llWxView;
  private View llZfbView;
  private View rlBottomView;

  public BillConfirmActivity_ViewBinding(final BillConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBillDetail = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail, "field 'tvBillDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rlExpand' and method 'onRlExpandClicked'");
    target.rlExpand = Utils.castView(view, R.id.rl_expand, "field 'rlExpand'", RelativeLayout.class);
    rlExpandView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap calls onRlExpandClicked once. The same holds for the bottom bar
    // below, which limits duplicate payment starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlExpandClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRechargePrice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_price, "field 'tvRechargePrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'ivCheck1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onLlWxClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlWxClicked();
      }
    });
    target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'ivCheck2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onLlZfbClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "", LinearLayout.class);
    llZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlZfbClicked();
      }
    });
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onRlBottomClicked'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    rlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlBottomClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BillConfirmActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvBillDetail = null;
    target.rlExpand = null;
    target.recyclerView = null;
    target.tvRechargePrice = null;
    target.tvDiscountPrice = null;
    target.ivCheck1 = null;
    target.llWx = null;
    target.ivCheck2 = null;
    target.llZfb = null;
    target.tvPayTotal = null;
    target.tvPay = null;
    target.rlBottom = null;

    // Removing the listeners drops the references to the activity that the clicked views held.
    rlExpandView.setOnClickListener(null);
    rlExpandView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llZfbView.setOnClickListener(null);
    llZfbView = null;
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
  }
}
