/*
 * Hosts a CouponGoodsFragment for the coupon id in its intent, below a title bar whose left text
 * closes the screen. start sets the id extra that onCreate passes to the fragment.
 * ButterKnife.bind must run before msgListTitle is used.
 */
package io.dcloud.H52915761.core.coupon.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.coupon.fragment.CouponGoodsFragment;

/**
 * 券适用商品
 */
public class CouponGoodsActivity extends AppCompatActivity {
    /**
     * Set by the generated binding during ButterKnife.bind.
     */
    SuperTextView msgListTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_goods);
        ButterKnife.bind(this);
        msgListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                CouponGoodsActivity.this.finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, CouponGoodsFragment.newInstance(getIntent().getStringExtra("id")), "CouponGoodsFragment")
                .commit();
    }

    /**
     * The only entry point shown that sets the id extra the fragment needs.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CouponGoodsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
