/*
 * Dialog shown after a coupon is received. It displays the cash amount and how the coupon was
 * obtained, and has a close view and a use view. Tapping use calls loadCouponGoods, which fetches
 * goods for the coupon, opens a single product's detail screen or the coupon's goods list, and
 * then dismisses. The stored context is the one those screens are started from.
 */
package io.dcloud.H52915761.core.coupon.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.coupon.entity.CouponGoods;
import io.dcloud.H52915761.core.coupon.ui.CouponGoodsActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.widgets.BaseDialog;
import io.dcloud.H52915761.widgets.LoadingDialog;

public class GetCouponResult2Dialog extends BaseDialog {

  ImageView ivClose;
  LinearLayout ll;
  TextView tvPrice;
  TextView tvGetType;
  TextView tvUse;
  private Context context;
  private String couponId;

  public GetCouponResult2Dialog(Context context, String cashFee, String couponId,
      String getType) {
    super(context, R.layout.dialog_get_coupon_result2);
    ButterKnife.bind(this);
    tvPrice.setText("￥" + cashFee);
    // String.valueOf turns a null getType into the text "null".
    tvGetType.setText(String.valueOf(getType));
    this.couponId = couponId;
    this.context = context;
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

  public void onViewClicked() {
    dismiss();
  }

  public void onViewClicked2() {
    loadCouponGoods();
  }

  /**
   * Asks for page 1 with up to 10 items. One record opens GoodGoodsDetailActivity with that
   * record's spuId under the "Data" extra. More than one opens CouponGoodsActivity for couponId.
   * Zero opens nothing but still dismisses. A null response or a code other than "0" returns
   * without dismissing, and exceptions on the success path are swallowed.
   */
  private void loadCouponGoods() {
    LoadingDialog.show(context);
    ApiFactory.mainApi().getCashCouponSpuList(couponId, 1, 10)
        .enqueue(new BaseCallback<BaseBean<CouponGoods>>() {
          @Override
          protected void onSuccess(BaseBean<CouponGoods> baseBean) {
            if (baseBean == null || !"0".equals(baseBean.getCode())) {
              return;
            }

            try {
              if (baseBean.getData().records.size() == 1) {
                context.startActivity(
                    new Intent(context, GoodGoodsDetailActivity.class).putExtra("Data",
                        baseBean.getData().records.get(0).spuId));
              } else if (baseBean.getData().records.size() > 1) {
                CouponGoodsActivity.start(context, couponId);
              }

              GetCouponResult2Dialog.this.dismiss();
            } catch (Exception e) {

            }
          }
        });
  }
}
