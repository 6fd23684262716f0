/*
 * Binds the explanation dialog's text, container and close image by id, and links the close image
 * to onViewClicked through a debouncing listener. unbind clears the dialog's fields and the
 * listener; it may run only once, and a second call throws.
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

public class CouponExplainDialog_ViewBinding implements Unbinder {

  private CouponExplainDialog target;
  private View viewIvClose;

  public CouponExplainDialog_ViewBinding(final CouponExplainDialog target, View source) {
    this.target = target;

    target.tvExplain = Utils
        .findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // One lookup serves both the ivClose field and the click handler. The view is kept in
    // viewIvClose so that unbind can remove its listener.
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
  }

  @Override
  public void unbind() {
    CouponExplainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExplain = null;
    target.ll = null;
    target.ivClose = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
