/*
 * Shows the user's orders in two tabs, in-store orders and delivery orders, each a fragment inside
 * a NoSrcollViewPage pager linked to an XTabLayout. onCreate inflates the layout, binds the three
 * view fields with ButterKnife, and then initViews builds the tabs. The "from" extra decides which
 * fragment gets a true flag and can force the delivery tab. The "Data" extra picks the starting
 * tab.
 */
package io.dcloud.H52915761.core.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.common.adapter.IndexPagerAdapter;
import io.dcloud.H52915761.widgets.NoSrcollViewPage;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity  extends BaseActivity {
    protected final String                            TAG = MyOrderActivity.class.getSimpleName();
    /**
     * Package-private so the binding class can assign them, and null until ButterKnife.bind runs
     * in onCreate.
     */
    NoSrcollViewPage myOrderPager;
    XTabLayout       tabSwitch;
    SuperTextView    myOrderTitle;
    private List<Fragment>        fragments;               //fragment集合
    private List<String>          tabTitles;               //tab标题集合
    private IndexPagerAdapter     pagerAdapter;            //viewpager适配器
    /**
     * Taken from the "Data" extra, which start() never sets, so a launch through start() gives 0.
     */
    private int                                       initialTab;       //初始化Tab位置


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Must come before initViews, which uses the bound views at once.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        // Null when the extra is missing; the "...".equals(str) checks below then just give false.
        String str =getIntent().getStringExtra("from");
        initialTab = getIntent().getIntExtra("Data", 0);
        myOrderTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Titles and fragments are added in the same order, so index 0 is in-store and index 1 is
        // delivery; the adapter pairs them by position.
        tabTitles.add("到店订单");
        tabTitles.add("配送订单");
        // The in-store fragment gets true only for from "go_shop", and the delivery fragment only
        // for "go_home".
        ToShopOrderFragmentSecond fragment =ToShopOrderFragmentSecond.newInstance("go_shop".equals(str) ? true:false);
        TakeOutOrderFragmentThree takeOutFragment =TakeOutOrderFragmentThree.newInstance("go_home".equals(str) ? true:false);
        fragments.add(fragment);
        fragments.add(takeOutFragment);
        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        myOrderPager.setAdapter(pagerAdapter);
        tabSwitch.setTabMode(XTabLayout.MODE_FIXED);
        tabSwitch.setupWithViewPager(myOrderPager);
        // Only indexes 0 and 1 exist, so "Data" must be one of those.
        tabSwitch.getTabAt(initialTab).select();
        // Runs after the Data-based selection and overrides it: from "go_home" with Data 0 still
        // ends on the delivery tab.
        if ("go_home".equals(str)){
            myOrderPager.setCurrentItem(1);
        }
    }
    /**
     *  remark:启动activity
     */
    public static void start(Context context, String from) {
        // Sets only "from", so the activity opens on tab 0 unless from is "go_home".
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("from",from);
        context.startActivity(intent);
    }
}
