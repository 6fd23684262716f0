/*
 * Shows one day's flash-sale goods as three pages, in progress, not started and ended, each a
 * SeckillGoodsFragment built for the same date and status. The date comes from the arguments set
 * by newInstance and is read in onCreate, before onViewCreated uses it. Once the pager and tabs
 * are linked, the date is compared with today: for a past or future day the tabs are hidden and
 * the pager is fixed on the one page that applies.
 */
package io.dcloud.H52915761.core.home.seckill;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.core.coupon.adapter.CommonFragmentAdapter;
import io.dcloud.H52915761.widgets.NoSrcollViewPage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Describe: 秒杀商品
 */
public class SeckillFragment extends BaseFragment {

    TabLayout tabLayout;
    NoSrcollViewPage viewPager;
    /**
     * Bundle key shared by newInstance, which writes the date, and onCreate, which reads it back.
     */
    private static final String ARG_PARAM1 = "date";

    /**
     * yyyy-MM-dd 形式
     */
    private String date;


    public SeckillFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 date in yyyy-MM-dd form.
     * @return A new instance of fragment SeckillFragment.
     */
    public static SeckillFragment newInstance(String param1) {
        SeckillFragment fragment = new SeckillFragment();
        Bundle args = new Bundle();
        // The date goes into the arguments Bundle rather than a field, so the system can re-create
        // the fragment with it through the empty constructor.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            date = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_seckill, container, false);
        // Fills tabLayout and viewPager, which onViewCreated needs before it sets the adapter.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Fragment> list = new ArrayList<>();
        // The second argument is the status index, and the list order must match the titles below
        // and the page indexes 1 and 2 used for future and past days.
        list.add(SeckillGoodsFragment.newInstance(date, 0)); //0:正在进行中、1:未开始、2:已结束、
        list.add(SeckillGoodsFragment.newInstance(date, 1));
        list.add(SeckillGoodsFragment.newInstance(date, 2));
        List<String> title = new ArrayList<>();
        title.add("正在进行中");
        title.add("未开始");
        title.add("已结束");
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getChildFragmentManager(), list, title);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's three page titles.
        tabLayout.setupWithViewPager(viewPager);
        // Both strings are zero-padded yyyy-MM-dd of fixed width, so compareTo orders them the
        // same way as the calendar.
        String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // A positive result means today is later than date, so only the ended page (index 2)
        // applies; when the two dates are equal neither branch runs, the tabs stay visible and the
        // pager keeps its first page.
        if (nowDate.compareTo(date) > 0) { //该天已经结束
            tabLayout.setVisibility(View.GONE);
            viewPager.setCurrentItem(2);
            // Passes false to setScanScroll after moving to the fixed page, so the view stays on
            // that one status.
            viewPager.setScanScroll(false);
        } else if (nowDate.compareTo(date) < 0) { //还未开始
            tabLayout.setVisibility(View.GONE);
            // Today is earlier than date, so the not-started page (index 1) is selected.
            viewPager.setCurrentItem(1);
            viewPager.setScanScroll(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
