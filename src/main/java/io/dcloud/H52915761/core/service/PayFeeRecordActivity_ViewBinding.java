/*
 * Connects PayFeeRecordActivity's title bar, record list and swipe layout to their views by id,
 * and clears those fields again on unbind.
 */
package io.dcloud.H52915761.core.service;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class PayFeeRecordActivity_ViewBinding implements Unbinder {
  private PayFeeRecordActivity target;

  public PayFeeRecordActivity_ViewBinding(PayFeeRecordActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw. The quoted field name
    // goes into that error message.
    target.feeRecordTitle = Utils.findRequiredViewAsType(source, R.id.fee_record_title, "field 'feeRecordTitle'", SuperTextView.class);
    target.rvPayFee = Utils.findRequiredViewAsType(source, R.id.rv_payFee, "field 'rvPayFee'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PayFeeRecordActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feeRecordTitle = null;
    target.rvPayFee = null;
    target.swipeLayout = null;
  }
}
