/*
 * Runs a parking-fee checkout screen. It reads a plate number from the launching intent, fetches
 * the unpaid fee and then the usable coupons, and shows the amount due after the selected coupon's
 * reduction. onResume fetches a free-exit window and runs a one-second countdown on payHandler;
 * when that countdown reaches zero, a timeout flag blocks submission. Submitting creates an order
 * from the fee id and an optional coupon id, fetches a prepay payload for the chosen method and
 * hands it to the WeChat or Alipay SDK. Alipay results arrive through payHandler and WeChat
 * results through EventBus, and success opens ParkPaySucceedActivity with the current countdown
 * text.
 */
package io.dcloud.H52915761.core.home.park;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.entity.WXPay;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.home.entity.PrePayBean;
import io.dcloud.H52915761.core.home.park.entity.ItemParketBean;
import io.dcloud.H52915761.core.home.park.entity.ParkPayFeeBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.NestRadioGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：停车缴费
 */
public class ParkPayActivity extends BaseActivity {

    /**
     * Prefix for the debug log lines written by each network callback.
     */
    protected final String tag = ParkPayActivity.class.getSimpleName();
    @BindView(R.id.park_title)
    SuperTextView parkTitle;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_park_start_time)
    TextView tvParkStartTime;
    @BindView(R.id.tv_park_duration)
    TextView tvParkDuration;
    @BindView(R.id.tv_park_fee)
    TextView tvParkFee;
    @BindView(R.id.ll_car_parket)
    LinearLayout llCarParket;
    @BindView(R.id.tv_park_discount)
    TextView tvParkDiscount;
    @BindView(R.id.tv_park_ticket)
    TextView tvParkTicket;
    @BindView(R.id.tv_park_need_pay)
    TextView tvParkNeedPay;
    @BindView(R.id.tv_park_payTime)
    TextView tvParkPayTime;
    @BindView(R.id.tv_pay_practice)
    TextView tvPayPractice;
    @BindView(R.id.rb_WX)
    RadioButton rbWX;
    @BindView(R.id.rb_ZFB)
    RadioButton rbZFB;
    @BindView(R.id.groupPay)
    NestRadioGroup groupPay;
    @BindView(R.id.bt_pay_submit)
    Button btPaySubmit;

    /**
     * Passed to startActivityForResult for the coupon picker; onActivityResult also requires
     * result code 110 before it applies a pick.
     */
    private int pickRequestCode = 18;// 选择停车券的请求码
    private String carNo = "";//车牌号
    /**
     * Null until loadParkFee succeeds; submit refuses with a toast while it is null, and the
     * coupon math reads its remaining fee.
     */
    private ParkPayFeeBean parkPayFee = null;//停车费用信息

    /**
     * Filled only when loadCoupons gets a non-empty list; while it is empty, tapping the coupon
     * row shows a toast instead of opening the picker.
     */
    private List<ItemParketBean> ticketList = new ArrayList<>();//可用停车券列表
    /**
     * Set either to the default coupon from loadCoupons or to the picker result; while it is null
     * the order is submitted with an empty coupon id.
     */
    private ItemParketBean selectedTicket = null;//选中的停车券
    /**
     * Sent to the picker as "selectIndex" so it can mark the current choice; it stays 0 when
     * nothing has been chosen.
     */
    private int selectedTicketIndex = 0;//选中的停车券的位置

    /**
     * Written by the radio group listener; submit stops with a toast while it is still 0.
     */
    private int payType = 0;//支付方式  0 未选择  1 微信支付  2 支付宝

    private final int initialStatus = 1;//初始状态
    /**
     * CountdownTask switches this to 2 when the seconds run out, and nothing here sets it back, so
     * after a timeout every submit closes the screen.
     */
    private int timeoutStatus = initialStatus;//倒计时计时器的状态  2 超时
    /**
     * Last rendered minutes-and-seconds text, forwarded as the "time" extra to the success screen.
     */
    private String countdownText = "";
    /**
     * Null until the first successful loadFreeTime, and set back to null on timeout and in
     * onDestroy.
     */
    private CountdownTask countdownTask;//倒计时任务

    //支付回调
    private Handler payHandler = new Handler() {
        // The handler is built on the main thread, so both the Alipay result message and the
        // posted CountdownTask ticks run there; only what == 1, sent by the Alipay worker thread,
        // is handled.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by PayTask.payV2 on the worker thread.
                    ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status "9000" opens the success screen, "6001" shows a cancel toast, and any
                    // other value shows a failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent(ParkPayActivity.this, ParkPaySucceedActivity.class);
                        // The success screen gets the countdown text as it stood at this moment.
                        intent.putExtra("time", countdownText);
                        startActivity(intent);
                        // Finishing removes the checkout from the back stack once payment has
                        // succeeded.
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.show("支付取消");
                    } else {
                        ToastUtil.show("支付失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_pay);
        // Views must be bound before initView writes to them.
        ButterKnife.bind(this);
        // Registration enables both Event subscribers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        //获取车牌信息
        carNo = getIntent().getExtras().getString("Data", "");
        // With an empty plate no fee is fetched, so parkPayFee stays null and a later submit is
        // refused.
        if (!TextUtils.isEmpty(carNo)) {
            tvCarNo.setText(carNo);
            loadParkFee(AppLike.merchantDistrictId, carNo);//查询停车费用
        }
        // The title bar's left text acts as the back button.
        parkTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // A checked id other than the two buttons leaves payType unchanged.
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_WX://微信
                        payType = 1;
                        break;
                    case R.id.rb_ZFB://支付宝
                        payType = 2;
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // This runs on every return to the foreground, so the free-time request repeats; an
        // existing countdown keeps its remaining seconds, because loadFreeTime only creates a task
        // when none exists.
        super.onResume();

        //获取免费时间
        loadFreeTime(AppLike.merchantDistrictId);

    }

    //获取停车场出场免费时间
    private void loadFreeTime(String districtId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getParkingInfo(districtId)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "获取停车场出场免费时间：", response.toString());
                        }
                        // Only code "0" is processed; other codes are ignored silently, while code
                        // "0" with null data shows the server message.
                        if (response.getCode().equals("0")) {
                            if (null != response.getData()) {
                                try {
                                    // The data is an untyped object, so it is serialized back to
                                    // JSON with Gson and reparsed as a JSONObject to read a single
                                    // field.
                                    Gson gson = new GsonBuilder().create();
                                    String json = gson.toJson(response.getData());
                                    JSONObject jsonObject = new JSONObject(json);
                                    // A missing key gives "", which Double.valueOf rejects with
                                    // NumberFormatException, caught below, so no countdown starts.
                                    String time = jsonObject.has("afterPayFreeTime") ? jsonObject.getString("afterPayFreeTime") : "";
                                    // The value is parsed as a double and then truncated, so
                                    // "300.0" becomes 300 seconds.
                                    Long afterPayFreeTime = Double.valueOf(time).longValue();
                                    // An existing task keeps its count; a new server value only
                                    // takes effect after a timeout or onDestroy has cleared the
                                    // field.
                                    if (countdownTask == null) {
                                        countdownTask = new CountdownTask(afterPayFreeTime);
                                    }
                                    // 避免重复投递导致倒计时加速
                                    payHandler.removeCallbacks(countdownTask);
                                    // Removing any pending copy first keeps one tick chain alive;
                                    // the first tick runs right away, and the task then
                                    // reschedules itself.
                                    payHandler.post(countdownTask);
                                } catch (JSONException | NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.show(response.getMsg());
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
     * A one-second tick that counts its seconds field down, rewrites the prompt text each time and
     * reschedules itself on payHandler until it reaches zero.
     */
    private class CountdownTask implements Runnable {
        long seconds = 0;

        public CountdownTask(long seconds) {
            this.seconds = seconds;
        }

        @Override
        public void run() {
            // For example, seconds = 125 gives minute 2 and the text "2分5秒"; the last text shown
            // is "0分1秒".
            if (seconds > 0) {
                long minute = seconds / 60;//分
                countdownText = minute + "分" + (seconds - 60 * minute) + "秒";
                tvParkPayTime.setText("您确定现在是否缴费离场？如是，请在" + countdownText + "内支付并离场；如否，请点击返回按钮关闭支付");
                // The decrement comes after rendering, so a start value of N shows N down to 1,
                // and the run after that one times out.
                seconds -= 1;
            } else {//支付超时，请重新去缴费离场
                // Clearing the field lets a later loadFreeTime create a fresh task, although
                // timeoutStatus stays at 2.
                if (payHandler != null && countdownTask != null) {
                    payHandler.removeCallbacks(countdownTask);
                    countdownTask = null;
                }
                timeoutStatus = 2;
                // Returning before postDelayed ends the tick chain.
                return;
            }
            // Each tick schedules the next one a second later, so processing time adds a little to
            // the total length.
            payHandler.postDelayed(this, 1000);
        }
    }

    //查询停车费用
    private void loadParkFee(String districtId, String platenumber) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .orderUnPay(districtId, platenumber)
                .enqueue(new BaseCallback<BaseBean<ParkPayFeeBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<ParkPayFeeBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "车牌停车信息：", response.toString());
                        }
                        // A non-zero code or null data leaves parkPayFee null without any message.
                        if (response.getCode().equals("0")) {
                            if (null != response.getData()) {
                                // The field is stored before display because submit and both
                                // coupon calculations read it later.
                                parkPayFee = response.getData();
                                showParkFee(parkPayFee);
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

    //展示停车费信息
    private void showParkFee(ParkPayFeeBean parkPayFee) {
        //停车开始时间
        tvParkStartTime.setText(parkPayFee.getEntranceTime() != null ? parkPayFee.getEntranceTime() : "");
        // The stayed time is in seconds; for example, 3725 gives 1 hour, 2 minutes and 5 seconds,
        // shown as "1时2分5秒". Null or zero leaves the duration text as it was.
        if (parkPayFee.getStayedTime() != null && parkPayFee.getStayedTime() > 0) {
            // 停留时间时间戳转化
            long hours = parkPayFee.getStayedTime() / 3600;
            long minute = (parkPayFee.getStayedTime() - 3600 * hours) / 60;
            long second = parkPayFee.getStayedTime() - 3600 * hours - 60 * minute;
            String stayTime = hours + "时" + minute + "分" + second + "秒";
            tvParkDuration.setText(stayTime);
        }
        //应付费用
        tvParkFee.setText(parkPayFee.getRemainingFee() != null ? "¥" + parkPayFee.getRemainingFee() : "");
        // Before a coupon applies, the fee, the amount due and the paid total all show the
        // remaining fee.
        tvParkNeedPay.setText(parkPayFee.getRemainingFee() != null ? "¥" + parkPayFee.getRemainingFee() : "");
        //实际支付金额
        tvPayPractice.setText(parkPayFee.getRemainingFee() != null ? "实付款：¥" + parkPayFee.getRemainingFee() : "实付款：¥0");
        // A non-null last pay time hides the coupon row and skips the coupon lookup.
        if (parkPayFee.getLastPayTime() != null) {//已支付
            llCarParket.setVisibility(View.GONE);
        } else {//未支付
            llCarParket.setVisibility(View.VISIBLE);
            //停车券信息
            if (parkPayFee.getParkingFee() != null) {
                // Coupons are queried with the parking fee, while the amount due is computed from
                // the remaining fee.
                loadCoupons(AppLike.merchantDistrictId, parkPayFee.getParkingFee());

            }
        }
    }

    //根据停车金额查询可用停车券
    private void loadCoupons(String districtId, String amount) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getMemberCoupon(districtId, amount)
                .enqueue(new BaseCallback<BaseBean<List<ItemParketBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<ItemParketBean>> response) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "可用停车券：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            // A null or empty list leaves the previous ticketList and selection in
                            // place.
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                ticketList.clear();
                                ticketList.addAll(response.getData());

                                //显示默认选中的停车券
                                for (ItemParketBean item : ticketList) {
                                    // Every item flagged "1" is applied in list order, so if
                                    // several are flagged, the last one ends up as the selection
                                    // and the display.
                                    if (item.getDefaultSelect().equals("1")) {
                                        selectedTicket = item;
                                        selectedTicketIndex = ticketList.indexOf(selectedTicket);
                                        tvParkTicket.setText(item.getCouponTemplate().getTitle());
                                        tvParkDiscount.setText(item.getCouponTemplate() != null ? "-¥" + item.getCouponTemplate().getReductionMount() : "");

                                        //需支付的费用 = 停车费用 - 停车券优惠
                                        double parkFee = Double.parseDouble(parkPayFee.getRemainingFee());
                                        // For example, a remaining fee of "10" and a reduction of
                                        // "3" show ¥7, while a fee of 5 with a reduction of 8
                                        // shows ¥0 rather than a negative amount.
                                        double ticketFee = Double.parseDouble(item.getCouponTemplate().getReductionMount());
                                        if (parkFee <= ticketFee) {
                                            tvParkNeedPay.setText("¥0");
                                            tvPayPractice.setText("实付款：¥0");
                                        } else {
                                            // BigDecimal.valueOf uses each double's shortest
                                            // string form, so 10.5 minus 3.2 prints 7.3 without
                                            // any binary rounding digits.
                                            tvParkNeedPay.setText("¥" + BigDecimal.valueOf(parkFee).subtract(BigDecimal.valueOf(ticketFee)).toPlainString());
                                            tvPayPractice.setText("实付款：¥" + BigDecimal.valueOf(parkFee).subtract(BigDecimal.valueOf(ticketFee)).toPlainString());
                                        }
                                    }
                                }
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
     * ButterKnife routes taps on the coupon row and the pay button to this method.
     */
    @OnClick({R.id.tv_park_ticket, R.id.bt_pay_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_park_ticket://停车券
                if (!ticketList.isEmpty()) {
                    // The picker replies through onActivityResult with pickRequestCode.
                    startActivityForResult(new Intent(this, PickParketActivity.class).putExtra("selectIndex", selectedTicketIndex), pickRequestCode);
                } else {
                    ToastUtil.show("暂无可用停车券");
                }
                break;
            case R.id.bt_pay_submit://提交缴费信息
                // The checks run in a fixed order: payment method, fast-click guard, timeout, then
                // fee presence.
                if (payType == 0) {//未选择支付方式
                    ToastUtil.show("请选择支付方式");
                    return;
                }

                // When isFastClick reports true, the tap is dropped without a message.
                if (CommonUtils.isFastClick()) {
                    return;
                } else {
                    // An expired countdown closes the screen instead of allowing payment.
                    if (timeoutStatus == 2) {//支付超时
                        ToastUtil.show("支付超时，请重新去缴费离场");
                        finish();
                        return;
                    } else {//在指定时间内，可以支付
                        if (parkPayFee == null) {//停车费用未获取
                            ToastUtil.show("暂无停车费用信息");
                            return;
                        }
                        if (selectedTicket != null) {//已选择停车券
                            // The coupon id comes from the default or picked selection; an empty
                            // string submits without a coupon.
                            submitParkOrder(parkPayFee.getId(), selectedTicket.getId());
                        } else {//未选择停车券
                            submitParkOrder(parkPayFee.getId(), "");
                        }
                    }
                }
                break;
        }
    }

    //停车缴费下单
    private void submitParkOrder(String payParkId, String ticketId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .orderPaid(payParkId, ticketId)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "停车缴费下单：", response.toString());
                        }
                        String orderId;
                        String status;//订单状态
                        // Only a non-zero code shows the server message; code "0" with null data
                        // does nothing.
                        if (response.getCode().equals("0")) {
                            if (null != response.getData()) {
                                try {
                                    Gson gson = new GsonBuilder().create();
                                    String json = gson.toJson(response.getData());
                                    JSONObject jsonObject = new JSONObject(json);
                                    // This uses the same Gson-to-JSONObject round trip as
                                    // loadFreeTime, and missing keys become "".
                                    orderId = jsonObject.has("id") ? jsonObject.getString("id") : "";
                                    status = jsonObject.has("status") ? jsonObject.getString("status") : "";
                                    // Status "0" goes on to payment with the new order id, "1"
                                    // skips payment and opens the success screen, and any other
                                    // status does nothing.
                                    if (TextUtils.equals(status, "0")) {//下单成功,支付中

                                        pay(orderId);

                                    } else if (TextUtils.equals(status, "1")) {//订单已完成
                                        Intent intent = new Intent(ParkPayActivity.this, ParkPaySucceedActivity.class);
                                        intent.putExtra("time", countdownText);
                                        startActivity(intent);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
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

    //开始支付
    private void pay(String orderId) {
        // The permission request is asynchronous, so the payment switch below starts without
        // waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Below API 23, permissions are granted at install time, so no request is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions();
            }
        }
        // payType is read again at this point, so changing the radio choice while the order
        // request is pending changes which SDK is used.
        switch (payType) {
            case 1://微信支付

                payWithWeChat(orderId);

                break;
            case 2://支付宝

                payWithAlipay(orderId);

                break;
        }
    }

    //微信支付
    private void payWithWeChat(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getWXPayPreOrder(orderId)
                .enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PrePayBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "微信预付订单信息：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            // Here linkStr holds a JSON object whose fields are copied one by one
                            // into the WeChat PayReq.
                            if (response.getData() != null && response.getData().getLinkStr() != null) {
                                String json = response.getData().getLinkStr();
                                Gson gson = new GsonBuilder().create();
                                WXPay wxPay = gson.fromJson(json, WXPay.class);

                                PayReq req = new PayReq();
                                req.appId = wxPay.getAppid();
                                req.partnerId = wxPay.getPartnerid();
                                req.prepayId = wxPay.getPrepayid();
                                req.packageValue = wxPay.getPackageX();
                                req.nonceStr = wxPay.getNoncestr();
                                req.timeStamp = wxPay.getTimestamp();
                                // This screen reacts to the WeChat outcome only in the
                                // Event(String) subscriber below.
                                req.sign = wxPay.getSign();

                                // 调起微信APP的支付
                                AppLike.api.sendReq(req);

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

    //支付宝支付
    private void payWithAlipay(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getAlipayPreOrder(orderId)
                .enqueue(new BaseCallback<BaseBean<PrePayBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PrePayBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "支付宝预付订单信息：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null && response.getData().getLinkStr() != null) {
                                // For Alipay, linkStr is passed unchanged as the order string to
                                // payV2.
                                final String orderInfo = response.getData().getLinkStr();
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ParkPayActivity.this);
                                        // payV2 blocks until the user leaves the Alipay flow; true
                                        // asks the SDK to show its loading indicator.
                                        Map<String, String> result = alipay.payV2(orderInfo, true);

                                        // The result goes back to the main thread through
                                        // payHandler, where what == 1 is handled.
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        payHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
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
     * 申请权限回调
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

            // Code 108 matches the request made in requestPermissions; the outcome is only logged
            // or shown as a toast, and payment does not depend on it.
            if (requestCode == 108) {

                Log.e("请求多个权限  onSucceed", grantPermissions.toString());
            }

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {

            if (requestCode == 108) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");

            }
        }
    };

    /**
     * 弹出权限申请
     */
    private void requestPermissions() {

        // The request is skipped only when both phone state and storage are already held.
        if (AndPermission.hasPermission(this, Manifest.permission.READ_PHONE_STATE) && AndPermission.hasPermission(this, Permission.STORAGE)) {

        } else {

            // The storage group and phone state are requested together under code 108, with
            // results sent to permissionListener.
            AndPermission.with(this)
                    .requestCode(108)
                    .permission(Permission.STORAGE, new String[]{Manifest.permission.READ_PHONE_STATE})
                    .callback(permissionListener)
                    // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                    .rationale(new RationaleListener() {
                        // The rationale callback runs when a permission was denied before, and it
                        // shows the library's dialog before asking again.
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否开启权限；
                            AndPermission.rationaleDialog(ParkPayActivity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancel from the back button, leaves the current coupon
        // selection unchanged.
        if (resultCode == 110 && requestCode == pickRequestCode) {
            if (data.getExtras().getSerializable("Parket") != null) {
                selectedTicket = (ItemParketBean) data.getExtras().getSerializable("Parket");
                Log.e(tag, "接收的位置" + data.getExtras().getInt("index", 0));
                // The index is kept so the next picker launch marks this coupon.
                selectedTicketIndex = data.getExtras().getInt("index", 0);//index是停车券列表位置 用来传递rtv点击了停车券的位置
                tvParkTicket.setText(selectedTicket.getCouponTemplate().getTitle());
                tvParkDiscount.setText(selectedTicket.getCouponTemplate() != null ? "-¥" + selectedTicket.getCouponTemplate().getReductionMount() : "");

                //需支付的费用 = 停车费用 - 停车券优惠
                double parkFee = Double.parseDouble(parkPayFee.getRemainingFee());
                // The amount due is recomputed from the remaining fee with the same floor at ¥0 as
                // in loadCoupons.
                double ticketFee = Double.parseDouble(selectedTicket.getCouponTemplate().getReductionMount());
                if (parkFee <= ticketFee) {
                    tvParkNeedPay.setText("¥0");
                    tvPayPractice.setText("实付款：¥0");
                } else {
                    tvParkNeedPay.setText("¥" + BigDecimal.valueOf(parkFee).subtract(BigDecimal.valueOf(ticketFee)).toPlainString());
                    tvPayPractice.setText("实付款：¥" + BigDecimal.valueOf(parkFee).subtract(BigDecimal.valueOf(ticketFee)).toPlainString());
                }
            }
        }
    }


    //微信支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String callBackMsg) {
        // Only "WX_PAY_SUCCEED" acts; any other string is only logged, and the screen stays open.
        Log.e(tag + "微信支付回调结果：", "结果码" + callBackMsg);
        if (TextUtils.equals(callBackMsg, "WX_PAY_SUCCEED")) {//微信交易成功
            //支付成功跳到支付成功界面
            Intent intent = new Intent(ParkPayActivity.this, ParkPaySucceedActivity.class);
            intent.putExtra("time", countdownText);
            startActivity(intent);
            finish();
        }
    }

    //支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean extra) {
        // Any non-null PayEventBean closes this screen, whatever it contains.
        if (extra != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removing the pending tick stops CountdownTask from writing to views after destruction.
        if (payHandler != null && countdownTask != null) {
            payHandler.removeCallbacks(countdownTask);
            countdownTask = null;
        }
    }
}
