/*
 * Shows the screen reached after a payment succeeds, titled "收银台". The hardware back press, the
 * toolbar back action and the tap wired by the view binding all go to goBack. goBack reopens the
 * welfare web page with app type 4 and finishes this activity once the login info arrives.
 */
package io.dcloud.H52915761.core.JdWelfareCard.activity;

import android.content.Context;
import android.content.Intent;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.JdWelfareCard.MoneyFormatter;

public class CashierSuccessActivity extends BaseToolBarActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, CashierSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashier_success;
    }

    @Override
    public String getTitleText() {
        return "收银台";
    }

    @Override
    protected void goBack() {
        MoneyFormatter.openWelfareWeb(this, 4, true);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void onViewClicked() {
        goBack();
    }
}
