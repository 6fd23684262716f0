/*
 * The constructor looks up each view in source, casts it to the field's type and stores it on the
 * target activity. Six clickable views also get a DebouncingOnClickListener that forwards to the
 * single onViewClicked, which tells them apart by view id. unbind undoes all of it: it nulls the
 * target's view fields, detaches every listener and drops the kept views, and it may run only
 * once. A missing id or a wrong view type fails here in the constructor, with the quoted
 * description naming the field.
 */
package io.dcloud.H52915761.core.home.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

/**
 * Binds this activity's views by id and routes the back, invite, buy and shop clicks to
 * onViewClicked.
 */
public class HelpGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, where null means the bindings are already
   * released.
   */
  private HelpGoodsActivity target;

  /**
   * Each click view is kept so unbind can remove its listener, including the four (back, shop
   * phone, to shop, cancel shop) that have no field on the activity.
   */
  private View viewBack;

  private View viewInvited;

  private View viewLetsGo;

  private View viewShopPhone;

  private View viewToShop;

  private View viewCancelShop;

  @UiThread
  public HelpGoodsActivity_ViewBinding(final HelpGoodsActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, because its raw reference is needed both for the field cast
    // and for the listener.
    View view;
    target.helpGoodsCover = Utils.findRequiredViewAsType(source, R.id.help_goods_cover, "field 'helpGoodsCover'", ImageView.class);
    target.helpGoodsSale = Utils.findRequiredViewAsType(source, R.id.help_goods_sale, "field 'helpGoodsSale'", SuperTextView.class);
    target.helpGoodsName = Utils.findRequiredViewAsType(source, R.id.help_goods_name, "field 'helpGoodsName'", TextView.class);
    target.helpGoodsLimit = Utils.findRequiredViewAsType(source, R.id.help_goods_limit, "field 'helpGoodsLimit'", TextView.class);
    target.helpGoodsDate = Utils.findRequiredViewAsType(source, R.id.help_goods_date, "field 'helpGoodsDate'", TextView.class);
    target.helpGoodsState = Utils.findRequiredViewAsType(source, R.id.help_goods_state, "field 'helpGoodsState'", TextView.class);
    target.helpGoodsTimeCount = Utils.findRequiredViewAsType(source, R.id.help_goods_time_count, "field 'helpGoodsTimeCount'", TextView.class);
    // Looked up as a plain View first, because the same reference is then cast for the field, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.help_goods_invited, "field 'helpGoodsInvited' and method 'onViewClicked'");
    target.helpGoodsInvited = Utils.castView(view, R.id.help_goods_invited, "field 'helpGoodsInvited'", TextView.class);
    viewInvited = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_goods_lets_go, "field 'helpGoodsLetsGo' and method 'onViewClicked'");
    target.helpGoodsLetsGo = Utils.castView(view, R.id.help_goods_lets_go, "field 'helpGoodsLetsGo'", Button.class);
    viewLetsGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rightShopCover = Utils.findRequiredViewAsType(source, R.id.right_shop_cover, "field 'rightShopCover'", ImageView.class);
    target.rightShopName = Utils.findRequiredViewAsType(source, R.id.right_shop_name, "field 'rightShopName'", TextView.class);
    target.rightTime = Utils.findRequiredViewAsType(source, R.id.right_time, "field 'rightTime'", TextView.class);
    target.rightAddress = Utils.findRequiredViewAsType(source, R.id.right_address, "field 'rightAddress'", TextView.class);
    target.helpGoodsScro = Utils.findRequiredViewAsType(source, R.id.help_goods_scro, "field 'helpGoodsScro'", NestedScrollView.class);
    target.rvHelpGoodsHotAbout = Utils.findRequiredViewAsType(source, R.id.rv_help_goods_hot_about, "field 'rvHelpGoodsHotAbout'", RecyclerView.class);
    target.cancelShopName = Utils.findRequiredViewAsType(source, R.id.cancel_shop_name, "field 'cancelShopName'", TextView.class);
    target.llHelpGoodsOneShop = Utils.findRequiredViewAsType(source, R.id.ll_help_goods_one_shop, "field 'llHelpGoodsOneShop'", LinearLayout.class);
    target.llHelpGoodsMoreShop = Utils.findRequiredViewAsType(source, R.id.ll_help_goods_more_shop, "field 'llHelpGoodsMoreShop'", LinearLayout.class);
    target.helpGoodsTips = Utils.findRequiredViewAsType(source, R.id.help_goods_tips, "field 'helpGoodsTips'", TextView.class);
    // The back button needs no field, only the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.help_goods_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_shop_phone, "method 'onViewClicked'");
    viewShopPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_to_shop, "method 'onViewClicked'");
    viewToShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_view_cancel_shop, "method 'onViewClicked'");
    viewCancelShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpGoodsActivity target = this.target;
    // A second unbind throws here instead of hitting the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the instance counts as released before its fields are nulled.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.helpGoodsCover = null;
    target.helpGoodsSale = null;
    target.helpGoodsName = null;
    target.helpGoodsLimit = null;
    target.helpGoodsDate = null;
    target.helpGoodsState = null;
    target.helpGoodsTimeCount = null;
    target.helpGoodsInvited = null;
    target.helpGoodsLetsGo = null;
    target.rightShopCover = null;
    target.rightShopName = null;
    target.rightTime = null;
    target.rightAddress = null;
    target.helpGoodsScro = null;
    target.rvHelpGoodsHotAbout = null;
    target.cancelShopName = null;
    target.llHelpGoodsOneShop = null;
    target.llHelpGoodsMoreShop = null;
    target.helpGoodsTips = null;

    // Removing each listener drops the anonymous class that refers to the activity, so the views
    // no longer keep the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInvited.setOnClickListener(null);
    viewInvited = null;
    viewLetsGo.setOnClickListener(null);
    viewLetsGo = null;
    viewShopPhone.setOnClickListener(null);
    viewShopPhone = null;
    viewToShop.setOnClickListener(null);
    viewToShop = null;
    viewCancelShop.setOnClickListener(null);
    viewCancelShop = null;
  }
}
