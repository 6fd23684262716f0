/*
 * Hosts three coupon lists in a ViewPager, with XTabLayout tabs labelled not used, used and
 * expired. onCreate sets the layout and binds the views. initTabs then wires the back button,
 * builds the titles and fragments, and attaches the pager to the tabs.
 */
package io.dcloud.H52915761.core.user.parkticket;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.common.adapter.IndexPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyParkTicketActivity extends BaseActivity {

    SuperTextView myParkTicketTitle;

    XTabLayout ticketTabSwitch;

    ViewPager vpParkTicketPager;

    protected final String tag = MyParkTicketActivity.class.getSimpleName();

    private List<String> titles;
    private List<Fragment> fragments;

    private IndexPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_park_tiket);
        ButterKnife.bind(this);
        initTabs();
    }

    private void initTabs() {

        // The left text of the title bar closes the screen.
        myParkTicketTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // titles and fragments are matched by index, so the i-th title labels the i-th fragment;
        // entries must be added to or removed from both lists together.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已过期");

        fragments.add(new FrgParketsNotUsed());
        fragments.add(new FrgParketsHasUsed());
        fragments.add(new FrgParketsHasOut());

        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vpParkTicketPager.setAdapter(pagerAdapter);

        // This runs after setAdapter, so the tabs are built from the pager's adapter.
        ticketTabSwitch.setupWithViewPager(vpParkTicketPager);
    }
}
