/*
 * Wires CreditsGoodsActivity to its layout. The constructor looks up each view by id in source,
 * checks its type and assigns it to the activity's field. Three of those views also get click
 * listeners that forward to onViewClicked. The three clickable views are kept here so that unbind
 * can later remove their listeners. unbind clears every field and listener, and works only once: a
 * second call throws IllegalStateException.
 */
package io.dcloud.H52915761.core.home.creditmall;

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

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.RichText;

public class CreditsGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private CreditsGoodsActivity target;

  /**
   * The three clickable views are stored only so unbind can detach their listeners.
   */
  private View viewGoodsLetsGo;

  private View viewGoodsBack;

  private View viewToViewCanuseShop;

  public CreditsGoodsActivity_ViewBinding(final CreditsGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type, naming the field
    // in the message.
    target.goodsCover = Utils.findRequiredViewAsType(source, R.id.goods_cover, "field 'goodsCover'", ImageView.class);
    target.creditsGoodsName = Utils.findRequiredViewAsType(source, R.id.credits_goods_name, "field 'creditsGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_original_price, "field 'tvGoodsOriginalPrice'", TextView.class);
    target.goodsInventory = Utils.findRequiredViewAsType(source, R.id.goods_inventory, "field 'goodsInventory'", TextView.class);
    target.goodsLimit = Utils.findRequiredViewAsType(source, R.id.goods_limit, "field 'goodsLimit'", TextView.class);
    target.goodsLimitDate = Utils.findRequiredViewAsType(source, R.id.goods_limit_date, "field 'goodsLimitDate'", TextView.class);
    target.goodsMember = Utils.findRequiredViewAsType(source, R.id.goods_member, "field 'goodsMember'", TextView.class);
    target.canuseShopName = Utils.findRequiredViewAsType(source, R.id.canuse_shop_name, "field 'canuseShopName'", TextView.class);
    target.goodsTips = Utils.findRequiredViewAsType(source, R.id.goods_tips, "field 'goodsTips'", RichText.class);
    target.rvGoodsInfoAbout = Utils.findRequiredViewAsType(source, R.id.rv_goods_info_about, "field 'rvGoodsInfoAbout'", RecyclerView.class);
    target.creditsGoodsScro = Utils.findRequiredViewAsType(source, R.id.credits_goods_scro, "field 'creditsGoodsScro'", NestedScrollView.class);
    target.llCreditGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_credit_goods_info, "field 'llCreditGoodsInfo'", LinearLayout.class);
    // This button needs both a field and a click handler, so it is found once, cast, stored and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.bt_goods_lets_go, "field 'btGoodsLetsGo' and method 'onViewClicked'");
    target.btGoodsLetsGo = Utils.castView(view, R.id.bt_goods_lets_go, "field 'btGoodsLetsGo'", Button.class);
    viewGoodsLetsGo = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly; all its
    // listeners share one gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    // The back and merchant-list views only get click handlers and no field in the activity.
    view = Utils.findRequiredView(source, R.id.goods_back, "method 'onViewClicked'");
    viewGoodsBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_view_canuse_shop, "method 'onViewClicked'");
    viewToViewCanuseShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied locally so the field can be nulled first, which makes a repeated call fail on the
    // check below.
    CreditsGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets them be freed even if the activity outlives its layout.
    target.goodsCover = null;
    target.creditsGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsOriginalPrice = null;
    target.goodsInventory = null;
    target.goodsLimit = null;
    target.goodsLimitDate = null;
    target.goodsMember = null;
    target.canuseShopName = null;
    target.goodsTips = null;
    target.rvGoodsInfoAbout = null;
    target.creditsGoodsScro = null;
    target.llCreditGoodsInfo = null;
    target.btGoodsLetsGo = null;
    target.tvGoodsType = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewGoodsLetsGo.setOnClickListener(null);
    viewGoodsLetsGo = null;
    viewGoodsBack.setOnClickListener(null);
    viewGoodsBack = null;
    viewToViewCanuseShop.setOnClickListener(null);
    viewToViewCanuseShop = null;
  }
}
