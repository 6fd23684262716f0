/*
 * Shows the details of a points-mall exchange order that is awaiting payment or has timed out, and
 * lets the user pay for it or open its goods. The order id arrives in the launching intent's
 * "Data" extra. Each onResume fetches the order detail from the server, keeps it in orderDetail
 * and fills the views according to the order status. The click handler reads that stored detail,
 * so its actions do nothing until a fetch has succeeded. ButterKnife.bind assigns the views and
 * must run before initViews touches them.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditOrderDetailBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

public class NotExchangeInfoActivity extends BaseActivity {

    /**
     * Used as the log prefix and passed as the "From" extra when opening the goods screen.
     */
    protected final String tag = NotExchangeInfoActivity.class.getSimpleName();

    SuperTextView exchangeOrderInfoTitle;
    TextView exchangeOrderInfoStatue;
    TextView exchangeOrderInfoTips;
    TextView exchangeOrderName;
    TextView exchangeOrderNo;
    Button btBuyOrReexchange;
    ImageView exchangeOrderGoodsPicture;
    TextView exchangeOrderGoodsDiscount;
    TextView exchangeOrderGoodsOriginalPrice;
    TextView exchangeOrderGoodsTime;
    TextView tvExchangePrice;
    /**
     * Last successfully loaded detail; stays null until the first fetch succeeds and is replaced
     * by each later one.
     */
    private CreditOrderDetailBean orderDetail;

    /**
     * Empty means no order id was passed. In that case onResume skips the fetch and the views keep
     * their layout defaults.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notexchange_info);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        // A missing "Data" yields the empty default rather than null, so later code can test it
        // with TextUtils.isEmpty.
        orderId = getIntent().getExtras().getString("Data", "");

        exchangeOrderInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate refreshes the status each time the screen comes
        // back to the foreground, for example after returning from the pay screen.
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderDetail(orderId);
        }
    }

    private void loadOrderDetail(String orderId) {
        LoadingDialog.show(this);

        ApiFactory.mainApi()
                .getCreditExchangeDetail(orderId)
                .enqueue(new BaseCallback<BaseBean<CreditOrderDetailBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<CreditOrderDetailBean> data) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "积分商城兑换订单详情：", data.toString());
                        }
                        // Only a response code of "0" with a body counts as success. Any other
                        // code is ignored without a message, and the views keep what they showed
                        // before.
                        if (data.getCode().equals("0") && data.getData() != null) {
                            orderDetail = data.getData();
                            bindOrderDetail(orderDetail);
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // The base error handling runs first, then the error message is also shown
                        // as a toast.
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    private void bindOrderDetail(CreditOrderDetailBean orderDetail) {
        // Statuses other than the two handled leave every view unchanged, including the button
        // label, and onViewClicked ignores them too.
        if (orderDetail.getOrder() != null) {
            // "0": awaiting payment, "3": timed out
            switch (orderDetail.getOrder().getStatus()) {
                case "0":
                    exchangeOrderInfoStatue.setText("等待买家付款");
                    exchangeOrderInfoTips.setText("若您未按时完成支付，订单自动取消");
                    if (orderDetail.getOrder() != null) {
                        CreditOrderDetailBean.OrderBean.GoodsBean orderGoods = orderDetail.getOrder().getGoods();

                        exchangeOrderName.setText(orderGoods.getSkuTitle() == null ? "" : orderGoods.getSkuTitle());

                        Glide.with(this)
                                .load(TextUtils.isEmpty(orderGoods.getSkuMainImages()) ? "" : orderGoods.getSkuMainImages())
                                .placeholder(R.drawable.place_holder)
                                .crossFade()
                                .into(exchangeOrderGoodsPicture);
                        // A missing total amount counts as zero, and only a positive amount adds
                        // the cash part to the label. For example, 500 points with amount "9.9"
                        // shows "500积分兑换+9.9元", while amount "0" or null shows "500积分兑换".
                        double parseDouble = orderGoods.getTotalAmount() != null ? Double.parseDouble(orderGoods.getTotalAmount()) : 0;
                        exchangeOrderGoodsDiscount.setText(parseDouble > 0 ? orderGoods.getTotalPoints() + "积分兑换+" + orderGoods.getTotalAmount() + "元" : orderGoods.getTotalPoints() + "积分兑换");

                        tvExchangePrice.setText("总计：¥" + orderGoods.getTotalAmount());
                        exchangeOrderGoodsTime.setText("兑换时间：" + (orderDetail.getOrder().getOrderTime() != null ? orderDetail.getOrder().getOrderTime() : ""));

                        exchangeOrderNo.setText("订单编号：" + orderDetail.getOrder().getId());

                        if (orderDetail.getSku() != null) {
                            // The strike-through marks this as the original price beside the
                            // points price. An empty original price is shown as "¥0".
                            exchangeOrderGoodsOriginalPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                            exchangeOrderGoodsOriginalPrice.setText("¥" + (!TextUtils.isEmpty(orderDetail.getSku().getOriginalPrice()) ? orderDetail.getSku().getOriginalPrice() : "0"));
                        }
                    }
                    // The label shows the action, but the click handler chooses by order status,
                    // not by this text.
                    btBuyOrReexchange.setText("立即支付");

                    break;
                case "3":
                    exchangeOrderInfoStatue.setText("订单超时");
                    exchangeOrderInfoTips.setText("您的订单超时未支付，交易已关闭");
                    if (orderDetail.getOrder() != null) {
                        CreditOrderDetailBean.OrderBean.GoodsBean orderGoods = orderDetail.getOrder().getGoods();

                        exchangeOrderName.setText(orderGoods.getSkuTitle() == null ? "" : orderGoods.getSkuTitle());

                        Glide.with(this)
                                .load(TextUtils.isEmpty(orderGoods.getSkuMainImages()) ? "" : orderGoods.getSkuMainImages())
                                .placeholder(R.drawable.place_holder)
                                .crossFade()
                                .into(exchangeOrderGoodsPicture);
                        // Same amount rule as the awaiting-payment case: a positive amount adds
                        // the cash part, and a missing or zero amount shows points only.
                        double parseDouble = orderGoods.getTotalAmount() != null ? Double.parseDouble(orderGoods.getTotalAmount()) : 0;
                        exchangeOrderGoodsDiscount.setText(parseDouble > 0 ? orderGoods.getTotalPoints() + "积分兑换+" + orderGoods.getTotalAmount() + "元" : orderGoods.getTotalPoints() + "积分兑换");

                        tvExchangePrice.setText("总计：¥" + orderGoods.getTotalAmount());
                        exchangeOrderGoodsTime.setText("兑换时间：" + (orderDetail.getOrder().getOrderTime() != null ? orderDetail.getOrder().getOrderTime() : ""));

                        if (orderDetail.getSku() != null) {
                            exchangeOrderGoodsOriginalPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                            exchangeOrderGoodsOriginalPrice.setText("¥" + (!TextUtils.isEmpty(orderDetail.getSku().getOriginalPrice()) ? orderDetail.getSku().getOriginalPrice() : "0"));
                        }

                        exchangeOrderNo.setText("订单编号：" + orderDetail.getOrder().getId());
                    }
                    btBuyOrReexchange.setText("重新兑换");
                    break;
                default:
                    break;
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_buy_or_reexchange:
                // Returns early when CommonUtils.isFastClick reports a rapid repeat, on top of the
                // debouncing listener the view binding installs.
                if (CommonUtils.isFastClick()) return;

                if (orderDetail != null && orderDetail.getOrder() != null) {
                    // Both handled statuses open the pay screen with the order id in "Data". Any
                    // other status, or a detail not yet loaded, does nothing.
                    switch (orderDetail.getOrder().getStatus()) {
                        case "0":
                            startActivity(new Intent(this, CreditsPayActivity.class).putExtra("Data", orderDetail.getOrder().getId()));

                            break;
                        case "3":
                            startActivity(new Intent(this, CreditsPayActivity.class).putExtra("Data", orderDetail.getOrder().getId()));

                            break;
                        default:
                            break;
                    }
                }

                break;
            case R.id.ll_not_exchange_goods_info:
                if (CommonUtils.isFastClick()) return;

                // The goods screen is opened by the stock's sku id, so the sku and its stock entry
                // must both be present. Without them the tap is ignored.
                if (orderDetail != null && orderDetail.getSku() != null && orderDetail.getSku().getStock() != null) {
                    startActivity(new Intent(this, CreditsGoodsActivity.class).putExtra("Data", orderDetail.getSku().getStock().getSkuId()).putExtra("From", tag));
                }

                break;
            default:
                break;
        }
    }
}
