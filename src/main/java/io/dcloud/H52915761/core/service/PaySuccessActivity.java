/*
 * Shows a payment result screen with the paid amount from the "balance" extra. Every exit path,
 * whether the complete button, the back icon or the system back key, opens MainActivity and then
 * finishes this screen.
 */
package io.dcloud.H52915761.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.MainActivity;
import io.dcloud.H52915761.R;

/**
 * 支付成功
 */

public class PaySuccessActivity extends BaseToolBarActivity {

    /**
     * Assigned from the layout by PaySuccessActivity_ViewBinding.
     */
    Button btComplete;
    TextView tvJine;
    ImageView ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public boolean showBackButton() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "支付结果";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tvJine must already be bound when super.onCreate returns. A missing extra shows "¥0.0",
        // and a balance of 12.5 shows "¥12.5".
        tvJine.setText("¥" + getIntent().getDoubleExtra("balance", 0));
    }

    public void onViewClicked() {
        MainActivity.start(this);
        finish();
    }

    /**
     * Packs the amount under the "balance" key that onCreate reads.
     */
    public static void start(Context context, double balance) {
        Intent starter = new Intent(context, PaySuccessActivity.class);
        starter.putExtra("balance", balance);
        context.startActivity(starter);
    }

    public void iv_back() {
        MainActivity.start(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        iv_back();
    }
}
