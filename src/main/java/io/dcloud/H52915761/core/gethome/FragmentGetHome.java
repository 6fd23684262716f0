package io.dcloud.H52915761.core.gethome;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseFragment;

/**
 * 到家：商品分类、搜索、排序、列表和购物车入口。Views are bound by FragmentGetHome_ViewBinding.
 */
public class FragmentGetHome extends BaseFragment {

    SearchView searching;
    RadioGroup rgOrderItem;
    TextView tvSortSelect;
    View vShow;
    RecyclerView rvList;
    TextView tvShoppingCarCount;
    RelativeLayout rlShopCar;
    TabLayout tabClass;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
