/*
 * Shows the user's coupons in three tabs, one CouponFragment each for status 0, 1 and 2, inside a
 * ViewPager. The fragments and tab titles are built as two parallel lists in the same order, so
 * index i of each describes the same tab. Both lists go to CommonFragmentAdapter, and
 * setupWithViewPager links the tab strip to the pager.
 */
package io.dcloud.H52915761.core.coupon.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.coupon.adapter.CommonFragmentAdapter;
import io.dcloud.H52915761.core.coupon.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券（未使用 / 已使用 / 已过期）
 */
public class CouponListActivity extends BaseActivity {
    SuperTextView msgListTitle;
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.bind(this);
        // The number passed here becomes the fragment's mType and the status sent in its request.
        CouponFragment unusedFragment = CouponFragment.newInstance(0);
        CouponFragment usedFragment = CouponFragment.newInstance(1);
        CouponFragment expiredFragment = CouponFragment.newInstance(2);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(unusedFragment);
        fragments.add(usedFragment);
        fragments.add(expiredFragment);
        // Titles must stay in the same order as the fragments list above.
        List<String> titles = new ArrayList<>();
        titles.add("\u672a\u4f7f\u7528");
        titles.add("\u5df2\u4f7f\u7528");
        titles.add("\u5df2\u8fc7\u671f");
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter so the tab strip is built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        msgListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                CouponListActivity.this.finish();
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponListActivity.class));
    }
}
