/*
 * Fills the view fields of TakeOutOrderInfoActivity from the inflated layout and clears them again
 * on unbind. This screen has no click handlers, so only the activity reference is kept. Any id
 * that is missing, or whose view is of another type, makes the constructor throw.
 */
package io.dcloud.H52915761.core.user.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class TakeOutOrderInfoActivity_ViewBinding implements Unbinder {
  private TakeOutOrderInfoActivity target;

  public TakeOutOrderInfoActivity_ViewBinding(TakeOutOrderInfoActivity target, View source) {
    this.target = target;

    // The quoted label names the field in the error raised when the id is absent or the view has
    // the wrong class.
    target.orderInfoTitle = Utils.findRequiredViewAsType(source, R.id.order_info_title, "field 'orderInfoTitle'", SuperTextView.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rv_order_goods, "field 'rvOrderGoods'", RecyclerView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeOutOrderInfoActivity target = this.target;
    // Throws on repeated unbind() calls, because this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderInfoTitle = null;
    target.rvOrderGoods = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.tvOrderState = null;
    target.tvOrderPayType = null;
    target.tvOrderAmount = null;
  }
}
