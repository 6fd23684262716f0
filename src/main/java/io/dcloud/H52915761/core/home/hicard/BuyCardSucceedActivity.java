/*
 * Shows the card purchase result and routes the user away from it. The title's left text, the home
 * button and the system back key all call goHome. The card button opens the wallet and closes this
 * screen. Before any view is wired, onCreate posts a PayEventBean with code 200 on the default
 * EventBus.
 */
package io.dcloud.H52915761.core.home.hicard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.MainActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.code.wallet.activity.MyWalletActivity;
import io.dcloud.H52915761.core.event.PayEventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 购卡成功页面, opened by HiCardPayActivity once the card is paid: go home, or see the bought card
 * in the wallet.
 */
public class BuyCardSucceedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_card_succeed);
        // Closes the pay screens still open behind this one.
        EventBus.getDefault().post(new PayEventBean(200, ""));
        SuperTextView buyCardSucceedTitle = (SuperTextView) findViewById(R.id.buy_card_succeed_title);
        buyCardSucceedTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                goHome();
            }
        });
        findViewById(R.id.to_home_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
        findViewById(R.id.to_my_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWalletActivity.start(BuyCardSucceedActivity.this);
                finish();
            }
        });
    }

    /**
     * Starts MainActivity and closes this screen. setFlags replaces the flags set just before it,
     * so FLAG_ACTIVITY_CLEAR_TOP is the only flag the intent carries.
     */
    private void goHome() {
        Intent home = new Intent(this, MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }

    /**
     * Back takes the same route as the home button instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        goHome();
    }
}
