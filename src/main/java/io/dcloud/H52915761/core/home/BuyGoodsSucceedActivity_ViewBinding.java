/*
 * Connects the five view fields of BuyGoodsSucceedActivity by id and attaches debounced click
 * listeners to the home and my-order views. Both listeners hand the tapped view to onViewClicked,
 * which branches on its id. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind also nulls the five fields and drops the target; calling it again throws
 * IllegalStateException.
 */
package io.dcloud.H52915761.core.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class BuyGoodsSucceedActivity_ViewBinding implements Unbinder {
  private BuyGoodsSucceedActivity target;

  /**
   * These references exist only so unbind can detach the click listeners attached in the
   * constructor.
   */
  private View homeClickView;
  private View orderClickView;

  @UiThread
  public BuyGoodsSucceedActivity_ViewBinding(final BuyGoodsSucceedActivity target,
      View source) {
    this.target = target;

    View view;
    target.paySucceedTitle = Utils.findRequiredViewAsType(source, R.id.pay_succeed_title, "field 'paySucceedTitle'", SuperTextView.class);
    target.vpRecommendCard = Utils.findRequiredViewAsType(source, R.id.vp_recommend_card, "field 'vpRecommendCard'", ViewPager.class);
    target.rvRecommendGoods = Utils.findRequiredViewAsType(source, R.id.rv_recommend_goods, "field 'rvRecommendGoods'", RecyclerView.class);
    target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tvPaySuccess'", TextView.class);
    target.tvPayFail = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail, "field 'tvPayFail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_home_page, "method 'onViewClicked'");
    homeClickView = view;
    // DebouncingOnClickListener from ButterKnife ignores a click that arrives right after another
    // one, so a double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same onViewClicked method serves both views, and the view's id decides between the home
    // branch and the my-order branch.
    view = Utils.findRequiredView(source, R.id.to_my_order, "method 'onViewClicked'");
    orderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyGoodsSucceedActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paySucceedTitle = null;
    target.vpRecommendCard = null;
    target.rvRecommendGoods = null;
    target.tvPaySuccess = null;
    target.tvPayFail = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;
  }
}
