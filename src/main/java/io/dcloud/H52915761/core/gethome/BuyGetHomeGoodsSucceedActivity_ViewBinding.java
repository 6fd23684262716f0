/*
 * Binds the purchase-success screen's views into the activity's fields and sends taps on the
 * home-page button and the order-page text to the activity's single onViewClicked handler. The
 * tapped view is passed along so that the handler can tell the two apart. The constructor does
 * every lookup up front, and unbind undoes all of it and may run only once.
 */
package io.dcloud.H52915761.core.gethome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class BuyGetHomeGoodsSucceedActivity_ViewBinding implements Unbinder {
  private BuyGetHomeGoodsSucceedActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view; the target's field is
   * nulled separately.
   */
  private View toHomePageView;

  private View tvToOrderpageView;

  @UiThread
  public BuyGetHomeGoodsSucceedActivity_ViewBinding(final BuyGetHomeGoodsSucceedActivity target,
      View source) {
    this.target = target;

    View view;
    target.paySucceedTitle = Utils.findRequiredViewAsType(source, R.id.pay_succeed_title, "field 'paySucceedTitle'", SuperTextView.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.to_home_page, "field 'toHomePage' and method 'onViewClicked'");
    target.toHomePage = Utils.castView(view, R.id.to_home_page, "field 'toHomePage'", Button.class);
    toHomePageView = view;
    // Debounced listener, so a second tap that arrives before it re-enables is dropped and one tap
    // gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderPayType = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    // Required lookup: if the layout lacks this id, ButterKnife throws, naming the field and
    // method, and binding stops.
    view = Utils.findRequiredView(source, R.id.tv_to_orderpage, "field 'tvToOrderpage' and method 'onViewClicked'");
    target.tvToOrderpage = Utils.castView(view, R.id.tv_to_orderpage, "field 'tvToOrderpage'", TextView.class);
    tvToOrderpageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyGetHomeGoodsSucceedActivity target = this.target;
    // Because target is nulled here, a second unbind fails fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paySucceedTitle = null;
    target.rvRecommendGoods = null;
    target.toHomePage = null;
    target.tvOrderPayType = null;
    target.tvOrderNumber = null;
    target.tvToOrderpage = null;
    target.tvPrice = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // activity reachable.
    toHomePageView.setOnClickListener(null);
    toHomePageView = null;
    tvToOrderpageView.setOnClickListener(null);
    tvToOrderpageView = null;
  }
}
