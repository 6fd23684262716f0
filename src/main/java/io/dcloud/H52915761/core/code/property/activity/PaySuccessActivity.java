/*
 * Shows the amount of a completed payment and sends the user to MainActivity from the complete
 * button, the back icon or the system back key. start is the entry point: it stores the amount in
 * the "balance" extra, and onCreate reads that extra and displays it.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.MainActivity;
import io.dcloud.H52915761.R;

public class PaySuccessActivity extends BaseToolBarActivity {


    Button btComplete;
    TextView tvJine;
    ImageView ivBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0.0 when the extra is absent, which shows as ¥0.0. A balance of 12.5 shows
        // as ¥12.5.
        double balance = getIntent().getDoubleExtra("balance", 0.0);
        // tvJine must already be bound by the time super.onCreate returns, or this line throws
        // NullPointerException.
        tvJine.setText("¥" + balance);
    }

    /**
     * Opens MainActivity and finishes this screen, so pressing back from the main screen does not
     * return to this result screen.
     */
    public void onViewClicked() {
        MainActivity.start(this);
        finish();
    }

    @Override
    public boolean showBackButton() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public String getTitleText() {
        return "支付结果";
    }


    public static void start(Context context, double balance) {
        Intent starter = new Intent(context, PaySuccessActivity.class);
        starter.putExtra("balance", balance);
        context.startActivity(starter);
    }

    public void iv_back() {
        MainActivity.start(this);
        finish();
    }

    /**
     * System back goes through iv_back, so it leads to MainActivity rather than to the previous
     * payment screen.
     */
    @Override
    public void onBackPressed() {
        iv_back();
    }
}
