/*
 * The constructor looks up each required view in source by id and stores it in the matching field
 * of the activity. The coupon view and the submit button are the only two views that also get a
 * debouncing click listener. That listener forwards the clicked view to target.onViewClicked, so
 * one method serves both, told apart by the view. The binding keeps the target and those two views
 * so that unbind can null every field and detach both listeners. unbind works once only.
 */
package io.dcloud.H52915761.core.home.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

/**
 * Binds this activity's views by id and routes the coupon and submit clicks to onViewClicked.
 */
public class ParkPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private ParkPayActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewParkTicket;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View viewPaySubmit;

  /**
   * Must be built on the UI thread, after the activity's content view exists, or the required
   * lookups fail.
   */
  @UiThread
  public ParkPayActivity_ViewBinding(final ParkPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the given text, when the id is missing
    // from source or the view has another type.
    target.parkTitle = Utils.findRequiredViewAsType(source, R.id.park_title, "field 'parkTitle'", SuperTextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    target.tvParkStartTime = Utils.findRequiredViewAsType(source, R.id.tv_park_start_time, "field 'tvParkStartTime'", TextView.class);
    target.tvParkDuration = Utils.findRequiredViewAsType(source, R.id.tv_park_duration, "field 'tvParkDuration'", TextView.class);
    target.tvParkFee = Utils.findRequiredViewAsType(source, R.id.tv_park_fee, "field 'tvParkFee'", TextView.class);
    target.llCarParket = Utils.findRequiredViewAsType(source, R.id.ll_car_parket, "field 'llCarParket'", LinearLayout.class);
    target.tvParkDiscount = Utils.findRequiredViewAsType(source, R.id.tv_park_discount, "field 'tvParkDiscount'", TextView.class);
    // Found and cast in two steps because this one view gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_park_ticket, "field 'tvParkTicket' and method 'onViewClicked'");
    target.tvParkTicket = Utils.castView(view, R.id.tv_park_ticket, "field 'tvParkTicket'", TextView.class);
    viewParkTicket = view;
    // The debouncing listener drops a repeated tap that arrives before the first one is handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view so onViewClicked can tell the coupon view from the submit
        // button.
        target.onViewClicked(clickedView);
      }
    });
    target.tvParkNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_park_need_pay, "field 'tvParkNeedPay'", TextView.class);
    target.tvParkPayTime = Utils.findRequiredViewAsType(source, R.id.tv_park_payTime, "field 'tvParkPayTime'", TextView.class);
    target.tvPayPractice = Utils.findRequiredViewAsType(source, R.id.tv_pay_practice, "field 'tvPayPractice'", TextView.class);
    target.rbWX = Utils.findRequiredViewAsType(source, R.id.rb_WX, "field 'rbWX'", RadioButton.class);
    target.rbZFB = Utils.findRequiredViewAsType(source, R.id.rb_ZFB, "field 'rbZFB'", RadioButton.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.groupPay, "field 'groupPay'", NestRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_pay_submit, "field 'btPaySubmit' and method 'onViewClicked'");
    target.btPaySubmit = Utils.castView(view, R.id.bt_pay_submit, "field 'btPaySubmit'", Button.class);
    viewPaySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkPayActivity target = this.target;
    // A second unbind throws instead of nulling things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind sees the cleared state.
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbind.
    target.parkTitle = null;
    target.tvCarNo = null;
    target.tvParkStartTime = null;
    target.tvParkDuration = null;
    target.tvParkFee = null;
    target.llCarParket = null;
    target.tvParkDiscount = null;
    target.tvParkTicket = null;
    target.tvParkNeedPay = null;
    target.tvParkPayTime = null;
    target.tvPayPractice = null;
    target.rbWX = null;
    target.rbZFB = null;
    target.groupPay = null;
    target.btPaySubmit = null;

    // The listeners capture target, so they are removed before the views are dropped.
    viewParkTicket.setOnClickListener(null);
    viewParkTicket = null;
    viewPaySubmit.setOnClickListener(null);
    viewPaySubmit = null;
  }
}
