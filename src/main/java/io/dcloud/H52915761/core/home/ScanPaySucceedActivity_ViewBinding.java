/*
 * Connects the views of ScanPaySucceedActivity's layout to its fields and sends their clicks back
 * to it. The constructor looks up each required view by id under the given root and fails with a
 * message naming the field when a view is missing or of the wrong type. It attaches debouncing
 * click listeners to payAdv, to_home_page and to_my_order, each calling target.onViewClicked.
 * unbind reverses this once: it clears the target's fields and the three listeners, and a second
 * call throws IllegalStateException.
 */
package io.dcloud.H52915761.core.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ScanPaySucceedActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here is how a repeated unbind is detected.
     */
    private ScanPaySucceedActivity target;

    /**
     * Kept only so unbind can detach their click listeners; to_my_order has no field on the
     * activity, so toMyOrderView is its only reference here.
     */
    private View payAdvView;
    private View toHomePageView;
    private View toMyOrderView;

    public ScanPaySucceedActivity_ViewBinding(final ScanPaySucceedActivity target, View source) {
        this.target = target;

        target.paySucceedTitle = Utils.findRequiredViewAsType(source, R.id.pay_succeed_title, "field 'paySucceedTitle'", SuperTextView.class);
        target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
        target.payDiscountMoney = Utils.findRequiredViewAsType(source, R.id.pay_discount_money, "field 'payDiscountMoney'", TextView.class);
        target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
        target.payToWho = Utils.findRequiredViewAsType(source, R.id.payToWho, "field 'payToWho'", TextView.class);
        // payAdv is looked up once and then cast, because the same view both fills the payAdv
        // field and receives a click handler.
        View view = Utils.findRequiredView(source, R.id.payAdv, "field 'payAdv' and method 'onViewClicked'");
        target.payAdv = Utils.castView(view, R.id.payAdv, "field 'payAdv'", ImageView.class);
        payAdvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.vpRecommendCard = Utils.findRequiredViewAsType(source, R.id.vp_recommend_card, "field 'vpRecommendCard'", ViewPager.class);
        target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.to_home_page, "field 'toHomePage' and method 'onViewClicked'");
        target.toHomePage = Utils.castView(view, R.id.to_home_page, "field 'toHomePage'", Button.class);
        toHomePageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // to_my_order is wired for clicks only; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.to_my_order, "method 'onViewClicked'");
        toMyOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ScanPaySucceedActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field and listener cleanup, so a later unbind call throws instead of
        // running the cleanup again.
        this.target = null;

        target.paySucceedTitle = null;
        target.payMoney = null;
        target.payDiscountMoney = null;
        target.payTime = null;
        target.payToWho = null;
        target.payAdv = null;
        target.vpRecommendCard = null;
        target.rvRecommendGoods = null;
        target.toHomePage = null;

        // Removing the listeners drops the references that the anonymous click handlers hold to
        // the activity.
        payAdvView.setOnClickListener(null);
        payAdvView = null;
        toHomePageView.setOnClickListener(null);
        toHomePageView = null;
        toMyOrderView.setOnClickListener(null);
        toMyOrderView = null;
    }
}
