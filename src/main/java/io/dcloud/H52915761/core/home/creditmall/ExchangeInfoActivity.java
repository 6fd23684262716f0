/*
 * Shows a points-mall exchange order after purchase: goods, price in points and cash, a voucher
 * code with its QR image, exchange time, status badge, validity, usable shops and notes. onResume
 * fetches the order by the id from the "Data" extra, keeps it in orderDetail and fills the views
 * from its order and SKU parts. The shop button reads orderDetail to open CanUseShopListActivity
 * with the SKU's spuId.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.google.zxing.client.android.encode.CodeCreator;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.code.CanUseShopListActivity;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditOrderDetailBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.RichText;

public class ExchangeInfoActivity extends BaseActivity {
    protected final String tag = ExchangeInfoActivity.class.getSimpleName();

    SuperTextView creditsRecordTitle;
    ImageView payGoodsPicture;
    TextView tvExchangeGoodsName;
    TextView goodsDiscount;
    TextView goodsOriginalPrice;
    ImageView orderBitmap;
    TextView orderCode;
    ImageView bitmapStatue;
    TextView tvBitmapLimit;
    TextView tvBitmapStatue;
    TextView goodsExchangeTime;
    TextView canuseShopName;
    ImageButton toViewCanuseShop;
    RichText tvWarmTips;

    /**
     * Id from the starting Intent; when it is empty no request is made and the screen stays as
     * laid out.
     */
    private String orderId = "";

    /**
     * The last loaded detail, null until the first successful response. The shop button does
     * nothing while it or its SKU is null.
     */
    private CreditOrderDetailBean orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_info);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The starting Intent must carry an extras bundle; a missing "Data" key gives "".
        orderId = getIntent().getExtras().getString("Data", "");

        creditsRecordTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        toViewCanuseShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail != null && orderDetail.getSku() != null) {
                    startActivity(new Intent(ExchangeInfoActivity.this, CanUseShopListActivity.class).putExtra("Data", orderDetail.getSku().getSpuId()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The detail is fetched again on every resume, so a status change made elsewhere shows up
        // when the user returns.
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderDetail(orderId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * A response code of "0" with data stores and shows the detail. Any other code changes
     * nothing, and an error shows its message as a toast.
     */
    private void loadOrderDetail(String id) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getCreditExchangeDetail(id).enqueue(new BaseCallback<BaseBean<CreditOrderDetailBean>>() {
            @Override
            protected void onSuccess(BaseBean<CreditOrderDetailBean> creditOrderDetailBeanBaseBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "积分商城兑换订单详情：", creditOrderDetailBeanBaseBean.toString());
                }
                if (creditOrderDetailBeanBaseBean.getCode().equals("0")) {
                    if (creditOrderDetailBeanBaseBean.getData() != null) {
                        orderDetail = creditOrderDetailBeanBaseBean.getData();
                        showOrderDetail(orderDetail);
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);

                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * The order part and the SKU part are filled independently, so either can be shown without the
     * other.
     */
    private void showOrderDetail(CreditOrderDetailBean creditOrderDetailBean) {
        if (creditOrderDetailBean.getOrder() != null) {
            CreditOrderDetailBean.OrderBean.GoodsBean goodsBean = creditOrderDetailBean.getOrder().getGoods();

            tvExchangeGoodsName.setText(goodsBean.getSkuTitle() == null ? "" : goodsBean.getSkuTitle());

            Glide.with(this).load(TextUtils.isEmpty(goodsBean.getSkuMainImages()) ? "" : goodsBean.getSkuMainImages()).placeholder(R.drawable.place_holder).crossFade().into(payGoodsPicture);

            // A null total amount counts as 0; a non-numeric one makes parseDouble throw
            // NumberFormatException.
            double price = goodsBean.getTotalAmount() != null ? Double.parseDouble(goodsBean.getTotalAmount()) : 0;
            // Example: 100 points with amount "5.5" shows "100积分兑换+5.5元". With "0.00" or null the
            // cash part is dropped, giving "100积分兑换".
            goodsDiscount.setText(price > .0f ? goodsBean.getTotalPoints() + "积分兑换+" + goodsBean.getTotalAmount() + "元" : goodsBean.getTotalPoints() + "积分兑换");

            orderCode.setText("券码：" + (TextUtils.isEmpty(goodsBean.getId()) ? "" : goodsBean.getId()));

            // The QR payload is the goods id with a "goods&" prefix; for example, id "123" encodes
            // "goods&123". The same id is printed as the voucher code above.
            Bitmap qrBitmap = CodeCreator.createQRCode("goods&" + (TextUtils.isEmpty(goodsBean.getId()) ? "" : goodsBean.getId()));
            orderBitmap.setImageBitmap(qrBitmap);

            goodsExchangeTime.setText("兑换时间：" + (creditOrderDetailBean.getOrder().getOrderTime() == null ? "" : creditOrderDetailBean.getOrder().getOrderTime()));

            // Only statuses "2" and "5" show the badge image and status text, each with its own
            // image. Any other status leaves both views as they already are.
            switch (creditOrderDetailBean.getOrder().getStatus()) {
                case "2":
                    bitmapStatue.setVisibility(View.VISIBLE);
                    bitmapStatue.setImageResource(R.mipmap.isuseed_icon);

                    tvBitmapStatue.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    bitmapStatue.setVisibility(View.VISIBLE);
                    bitmapStatue.setImageResource(R.mipmap.ticket_out);

                    tvBitmapStatue.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        if (creditOrderDetailBean.getSku() != null) {
            //中划线
            goodsOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // An empty or null original price prints "市场价：¥0".
            goodsOriginalPrice.setText("市场价：¥" + (TextUtils.isEmpty(creditOrderDetailBean.getSku().getOriginalPrice()) ? "0" : creditOrderDetailBean.getSku().getOriginalPrice()));

            canuseShopName.setText(creditOrderDetailBean.getSku().getMerchantNames() != null ? creditOrderDetailBean.getSku().getMerchantNames() : "");

            // The validity text is set only when the SPU and its date string are present;
            // otherwise the label keeps its current text.
            if (creditOrderDetailBean.getSku().getSpu() != null) {
                if (creditOrderDetailBean.getSku().getSpu().getValidityDateStr() != null) {
                    tvBitmapLimit.setText("有效期：" + creditOrderDetailBean.getSku().getSpu().getValidityDateStr());
                }
            }

            if (creditOrderDetailBean.getSku().getSpu() != null) {
                if (creditOrderDetailBean.getSku().getSpu().getDescription() != null) {
                    // The rich description is set first, then spacing and size are applied: 22
                    // extra pixels between lines with multiplier 1, letter spacing of 0.08 em on
                    // API 21 and later, where setLetterSpacing exists, and 14sp text.
                    tvWarmTips.setRichText(creditOrderDetailBean.getSku().getSpu().getDescription());

                    tvWarmTips.setLineSpacing(22, 1);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tvWarmTips.setLetterSpacing(.08f);
                    }
                    tvWarmTips.setTextSize(14f);
                }
            }
        }
    }
}
