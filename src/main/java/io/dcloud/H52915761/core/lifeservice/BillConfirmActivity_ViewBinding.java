/*
 * Wires a BillConfirmActivity to its layout: looks up fourteen views by id under the source view,
 * stores them in the activity's fields, and routes clicks on four of them to the activity's
 * handlers. unbind reverses both steps, nulling the fields and removing the click listeners, and
 * may run only once.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class BillConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check there turns a second unbind into an
   * IllegalStateException.
   */
  private BillConfirmActivity target;

  /**
   * The four clickable views are kept separately so unbind can detach their listeners after the
   * activity fields are already cleared.
   */
  private View viewRlExpand;

  private View viewLlWx;

  private View viewLlZfb;

  private View viewRlBottom;

  public BillConfirmActivity_ViewBinding(final BillConfirmActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the field, remembered, then given
    // its listener.
    View view;
    target.tvBillDetail = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail, "field 'tvBillDetail'", TextView.class);
    // The description names both the field and the handler so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rlExpand' and method 'onRlExpandClicked'");
    target.rlExpand = Utils.castView(view, R.id.rl_expand, "field 'rlExpand'", RelativeLayout.class);
    viewRlExpand = view;
    // The listener captures the final target, so it calls the handler on the activity given at
    // construction; the debouncing base drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlExpandClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivCheck1 = Utils.findRequiredViewAsType(source, R.id.iv_check1, "field 'ivCheck1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onLlWxClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlWxClicked();
      }
    });
    target.ivCheck2 = Utils.findRequiredViewAsType(source, R.id.iv_check2, "field 'ivCheck2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onLlZfbClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    viewLlZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlZfbClicked();
      }
    });
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onRlBottomClicked'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    viewRlBottom = view;
    // A tap on the pay bar ends up in onRlBottomClicked, which chooses between the two payment
    // paths.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlBottomClicked();
      }
    });
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    // Plain views without handlers use the one-step typed lookup, which throws if the id is absent
    // or has another class.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BillConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillDetail = null;
    target.rlExpand = null;
    target.recyclerView = null;
    target.ivCheck1 = null;
    target.llWx = null;
    target.ivCheck2 = null;
    target.llZfb = null;
    target.tvPayTotal = null;
    target.tvPay = null;
    target.rlBottom = null;
    target.tvHouseName = null;
    target.tvPayName = null;
    target.tvDiscountPrice = null;
    target.bottom = null;

    // Removing each listener drops the anonymous class and with it the captured activity
    // reference.
    viewRlExpand.setOnClickListener(null);
    viewRlExpand = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlZfb.setOnClickListener(null);
    viewLlZfb = null;
    viewRlBottom.setOnClickListener(null);
    viewRlBottom = null;
  }
}
