/*
 * Shows the detail of an unpaid takeout order and lets the user go on to payment. The order id
 * comes in the "Data" extra. Every onResume requests the order from the server, and the response
 * fills a list of merchants in which each merchant row builds its own nested list of goods. The
 * response object is kept in orderInfo so the row binding can read it. The pay button, wired
 * through the binding class, opens the payment screen with the same order id.
 */
package io.dcloud.H52915761.core.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.gethome.GetHomePayActivity;
import io.dcloud.H52915761.core.gethome.HotGoodsInfoActivity;
import io.dcloud.H52915761.core.user.entity.TakeOutNoPayOrderInfoBean;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TakeOutOrderNoPayInfoActivity extends BaseActivity {
    /**
     * Used as the prefix of the debug-only log of each server response.
     */
    protected final String tag = TakeOutOrderNoPayInfoActivity.class.getSimpleName();

    SuperTextView orderInfoTitle;
    RecyclerView rvOrderGoods;
    TextView tvOrderId;
    TextView tvOrderTime;
    TextView tvOrderState;
    TextView tvOrderPayType;
    LinearLayout llPaytype;
    TextView tvGoodsAmount;
    TextView tvOrderFreight;
    LinearLayout llFreight;
    TextView tvOrderTotal;
    TextView tvOrderDeliveryState;
    TextView tvOrderDeliverPhone;
    TextView tvOrderDeliveryAddress;
    LinearLayout llShipInfo;
    TextView tvOrderRemark;
    LinearLayout llRemark;
    Button btOrderPay;
    Button btOrderReceive;
    Button btOrderRefund;
    LinearLayout llBottom;
    /**
     * Null until the first successful response. Rows only exist after it is set, because merchants
     * is filled in the same step.
     */
    private TakeOutNoPayOrderInfoBean orderInfo;
    /**
     * Stays empty if the "Data" extra is absent, and onResume then makes no request.
     */
    private String orderData = "";
    private WeakHandler<TakeOutOrderNoPayInfoActivity> weakHandler = new WeakHandler<>(this);
    /**
     * One list shared with merchantAdapter from construction onward. showOrderInfo refills it in
     * place and hands the same list back to the adapter.
     */
    private List<TakeOutNoPayOrderInfoBean.MerchantsBean> merchants = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding class requires every id it looks up to be present in this layout, otherwise
        // bind() below throws.
        setContentView(R.layout.activity_take_out_order_info3);
        // Must run before initView(), which uses orderInfoTitle and rvOrderGoods straight away.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The order id used for the request, for the id label and for the payment screen.
        orderData = getIntent().getExtras().getString("Data", "");
        orderInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // Each row shows one merchant's name and a nested RecyclerView listing that merchant's
        // goods.
        merchantAdapter = new BaseQuickAdapter<TakeOutNoPayOrderInfoBean.MerchantsBean, BaseViewHolder>(R.layout.item_takeout_order_shop, merchants) {
            @Override
            protected void convert(BaseViewHolder helper, TakeOutNoPayOrderInfoBean.MerchantsBean item) {
                bindMerchant(helper, item);
            }

            protected void bindMerchant(BaseViewHolder helper, TakeOutNoPayOrderInfoBean.MerchantsBean item) {
                helper.setText(R.id.tv_shop_name, TextUtils.isEmpty(item.getMerchantName()) ? "" : item.getMerchantName());
                // The check is on the whole order, not on this merchant, so it is true whenever
                // rows exist. An item whose getSkus() is null still gets an adapter.
                if (orderInfo.getMerchants() != null && !orderInfo.getMerchants().isEmpty()) {
                    // A fresh goods adapter is built every time a merchant row is bound, so a
                    // reused row never shows another merchant's goods.
                    BaseQuickAdapter<TakeOutNoPayOrderInfoBean.MerchantsBean.SkusBean, BaseViewHolder> skuAdapter = new BaseQuickAdapter<TakeOutNoPayOrderInfoBean.MerchantsBean.SkusBean, BaseViewHolder>(R.layout.item_order_goods, item.getSkus()) {
                        @Override
                        protected void convert(BaseViewHolder helper, TakeOutNoPayOrderInfoBean.MerchantsBean.SkusBean item) {
                            bindSku(helper, item);
                        }

                        protected void bindSku(BaseViewHolder helper, final TakeOutNoPayOrderInfoBean.MerchantsBean.SkusBean item) {
                            Glide.with(mContext).load(TextUtils.isEmpty(item.getImage()) ? "" : item.getImage())
                                    .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                                    .into((ImageView) helper.getView(R.id.iv_goods_picture));
                            helper.setText(R.id.tv_goods_name, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
                            helper.setText(R.id.tv_price, TextUtils.isEmpty(item.getFee()) ? "" : item.getFee());
                            helper.setText(R.id.goods_type, !TextUtils.isEmpty(item.getAttrs()) ? item.getAttrs() : "");
                            // The quantity label falls back to x1 when num is empty. For num "3"
                            // the text reads 数量：x3.
                            helper.setText(R.id.goods_numb, TextUtils.isEmpty(item.getNum()) ? "数量：x1" : "数量：x" + item.getNum());
                            helper.setOnClickListener(R.id.ll_order_goods, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opening the goods page passes the SKU's spuId under the same
                                    // "Data" key.
                                    startActivity(new Intent(TakeOutOrderNoPayInfoActivity.this, HotGoodsInfoActivity.class).putExtra("Data", item.getSpuId()));
                                }
                            });
                        }
                    };
                    RecyclerView rvOrderItem = (RecyclerView) helper.getView(R.id.rv_order_item);
                    rvOrderItem.setLayoutManager(new OKLinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
                    rvOrderItem.setAdapter(skuAdapter);
                    rvOrderItem.setHasFixedSize(true);
                    rvOrderItem.setFocusable(false);
                    // Nested scrolling is turned off so the outer list handles all scrolling. The
                    // fixed size and lack of focus stop the inner list from jumping the page.
                    rvOrderItem.setNestedScrollingEnabled(false);
                }
            }
        };
        rvOrderGoods.setLayoutManager(new OKLinearLayoutManager(TakeOutOrderNoPayInfoActivity.this));
        rvOrderGoods.setAdapter(merchantAdapter);
        rvOrderGoods.addItemDecoration(new SpaceItemDecoration(0, 1, false));
        // The outer list also passes scrolling to its parent rather than scrolling itself.
        rvOrderGoods.setNestedScrollingEnabled(false);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the screen is refreshed after returning from the payment
        // screen.
        if (!TextUtils.isEmpty(orderData)) {
            requestOrderInfo(orderData);
        }
    }

    private void requestOrderInfo(String orderID) {
        // The dialog is shown before the call is queued.
        LoadingDialog.show(this);
        ApiFactory.mainApi().getTakeOutOrderDetailNoPay(orderID)
                .enqueue(new BaseCallback<BaseBean<TakeOutNoPayOrderInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<TakeOutNoPayOrderInfoBean> _data) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "到家订单详情：", _data.toString());
                        }
                        // Only code "0" with non-null data updates the screen. Any other code is
                        // dropped with no message, while transport or API errors are shown as a
                        // toast.
                        if (_data.getCode().equals("0")) {
                            if (_data.getData() != null) {
                                orderInfo = _data.getData();
                                showOrderInfo(orderInfo);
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

    private void showOrderInfo(TakeOutNoPayOrderInfoBean _res) {
        // An empty or null merchant list leaves the previous rows in place instead of clearing
        // them.
        if (_res.getMerchants() != null && !_res.getMerchants().isEmpty()) {
            merchants.clear();
            merchants.addAll(_res.getMerchants());
            merchantAdapter.setNewData(merchants);
        }
        TakeOutNoPayOrderInfoBean.ShipInfoBean shipInfo = _res.getShipInfo();
        // Receive stays hidden, while pay and the bottom bar end up visible. This screen always
        // treats the order as unpaid, and the state label is set to the fixed unpaid text.
        btOrderPay.setVisibility(View.GONE);
        btOrderReceive.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        tvOrderState.setText("未付款");
        btOrderPay.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        // With no ship info the freight row keeps whatever visibility the layout gave it.
        // Otherwise it is shown only when a freight value is present, for example ¥5 for freight
        // "5".
        if (shipInfo != null) {
            if (!TextUtils.isEmpty(shipInfo.getFreight())) {
                tvOrderFreight.setText("¥" + shipInfo.getFreight());
                llFreight.setVisibility(View.VISIBLE);
            } else {
                llFreight.setVisibility(View.GONE);
            }
        }
        // The id shown is the one from the extra, not one taken from the response.
        tvOrderId.setText(orderData);
        tvOrderTime.setText(_res.getOrderTime() != null ? _res.getOrderTime() : "");
        // Missing amounts show as ¥0.00, and present ones get a ¥ prefix.
        tvOrderTotal.setText(_res.getPayAmount() != null ? "¥" + _res.getPayAmount() : "¥0.00");
        // Pay type and delivery details do not apply before payment, so their rows are hidden.
        llPaytype.setVisibility(View.GONE);
        tvGoodsAmount.setText(_res.getTotalPrice() != null ? "¥" + _res.getTotalPrice() : "¥0.00");
        llShipInfo.setVisibility(View.GONE);
        tvOrderRemark.setText(TextUtils.isEmpty(_res.getBuyerMessage()) ? "" : _res.getBuyerMessage());
        // The remark row appears only when the buyer left a message.
        llRemark.setVisibility(TextUtils.isEmpty(_res.getBuyerMessage()) ? View.GONE : View.VISIBLE);
    }

    BaseQuickAdapter<TakeOutNoPayOrderInfoBean.MerchantsBean, BaseViewHolder> merchantAdapter;

    /**
     * Called by the binding when the pay button is clicked. It opens the payment screen with the
     * order id under "Data".
     */
    public void onViewClicked() {
        startActivity(new Intent(TakeOutOrderNoPayInfoActivity.this, GetHomePayActivity.class)
                .putExtra("Data", orderData));
    }
}
