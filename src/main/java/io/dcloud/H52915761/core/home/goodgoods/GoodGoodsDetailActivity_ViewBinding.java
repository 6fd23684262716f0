/*
 * Looks up each view the goods detail screen needs in the inflated layout, stores it in the
 * activity's fields, and sends taps on nine views to the activity's handlers, using ButterKnife's
 * Utils and DebouncingOnClickListener. All binding happens in the constructor in one pass. A
 * layout missing any listed id fails right there instead of leaving a null field. The nine views
 * with listeners are also kept here, because unbind must detach those listeners after it clears
 * the activity's fields. unbind works once: it clears the target reference first, so a second call
 * throws.
 */
package io.dcloud.H52915761.core.home.goodgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.RichText;

public class GoodGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written here. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private GoodGoodsDetailActivity target;

    /**
     * Views that got click listeners, held so unbind can remove those listeners; six of them (from
     * goodsBackView on) have no activity field, so these are the only references to them.
     */
    private View rlYouHuiQuanView;
    private View btGoodsBuyView;
    private View tvAddShoppingcarView;
    private View goodsBackView;
    private View rightToShopView;
    private View toViewCancelShopView;
    private View rightShopPhoneView;
    private View tvToShoppingcarView;
    private View tvShareGoodView;

    /**
     * Each lookup throws an IllegalStateException carrying its quoted description when the id is
     * absent from source or the view has a different type; the descriptions only shape that error
     * text.
     */
    public GoodGoodsDetailActivity_ViewBinding(GoodGoodsDetailActivity target, View source) {
        this.target = target;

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
        target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
        // Reused for every clickable view: it is found untyped, then cast for the activity field
        // when there is one, then kept in a field of this class and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_you_hui_quan, "field 'rlYouHuiQuan' and method 'onViewClicked'");
        target.rlYouHuiQuan = Utils.castView(view, R.id.rl_you_hui_quan, "field 'rlYouHuiQuan'", RelativeLayout.class);
        rlYouHuiQuanView = view;
        // The coupon row is the only view wired to the no-argument onViewClicked; every other
        // listener here passes the tapped view to the shared Clicked method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_goods_buy, "field 'btGoodsBuy' and method 'Clicked'");
        target.btGoodsBuy = Utils.castView(view, R.id.bt_goods_buy, "field 'btGoodsBuy'", Button.class);
        btGoodsBuyView = view;
        // Buy and add-to-cart both go through debounced listeners; ButterKnife ignores a second
        // tap that lands before its shared debounce flag is re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_shoppingcar, "field 'tvAddShoppingcar' and method 'Clicked'");
        target.tvAddShoppingcar = Utils.castView(view, R.id.tv_add_shoppingcar, "field 'tvAddShoppingcar'", TextView.class);
        tvAddShoppingcarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
        target.tvShouqin = Utils.findRequiredViewAsType(source, R.id.tv_shouqin, "field 'tvShouqin'", TextView.class);
        // From here on the views are bound for clicks only, because the activity has no field for
        // them, which is why the description names just the method.
        view = Utils.findRequiredView(source, R.id.goods_back, "method 'Clicked'");
        goodsBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_to_shop, "method 'Clicked'");
        rightToShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_view_cancel_shop, "method 'Clicked'");
        toViewCancelShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_shop_phone, "method 'Clicked'");
        rightShopPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_shoppingcar, "method 'Clicked'");
        tvToShoppingcarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_good, "method 'Clicked'");
        tvShareGoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets the clears below still reach the
        // activity, while a second unbind sees null and throws.
        GoodGoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these clears the activity no longer holds any views, so any later use of these
        // fields in the activity sees null.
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
        target.tvBadge = null;
        target.rlYouHuiQuan = null;
        target.iv1 = null;
        target.btGoodsBuy = null;
        target.tvAddShoppingcar = null;
        target.banner = null;
        target.llCart = null;
        target.tvShouqin = null;

        // Each anonymous listener captured target, so removing the listeners keeps a view that
        // outlives the screen from keeping the activity reachable.
        rlYouHuiQuanView.setOnClickListener(null);
        rlYouHuiQuanView = null;
        btGoodsBuyView.setOnClickListener(null);
        btGoodsBuyView = null;
        tvAddShoppingcarView.setOnClickListener(null);
        tvAddShoppingcarView = null;
        goodsBackView.setOnClickListener(null);
        goodsBackView = null;
        rightToShopView.setOnClickListener(null);
        rightToShopView = null;
        toViewCancelShopView.setOnClickListener(null);
        toViewCancelShopView = null;
        rightShopPhoneView.setOnClickListener(null);
        rightShopPhoneView = null;
        tvToShoppingcarView.setOnClickListener(null);
        tvToShoppingcarView = null;
        tvShareGoodView.setOnClickListener(null);
        tvShareGoodView = null;
    }
}
