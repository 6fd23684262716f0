/*
 * Shows the paid-fee message built from the optional "time" extra. Both the title's back button
 * and the finish button close the screen.
 */
package io.dcloud.H52915761.core.home.park;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;

/**
 * 停车缴费成功: opened by ParkPayActivity once the fee is paid, with "time", the free time left to
 * drive out (e.g. "14分30秒") when payment succeeded.
 */
public class ParkPaySucceedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_pay_succeed);
        SuperTextView parkPaySucceedTitle = (SuperTextView) findViewById(R.id.park_pay_succeed_title);
        parkPaySucceedTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        String time = getIntent().getStringExtra("time");
        TextView tvParkLeaveTime = (TextView) findViewById(R.id.tv_park_leave_time);
        // TextUtils.isEmpty covers both a missing and an empty extra, which shows "缴费成功，请尽快离场".
        // With "14分30秒" the text becomes "缴费成功，请在14分30秒内离场".
        tvParkLeaveTime.setText(TextUtils.isEmpty(time) ? "缴费成功，请尽快离场" : "缴费成功，请在" + time + "内离场");
        findViewById(R.id.bt_park_pay_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
