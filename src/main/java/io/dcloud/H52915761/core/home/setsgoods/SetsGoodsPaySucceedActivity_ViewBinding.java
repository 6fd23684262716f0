/*
 * Binds SetsGoodsPaySucceedActivity's views for ButterKnife, which ButterKnife.bind finds by the
 * _ViewBinding class name. The constructor looks up each view by id and stores it in the
 * activity's package-visible fields. It also wires the home and order buttons to onViewClicked
 * through DebouncingOnClickListener. unbind reverses all of this exactly once.
 */
package io.dcloud.H52915761.core.home.setsgoods;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SetsGoodsPaySucceedActivity_ViewBinding implements Unbinder {
    private SetsGoodsPaySucceedActivity target;

    private View toHomePageView;
    private View toMyOrderView;

    /**
     * findRequiredView and findRequiredViewAsType throw if the layout lacks the id or the view has
     * the wrong type, naming the field in the message.
     */
    public SetsGoodsPaySucceedActivity_ViewBinding(final SetsGoodsPaySucceedActivity target, View source) {
        this.target = target;

        target.setsGoodsPayResultTitle = Utils.findRequiredViewAsType(source, R.id.sets_goods_pay_result_title, "field 'setsGoodsPayResultTitle'", SuperTextView.class);
        target.payResult = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'payResult'", TextView.class);
        target.tvSucceedSetsName = Utils.findRequiredViewAsType(source, R.id.tv_succeed_sets_name, "field 'tvSucceedSetsName'", TextView.class);
        target.llSucceedSetsInfo = Utils.findRequiredViewAsType(source, R.id.ll_succeed_sets_info, "field 'llSucceedSetsInfo'", LinearLayout.class);
        target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
        target.vpRecommendCard = Utils.findRequiredViewAsType(source, R.id.vp_recommend_card, "field 'vpRecommendCard'", ViewPager.class);
        View homePage = Utils.findRequiredView(source, R.id.to_home_page, "field 'toHomePage' and method 'onViewClicked'");
        target.toHomePage = Utils.castView(homePage, R.id.to_home_page, "field 'toHomePage'", Button.class);
        toHomePageView = homePage;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap cannot start two screens.
        toHomePageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View myOrder = Utils.findRequiredView(source, R.id.to_my_order, "field 'toMyOrder' and method 'onViewClicked'");
        target.toMyOrder = Utils.castView(myOrder, R.id.to_my_order, "field 'toMyOrder'", Button.class);
        toMyOrderView = myOrder;
        toMyOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the target first so a second call throws "Bindings already cleared.". It then nulls
     * every bound field and removes both click listeners, so the views stop calling into the
     * activity.
     */
    @Override
    public void unbind() {
        SetsGoodsPaySucceedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setsGoodsPayResultTitle = null;
        target.payResult = null;
        target.tvSucceedSetsName = null;
        target.llSucceedSetsInfo = null;
        target.rvRecommendGoods = null;
        target.vpRecommendCard = null;
        target.toHomePage = null;
        target.toMyOrder = null;

        toHomePageView.setOnClickListener(null);
        toHomePageView = null;
        toMyOrderView.setOnClickListener(null);
        toMyOrderView = null;
    }
}
