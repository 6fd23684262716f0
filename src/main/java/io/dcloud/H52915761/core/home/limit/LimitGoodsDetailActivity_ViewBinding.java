/*
 * Connects LimitGoodsDetailActivity's view fields to the views in its layout and routes five
 * clickable views to the activity's Clicked method. The constructor looks up each view by resource
 * id inside the given source view and assigns it into the activity's fields. For each clickable
 * view it also keeps a private reference and installs a debouncing listener. unbind reverses this:
 * it nulls every assigned field and detaches each stored listener. It may run only once per
 * binding, because a second call finds the target already cleared and throws.
 */
package io.dcloud.H52915761.core.home.limit;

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

import com.youth.banner.Banner;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.RichText;

public class LimitGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private LimitGoodsDetailActivity target;

  /**
   * Each of the five View fields holds a clickable view only so that unbind can remove the
   * listener installed on it; the activity never receives these references.
   */
  private View viewGoodsBuy;

  private View viewGoodsBack;

  private View viewToShop;

  private View viewCancelShop;

  private View viewShopPhone;

  /**
   * target is final because the anonymous listeners capture this parameter, not the field, so they
   * keep calling the activity even after the field is nulled; that is why unbind also strips the
   * listeners. Every lookup is required: if the layout lacks an id or the view has another type,
   * the butterknife Utils helpers throw, and the quoted description names the field or method in
   * that error.
   */
  public LimitGoodsDetailActivity_ViewBinding(final LimitGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsPriceRang = Utils.findRequiredViewAsType(source, R.id.goods_price_rang, "field 'goodsPriceRang'", TextView.class);
    target.goodsInventory = Utils.findRequiredViewAsType(source, R.id.goods_inventory, "field 'goodsInventory'", TextView.class);
    target.goodsLimit = Utils.findRequiredViewAsType(source, R.id.goods_limit, "field 'goodsLimit'", TextView.class);
    target.rvGoodsSort = Utils.findRequiredViewAsType(source, R.id.rv_goods_sort, "field 'rvGoodsSort'", RecyclerView.class);
    target.goodsLimitDate = Utils.findRequiredViewAsType(source, R.id.goods_limit_date, "field 'goodsLimitDate'", TextView.class);
    target.goodsLimitDate2 = Utils.findRequiredViewAsType(source, R.id.goods_limit_date2, "field 'goodsLimitDate2'", TextView.class);
    target.cancelShopName = Utils.findRequiredViewAsType(source, R.id.cancel_shop_name, "field 'cancelShopName'", TextView.class);
    target.llGoodsMoreShop = Utils.findRequiredViewAsType(source, R.id.ll_goods_more_shop, "field 'llGoodsMoreShop'", LinearLayout.class);
    target.llGoodsOneShop = Utils.findRequiredViewAsType(source, R.id.ll_goods_one_shop, "field 'llGoodsOneShop'", LinearLayout.class);
    target.rightShopCover = Utils.findRequiredViewAsType(source, R.id.right_shop_cover, "field 'rightShopCover'", ImageView.class);
    target.rightShopName = Utils.findRequiredViewAsType(source, R.id.right_shop_name, "field 'rightShopName'", TextView.class);
    target.rightTime = Utils.findRequiredViewAsType(source, R.id.right_time, "field 'rightTime'", TextView.class);
    target.rightAddress = Utils.findRequiredViewAsType(source, R.id.right_address, "field 'rightAddress'", TextView.class);
    target.goodsTips = Utils.findRequiredViewAsType(source, R.id.goods_tips, "field 'goodsTips'", RichText.class);
    target.rvGoodsHotAbout = Utils.findRequiredViewAsType(source, R.id.rv_goods_hot_about, "field 'rvGoodsHotAbout'", RecyclerView.class);
    target.goodsScro = Utils.findRequiredViewAsType(source, R.id.goods_scro, "field 'goodsScro'", NestedScrollView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.tvGoodLimitTime = Utils.findRequiredViewAsType(source, R.id.tv_good_limit_time, "field 'tvGoodLimitTime'", TextView.class);
    target.llLimitGoodPrice = Utils.findRequiredViewAsType(source, R.id.ll_limit_good_price, "field 'llLimitGoodPrice'", LinearLayout.class);
    // The buy button is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and kept uncast for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_goods_buy, "field 'btGoodsBuy' and method 'Clicked'");
    target.btGoodsBuy = Utils.castView(view, R.id.bt_goods_buy, "field 'btGoodsBuy'", Button.class);
    viewGoodsBuy = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps do
    // not reach Clicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same Clicked method; the View argument is the only thing
        // that lets the activity tell the buy, back, to-shop, cancel-shop and shop-phone views
        // apart.
        target.Clicked(v);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // These four views are click targets only and have no field on the activity, so the stored
    // reference below is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.goods_back, "method 'Clicked'");
    viewGoodsBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_to_shop, "method 'Clicked'");
    viewToShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_view_cancel_shop, "method 'Clicked'");
    viewCancelShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_shop_phone, "method 'Clicked'");
    viewShopPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local before nulling it, so the remaining statements can still clear
    // the activity's fields.
    LimitGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsName = null;
    target.goodsPriceRang = null;
    target.goodsInventory = null;
    target.goodsLimit = null;
    target.rvGoodsSort = null;
    target.goodsLimitDate = null;
    target.goodsLimitDate2 = null;
    target.cancelShopName = null;
    target.llGoodsMoreShop = null;
    target.llGoodsOneShop = null;
    target.rightShopCover = null;
    target.rightShopName = null;
    target.rightTime = null;
    target.rightAddress = null;
    target.goodsTips = null;
    target.rvGoodsHotAbout = null;
    target.goodsScro = null;
    target.goodsPrice = null;
    target.tvGoodLimitTime = null;
    target.llLimitGoodPrice = null;
    target.btGoodsBuy = null;
    target.iv1 = null;
    target.banner = null;

    // Removing the listeners matters because each one holds the activity through the captured
    // constructor parameter; leaving them would keep the activity reachable from its views.
    viewGoodsBuy.setOnClickListener(null);
    viewGoodsBuy = null;
    viewGoodsBack.setOnClickListener(null);
    viewGoodsBack = null;
    viewToShop.setOnClickListener(null);
    viewToShop = null;
    viewCancelShop.setOnClickListener(null);
    viewCancelShop = null;
    viewShopPhone.setOnClickListener(null);
    viewShopPhone = null;
  }
}
