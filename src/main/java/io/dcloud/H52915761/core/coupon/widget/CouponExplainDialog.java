/*
 * Dialog that shows a coupon's explanation text in a scrollable view and is dismissed by its close
 * image.
 */
package io.dcloud.H52915761.core.coupon.widget;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.BaseDialog;

public class CouponExplainDialog extends BaseDialog {

  LinearLayout ll;
  ImageView ivClose;
  TextView tvExplain;

  public CouponExplainDialog(Context context, String explain) {
    super(context, R.layout.dialog_coupon_explain);
    ButterKnife.bind(this);
    // ScrollingMovementMethod lets the TextView scroll text that is taller than the view.
    tvExplain.setMovementMethod(ScrollingMovementMethod.getInstance());
    tvExplain.setText(explain);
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

  /**
   * Linked to the close image by CouponExplainDialog_ViewBinding.
   */
  public void onViewClicked() {
    dismiss();
  }
}
