/*
 * Connects the views of the three-button order detail screen to the fields of
 * TakeOutOrderInfoActivityThree and routes clicks on the pay, receive and refund buttons to the
 * activity. The constructor looks up every view by id under the given root and stores it straight
 * into the activity's fields. For the three buttons it also keeps its own reference and installs a
 * listener. unbind() reverses this once: it nulls every field, then detaches the three listeners
 * through the kept references.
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

public class TakeOutOrderInfoActivityThree_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private TakeOutOrderInfoActivityThree target;

  /**
   * Kept separately from target.btOrderPay because unbind() nulls the activity's fields before
   * detaching listeners, and this is the only reference still left at that point.
   */
  private View btOrderPayView;

  private View btOrderReceiveView;

  private View btOrderRefundView;

  public TakeOutOrderInfoActivityThree_ViewBinding(final TakeOutOrderInfoActivityThree target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the inflated layout or the
    // view is not of the given class. The quoted text names the field in that error, so a layout
    // change that drops an id fails here and not later with a null view.
    target.orderInfoTitle = Utils.findRequiredViewAsType(source, R.id.order_info_title, "field 'orderInfoTitle'", SuperTextView.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rv_order_goods, "field 'rvOrderGoods'", RecyclerView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.llPaytype = Utils.findRequiredViewAsType(source, R.id.ll_paytype, "field 'llPaytype'", LinearLayout.class);
    target.tvGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goods_amount, "field 'tvGoodsAmount'", TextView.class);
    target.tvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'tvOrderFreight'", TextView.class);
    target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
    target.tvOrderDeliveryState = Utils.findRequiredViewAsType(source, R.id.tv_order_delivery_state, "field 'tvOrderDeliveryState'", TextView.class);
    target.tvOrderDeliverPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_phone, "field 'tvOrderDeliverPhone'", TextView.class);
    target.tvOrderDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_delivery_address, "field 'tvOrderDeliveryAddress'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    // The button is found as a plain View and then cast, so the same object can both fill the
    // field and receive the click listener below.
    view = Utils.findRequiredView(source, R.id.bt_order_pay, "field 'btOrderPay' and method 'onViewClicked'");
    target.btOrderPay = Utils.castView(view, R.id.bt_order_pay, "field 'btOrderPay'", Button.class);
    btOrderPayView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run
    // again, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so a single activity method serves all three buttons and
        // has to tell them apart itself.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_receive, "field 'btOrderReceive' and method 'onViewClicked'");
    target.btOrderReceive = Utils.castView(view, R.id.bt_order_receive, "field 'btOrderReceive'", Button.class);
    btOrderReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_refund, "field 'btOrderRefund' and method 'onViewClicked'");
    target.btOrderRefund = Utils.castView(view, R.id.bt_order_refund, "field 'btOrderRefund'", Button.class);
    btOrderRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llShipInfo = Utils.findRequiredViewAsType(source, R.id.ll_ship_info, "field 'llShipInfo'", LinearLayout.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    target.llDelieverPhone = Utils.findRequiredViewAsType(source, R.id.ll_deliever_phone, "field 'llDelieverPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakeOutOrderInfoActivityThree target = this.target;
    // A second call throws instead of silently doing nothing. Clearing this.target first is what
    // makes every later call fail.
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
    target.tvOrderTotal = null;
    target.tvOrderDeliveryState = null;
    target.tvOrderDeliverPhone = null;
    target.tvOrderDeliveryAddress = null;
    target.tvOrderRemark = null;
    target.llRemark = null;
    target.btOrderPay = null;
    target.btOrderReceive = null;
    target.btOrderRefund = null;
    target.llBottom = null;
    target.llShipInfo = null;
    target.llFreight = null;
    target.llDelieverPhone = null;

    // The anonymous listeners capture the activity, so they are removed here to keep the views
    // from holding the activity after unbind.
    btOrderPayView.setOnClickListener(null);
    btOrderPayView = null;
    btOrderReceiveView.setOnClickListener(null);
    btOrderReceiveView = null;
    btOrderRefundView.setOnClickListener(null);
    btOrderRefundView = null;
  }
}
