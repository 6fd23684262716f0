/*
 * Shows the seckill dates as pages of a ViewPager, with one SeckillFragment per date and a
 * TabLayout that mirrors the pager. The dates are fetched once in onCreate, and nothing appears in
 * the pager until that request succeeds with code "0". Each tab title shows the view date and the
 * date's status on two lines.
 */
package io.dcloud.H52915761.core.home.seckill;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.coupon.adapter.CommonFragmentAdapter;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillDateTimeBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SeckillAreaActivitySecond extends BaseActivity {

    @BindView(R.id.seckill_title)
    SuperTextView orderGoodsInfoTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill);
        ButterKnife.bind(this);

        orderGoodsInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                SeckillAreaActivitySecond.this.finish();
            }
        });
        //加载顶部日期Tab
        loadDateTabs();
    }


    /**
     * 秒杀日期:当前日期
     */
    private void loadDateTabs() {
        // Requests the date list for the district held in AppLike. On success it builds the pager;
        // on error it shows the message as a toast.
        LoadingDialog.show(this);
        ApiFactory.seckillApi().getSeckillDayList(AppLike.merchantDistrictId).
                enqueue(new BaseCallback<BaseBean<List<SeckillDateTimeBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<SeckillDateTimeBean>> response) {
                        if (response.getCode().equals("0") && response.getData() != null) {
                            List<Fragment> fragmentList = new ArrayList<>();
                            List<String> titleStrings = new ArrayList<>();
                            // Fragments and titles are added in the same loop, so index i of both
                            // lists always refers to the same date.
                            for (SeckillDateTimeBean dateBean : response.getData()) {
                                fragmentList.add(SeckillFragment.newInstance(dateBean.getViewDate()));
                                titleStrings.add(dateBean.getViewDate() + "\n" + dateBean.status);
                            }
                            // The activity's fragment manager hosts the pages. setupWithViewPager
                            // then creates one tab per page and uses the adapter's page titles as
                            // the tab labels.
                            CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList, titleStrings);
                            viewPager.setAdapter(adapter);
                            tabLayout.setupWithViewPager(viewPager);
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }
}
