/*
 * Shows a gift in a dialog that keeps its own size rather than filling the screen, and closes on
 * back or a tap outside.
 */
package io.dcloud.H52915761.core.coupon.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.coupon.ui.CouponListActivity;
import io.dcloud.H52915761.widgets.BaseDialog;

/**
 * Shows a gift. Tapping the gift opens the user's coupons; the close icon only closes.
 */
public class GiftDialog extends BaseDialog {

  LinearLayout ll;
  ImageView ivClose;

  public GiftDialog(Context context) {
    super(context, R.layout.dialog_gift);
  }

  @Override
  public boolean isCancelable() {
    return true;
  }

  @Override
  public boolean isOutsideCancelable() {
    return true;
  }

  @Override
  public boolean isFullScreen() {
    return false;
  }

  public void onLlClicked() {
    // The coupon list is started from the dialog's context before the dialog is dismissed.
    CouponListActivity.start(getContext());
    dismiss();
  }

  public void onIvCloseClicked() {
    dismiss();
  }
}
