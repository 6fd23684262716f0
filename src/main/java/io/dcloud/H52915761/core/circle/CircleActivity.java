/*
 * Hosts a two-tab screen: a ViewPager holding a sign-in fragment and a notices fragment, with an
 * XTabLayout strip tied to it, plus a button that opens SignInActivity once the user is logged in.
 * The base class gets the layout and title from getLayoutId and getTitleText. onCreate uses
 * tabSwitch and circlePager right after super.onCreate, so it relies on the base class having
 * bound the views by then.
 */
package io.dcloud.H52915761.core.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.adapter.IndexPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CircleActivity extends BaseToolBarActivity {


    @BindView(R.id.tab_switch)
    XTabLayout tabSwitch;
    @BindView(R.id.circle_pager)
    ViewPager circlePager;

    /**
     * Launcher that needs only a Context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CircleActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    public String getTitleText() {
        return "圈子";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Titles and fragments are added in the same order, so index 0 pairs "圈子" with the sign-in
        // fragment and index 1 pairs "公告" with the notices fragment.
        List<String> titles = new ArrayList<>();
        List<Fragment> views = new ArrayList<>();

        titles.add("圈子");
        titles.add("公告");

        FrgCircleSignIn signIn = new FrgCircleSignIn("");
        FrgCircleNotices notices = new FrgCircleNotices();

        views.add(signIn);
        views.add(notices);

        IndexPagerAdapter adapter = new IndexPagerAdapter(getSupportFragmentManager(), titles, views);

        circlePager.setAdapter(adapter);
        // Linking happens after setAdapter, so the pager already has its pages when the tabs
        // attach.
        tabSwitch.setupWithViewPager(circlePager);
    }

    @OnClick(R.id.to_sign_in)
    public void onViewClicked() {
        // The sign-in screen opens only when AppLike.isLogin returns true; otherwise this method
        // starts nothing.
        if (AppLike.isLogin(this)) {
            startActivity(new Intent(this, SignInActivity.class));
        }
    }
}
