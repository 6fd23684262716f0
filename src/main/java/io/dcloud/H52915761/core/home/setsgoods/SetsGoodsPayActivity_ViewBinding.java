/*
 * Connects SetsGoodsPayActivity's annotated view fields to views found under a layout root and
 * routes taps on the submit button to onViewClicked. unbind reverses all of it and may run once.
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

public class SetsGoodsPayActivity_ViewBinding implements Unbinder {
  private SetsGoodsPayActivity target;

  /**
   * Kept so unbind can detach the click listener from the submit button.
   */
  private View viewPaySubmit;

  public SetsGoodsPayActivity_ViewBinding(final SetsGoodsPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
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
    // The debouncing listener drops rapid repeat taps before onViewClicked, in addition to the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetsGoodsPayActivity target = this.target;
    // A second call throws, because target is cleared on the first call before any field is reset.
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

    // Detaching the listener drops its reference to the activity, so the button no longer keeps
    // the activity alive.
    viewPaySubmit.setOnClickListener(null);
    viewPaySubmit = null;
  }
}
