/*
 * Shows a screen where the title's left text closes the activity and two rows open other screens.
 * One row opens the member benefit screen and the other the coupon list. ButterKnife.bind fills
 * the view fields and wires the row clicks through DebugActivity_ViewBinding, which calls back
 * into the two public methods.
 */
package io.dcloud.H52915761.core.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.coupon.ui.CouponListActivity;
import io.dcloud.H52915761.core.coupon.ui.MemberBenefitActivity;

public class DebugActivity extends AppCompatActivity {
    /**
     * Set by the binding, not by code in this class; it is null after unbind.
     */
    SuperTextView userSettingTitle;
    RelativeLayout rlLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug);
        // Must follow setContentView, since binding looks views up in the inflated layout. The
        // listener below also needs userSettingTitle to be set already.
        ButterKnife.bind(this);

        userSettingTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }


    /**
     * Entry point for other screens; it passes no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, DebugActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called by the binding when the rl_login row is clicked; opens MemberBenefitActivity.
     */
    public void onViewClicked() {
        MemberBenefitActivity.start(this);
    }

    /**
     * Called by the binding when the rl_shop_car row is clicked; opens CouponListActivity.
     */
    public void rl_shop_car() {
        CouponListActivity.start(this);
    }
}
