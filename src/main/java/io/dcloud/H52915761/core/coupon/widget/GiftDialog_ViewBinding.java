/*
 * Connects a GiftDialog to its layout views. The constructor stores the container and close icon
 * in the dialog's fields and sends debounced clicks on them to onLlClicked and onIvCloseClicked.
 * unbind may run once; it clears both fields and both listeners, and a second call throws
 * IllegalStateException.
 */
package io.dcloud.H52915761.core.coupon.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  /**
   * References to the two clickable views, kept so unbind can detach their listeners after the
   * dialog's fields are nulled.
   */
  private View viewLl;

  private View viewIvClose;

  public GiftDialog_ViewBinding(GiftDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onLlClicked'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    viewLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onIvCloseClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GiftDialog target = this.target;
    // Because target is cleared right after this check, any later unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.ivClose = null;

    viewLl.setOnClickListener(null);
    viewLl = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
