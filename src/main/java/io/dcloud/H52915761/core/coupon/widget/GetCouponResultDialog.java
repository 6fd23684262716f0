/*
 * Dialog announcing a received coupon: it shows the cash fee from the GetResult and a label picked
 * from getType, and onViewClicked closes it.
 */
package io.dcloud.H52915761.core.coupon.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.coupon.entity.GetResult;
import io.dcloud.H52915761.widgets.BaseDialog;

public class GetCouponResultDialog extends BaseDialog {

  ImageView ivClose;
  LinearLayout ll;
  TextView tvPrice;
  TextView tvGetType;

  public GetCouponResultDialog(Context context, GetResult getResult, String getType) {
    super(context, R.layout.dialog_get_coupon_result);
    ButterKnife.bind(this);
    tvPrice.setText(String.valueOf("￥" + getResult.cashFee));

    // Only the exact deduction-coupon text selects the cash coupon label. Any other value, null
    // included, shows the random coupon label.
    if ("抵扣券".equals(getType)) {
      tvGetType.setText("现金优惠券");
    } else {
      tvGetType.setText("随机优惠券");
    }
  }

  @Override
  public boolean isCancelable() {
    return false;
  }

  @Override
  public boolean isOutsideCancelable() {
    return true;
  }

  @Override
  public boolean isFullScreen() {
    return false;
  }

  public void onViewClicked() {
    dismiss();
  }
}
