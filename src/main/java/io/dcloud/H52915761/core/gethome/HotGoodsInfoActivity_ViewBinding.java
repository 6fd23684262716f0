/*
 * Binds the goods detail screen: it looks up each view under a root view and assigns it to a field
 * of the HotGoodsInfoActivity. Six of the views get a debounced listener that passes the click to
 * the activity's one onViewClicked, so that method has to branch on the view it receives. The
 * constructor and unbind are a pair: unbind nulls every field it set, removes the six listeners
 * and refuses to run a second time.
 */
package io.dcloud.H52915761.core.gethome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

/**
 * Binds the goods detail's views and sends the six clickable views to onViewClicked.
 */
public class HotGoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a null value here means the bindings are
   * already cleared.
   */
  private HotGoodsInfoActivity target;

  /**
   * These six views are exactly the ones with a listener. They are held here so unbind can remove
   * the listeners independently of the activity's fields, which it nulls first.
   */
  private View tvShopPhoneView;

  private View llShopView;

  private View ivHomeView;

  private View rlTocartView;

  private View tvAddCartView;

  private View tvBuyView;

  /**
   * This constructor must run on the main thread. Each lookup is required, so a missing id or a
   * view of another class throws IllegalStateException naming the quoted field at bind time
   * instead of leaving a null field.
   */
  @UiThread
  public HotGoodsInfoActivity_ViewBinding(final HotGoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.spTitle = Utils.findRequiredViewAsType(source, R.id.sp_title, "field 'spTitle'", SuperTextView.class);
    // The shop phone text is both a field and a click target, so it is found as a View, cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_shop_phone, "field 'tvShopPhone' and method 'onViewClicked'");
    target.tvShopPhone = Utils.castView(view, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    tvShopPhoneView = view;
    // The anonymous listener captures target, which keeps the activity alive through this view
    // until unbind detaches it. Debouncing drops a second tap that comes before the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two lists and the shop summary views are plain fields with no listener.
    target.rvGoodsSort = Utils.findRequiredViewAsType(source, R.id.rv_goods_sort, "field 'rvGoodsSort'", RecyclerView.class);
    target.rvGoodsHotAbout = Utils.findRequiredViewAsType(source, R.id.rv_goods_hot_about, "field 'rvGoodsHotAbout'", RecyclerView.class);
    target.itemShopCover = Utils.findRequiredViewAsType(source, R.id.item_shop_cover, "field 'itemShopCover'", ImageView.class);
    target.itemShopName = Utils.findRequiredViewAsType(source, R.id.item_shop_name, "field 'itemShopName'", TextView.class);
    target.itemShopTime = Utils.findRequiredViewAsType(source, R.id.item_shop_time, "field 'itemShopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivCart is bound as a field only, while rlTocart, the next view bound, is the cart view that
    // receives clicks.
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tocart, "field 'rlTocart' and method 'onViewClicked'");
    target.rlTocart = Utils.castView(view, R.id.rl_tocart, "field 'rlTocart'", RelativeLayout.class);
    rlTocartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add-to-cart and buy views each forward to onViewClicked as well, so the debounce also
    // applies to these two.
    view = Utils.findRequiredView(source, R.id.tv_addcart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_addcart, "field 'tvAddCart'", TextView.class);
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The remaining views, from the cover image through the WebView, are plain fields set once
    // here and nulled in unbind.
    target.imgHotGoodsCover = Utils.findRequiredViewAsType(source, R.id.img_hotgoods_cover, "field 'imgHotGoodsCover'", ImageView.class);
    target.tvHotgoodsName = Utils.findRequiredViewAsType(source, R.id.tv_hotgoods_name, "field 'tvHotgoodsName'", TextView.class);
    target.tvHotgoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_hotgoods_price, "field 'tvHotgoodsPrice'", TextView.class);
    target.tvHotgoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_hotgoods_sale, "field 'tvHotgoodsSale'", TextView.class);
    target.tvShoppingCarCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_car_count, "field 'tvShoppingCarCount'", TextView.class);
    target.wvImages = Utils.findRequiredViewAsType(source, R.id.wv_images, "field 'wvImages'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsInfoActivity target = this.target;
    // Fails on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind stop at the check above.
    this.target = null;

    target.spTitle = null;
    target.tvShopPhone = null;
    target.rvGoodsSort = null;
    target.rvGoodsHotAbout = null;
    target.itemShopCover = null;
    target.itemShopName = null;
    target.itemShopTime = null;
    target.llShop = null;
    target.ivHome = null;
    target.ivCart = null;
    target.rlTocart = null;
    target.tvAddCart = null;
    target.tvBuy = null;
    target.rlBottom = null;
    target.imgHotGoodsCover = null;
    target.tvHotgoodsName = null;
    target.tvHotgoodsPrice = null;
    target.tvHotgoodsSale = null;
    target.tvShoppingCarCount = null;
    target.wvImages = null;

    // Removing each listener releases its reference to the activity, and the kept view is then
    // nulled so no view stays held here.
    tvShopPhoneView.setOnClickListener(null);
    tvShopPhoneView = null;
    llShopView.setOnClickListener(null);
    llShopView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    rlTocartView.setOnClickListener(null);
    rlTocartView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
