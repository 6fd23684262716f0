/*
 * Binds PropertyPayActivity's view fields to its layout and routes clicks to its handler methods.
 * Five views get a DebouncingOnClickListener that calls tv_next, tv_balance, ll_select_all, tv_pay
 * or onViewClicked. The tv_recharge view has no field on the activity and is kept only for its
 * listener. Each clickable view is also stored here so unbind can remove its listener, while the
 * other views are only assigned to fields.
 */
package io.dcloud.H52915761.core.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.H52915761.R;

public class PropertyPayActivity_ViewBinding implements Unbinder {
  private PropertyPayActivity target;

  /**
   * Kept here as well as in the activity field, because unbind clears the activity's fields first
   * and then removes the listeners through these references.
   */
  private View tvNextView;

  private View tvBalanceView;

  private View llSelectAllView;

  private View tvPayView;

  private View tvRechargeView;

  /**
   * target is final so the anonymous listeners below can call its handler methods directly.
   */
  @UiThread
  public PropertyPayActivity_ViewBinding(final PropertyPayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it once, castView checks its type
    // for the field, and the same reference gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'tv_next'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls tv_next once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_next();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'tv_balance'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_balance();
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", CircleImageView.class);
    target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_bill_price, "field 'tvBillPrice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'll_select_all'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    llSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_select_all();
      }
    });
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'tv_pay'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pay();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    // Only a listener is bound here, since the activity declares no field for this view; the
    // description string therefore names just the method.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyPayActivity target = this.target;
    // As in the other binding, a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.tvBalance = null;
    target.ivCover = null;
    target.tvBillPrice = null;
    target.recyclerView = null;
    target.llSelectAll = null;
    target.tvPayTotal = null;
    target.tvPay = null;
    target.rlBottom = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvType = null;
    target.ivSelectAll = null;

    // Removing the listeners stops the views from holding them, and through them the activity.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
