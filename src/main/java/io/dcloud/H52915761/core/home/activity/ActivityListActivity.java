/*
 * Hosts three activity tabs in a swipeable pager. The titles and fragments lists are filled in
 * matching order, so entry i of each belongs to the same tab, and both are handed to
 * IndexPagerAdapter. The tab layout is then tied to the pager so tapping a tab and swiping stay in
 * step. Tapping the left text of the title bar closes the screen.
 */
package io.dcloud.H52915761.core.home.activity;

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

/**
 * Description : 活动列表页
 */
public class ActivityListActivity extends BaseActivity {

    protected final String tag = ActivityListActivity.class.getSimpleName();

    XTabLayout switchActivity;
    ViewPager activityPager;
    SuperTextView activityTitle;


    private List<String> titles;
    private List<Fragment> fragments;
    private IndexPagerAdapter pagerAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        ButterKnife.bind(this);

        initView();
    }


    private void initView() {

        activityTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        titles = new ArrayList<>();

        fragments = new ArrayList<>();

        // Both lists must keep the same length and order, so a new tab needs an entry in each at
        // the same position.
        titles.add("精选");
        titles.add("全民拼团");
        titles.add("疯狂砍价");

        fragments.add(new FrgActivityChoice());
        fragments.add(new FrgActivityGroup());
        fragments.add(new FrgActivityCutting());

        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), titles, fragments);
        activityPager.setAdapter(pagerAdapter);
        // This runs after setAdapter, so the tabs can be built from the pager's pages.
        switchActivity.setupWithViewPager(activityPager);
    }

}
