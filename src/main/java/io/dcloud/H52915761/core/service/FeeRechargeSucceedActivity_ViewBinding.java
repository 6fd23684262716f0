/*
 * Binds the success screen's title, result text, recommendation list and result button by id onto
 * the activity's fields, and clears them all in unbind. The button's click handling is set by the
 * activity itself, so this binding keeps no views of its own.
 */
package io.dcloud.H52915761.core.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class FeeRechargeSucceedActivity_ViewBinding implements Unbinder {
  private FeeRechargeSucceedActivity target;

  public FeeRechargeSucceedActivity_ViewBinding(FeeRechargeSucceedActivity target, View source) {
    this.target = target;

    target.paySucceedTitle = Utils.findRequiredViewAsType(source, R.id.pay_succeed_title, "field 'paySucceedTitle'", SuperTextView.class);
    target.rechargeResult = Utils.findRequiredViewAsType(source, R.id.recharge_result, "field 'rechargeResult'", TextView.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    target.payResult = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'payResult'", Button.class);
  }

  @Override
  public void unbind() {
    FeeRechargeSucceedActivity target = this.target;
    // A second unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paySucceedTitle = null;
    target.rechargeResult = null;
    target.rvRecommendGoods = null;
    target.payResult = null;
  }
}
