/*
 * Looks up each view of the pay screen in the given root by id, checks its type and stores it in
 * the matching SetsGoodsPay2Activity field, and routes taps on the submit button to
 * target.onViewClicked. unbind clears those fields and the listener, and it can run only once,
 * because a second call finds target null and throws.
 */
package io.dcloud.H52915761.core.home.setsgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class SetsGoodsPay2Activity_ViewBinding implements Unbinder {
  private SetsGoodsPay2Activity target;

  /**
   * Kept only so unbind can detach the listener, since the activity has no field for the submit
   * button.
   */
  private View viewPaySubmit;

  /**
   * Every lookup is required, so a layout without one of these ids or with a different view type
   * throws here, naming the field.
   */
  public SetsGoodsPay2Activity_ViewBinding(final SetsGoodsPay2Activity target, View source) {
    this.target = target;

    View view;
    target.setsGoodsPayTitle = Utils.findRequiredViewAsType(source, R.id.sets_goods_pay_title, "field 'setsGoodsPayTitle'", SuperTextView.class);
    target.setsDetailCover = Utils.findRequiredViewAsType(source, R.id.sets_detail_cover, "field 'setsDetailCover'", ImageView.class);
    target.tvOrderSetsName = Utils.findRequiredViewAsType(source, R.id.tv_order_sets_name, "field 'tvOrderSetsName'", TextView.class);
    target.tvOrderSetsPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_sets_price, "field 'tvOrderSetsPrice'", TextView.class);
    target.rvSetsGoodsInfoList = Utils.findRequiredViewAsType(source, R.id.rv_sets_goods_info_list, "field 'rvSetsGoodsInfoList'", RecyclerView.class);
    target.setsTotal = Utils.findRequiredViewAsType(source, R.id.sets_total, "field 'setsTotal'", SuperTextView.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
    target.chSetsGoodsAgreement = Utils.findRequiredViewAsType(source, R.id.ch_sets_goods_agreement, "field 'chSetsGoodsAgreement'", CheckBox.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay_submit, "method 'onViewClicked'");
    viewPaySubmit = view;
    // The debouncing listener ignores taps that arrive before the current click has been handled,
    // which limits repeat order creation from fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetsGoodsPay2Activity target = this.target;
    // Nulling this.target before clearing the fields marks the binding as used, so a repeat call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setsGoodsPayTitle = null;
    target.setsDetailCover = null;
    target.tvOrderSetsName = null;
    target.tvOrderSetsPrice = null;
    target.rvSetsGoodsInfoList = null;
    target.setsTotal = null;
    target.groupPay = null;
    target.chSetsGoodsAgreement = null;
    target.tvPayTotal = null;

    // Removing the listener drops its captured reference to the activity.
    viewPaySubmit.setOnClickListener(null);
    viewPaySubmit = null;
  }
}
