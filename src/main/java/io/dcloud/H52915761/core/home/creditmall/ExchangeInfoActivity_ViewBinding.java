/*
 * Attaches the views of the exchange detail layout to the fields of an ExchangeInfoActivity, and
 * detaches them again. The constructor looks up each field's view by resource id under the given
 * root and checks its type. unbind() then drops the activity reference and nulls every one of
 * those fields. Binding happens once per instance, and unbind may be called only once after it.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.RichText;

public class ExchangeInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind(), and
   * unbind() uses it to tell whether it already ran.
   */
  private ExchangeInfoActivity target;

  /**
   * Every lookup is required: ButterKnife's Utils throws when an id is missing from the layout or
   * its view has the wrong class. The quoted field name goes into that error message.
   */
  public ExchangeInfoActivity_ViewBinding(ExchangeInfoActivity target, View source) {
    this.target = target;

    target.creditsRecordTitle = Utils.findRequiredViewAsType(source, R.id.credits_record_title, "field 'creditsRecordTitle'", SuperTextView.class);
    target.tvExchangeGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_goods_name, "field 'tvExchangeGoodsName'", TextView.class);
    target.payGoodsPicture = Utils.findRequiredViewAsType(source, R.id.pay_goods_picture, "field 'payGoodsPicture'", ImageView.class);
    target.goodsDiscount = Utils.findRequiredViewAsType(source, R.id.goods_discount, "field 'goodsDiscount'", TextView.class);
    target.goodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'goodsOriginalPrice'", TextView.class);
    target.goodsExchangeTime = Utils.findRequiredViewAsType(source, R.id.goods_exchange_time, "field 'goodsExchangeTime'", TextView.class);
    target.orderCode = Utils.findRequiredViewAsType(source, R.id.order_code, "field 'orderCode'", TextView.class);
    target.orderBitmap = Utils.findRequiredViewAsType(source, R.id.order_bitmap, "field 'orderBitmap'", ImageView.class);
    target.bitmapStatue = Utils.findRequiredViewAsType(source, R.id.bitmap_statue, "field 'bitmapStatue'", ImageView.class);
    target.tvBitmapStatue = Utils.findRequiredViewAsType(source, R.id.tv_bitmap_statue, "field 'tvBitmapStatue'", TextView.class);
    target.tvBitmapLimit = Utils.findRequiredViewAsType(source, R.id.tv_bitmap_limit, "field 'tvBitmapLimit'", TextView.class);
    target.canuseShopName = Utils.findRequiredViewAsType(source, R.id.canuse_shop_name, "field 'canuseShopName'", TextView.class);
    target.toViewCanuseShop = Utils.findRequiredViewAsType(source, R.id.to_view_canuse_shop, "field 'toViewCanuseShop'", ImageButton.class);
    target.tvWarmTips = Utils.findRequiredViewAsType(source, R.id.tv_warm_tips, "field 'tvWarmTips'", RichText.class);
  }

  @Override
  public void unbind() {
    ExchangeInfoActivity target = this.target;
    // A second unbind() fails here, because the first one already set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.creditsRecordTitle = null;
    target.tvExchangeGoodsName = null;
    target.payGoodsPicture = null;
    target.goodsDiscount = null;
    target.goodsOriginalPrice = null;
    target.goodsExchangeTime = null;
    target.orderCode = null;
    target.orderBitmap = null;
    target.bitmapStatue = null;
    target.tvBitmapStatue = null;
    target.tvBitmapLimit = null;
    target.canuseShopName = null;
    target.toViewCanuseShop = null;
    target.tvWarmTips = null;
  }
}
