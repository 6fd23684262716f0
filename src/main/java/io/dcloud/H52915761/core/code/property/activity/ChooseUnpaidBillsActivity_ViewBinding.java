/*
 * Binds four views of the bill-selection layout into the activity and routes clicks on select-all
 * and confirm to its single onViewClicked, which tells them apart by view id. unbind clears the
 * fields and both listeners, and throws IllegalStateException when called a second time.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class ChooseUnpaidBillsActivity_ViewBinding implements Unbinder {
  private ChooseUnpaidBillsActivity target;

  /**
   * Kept only so unbind can remove the listener from the select-all view.
   */
  private View viewSelectAll;

  private View viewConfirm;

  public ChooseUnpaidBillsActivity_ViewBinding(final ChooseUnpaidBillsActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerViewBill = Utils.findRequiredViewAsType(source, R.id.recyclerView_bill, "field 'recyclerViewBill'", RecyclerView.class);
    // One lookup serves both the tvSelectAll field and the click target; the description names
    // both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    viewSelectAll = view;
    // Clicks pass through DebouncingOnClickListener and then reach onViewClicked with the clicked
    // view, so its switch can match R.id.tv_select_all.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The confirm view goes into no activity field; it is kept only as viewConfirm so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseUnpaidBillsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBill = null;
    target.tvSelectAll = null;
    target.tvPayment = null;
    target.rlBottom = null;

    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
