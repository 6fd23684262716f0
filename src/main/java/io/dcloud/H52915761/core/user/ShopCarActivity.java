/*
 * Shows a shopping cart split into two pages, shop-pickup items and home-delivery items, in a
 * tabbed pager under a title bar. The title bar's right label toggles edit mode for whichever page
 * is showing. Each page keeps its own edit flag, so swiping between pages restores the right label
 * ("编辑" for edit, "完成" for done) for that page. The "from" extra passed through launch chooses
 * which page opens first. The view fields are filled by the generated binding class during
 * ButterKnife.bind.
 */
package io.dcloud.H52915761.core.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.common.adapter.IndexPagerAdapter;
import io.dcloud.H52915761.core.user.fragment.GoHomeFragment;
import io.dcloud.H52915761.core.user.fragment.GoShopFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopCarActivity extends BaseActivity {


    /**
     * The title bar's left text closes the screen, and its right text toggles edit mode for the
     * page that is showing.
     */
    SuperTextView helpAreaTitle;
    XTabLayout tabSwitch;
    ViewPager viewPager;

    private IndexPagerAdapter pagerAdapter;

    /**
     * Index of the page the pager shows. It starts at 0, which matches the first page, and only
     * onPageSelected changes it.
     */
    private int currentPage;

    private GoShopFragment goShopFragment;
    private GoHomeFragment goHomeFragment;

    /**
     * Per-page edit flags, 1 while that page's fragment is in edit mode and 0 otherwise. They let
     * the shared right label be restored when the user swipes between pages.
     */
    private int goShopEditing = 0;
    private int goHomeEditing = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car_activiy);
        ButterKnife.bind(this);
        helpAreaTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        helpAreaTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // Sends the toggle to the fragment on show. Each callback flips the label and that
                // page's flag together, so the two stay in step.
                if (currentPage == 0) {
                    if (goShopFragment != null) {
                        goShopFragment.toggleEditMode(new GoShopFragment.EditModeCallback() {
                            @Override
                            public void onEditStart() {
                                helpAreaTitle.setRightString("完成");
                                goShopEditing = 1;
                            }

                            @Override
                            public void onEditEnd() {
                                helpAreaTitle.setRightString("编辑");
                                goShopEditing = 0;
                            }
                        });
                    }
                } else {
                    if (goHomeFragment != null) {
                        goHomeFragment.toggleEditMode(new GoShopFragment.EditModeCallback() {
                            @Override
                            public void onEditStart() {
                                helpAreaTitle.setRightString("完成");
                                goHomeEditing = 1;
                            }

                            @Override
                            public void onEditEnd() {
                                helpAreaTitle.setRightString("编辑");
                                goHomeEditing = 0;
                            }
                        });
                    }
                }
            }
        });

        // Titles and fragments are added in the same order, so index 0 is the shop page and index
        // 1 the home page everywhere below, including the handling of the "from" extra.
        List<String> mTitleList = new ArrayList<>();
        mTitleList.add("到店商品");
        mTitleList.add("到家商品");
        List<Fragment> mFragmentList = new ArrayList<>();
        goHomeFragment = new GoHomeFragment();
        goShopFragment = new GoShopFragment();
        mFragmentList.add(goShopFragment);
        mFragmentList.add(goHomeFragment);
        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restores the right label from the selected page's own flag. For example, with
                // shop editing (1) and home not (0), swiping to home shows the edit label and
                // swiping back to shop shows the done label.
                currentPage = position;
                if (currentPage == 0) {
                    if (goShopEditing == 0) {
                        helpAreaTitle.setRightString("编辑");
                    } else {
                        helpAreaTitle.setRightString("完成");
                    }
                } else {
                    if (goHomeEditing == 0) {
                        helpAreaTitle.setRightString("编辑");
                    } else {
                        helpAreaTitle.setRightString("完成");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the adapter is set so the tabs take their titles from it.
        tabSwitch.setupWithViewPager(viewPager);

        // The page listener is already registered, so moving to page 1 here goes through
        // onPageSelected and keeps currentPage and the label in step. A null, empty or unknown
        // value leaves the first page.
        String from = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(from)) {
            switch (from) {
                case "from_go_shop":
                    viewPager.setCurrentItem(0);
                    break;

                case "from_go_home":
                    viewPager.setCurrentItem(1);
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Starts this screen. Pass "from_go_shop" or "from_go_home" to choose the opening tab; any
     * other value opens the first tab.
     */
    public static void launch(Context context, String from) {
        Intent intent = new Intent(context, ShopCarActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
