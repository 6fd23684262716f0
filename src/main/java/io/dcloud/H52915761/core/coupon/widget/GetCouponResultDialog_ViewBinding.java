/*
 * Wires a GetCouponResultDialog to its inflated layout. The constructor finds the price, get-type,
 * container and close views in the source view and stores them in the dialog's fields. It also
 * sends debounced close-icon clicks to onViewClicked. unbind undoes this once, nulling the fields
 * and detaching the listener.
 */
package io.dcloud.H52915761.core.coupon.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class GetCouponResultDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null after that marks the binding as cleared, so a second unbind
   * throws.
   */
  private GetCouponResultDialog target;

  /**
   * Kept only so unbind can remove the click listener from the close icon.
   */
  private View viewIvClose;

  public GetCouponResultDialog_ViewBinding(GetCouponResultDialog target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGetType = Utils.findRequiredViewAsType(source, R.id.tv_get_type, "field 'tvGetType'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GetCouponResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvGetType = null;
    target.ll = null;
    target.ivClose = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
