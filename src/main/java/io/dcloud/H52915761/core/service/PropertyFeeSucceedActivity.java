/*
 * Shows the result screen after a property fee payment succeeds. On creation it posts a
 * PayEventBean with code 200 on the default EventBus for any subscriber. It then reads the order
 * id passed as "Data" and wires both the title's left action and the result button to close the
 * screen.
 */
package io.dcloud.H52915761.core.service;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.event.PayEventBean;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 支付结果状态页。（简单处理，只有成功的状态）
 */

public class PropertyFeeSucceedActivity extends BaseActivity {
    protected final String tag = PropertyFeeSucceedActivity.class.getSimpleName();

    SuperTextView paySucceedTitle;
    TextView tvProResult;
    ImageView imgProRecharge;
    TextView tvProRecharge;
    Button payResult;
    LinearLayout llPropertyFeeResult;
    TextView tvCountTime;

    private int countdownSeconds = 30;
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_fee_succeed);
        ButterKnife.bind(this);
        // Posted on every creation, so a recreated activity posts the event again.
        EventBus.getDefault().post(new PayEventBean(200, ""));
        initViews();
    }

    private void initViews() {
        // Both callers in PropertyFeeRechargeActivity put the order id under "Data". The extras
        // must exist, and a missing key yields an empty id.
        orderId = getIntent().getExtras().getString("Data", "");

        paySucceedTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                PropertyFeeSucceedActivity.this.finish();
            }
        });
        payResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PropertyFeeSucceedActivity.this.finish();
            }
        });
    }
}
