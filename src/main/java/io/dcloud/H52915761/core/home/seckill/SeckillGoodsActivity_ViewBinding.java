/*
 * Binds a SeckillGoodsActivity's view fields to views found by id under a source view, and routes
 * clicks from five views to the activity's single onViewClicked method. The constructor looks up
 * each required view, casts it to the field's type and assigns it, then attaches a debouncing
 * listener to each clickable view. The clickable views are also kept in this object's own fields
 * so that unbind can detach their listeners later. unbind nulls the activity's view fields and
 * this object's reference to the activity, so it can run only once per binding.
 */
package io.dcloud.H52915761.core.home.seckill;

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

public class SeckillGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private SeckillGoodsActivity target;

  /**
   * This and the other private View fields exist only so unbind can remove the click listeners;
   * several of these views have no matching field on the activity.
   */
  private View letsGoView;

  private View backView;

  private View shopPhoneView;

  private View toShopView;

  private View cancelShopView;

  public SeckillGoodsActivity_ViewBinding(final SeckillGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id, and the quoted description names the
    // field in the resulting error message.
    target.seckillGoodsName = Utils.findRequiredViewAsType(source, R.id.seckill_goods_name, "field 'seckillGoodsName'", TextView.class);
    target.seckillGoodsPriceRang = Utils.findRequiredViewAsType(source, R.id.seckill_goods_price_rang, "field 'seckillGoodsPriceRang'", TextView.class);
    target.seckillGoodsInventory = Utils.findRequiredViewAsType(source, R.id.seckill_goods_inventory, "field 'seckillGoodsInventory'", TextView.class);
    target.seckillGoodsLimit = Utils.findRequiredViewAsType(source, R.id.seckill_goods_limit, "field 'seckillGoodsLimit'", TextView.class);
    target.seckillGoodsDate = Utils.findRequiredViewAsType(source, R.id.seckill_goods_date, "field 'seckillGoodsDate'", TextView.class);
    target.seckillGoodsDate2 = Utils.findRequiredViewAsType(source, R.id.seckill_goods_date2, "field 'seckillGoodsDate2'", TextView.class);
    target.rightShopCover = Utils.findRequiredViewAsType(source, R.id.right_shop_cover, "field 'rightShopCover'", ImageView.class);
    target.rightShopName = Utils.findRequiredViewAsType(source, R.id.right_shop_name, "field 'rightShopName'", TextView.class);
    target.rightTime = Utils.findRequiredViewAsType(source, R.id.right_time, "field 'rightTime'", TextView.class);
    target.rightAddress = Utils.findRequiredViewAsType(source, R.id.right_address, "field 'rightAddress'", TextView.class);
    target.seckillGoodsTips = Utils.findRequiredViewAsType(source, R.id.seckill_goods_tips, "field 'seckillGoodsTips'", RichText.class);
    target.rvSeckillGoodsHotAbout = Utils.findRequiredViewAsType(source, R.id.rv_seckill_goods_hot_about, "field 'rvSeckillGoodsHotAbout'", RecyclerView.class);
    // One lookup serves both the field and the click handler, which is why the description
    // mentions both.
    view = Utils.findRequiredView(source, R.id.seckill_goods_lets_go, "field 'seckillGoodsLetsGo' and method 'onViewClicked'");
    target.seckillGoodsLetsGo = Utils.castView(view, R.id.seckill_goods_lets_go, "field 'seckillGoodsLetsGo'", Button.class);
    letsGoView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on the buy button results
    // in a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so the activity has to tell the sources apart
        // by the clicked view's id.
        target.onViewClicked(v);
      }
    });
    target.cancelShopName = Utils.findRequiredViewAsType(source, R.id.cancel_shop_name, "field 'cancelShopName'", TextView.class);
    target.llGoodsMoreShop = Utils.findRequiredViewAsType(source, R.id.ll_goods_more_shop, "field 'llGoodsMoreShop'", LinearLayout.class);
    target.llGoodsOneShop = Utils.findRequiredViewAsType(source, R.id.ll_goods_one_shop, "field 'llGoodsOneShop'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The back, phone, to-shop and cancel-shop views are click targets only and are never assigned
    // to activity fields.
    view = Utils.findRequiredView(source, R.id.seckill_goods_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_shop_phone, "method 'onViewClicked'");
    shopPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_to_shop, "method 'onViewClicked'");
    toShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_view_cancel_shop, "method 'onViewClicked'");
    cancelShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken before the field is nulled, so the fields can still be cleared through
    // it below.
    SeckillGoodsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping the view hierarchy reachable after
    // unbinding.
    target.seckillGoodsName = null;
    target.seckillGoodsPriceRang = null;
    target.seckillGoodsInventory = null;
    target.seckillGoodsLimit = null;
    target.seckillGoodsDate = null;
    target.seckillGoodsDate2 = null;
    target.rightShopCover = null;
    target.rightShopName = null;
    target.rightTime = null;
    target.rightAddress = null;
    target.seckillGoodsTips = null;
    target.rvSeckillGoodsHotAbout = null;
    target.seckillGoodsLetsGo = null;
    target.cancelShopName = null;
    target.llGoodsMoreShop = null;
    target.llGoodsOneShop = null;
    target.iv1 = null;
    target.banner = null;

    // The anonymous listeners hold the activity, so removing them breaks the link from the views
    // back to it.
    letsGoView.setOnClickListener(null);
    letsGoView = null;
    backView.setOnClickListener(null);
    backView = null;
    shopPhoneView.setOnClickListener(null);
    shopPhoneView = null;
    toShopView.setOnClickListener(null);
    toShopView = null;
    cancelShopView.setOnClickListener(null);
    cancelShopView = null;
  }
}
