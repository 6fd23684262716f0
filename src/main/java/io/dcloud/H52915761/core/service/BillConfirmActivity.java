/*
 * Shows the pending bills passed in by start(), requests the combined order for their payment ids
 * through BillApi.payBills, and lets the user pay that order by WeChat or Alipay. The order that
 * comes back is kept in confirmParent and fills the address, amount and total views. Both payment
 * paths use its orderNo and do nothing until it has arrived. payType picks the path when the
 * bottom bar is tapped. The Alipay result returns through payHandler on the main thread, and
 * WeChat success arrives as an EventBus string in onEvent. Either success opens PaySuccessActivity
 * with rechargeAmount.
 */
package io.dcloud.H52915761.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.api.PayApi;
import io.dcloud.H52915761.core.service.adapter.BillConfirmAdapter;
import io.dcloud.H52915761.core.service.entity.Bill;
import io.dcloud.H52915761.core.service.entity.BillConfirmParent;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillConfirmActivity extends BaseToolBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_confirm;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    TextView tvAddress;
    TextView tvBillDetail;
    RelativeLayout rlExpand;
    RecyclerView recyclerView;
    TextView tvRechargePrice;
    TextView tvDiscountPrice;
    ImageView ivCheck1;
    LinearLayout llWx;
    ImageView ivCheck2;
    LinearLayout llZfb;
    TextView tvPayTotal;
    TextView tvPay;
    RelativeLayout rlBottom;

    /**
     * Whether the bill list is showing. It starts false to match the list hidden in onCreate, and
     * onRlExpandClicked flips it after swapping the arrow icon.
     */
    boolean expanded = false;

    private BillConfirmAdapter adapter;

    /**
     * Bills from the "pendingsBeans" extra. The adapter wraps this same list object, so it is
     * filled in place and never replaced.
     */
    private ArrayList<Bill.PendingsBean> pendingBills = new ArrayList<>();

    /**
     * Order returned by loadBills. It stays null until that call succeeds, and every payment path
     * and success event returns early while it is null.
     */
    private BillConfirmParent confirmParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields must already be bound when super.onCreate returns, because recyclerView
        // and tvBillDetail are used right after it.
        super.onCreate(savedInstanceState);

        // The extra must be present, so launch this screen through start(). Clearing and then
        // adding keeps the list object that the adapter below will wrap.
        pendingBills.clear();
        pendingBills.addAll((ArrayList<Bill.PendingsBean>) getIntent().getSerializableExtra("pendingsBeans"));

        adapter = new BillConfirmAdapter(pendingBills);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The list starts collapsed; onRlExpandClicked shows it.
        recyclerView.setVisibility(View.GONE);

        // Fills in the bill count: three pending bills put 3 into the %d.
        tvBillDetail.setText(String.format("共计%d张，查看详情", pendingBills.size()));

        // Only the paymentId of each bill is sent, in list order.
        List<String> list = new ArrayList<>();
        for (Bill.PendingsBean bean : pendingBills) {
            list.add(bean.paymentId);
        }
        loadBills(list);
    }

    public static void start(Context context, ArrayList<Bill.PendingsBean> pendingsBeans) {
        Intent intent = new Intent(context, BillConfirmActivity.class);
        intent.putExtra("pendingsBeans", pendingsBeans);
        context.startActivity(intent);
    }

    public void onRlExpandClicked() {
        if (expanded) {
            recyclerView.setVisibility(View.GONE);
            tvBillDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.qrzd_ckxq), null);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvBillDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.qrzd_zk2), null);
        }
        expanded = !expanded;
    }

    private final int defaultType = 1;
    /**
     * 0 selects WeChat and 1 selects Alipay. It starts at 0, so tapping the bottom bar without
     * choosing pays by WeChat.
     */
    private int payType = 0;

    /**
     * Each selector sets payType and swaps the two check images, so only the chosen option shows
     * szmm_xz.
     */
    public void onLlWxClicked() {
        payType = 0;
        ivCheck1.setImageResource(R.drawable.szmm_xz);
        ivCheck2.setImageResource(R.drawable.szmm_mr);
    }

    public void onLlZfbClicked() {
        payType = 1;
        ivCheck1.setImageResource(R.drawable.szmm_mr);
        ivCheck2.setImageResource(R.drawable.szmm_xz);
    }

    /**
     * Any payType other than 1 goes to WeChat.
     */
    public void onRlBottomClicked() {
        if (payType == 1) {
            payByAlipay();
        } else {
            payByWechat();
        }
    }

    private void loadBills(List<String> billList) {
        BillApi.payBills(billList)
                .subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object o) {
                        showConfirmParent((BillConfirmParent) o);
                    }

                    // Runs for each response. A null response leaves the views and confirmParent
                    // untouched.
                    public void showConfirmParent(BillConfirmParent data) {
                        if (null == data) {
                            return;
                        }
                        try {
                            confirmParent = data;
                            tvAddress.setText(data.roomInfo);
                            tvRechargePrice.setText(data.orderAmount + "");
                            tvDiscountPrice.setText(data.discountAmount + "");
                            // A negative rechargeAmount blanks the total: -1 shows nothing, while
                            // 0 or 12.5 shows as text.
                            if (data.rechargeAmount < 0.0) {
                                tvPayTotal.setText("");
                            } else {
                                tvPayTotal.setText(data.rechargeAmount + "");
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views and start activities. It handles only what = 1, the Alipay result map posted by
     * payByAlipay's worker thread.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 9000 is the status treated as success. 6001 and every other status get the
                    // same toast and "pay_failed" post, which this activity's own onEvent ignores.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (confirmParent == null) {
                            return;
                        }
                        PaySuccessActivity.start(BillConfirmActivity.this, confirmParent.rechargeAmount);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.show("");
                        EventBus.getDefault().post("pay_failed");
                    } else {
                        ToastUtil.show("");
                        EventBus.getDefault().post("pay_failed");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 初始化支付宝支付
     */
    private void payByAlipay() {
        if (confirmParent == null) {
            return;
        }
        // Requests prepay data for the current order number. The link string it returns is what
        // the Alipay SDK consumes.
        PayApi.createPrepay(confirmParent.orderNo)
                .subscribe(new ErrorObserver() {
                    @Override
                    public void onNext(Object o) {
                        startAlipay((PrePayBean) o);
                    }

                    public void startAlipay(PrePayBean data) {
                        final String link = data.getLinkStr();
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                        // Passing true asks the SDK to show its loading indicator, and the result
                        // map goes back through payHandler.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(BillConfirmActivity.this);
                                Map<String, String> result = alipay.payV2(link, true);
                                Message msg = payHandler.obtainMessage(1, result);
                                payHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });

    }

    /**
     * 微信支付
     */
    private void payByWechat() {
        if (confirmParent == null) {
            return;
        }
        // Completion is not reported here. A successful WeChat payment arrives later as the
        // "WX_PAY_SUCCEED" event handled by onEvent.
        PayApi.requestAndPay(confirmParent.orderNo);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread. Every other string, including "pay_failed", is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if ("WX_PAY_SUCCEED".equals(msg)) {
            if (confirmParent == null) {
                return;
            }
            PaySuccessActivity.start(this, confirmParent.rechargeAmount);
        }
    }
}
