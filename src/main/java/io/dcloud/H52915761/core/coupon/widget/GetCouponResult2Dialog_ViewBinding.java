/*
 * Binds the result dialog's price, type label, container and two clickable views: the close image,
 * linked to onViewClicked, and the use text, linked to onViewClicked2. Each clickable view is kept
 * in its own field so that unbind can remove its listener. unbind may run only once, and a second
 * call throws.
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

public class GetCouponResult2Dialog_ViewBinding implements Unbinder {

  private GetCouponResult2Dialog target;

  private View viewIvClose;

  private View viewTvUse;

  public GetCouponResult2Dialog_ViewBinding(final GetCouponResult2Dialog target, View source) {
    this.target = target;

    target.tvPrice = Utils
        .findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvGetType = Utils
        .findRequiredViewAsType(source, R.id.tv_get_type, "field 'tvGetType'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Each lookup serves both a field and a click handler, and its message names both.
    View view = Utils
        .findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    View view1 = Utils
        .findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onViewClicked2'");
    target.tvUse = Utils.castView(view1, R.id.tv_use, "field 'tvUse'", TextView.class);
    viewTvUse = view1;
    // Debouncing stops a quick double tap on the use view from calling onViewClicked2, and with it
    // the goods request, twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
  }

  @Override
  public void unbind() {
    GetCouponResult2Dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvGetType = null;
    target.ll = null;
    target.ivClose = null;
    target.tvUse = null;

    // Both listeners are removed, so neither keeps a reference to the dialog after unbind.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;
  }
}
