/*
 * Shows two tab pages on one screen: the people the user follows and the fan list for the
 * logged-in user's id. onCreate inflates the layout, binds the views through ButterKnife and then
 * builds the pages. The tab titles and the fragments are built as two parallel lists and handed to
 * one pager adapter. The tab strip is linked to that pager, so tapping a tab or swiping keeps both
 * in step.
 */
package io.dcloud.H52915761.core.user.fanscare;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.common.adapter.IndexPagerAdapter;
import io.dcloud.H52915761.core.friend.FrgFriendFans;

import java.util.ArrayList;
import java.util.List;

public class CareFansActivity extends BaseActivity {
    protected final String tag = CareFansActivity.class.getSimpleName();

    SuperTextView careFansTitle;
    XTabLayout tabSwitch;
    ViewPager shopPager;

    private List<String> titles;
    private List<Fragment> fragments;
    private IndexPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_fans);
        ButterKnife.bind(this);
        // initView must run after bind, because it dereferences the bound title, tab and pager
        // fields.
        initView();
    }

    private void initView() {
        careFansTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("");
        titles.add("");

        fragments.add(new FrgMyCare());
        // Reads the id from the login bean, so a login must have happened before this screen
        // opens.
        fragments.add(new FrgFriendFans(AppLike.loginBean.getId()));
        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), titles, fragments);
        shopPager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tab strip has the adapter's pages and titles to mirror.
        tabSwitch.setupWithViewPager(shopPager);
    }
}
