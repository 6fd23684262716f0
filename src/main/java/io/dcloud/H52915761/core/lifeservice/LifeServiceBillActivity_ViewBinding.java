/*
 * Connects LifeServiceBillActivity to its layout. The constructor looks up each view by id under
 * source and assigns it to the matching activity field. It also puts a debounced click listener on
 * tv_pay that calls onViewClicked. unbind reverses all of this; a second call throws
 * IllegalStateException.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class LifeServiceBillActivity_ViewBinding implements Unbinder {
  private LifeServiceBillActivity target;

  /**
   * Keeps the clicked view itself, so unbind can still remove its listener after the activity's
   * tvPay field has been cleared.
   */
  private View tvPayView;

  public LifeServiceBillActivity_ViewBinding(final LifeServiceBillActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that is raised when the id is missing or
    // the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    // The view is looked up once and cast separately, so the same instance serves as both the
    // tvPay field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before its reset runs
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LifeServiceBillActivity target = this.target;
    // Each binding can be cleared only once; this guard makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAddress = null;
    target.tvPayName = null;
    target.tvPayTotal = null;
    target.tvPay = null;
    target.rlBottom = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
