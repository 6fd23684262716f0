/*
 * Binds the payment-result screen's views to a ScanPaySucceedActivity and sends clicks from the ad
 * image, the home button and the my-order view to its onViewClicked. The to_my_order view gets a
 * click listener but no field on the activity. unbind clears the fields and removes all three
 * listeners.
 */
package io.dcloud.H52915761.core.code;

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
   * Null after unbind; that null is what makes a second unbind call throw.
   */
  private ScanPaySucceedActivity target;

  /**
   * These are kept only so unbind can detach their listeners.
   */
  private View payAdvView;
  private View toHomePageView;
  private View toMyOrderView;

  /**
   * Every lookup is required: a missing id or a mismatched type throws here, naming the field or
   * method from the description string.
   */
  public ScanPaySucceedActivity_ViewBinding(final ScanPaySucceedActivity target, View source) {
    this.target = target;

    View view;
    target.paySucceedTitle = Utils.findRequiredViewAsType(source, R.id.pay_succeed_title, "field 'paySucceedTitle'", SuperTextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
    target.payDiscountMoney = Utils.findRequiredViewAsType(source, R.id.pay_discount_money, "field 'payDiscountMoney'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'payTime'", TextView.class);
    target.payToWho = Utils.findRequiredViewAsType(source, R.id.payToWho, "field 'payToWho'", TextView.class);
    // The payAdv view is both a bound field and a click source, so it is fetched untyped, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.payAdv, "field 'payAdv' and method 'onViewClicked'");
    target.payAdv = Utils.castView(view, R.id.payAdv, "field 'payAdv'", ImageView.class);
    payAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpRecommendCard = Utils.findRequiredViewAsType(source, R.id.vp_recommend_card, "field 'vpRecommendCard'", ViewPager.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.to_home_page, "field 'toHomePage' and method 'onViewClicked'");
    target.toHomePage = Utils.castView(view, R.id.to_home_page, "field 'toHomePage'", Button.class);
    toHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is found only to attach the click listener; it has no matching field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.to_my_order, "method 'onViewClicked'");
    toMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanPaySucceedActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops the references that the anonymous listeners hold to target.
    payAdvView.setOnClickListener(null);
    payAdvView = null;
    toHomePageView.setOnClickListener(null);
    toHomePageView = null;
    toMyOrderView.setOnClickListener(null);
    toMyOrderView = null;
  }
}
