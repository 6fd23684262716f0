/*
 * Connects a NewPropertyPayActivity to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the activity's fields, and attaches debounced click
 * listeners that call the activity's handler methods. Each view that has a click handler is also
 * kept in a field of this object, so unbind can remove its listener later. unbind may run once: it
 * clears the activity's view fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class NewPropertyPayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NewPropertyPayActivity target;

  /**
   * The views below are held only so unbind can detach their click listeners.
   */
  private View advanceDateView;

  private View topTipView;

  /**
   * ll_unpaid_bill, iv_question and tv_pay have no activity field, so these fields are the only
   * references this binding keeps to them.
   */
  private View unpaidBillView;

  private View questionView;

  private View payView;

  /**
   * Every lookup goes through a findRequired method, so a layout that lacks one of these ids, or
   * holds a view of another class, fails here rather than leaving a null field. The quoted string
   * only names the field or method in that failure message.
   */
  public NewPropertyPayActivity_ViewBinding(final NewPropertyPayActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDiscountPayment = Utils.findRequiredViewAsType(source, R.id.tv_discountPayment, "field 'tvDiscountPayment'", TextView.class);
    target.tvPendDate = Utils.findRequiredViewAsType(source, R.id.tv_pendDate, "field 'tvPendDate'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discountAmount, "field 'tvDiscountAmount'", TextView.class);
    // tv_advanceDate is both a field and a click target. It is found once as a plain View, cast to
    // TextView for the activity, and kept as the owner of the listener.
    view = Utils.findRequiredView(source, R.id.tv_advanceDate, "field 'tvAdvanceDate' and method 'lookAdvanceDate'");
    target.tvAdvanceDate = Utils.castView(view, R.id.tv_advanceDate, "field 'tvAdvanceDate'", TextView.class);
    advanceDateView = view;
    // The debouncing listener ignores a second click until the first has been posted through, so a
    // fast double tap calls lookAdvanceDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookAdvanceDate();
      }
    });
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvDiscountRules = Utils.findRequiredViewAsType(source, R.id.tv_discountRules, "field 'tvDiscountRules'", TextView.class);
    target.tvDiscountLine = Utils.findRequiredViewAsType(source, R.id.tv_discount_line, "field 'tvDiscountLine'", TextView.class);
    target.ivArrearsDiscount = Utils.findRequiredViewAsType(source, R.id.iv_arrearsDiscount, "field 'ivArrearsDiscount'", ImageView.class);
    target.ivNopayDiscount = Utils.findRequiredViewAsType(source, R.id.iv_nopayDiscount, "field 'ivNopayDiscount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_top_tip, "field 'llTopTip' and method 'onClickTopTip'");
    target.llTopTip = Utils.castView(view, R.id.ll_top_tip, "field 'llTopTip'", LinearLayout.class);
    topTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTopTip();
      }
    });
    // Only a listener is bound here, because the activity declares no field for this layout.
    view = Utils.findRequiredView(source, R.id.ll_unpaid_bill, "method 'chooseUnpaidBill'");
    unpaidBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseUnpaidBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'question'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.question();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'payMoney'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payMoney();
      }
    });
  }

  @Override
  public void unbind() {
    NewPropertyPayActivity target = this.target;
    // this.target is null only after an earlier unbind, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAddress = null;
    target.tvArea = null;
    target.tvName = null;
    target.tvDiscountPayment = null;
    target.tvPendDate = null;
    target.tvNext = null;
    target.tvDiscountAmount = null;
    target.tvAdvanceDate = null;
    target.tvPayment = null;
    target.tvDiscount = null;
    target.viewLine = null;
    target.tvDiscountRules = null;
    target.tvDiscountLine = null;
    target.ivArrearsDiscount = null;
    target.ivNopayDiscount = null;
    target.llTopTip = null;

    // Each anonymous listener captured the final target parameter. Removing the listeners lets the
    // views stop holding the activity.
    advanceDateView.setOnClickListener(null);
    advanceDateView = null;
    topTipView.setOnClickListener(null);
    topTipView = null;
    unpaidBillView.setOnClickListener(null);
    unpaidBillView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
