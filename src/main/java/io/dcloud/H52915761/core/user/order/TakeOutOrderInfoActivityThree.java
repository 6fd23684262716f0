/*
 * Shows one take-out order and lets the user act on it: pay, ask for a refund or confirm receipt.
 * The order number and a first status come from the intent, so the buttons can appear before any
 * network reply; onResume then fetches the detail each time the screen returns to the front, and
 * showOrderInfo fills the goods list and text fields and replaces the status with the server's.
 * Refund and receipt calls re-fetch the detail after a success so the buttons follow the new
 * status.
 */
package io.dcloud.H52915761.core.user.order;

import android.content.Intent;
import android.os.Bundle;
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
import io.dcloud.H52915761.core.gethome.GetHomePayActivity;
import io.dcloud.H52915761.core.gethome.HotGoodsInfoActivity;
import io.dcloud.H52915761.core.gethome.entity.TakeOutOrderInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Detail of a delivery order opened from TakeOutOrderFragmentThree with the order number as
 * "Data" and its status as "State". The bottom buttons follow the status the list uses: "1" pay,
 * "2" refund, "3" confirm receipt.
 */
public class TakeOutOrderInfoActivityThree extends BaseActivity {
    /**
     * Prefix for the debug logs, which are written only when AppLike.DEBUG is set.
     */
    protected final String tag = TakeOutOrderInfoActivityThree.class.getSimpleName();

    SuperTextView orderInfoTitle;
    RecyclerView rvOrderGoods;
    TextView tvOrderId;
    TextView tvOrderTime;
    TextView tvOrderState;
    TextView tvOrderPayType;
    LinearLayout llPaytype;
    TextView tvGoodsAmount;
    TextView tvOrderFreight;
    TextView tvOrderTotal;
    TextView tvOrderDeliveryState;
    TextView tvOrderDeliverPhone;
    TextView tvOrderDeliveryAddress;
    TextView tvOrderRemark;
    LinearLayout llRemark;
    Button btOrderPay;
    Button btOrderReceive;
    Button btOrderRefund;
    LinearLayout llBottom;
    LinearLayout llShipInfo;
    LinearLayout llFreight;
    LinearLayout llDelieverPhone;

    /**
     * The order number from the intent; every request and the payment-screen intent use it, and an
     * empty value stops onResume from fetching.
     */
    private String orderData = "";
    /**
     * Starts as the status passed in and is replaced by the server's when that is non-empty;
     * showButtons reads only this field.
     */
    private String orderState = "";
    /**
     * Shared with the adapter, which was built on this list, so it is cleared and refilled in
     * place.
     */
    private List<TakeOutOrderInfoBean.SkusBean> skus = new ArrayList<>();
    private BaseQuickAdapter<TakeOutOrderInfoBean.SkusBean, BaseViewHolder> skuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out_order_info_three);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Both default to empty when the extra is absent, and showButtons then hides the whole
        // bottom bar.
        orderData = getIntent().getExtras().getString("Data", "");
        orderState = getIntent().getExtras().getString("State", "");
        orderInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        skuAdapter = new BaseQuickAdapter<TakeOutOrderInfoBean.SkusBean, BaseViewHolder>(R.layout.item_order_goods2, skus) {
            @Override
            protected void convert(BaseViewHolder helper, final TakeOutOrderInfoBean.SkusBean item) {
                // A missing image is passed as an empty string rather than null; corners are
                // rounded with radius 10 and margin 0 on all sides.
                Glide.with(mContext).load(TextUtils.isEmpty(item.getImage()) ? "" : item.getImage())
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into((ImageView) helper.getView(R.id.iv_goods_picture));
                helper.setText(R.id.tv_goods_name, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
                helper.setText(R.id.tv_price, TextUtils.isEmpty(item.getFee()) ? "" : item.getFee());
                helper.setText(R.id.goods_type, TextUtils.isEmpty(item.getAttr()) ? "" : item.getAttr());
                // A missing quantity is shown as x1, the same as a quantity of one.
                helper.setText(R.id.goods_numb, TextUtils.isEmpty(item.getQuantity()) ? "数量：x1" : "数量：x" + item.getQuantity());
                helper.setOnClickListener(R.id.ll_order_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the goods page by the item's spuId.
                        startActivity(new Intent(TakeOutOrderInfoActivityThree.this, HotGoodsInfoActivity.class).putExtra("Data", item.getSpuId()));
                    }
                });
            }
        };
        rvOrderGoods.setLayoutManager(new OKLinearLayoutManager(this));
        rvOrderGoods.setAdapter(skuAdapter);
        rvOrderGoods.addItemDecoration(new SpaceItemDecoration(0, 1, false));
        // Nested scrolling is off so the goods list scrolls with the page instead of on its own.
        rvOrderGoods.setNestedScrollingEnabled(false);
        // Shows buttons from the intent's status right away; showOrderInfo calls this again once
        // the server answers.
        showButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the payment screen closes, so the
        // detail and buttons are refreshed then too.
        if (!TextUtils.isEmpty(orderData)) {
            requestOrderInfo(orderData);
        }
    }

    private void requestOrderInfo(String orderNo) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getTakeOutOrderDetail(orderNo).enqueue(new BaseCallback<BaseBean<TakeOutOrderInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<TakeOutOrderInfoBean> data) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "到家订单详情：", data.toString());
                }
                // Only code "0" counts as success; any other code shows the server's message and
                // leaves the screen as it was.
                if (data.getCode().equals("0")) {
                    if (data.getData() != null) {
                        showOrderInfo(data.getData());
                    }
                } else {
                    ToastUtil.show(data.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void showOrderInfo(TakeOutOrderInfoBean info) {
        // Cleared first so a re-fetch replaces the goods instead of adding them after the old
        // ones.
        skus.clear();
        if (info.getSkus() != null) {
            skus.addAll(info.getSkus());
        }
        skuAdapter.setNewData(skus);
        // An empty server status keeps the previous one, so the buttons do not all vanish on a
        // reply without status.
        if (!TextUtils.isEmpty(info.getStatus())) {
            orderState = info.getStatus();
        }
        showButtons();
        // The id shown is the number from the intent, not a field of the reply.
        tvOrderId.setText(orderData);
        tvOrderTime.setText(info.getOrderTime() != null ? info.getOrderTime() : "");
        tvOrderState.setText(info.getStatusName() != null ? info.getStatusName() : "");
        tvOrderPayType.setText(info.getPayType() != null ? info.getPayType() : "");
        llPaytype.setVisibility(TextUtils.isEmpty(info.getPayType()) ? View.GONE : View.VISIBLE);
        // Amounts get a ¥ prefix, and a missing total or pay amount is shown as ¥0.00.
        tvGoodsAmount.setText(info.getTotalPrice() != null ? "¥" + info.getTotalPrice() : "¥0.00");
        tvOrderTotal.setText(info.getPayAmount() != null ? "¥" + info.getPayAmount() : "¥0.00");
        TakeOutOrderInfoBean.ShipInfoBean shipInfo = info.getShipInfo();
        // Without ship info the whole shipping block and the freight row are hidden; with it, the
        // freight and phone rows hide only when their text is empty.
        if (shipInfo != null) {
            llShipInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(shipInfo.getFreight())) {
                tvOrderFreight.setText("¥" + shipInfo.getFreight());
                llFreight.setVisibility(View.VISIBLE);
            } else {
                llFreight.setVisibility(View.GONE);
            }
            tvOrderDeliveryState.setText(shipInfo.getDeliveryState() != null ? shipInfo.getDeliveryState() : "");
            tvOrderDeliverPhone.setText(shipInfo.getDeliverPhone() != null ? shipInfo.getDeliverPhone() : "");
            llDelieverPhone.setVisibility(TextUtils.isEmpty(shipInfo.getDeliverPhone()) ? View.GONE : View.VISIBLE);
            tvOrderDeliveryAddress.setText(shipInfo.getDeliveryAddress() != null ? shipInfo.getDeliveryAddress() : "");
        } else {
            llShipInfo.setVisibility(View.GONE);
            llFreight.setVisibility(View.GONE);
        }
        tvOrderRemark.setText(TextUtils.isEmpty(info.getBuyerMessage()) ? "" : info.getBuyerMessage());
        // The remark row shows only when the buyer left a message.
        llRemark.setVisibility(TextUtils.isEmpty(info.getBuyerMessage()) ? View.GONE : View.VISIBLE);
    }

    private void showButtons() {
        // At most one flag can be true since the status is a single string; for example status "2"
        // shows only the refund button, and a status such as "4" shows none and hides the bar.
        boolean pay = "1".equals(orderState);
        boolean refund = "2".equals(orderState);
        boolean receive = "3".equals(orderState);
        btOrderPay.setVisibility(pay ? View.VISIBLE : View.GONE);
        btOrderRefund.setVisibility(refund ? View.VISIBLE : View.GONE);
        btOrderReceive.setVisibility(receive ? View.VISIBLE : View.GONE);
        // The bar is hidden when no button applies, so no empty strip is left.
        llBottom.setVisibility(pay || refund || receive ? View.VISIBLE : View.GONE);
    }

    /**
     * Routes a button click by view id; each action uses orderData, the number from the intent.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_order_pay:
                startActivity(new Intent(TakeOutOrderInfoActivityThree.this, GetHomePayActivity.class)
                        .putExtra("Data", orderData));
                break;
            case R.id.bt_order_receive:
                confirmReceived(orderData);
                break;
            case R.id.bt_order_refund:
                applyRefund(orderData);
                break;
        }
    }

    private void confirmReceived(final String orderNo) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().postTakeOutConfirmReceipt(orderNo).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "确认收货：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    ToastUtil.show("已确认收货");
                    // Re-fetching updates the status and so the buttons, hiding the receipt button
                    // once the server reports the new status.
                    requestOrderInfo(orderNo);
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void applyRefund(final String orderNo) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().applyTakeOutRefund(orderNo).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "申请退款：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    ToastUtil.show("退款申请已提交");
                    // As after receipt, the re-fetch lets the server's new status decide which
                    // buttons remain.
                    requestOrderInfo(orderNo);
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }
}
