/*
 * Connects the views of TakeOutOrderNoPayInfoActivity to its fields and routes pay-button clicks
 * to the activity's no-argument onViewClicked(). The constructor looks up each view by id under
 * the given root and stores it in the activity. It wires a listener only for the pay button,
 * keeping its own reference to that view. unbind() can run once: it nulls every field and then
 * removes that listener.
 */
package io.dcloud.H52915761.core.user.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class TakeOutOrderNoPayInfoActivity_ViewBinding implements Unbinder {
  private TakeOutOrderNoPayInfoActivity target;

  /**
   * The only button with a listener, so the only view kept here. It stays reachable for detaching
   * after the activity's field is nulled.
   */
  private View btOrderPayView;

  public TakeOutOrderNoPayInfoActivity_ViewBinding(final TakeOutOrderNoPayInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // label names the field in that error.
    target.orderInfoTitle = Utils.findRequiredViewAsType(source, R.id.order_info_title, "field 'orderInfoTitle'", SuperTextView.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rv_order_goods, "field 'rvOrderGoods'", RecyclerView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.llPaytype = Utils.findRequiredViewAsType(source, R.id.ll_paytype, "field 'llPaytype'", LinearLayout.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'tvOrderFreight'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.tvOrderDeliveryState = Utils.findRequiredViewAsType(source, R.id.tv_order_delivery_state, "field 'tvOrderDeliveryState'", TextView.class);
    target.tvOrderDeliverPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_phone, "field 'tvOrderDeliverPhone'", TextView.class);
    target.tvOrderDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_delivery_address, "field 'tvOrderDeliveryAddress'", TextView.class);
    target.llShipInfo = Utils.findRequiredViewAsType(source, R.id.ll_ship_info, "field 'llShipInfo'", LinearLayout.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    // The button is found as a plain View and then cast, so the same object fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.bt_order_pay, "field 'btOrderPay' and method 'onViewClicked'");
    target.btOrderPay = Utils.castView(view, R.id.bt_order_pay, "field 'btOrderPay'", Button.class);
    btOrderPayView = view;
    // Debouncing ignores repeat clicks until the main thread runs again, so a double tap opens the
    // payment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity method takes no view, since only the pay button is routed here.
        target.onViewClicked();
      }
    });
    // Receive and refund are only bound as fields, with no click handling. The activity just
    // changes their visibility.
    target.btOrderReceive = Utils.findRequiredViewAsType(source, R.id.bt_order_receive, "field 'btOrderReceive'", Button.class);
    target.btOrderRefund = Utils.findRequiredViewAsType(source, R.id.bt_order_refund, "field 'btOrderRefund'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakeOutOrderNoPayInfoActivity target = this.target;
    // Nulling this.target on the first call makes every later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderInfoTitle = null;
    target.rvOrderGoods = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.tvOrderState = null;
    target.tvOrderPayType = null;
    target.llPaytype = null;
    target.tvGoodsAmount = null;
    target.tvOrderFreight = null;
    target.llFreight = null;
    target.tvOrderTotal = null;
    target.tvOrderDeliveryState = null;
    target.tvOrderDeliverPhone = null;
    target.tvOrderDeliveryAddress = null;
    target.llShipInfo = null;
    target.tvOrderRemark = null;
    target.llRemark = null;
    target.btOrderPay = null;
    target.btOrderReceive = null;
    target.btOrderRefund = null;
    target.llBottom = null;

    // The anonymous listener captures the activity, so it is removed to stop the button from
    // keeping the activity alive after unbind.
    btOrderPayView.setOnClickListener(null);
    btOrderPayView = null;
  }
}
