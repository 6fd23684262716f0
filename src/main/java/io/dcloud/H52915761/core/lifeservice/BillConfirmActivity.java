/*
 * Shows the life-service bills passed in the intent, loads their combined detail from the server,
 * and lets the user pay the total by WeChat or Alipay. onCreate turns each bill into a list row
 * and requests details for all bill ids; the reply is stored in mDatas, which both payment paths
 * and both success handlers read, so paying does nothing until it arrives. The Alipay path runs
 * the SDK on a worker thread and hands the result to payHandler on the main thread, while WeChat
 * success is received by onEvent.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.lifeservice.api.LifeServiceApi;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceBill;
import io.dcloud.H52915761.core.lifeservice.entity.LifeServiceBillRoot;
import io.dcloud.H52915761.core.lifeservice.entity.TraditionalDetail;
import io.dcloud.H52915761.core.service.PaySuccessActivity;
import io.dcloud.H52915761.core.service.api.PayApi;
import io.dcloud.H52915761.core.service.adapter.BillConfirmAdapter;
import io.dcloud.H52915761.core.service.entity.Bill;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillConfirmActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_bill_detail)
    TextView tvBillDetail;
    @BindView(R.id.rl_expand)
    RelativeLayout rlExpand;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_check1)
    ImageView ivCheck1;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.iv_check2)
    ImageView ivCheck2;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    /**
     * Starts false to match the GONE list set in onCreate; flipped on each tap of the expand row.
     */
    boolean isExpanded = false;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    private BillConfirmAdapter adapter;
    private ArrayList<Bill.PendingsBean> pendingsList = new ArrayList<>();
    /**
     * Null until loadBillDetails succeeds; supplies the order number and total used by payment.
     */
    private TraditionalDetail mDatas;
    private final int defaultPayMode = 0;
    /**
     * 0 means WeChat and 1 Alipay; set by the two option handlers and read when the pay bar is
     * tapped.
     */
    private int payMethod = defaultPayMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingsList.clear();
        LifeServiceBillRoot root = (LifeServiceBillRoot) getIntent().getSerializableExtra("lifeServiceBillRoot");
        // Without the extra, no adapter is attached and no details load, so mDatas stays null and
        // both pay paths return early.
        if(root==null){
            return;
        }
        // Each bill maps cycle to info, amount to payment and billId to paymentId for the
        // adapter's rows.
        for (LifeServiceBill info : root.billInfos) {
            Bill.PendingsBean bean = new Bill.PendingsBean();
            bean.info = info.cycle;
            bean.payment = info.amount;
            bean.paymentId = info.billId;
            pendingsList.add(bean);
        }

        adapter = new BillConfirmAdapter(pendingsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.GONE);

        // Shows the local count at once, e.g. three bills give 共计3张; showBillDetail later replaces
        // it with the server's billCount.
        tvBillDetail.setText(String.format("共计%d张，查看详情", pendingsList.size()));

        List<String> ids = new ArrayList<>();
        for (Bill.PendingsBean item : pendingsList) {
            ids.add(item.paymentId);
        }
        loadBillDetails(ids);
    }

    /**
     * The extra key must match the one onCreate reads.
     */
    public static void start(Context context, LifeServiceBillRoot root) {
        Intent starter = new Intent(context, BillConfirmActivity.class);
        starter.putExtra("lifeServiceBillRoot", root);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_life_service_bill_confirm;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public String getTitleText() {
        return "确认账单";
    }

    @OnClick(R.id.rl_expand)
    public void onRlExpandClicked() {
        // The arrow drawable on the right of the detail text changes together with the list;
        // isExpanded flips last so it records the state just shown.
        if (isExpanded) {
            recyclerView.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.qrzd_ckxq);
            tvBillDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);//画在右边
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.qrzd_zk2);
            tvBillDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        isExpanded = !isExpanded;
    }

    @OnClick(R.id.ll_wx)
    public void onLlWxClicked() {
        payMethod = 0;
        ivCheck1.setImageResource(R.drawable.szmm_xz);
        ivCheck2.setImageResource(R.drawable.szmm_mr);
    }

    @OnClick(R.id.ll_zfb)
    public void onLlZfbClicked() {
        payMethod = 1;
        ivCheck1.setImageResource(R.drawable.szmm_mr);
        ivCheck2.setImageResource(R.drawable.szmm_xz);
    }

    @OnClick(R.id.rl_bottom)
    public void onRlBottomClicked() {
        // Any value other than 1, including the default 0, takes the WeChat path.
        if(payMethod==1){
            initImmersionBar();
        }else{
            payByWechat();
        }
    }

    private void loadBillDetails(List<String> idList) {
        // Only onNext is overridden, so a failed request goes to ErrorObserver's own handling and
        // mDatas stays null.
        LifeServiceApi.getTraditionalDetails(idList).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                TraditionalDetail list = (TraditionalDetail) o;
                showBillDetail(list);
            }

            public void showBillDetail(TraditionalDetail data) {
                try {
                    // Assigned before the views are filled, so an exception below, which is caught
                    // and dropped, still leaves payment usable.
                    mDatas = data;
                    tvPayTotal.setText("¥" + data.totalAmount);
                    tvHouseName.setText(data.roomInfo);
                    tvPayName.setText(data.userName);
                    tvDiscountPrice.setText("¥" + data.totalAmount);
                    tvBillDetail.setText(String.format("共计%d张，查看详情",data.billCount));
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void initImmersionBar() {
        // Returns quietly until details have loaded, since the prepay call needs orderNo.
        if(mDatas==null){
            return;
        }
        PayApi.createPrepay(mDatas.orderNo).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                PrePayBean data = (PrePayBean) o;
                showPrePay(data);
            }

            public void showPrePay(PrePayBean data) {
                // final so the Runnable below can read it.
                final String orderInfo = data.getLinkStr();   // 订单信息

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(BillConfirmActivity.this);
                        // payV2 blocks until the user leaves the Alipay flow and returns a result
                        // map; true asks the SDK to show its loading indicator.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        // what 0 is the only code payHandler acts on; the result map travels as
                        // obj.
                        android.os.Message msg = payHandler.obtainMessage(0, result);
                        payHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        });
    }

    private void payByWechat() {
        if(mDatas==null){
            return;
        }

        // No result is read here; onEvent is where this class reacts to a WeChat success message.
        PayApi.requestAndPay(mDatas.orderNo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // Every other string is ignored; mDatas supplies the amount for the success screen.
        if ("WX_PAY_SUCCEED".equals(message)) {
            if(mDatas==null){
                return;
            }
            PaySuccessActivity.start(BillConfirmActivity.this, mDatas.totalAmount);
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's looper and handleMessage runs on the UI thread.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 0: {
                    @SuppressWarnings("unchecked")
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if(mDatas==null){
                            return;
                        }
                        PaySuccessActivity.start(BillConfirmActivity.this, mDatas.totalAmount);
                    } else if(TextUtils.equals(resultStatus, "6001")){
                        ToastUtil.show("支付取消");
                        EventBus.getDefault().post("pay_failed");
                    }else{
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastUtil.show("支付失败");
                        EventBus.getDefault().post("pay_failed");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
