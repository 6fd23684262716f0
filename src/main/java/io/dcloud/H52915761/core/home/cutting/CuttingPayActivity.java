/*
 * Payment screen for a bargain order, where a radio group sets payType to 1 for WeChat or 2 for
 * Alipay. payHandler treats messages with what 1 as Alipay result maps. Status "9000" opens
 * BuyGoodsSucceedActivity with goodsData, "6001" shows a cancel toast, and any other status shows
 * a failure toast. The activity stays registered with EventBus from onCreate to onDestroy and
 * closes itself when a PayEventBean is posted.
 */
package io.dcloud.H52915761.core.home.cutting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.common.entity.ZFBPay;
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.home.BuyGoodsSucceedActivity;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.NestRadioGroup;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CuttingPayActivity extends BaseActivity {

    protected final String tag = CuttingPayActivity.class.getSimpleName();

    SuperTextView cutPayTitle;
    TextView tvMerchantName;
    ImageView payGoodsPicture;
    TextView payGoodsName;
    TextView payGoodsDiscount;
    TextView payGoodsOriginalPrice;
    TextView payGoodsStd;
    SuperTextView payDiscount;
    SuperTextView payPractical;
    RadioButton rbWX;
    RadioButton rbZFB;
    NestRadioGroup groupPay;
    TextView tvPayTotal;
    Button btPaySubmit;

    private String goodsData = "";      //商品数据，支付成功后界面跳转带的参数

    /**
     * Kept in step with the checked radio button by the listener set in initViews.
     */
    private int payType = 1;//定义支付类型，1-微信支付，2-支付宝
    private final int defaultPayType = 1;

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and can
     * start activities and show toasts.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // msg.obj must be a Map<String, String>; the cast is unchecked, and any other
                // object type fails here with a ClassCastException.
                ZFBPay payResult = new ZFBPay((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为 9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Intent intent = new Intent(CuttingPayActivity.this, BuyGoodsSucceedActivity.class);
                    // goodsData is passed to the success screen under the "Data" key.
                    intent.putExtra("Data", goodsData);
                    startActivity(intent);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    ToastUtil.show("支付取消");
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    ToastUtil.show("支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutting_pay);
        ButterKnife.bind(this);
        // 注册EventBus
        EventBus.getDefault().register(this);

        initViews();
    }

    private void initViews() {
        // 标题栏返回事件
        cutPayTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        /** 初始化支付方式 **/
        groupPay.setOnCheckedChangeListener(new NestRadioGroup.SelectionListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Only the two payment ids change payType; any other checked id keeps the previous
                // value.
                switch (checkedId) {
                    case R.id.rb_WX:
                        payType = 1;
                        break;
                    case R.id.rb_ZFB:
                        payType = 2;
                        break;
                    default:
                        break;
                }
            }
        });

    }

    // 收到支付事件后关闭界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PayEventBean payEvent) {
        // Any non-null pay event closes this screen, whatever it contains. ThreadMode.MAIN makes
        // finish run on the main thread.
        if (payEvent != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消EventBus注册
        EventBus.getDefault().unregister(this);
    }

}
