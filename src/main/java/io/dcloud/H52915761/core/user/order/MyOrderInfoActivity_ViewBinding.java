/*
 * Connects MyOrderInfoActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's view fields, and attaches debounced click listeners to the cancel
 * and pay views; both listeners forward to onViewClicked. unbind clears the fields and listeners
 * again and may run only once per instance.
 */
package io.dcloud.H52915761.core.user.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class MyOrderInfoActivity_ViewBinding implements Unbinder {
  private MyOrderInfoActivity target;

  /**
   * The cancel and pay views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewOrderPay;

  private View viewOrderCancel;

  public MyOrderInfoActivity_ViewBinding(final MyOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or that has the wrong type, makes the lookup throw, with the quoted
    // field name in the message.
    target.orderInfoTitle = Utils.findRequiredViewAsType(source, R.id.order_info_title, "field 'orderInfoTitle'", SuperTextView.class);
    target.tvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_type, "field 'tvOrderGoodsType'", TextView.class);
    target.rvOrderGoods = Utils.findRequiredViewAsType(source, R.id.rv_order_goods, "field 'rvOrderGoods'", RecyclerView.class);
    target.orderNeedPay = Utils.findRequiredViewAsType(source, R.id.order_need_pay, "field 'orderNeedPay'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'tvOrderCancel' and method 'onViewClicked'");
    target.tvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'tvOrderCancel'", TextView.class);
    viewOrderCancel = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onViewClicked'");
    target.tvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'", TextView.class);
    viewOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderInfoActivity target = this.target;
    // Calling unbind a second time throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so a repeated unbind fails at once rather than
    // nulling fields twice.
    this.target = null;

    target.orderInfoTitle = null;
    target.tvOrderPayTime = null;
    target.tvOrderGoodsType = null;
    target.rvOrderGoods = null;
    target.orderNeedPay = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvPrice = null;
    target.tvOrderCancel = null;
    target.tvOrderPay = null;

    // Detaching the listeners stops the views from calling back into an activity whose fields are
    // now null.
    viewOrderCancel.setOnClickListener(null);
    viewOrderCancel = null;
    viewOrderPay.setOnClickListener(null);
    viewOrderPay = null;
  }
}
