/*
 * Binds the coupon dialog's list and complete text view, and sends complete clicks to
 * onViewClicked through a debouncing listener that ignores fast repeat taps.
 */
package io.dcloud.H52915761.core.coupon.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class GetCouponDialog_ViewBinding implements Unbinder {

  private GetCouponDialog target;

  private View viewTvComplete;

  public GetCouponDialog_ViewBinding(final GetCouponDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
            RecyclerView.class);
    // findRequiredView throws if the layout lacks this id, and its message names both the field
    // and the method.
    View view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and "
        + "method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'",
        TextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GetCouponDialog target = this.target;
    // Guards against a second unbind, since the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvComplete = null;

    // Removing the listener drops its reference to the dialog.
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
  }
}
