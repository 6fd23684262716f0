/*
 * Shows the details of one order. The order id and type arrive as intent extras, and each resume
 * fetches the order from the server. A successful response fills the header texts, the goods list
 * and a pay-deadline countdown. The countdown is a Runnable that reposts itself every second on
 * one handler; onPause removes it and clears the field, so the next load builds a new one from the
 * freshly computed remaining time. Clicks on the cancel and pay views arrive through
 * onViewClicked, which either confirms and calls the cancel endpoint or opens the payment screen
 * with the same order id.
 */
package io.dcloud.H52915761.core.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import io.dcloud.H52915761.core.home.shoppingcar.ShopCarPayActivity;
import io.dcloud.H52915761.core.user.entity.MyOrderInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.YoungDialog;

import java.util.ArrayList;
import java.util.List;

/**********************************************************
 * 描    述: 订单详情
 ********************************************************/

public class MyOrderInfoActivity extends BaseActivity {
    protected final String TAG = MyOrderInfoActivity.class.getSimpleName();
    SuperTextView orderInfoTitle;
    TextView tvOrderPayTime;
    TextView tvOrderGoodsType;
    RecyclerView rvOrderGoods;
    TextView orderNeedPay;
    TextView tvOrderNo;
    TextView tvOrderTime;
    TextView tvPrice;
    TextView tvOrderCancel;
    TextView tvOrderPay;


    /**
     * Order id read from the "Data" extra; while it stays empty, onResume skips the load.
     */
    private String orderId = "";
    private String orderType = "";
    /**
     * Holds the last successful response; it is replaced only when the code is "0" and the data is
     * non-null.
     */
    private MyOrderInfoBean orderInfo;

    /**
     * All posts and removals of countDownTask go through this one instance, which is what lets
     * onPause cancel the pending run.
     */
    private WeakHandler<MyOrderInfoActivity> handler = new WeakHandler<>(this);
    /**
     * The countdown currently scheduled, or null when there is none; showOrderInfo reuses a
     * non-null task instead of creating another.
     */
    private CountDownTask countDownTask;

    /**
     * Each run writes the remaining time into the pay-time text and then posts itself again one
     * second later. While the time is positive, each run takes 1000 ms off remainingMillis.
     */
    private class CountDownTask implements Runnable {
        long remainingMillis = 0;

        public CountDownTask(long remainingMillis) {
            this.remainingMillis = remainingMillis;
        }

        @Override
        public void run() {
            Log.e(TAG, "");
            String ss = "";
            if (remainingMillis > 0) {
                // Splits the remaining time into whole minutes and leftover milliseconds: 125000
                // ms gives 2 minutes and 5000 ms, which is 5 seconds.
                long ss1 = remainingMillis / 60000; // 分钟数
                long ms = remainingMillis - (ss1 * 60000);
                ss = ss1 + "" + ms / 1000 + ""; // 分钟数 + 秒数
                tvOrderPayTime.setText("" + ss + "内完成支付订单则自动取消");
                // The decrement comes after the text is set, so the first run shows the full
                // remaining time.
                remainingMillis = remainingMillis - 1000;
            } else {
                // Once the count reaches zero or less, this text is written again on every later
                // run, because the task still reposts itself.
                tvOrderPayTime.setText("该订单已到期自动取消");
            }
            // Both branches reach this reschedule; only removeCallbacks in onPause ends the chain.
            handler.postDelayed(this, 1000);
        }
    }

    BaseQuickAdapter<MyOrderInfoBean.OrderItemListBean, BaseViewHolder> goodsAdapter;
    /**
     * The backing list shared with goodsAdapter; showOrderInfo clears and refills it on each load
     * that returns items.
     */
    private List<MyOrderInfoBean.OrderItemListBean> orderItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_info);
        // Binding has to run before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Requires the starting intent to carry extras; a key that is absent falls back to an
        // empty string.
        orderId = getIntent().getExtras().getString("Data", "");
        orderType = getIntent().getExtras().getString("Type", "");

        // Tapping the title's left text closes the screen.
        orderInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        //设置adapter
        goodsAdapter = new BaseQuickAdapter<MyOrderInfoBean.OrderItemListBean, BaseViewHolder>(R.layout.item_item_goods, orderItems) {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderInfoBean.OrderItemListBean item) {
                bindGoodsItem(helper, item);
            }

            // Each text falls back to an empty string when its field is missing, so a recycled row
            // never keeps the previous item's text.
            protected void bindGoodsItem(BaseViewHolder helper, MyOrderInfoBean.OrderItemListBean item) {
                //封面图
                Glide.with(mContext).load(TextUtils.isEmpty(item.getSkuMainImages()) ? "" : item.getSkuMainImages())
                        .placeholder(R.drawable.place_holder).crossFade()
                        .into((ImageView) helper.getView(R.id.item_item_goods_cover));
                //商品名字
                helper.setText(R.id.item_item_goods_name, TextUtils.isEmpty(item.getSkuTitle()) ? "" : item.getSkuTitle());
                //商品属性
                helper.setText(R.id.item_item_goods_sort, item.getAttrs() != null ? "" + item.getAttrs().toString() : "");
                //商品折扣价格
                helper.setText(R.id.item_item_goods_discount, TextUtils.isEmpty(item.getSkuDiscountPrice()) ? "" : "" + item.getSkuDiscountPrice());
                //商品原价
                helper.setText(R.id.item_item_goods_original_price,
                        !TextUtils.isEmpty(item.getSkuPrice()) ? "" + item.getSkuPrice() : "");
                //中划线
                helper.setPaintFlags(R.id.item_item_goods_original_price);
                //商品数量
                helper.setText(R.id.item_item_goods_count, item.getNum() != null ? "" + item.getNum() : "");
            }
        };

        rvOrderGoods.setLayoutManager(new OKLinearLayoutManager(this));
        rvOrderGoods.setAdapter(goodsAdapter);
        rvOrderGoods.addItemDecoration(new SpaceItemDecoration(0, 1, false));
        // With nested scrolling off, the list does not take scroll events for itself.
        rvOrderGoods.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the payment screen refetches the order. The
        // countdown starts again from the new deadline because onPause cleared the old task.
        if (!TextUtils.isEmpty(orderId)) {
            loadOrder(orderId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the field makes the next showOrderInfo build a task from the newly computed
        // difference instead of reusing the old count.
        if (handler != null && countDownTask != null) { //当Activity消失时将计时器停止
            handler.removeCallbacks(countDownTask);
            countDownTask = null;
        }
    }

    private void loadOrder(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMyOrder(orderId).enqueue(new BaseCallback<BaseBean<MyOrderInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<MyOrderInfoBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", baseBean.toString());
                }
                // Success requires code "0" and non-null data; any other response leaves the
                // screen as it was, with no message shown.
                if (baseBean.getCode().equals("0") && baseBean.getData() != null) {
                    orderInfo = baseBean.getData();
                    showOrderInfo(orderInfo);
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

    private void showOrderInfo(MyOrderInfoBean data) {
        if (data.getPayExpireTime() != null) {//倒计时
            String remainStr = data.getPayExpireTime();
            // The deadline is parsed as yyyy-MM-dd HH:mm:ss and compared with the current time.
            // For example, a deadline 90 seconds ahead gives diff 90000, and the first run shows 1
            // minute and 30 seconds.
            long remianingMillis = CommonUtils.parseToMillis(remainStr, "yyyy-MM-dd HH:mm:ss");
            long diff = remianingMillis - System.currentTimeMillis();
            if (diff > 0) {//未到期
                // The field is null on the first load and after onPause, so in those cases a new
                // task starts from diff.
                if (null == countDownTask) {
                    countDownTask = new CountDownTask(diff);
                }
                handler.post(countDownTask);
            }
        }
        // A null or empty item list leaves the previously shown goods in place.
        if (data.getOrderItemList() != null && !data.getOrderItemList().isEmpty()) {//skuList
            orderItems.clear();
            orderItems.addAll(data.getOrderItemList());
            goodsAdapter.setNewData(orderItems);
        }
        // Only the listed type codes write the type text; any other code leaves it unchanged.
        if (data.getType() != null) { // 订单状态
            switch (data.getType()) {
                case "0":
                    tvOrderGoodsType.setText("");
                    break;
                case "9":
                    tvOrderGoodsType.setText("");
                    break;
                case "10":
                    tvOrderGoodsType.setText("");
                    break;
                case "11":
                    tvOrderGoodsType.setText("");
                    break;
                case "13":
                    tvOrderGoodsType.setText("");
                    break;
            }
        }
        // The payable amount fills both this view and tvPrice, showing "0" when the amount is
        // absent.
        orderNeedPay.setText("" + (data.getPayableAmount() != null ? data.getPayableAmount() : "0"));
        // The order number shown is the id from the intent, not a field of the response.
        tvOrderNo.setText("" + orderId);
        tvOrderTime.setText("" + (data.getOrderTime() != null ? data.getOrderTime() : ""));
        tvPrice.setText("" + (data.getPayableAmount() != null ? data.getPayableAmount() : "0"));
    }

    /**
     * The binding class attaches this handler to both the cancel view and the pay view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_cancel:
                if (!TextUtils.isEmpty(orderId)) {
                    showCancelDialog(orderId);
                }
                break;
            case R.id.tv_order_pay:
                // The payment screen opens only when isFastClick() returns false; it receives the
                // order id under the "Data" key.
                if (!CommonUtils.isFastClick()) {
                    startActivity(new Intent(this, ShopCarPayActivity.class)
                            .putExtra("Data", orderId));
                }
                break;
        }
    }

    /**
     * Confirming dismisses the dialog and then sends the cancel request; cancelling only dismisses
     * it. The parameter is final so the anonymous listeners can use it.
     */
    private void showCancelDialog(final String orderId) {
        final YoungDialog dialog = new YoungDialog(this);
        dialog.setTitleText("");
        dialog.setTitleVisible(false);
        dialog.setIcon(R.mipmap.dg_icon);
        dialog.setContentText("您确定取消此订单吗？取消后不能恢复");
        dialog.setButtons(YoungDialog.DOUBLE_TYPE, "", "");
        dialog.show();
        dialog.setCancelCallback(new YoungDialog.CancelListener() {
            @Override
            public void OnCancel() {
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
            @Override
            public void OnConfirm() {
                dialog.dismiss();
                cancelOrder(orderId);
            }
        });
    }

    /**
     * Reports the result with a toast: a fixed success text for code "0", otherwise the server's
     * message. Nothing here reloads the order; the next onResume does that.
     */
    private void cancelOrder(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().cancelNotPayOrder(orderId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    ToastUtil.show("订单已取消！");
                } else {
                    ToastUtil.show(baseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }

}
