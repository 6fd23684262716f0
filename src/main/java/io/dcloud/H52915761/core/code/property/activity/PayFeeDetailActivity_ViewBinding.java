/*
 * Connects a PayFeeDetailActivity to its layout. The constructor finds each required view by id,
 * assigns it to the activity's package-visible fields, and attaches debounced click listeners to
 * tv_look_more and tv_complete that call lookMore and complete. The two clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears the activity's fields and the
 * listeners, and it may run only once.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class PayFeeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind call sees the null and throws.
   */
  private PayFeeDetailActivity target;

  /**
   * Held only so unbind can remove the listener. tv_complete has no activity field, so
   * completeView is the only reference this binding keeps to that view.
   */
  private View lookMoreView;

  private View completeView;

  public PayFeeDetailActivity_ViewBinding(final PayFeeDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing from the layout
    // or the view is not of the requested class, so no field is left null after construction.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
    target.tvPayUser = Utils.findRequiredViewAsType(source, R.id.tv_pay_user, "field 'tvPayUser'", TextView.class);
    target.tvPayRoom = Utils.findRequiredViewAsType(source, R.id.tv_pay_room, "field 'tvPayRoom'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llMoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_more_info, "field 'llMoreInfo'", LinearLayout.class);
    // tv_look_more is both a field and a click target. It is found once, cast to TextView for the
    // activity, and kept here as the owner of the listener.
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'lookMore'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    lookMoreView = view;
    // The debouncing listener ignores repeat clicks until the first has been posted through, so
    // lookMore runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookMore();
      }
    });
    // Only the click handler is bound here, because the activity declares no field for
    // tv_complete.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    PayFeeDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise find this binding's view fields
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvPayPrice = null;
    target.tvDiscountPrice = null;
    target.tvPayType = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvPayOrder = null;
    target.tvPayUser = null;
    target.tvPayRoom = null;
    target.llTime = null;
    target.llMoreInfo = null;
    target.tvLookMore = null;

    // The anonymous listeners captured the final target parameter. Detaching them ends the views'
    // hold on the activity.
    lookMoreView.setOnClickListener(null);
    lookMoreView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
