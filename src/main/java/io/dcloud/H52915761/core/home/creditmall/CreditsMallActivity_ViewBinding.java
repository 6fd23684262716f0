/*
 * Looks up the five view fields of CreditsMallActivity by id from the bound view and clears them
 * again on unbind.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CreditsMallActivity_ViewBinding implements Unbinder {
  private CreditsMallActivity target;

  public CreditsMallActivity_ViewBinding(CreditsMallActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // naming the field in its message.
    target.creditsTitle = Utils.findRequiredViewAsType(source, R.id.credits_title, "field 'creditsTitle'", SuperTextView.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    target.tvExchangeRecord = Utils.findRequiredViewAsType(source, R.id.tv_exchange_record, "field 'tvExchangeRecord'", TextView.class);
    target.rvCreditGoodsType = Utils.findRequiredViewAsType(source, R.id.rv_credit_goods_type, "field 'rvCreditGoodsType'", RecyclerView.class);
    target.rvCreditGoods = Utils.findRequiredViewAsType(source, R.id.rv_credit_goods, "field 'rvCreditGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreditsMallActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditsTitle = null;
    target.tvCredits = null;
    target.tvExchangeRecord = null;
    target.rvCreditGoodsType = null;
    target.rvCreditGoods = null;
  }
}
