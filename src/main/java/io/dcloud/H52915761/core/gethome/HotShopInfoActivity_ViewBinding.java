/*
 * Binds the delivery shop screen by finding each view under a root view and storing it in a
 * HotShopInfoActivity field. Three views send their clicks through debounced listeners to the
 * activity's single onViewClicked. The settlement button and the cart area are bound for clicks
 * only and have no activity field. unbind nulls the fields, detaches all three listeners and
 * throws if called again.
 */
package io.dcloud.H52915761.core.gethome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

/**
 * Binds the delivery shop's views and sends the phone, settlement and cart views to
 * onViewClicked.
 */
public class HotShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which marks the bindings as cleared.
   */
  private HotShopInfoActivity target;

  private View tvShopPhoneView;

  /**
   * These two views exist only to carry a listener, so this binding is the only place they are
   * held.
   */
  private View btSettlementView;

  private View rlShopCarView;

  /**
   * This constructor must run on the main thread. Any id missing from source, or any view of the
   * wrong class, makes the lookup throw IllegalStateException, so layout mismatches show up when
   * the screen binds.
   */
  @UiThread
  public HotShopInfoActivity_ViewBinding(final HotShopInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgShopIcon = Utils.findRequiredViewAsType(source, R.id.imgShopIcon, "field 'imgShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvShopIntro = Utils.findRequiredViewAsType(source, R.id.tvShopIntro, "field 'tvShopIntro'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tvShopAddress, "field 'tvShopAddress'", TextView.class);
    target.tvShopTime = Utils.findRequiredViewAsType(source, R.id.tvShopTime, "field 'tvShopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_phone, "field 'tvShopPhone' and method 'onViewClicked'");
    target.tvShopPhone = Utils.castView(view, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    tvShopPhoneView = view;
    // The listener keeps target reachable until unbind removes it, and debouncing lets one click
    // through until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShopInfo = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'llShopInfo'", LinearLayout.class);
    target.spTitle = Utils.findRequiredViewAsType(source, R.id.sp_title, "field 'spTitle'", SuperTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvShoppingCarCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_car_count, "field 'tvShoppingCarCount'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    // With no field to fill, the view is found only to attach the click, and the error text names
    // just the method.
    view = Utils.findRequiredView(source, R.id.bt_settlement, "method 'onViewClicked'");
    btSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cart area is bound the same way: click only, kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_shop_car, "method 'onViewClicked'");
    rlShopCarView = view;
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
    HotShopInfoActivity target = this.target;
    // target is null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShopIcon = null;
    target.tvShopName = null;
    target.tvShopIntro = null;
    target.tvShopAddress = null;
    target.tvShopTime = null;
    target.tvShopPhone = null;
    target.llShopInfo = null;
    target.spTitle = null;
    target.rvList = null;
    target.tvShoppingCarCount = null;
    target.tvPayTotal = null;

    // Detaching all three listeners, including the two with no activity field, drops every
    // reference these views hold to the activity.
    tvShopPhoneView.setOnClickListener(null);
    tvShopPhoneView = null;
    btSettlementView.setOnClickListener(null);
    btSettlementView = null;
    rlShopCarView.setOnClickListener(null);
    rlShopCarView = null;
  }
}
