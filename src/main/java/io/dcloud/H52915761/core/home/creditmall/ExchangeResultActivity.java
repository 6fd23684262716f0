/*
 * Shows the result of one credit exchange. It reads the exchange id passed in the launch extras,
 * fetches the result on each resume, and fills in the goods picture, price texts, voucher code and
 * a QR image. Buttons open the exchange record list or go home. The title bar's back returns to
 * the credit mall screen, and the system back goes home.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.google.zxing.client.android.encode.CodeCreator;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.MainActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditExchangeResultBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

public class ExchangeResultActivity extends BaseActivity {

  protected final String tag = ExchangeResultActivity.class.getSimpleName();
  @BindView(R.id.exchange_result_title) SuperTextView exchangeResultTitle;
  @BindView(R.id.exchange_result_picture) ImageView exchangeResultPicture;
  @BindView(R.id.exchange_result_name) TextView exchangeResultName;
  @BindView(R.id.exchange_result_discount) TextView exchangeResultDiscount;
  @BindView(R.id.exchange_result_original_price) TextView exchangeResultOriginalPrice;
  @BindView(R.id.exchange_result_code) TextView exchangeResultCode;
  @BindView(R.id.exchange_result_bitmap) ImageView exchangeResultBitmap;

  /**
   * Stays empty when no id was passed, and then onResume sends no request.
   */
  private String exchangeId = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exchange_result);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    // getExtras() returns null when the launching intent has no extras, so this screen needs to be
    // started with at least one extra.
    exchangeId = getIntent().getExtras().getString("Data", "");
    exchangeResultTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
      @Override public void onClickListener() {
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing credit mall instance
        // and hands the intent to that instance instead of creating a new one.
        Intent intent = new Intent(ExchangeResultActivity.this, CreditsMallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    // The request is repeated on every resume while an id is present.
    if (!TextUtils.isEmpty(exchangeId)) requestResult(exchangeId);
  }

  private void requestResult(String exchangeId) {
    LoadingDialog.show(this);
    ApiFactory.mainApi()
        .getCreditExchangeResult(exchangeId)
        .enqueue(new BaseCallback<BaseBean<CreditExchangeResultBean>>() {
          @Override protected void onSuccess(BaseBean<CreditExchangeResultBean> bean) {
            if (AppLike.DEBUG) Log.e(tag + "积分商城兑换结果：", bean.toString());
            if (bean.getCode().equals("0") && bean.getData() != null)
              showResult(bean.getData());
          }

          @Override protected void handleError(ApiError error) {
            super.handleError(error);
            ToastUtil.show(error.getMessage());
          }
        });
  }

  private void showResult(CreditExchangeResultBean resultBean) {
    if (resultBean.getGoods() != null) {
      CreditExchangeResultBean.GoodsBean goods = resultBean.getGoods();
      Glide.with(this)
          .load(TextUtils.isEmpty(goods.getSkuMainImages()) ? "" : goods.getSkuMainImages())
          .placeholder(R.drawable.place_holder)
          .crossFade()
          .into(exchangeResultPicture);
      exchangeResultName.setText(goods.getSkuTitle() == null ? "" : goods.getSkuTitle());
      // Throws NumberFormatException if the discount price is not numeric. Example: points "200"
      // and discount "5" show "200积分兑换+5元", while "0" or null shows "200积分兑换". Points are
      // concatenated unchecked, so null points print as "null".
      double discount = goods.getSkuDiscountPrice() != null ? Double.parseDouble(goods.getSkuDiscountPrice()) : 0.0;
      exchangeResultDiscount.setText(
          discount > 0 ? (goods.getSkuPoints() + "积分兑换+" + goods.getSkuDiscountPrice() + "元")
              : goods.getSkuPoints() + "积分兑换");
      // Strikes through the original price and keeps anti-aliasing. Both flags are set together
      // because setPaintFlags replaces the earlier flags.
      exchangeResultOriginalPrice
          .setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      exchangeResultOriginalPrice.setText(
          "¥" + (goods.getSkuPrice() == null ? "" : goods.getSkuPrice()));
      exchangeResultCode.setText(
          "券码：" + (TextUtils.isEmpty(goods.getId()) ? "" : goods.getId()));
      // The QR payload is the text "goods&" followed by the goods id, or just "goods&" when the id
      // is empty.
      Bitmap mBitmap = CodeCreator.createQRCode("goods&"
          + (TextUtils.isEmpty(goods.getId()) ? "" : goods.getId()));
      exchangeResultBitmap.setImageBitmap(mBitmap);
    }
  }

  @OnClick({R.id.to_exchange_record, R.id.to_home_page}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.to_exchange_record:
        startActivity(new Intent(this, ExchangeRecordActivity.class));
        break;
      case R.id.to_home_page:
        goToHome();
        break;
    }
  }

  /**
   * super finishes this activity first, and goToHome then starts the main screen.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    goToHome();
  }

  private void goToHome() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // setFlags replaces all flags, including the SINGLE_TOP added on the line above, so only
    // CLEAR_TOP is sent.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }
}
