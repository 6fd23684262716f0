/*
 * Connects MyGoodsInfoActivity's view fields to an inflated layout and routes two views' clicks to
 * its onViewClicked method, then undoes all of it on unbind. The constructor looks up each view by
 * resource id through ButterKnife's Utils and stores it directly in the activity's fields, so it
 * must run after the layout is inflated and before the activity uses those fields. The refund text
 * and the goods row are also kept in this object's own fields, because unbind needs them to remove
 * the click listeners. unbind clears the activity's fields and both listeners and can succeed only
 * once.
 */
package io.dcloud.H52915761.core.user.order;

import android.view.View;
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
 * Holds the binding between one activity instance and its views until unbind is called.
 */
public class MyGoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null means the bindings are live; unbind sets it to null, so a second unbind call fails.
   */
  private MyGoodsInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the goods row.
   */
  private View orderGoodsView;

  /**
   * Kept only so unbind can remove the click listener set on the refund text.
   */
  private View orderRefundView;

  public MyGoodsInfoActivity_ViewBinding(final MyGoodsInfoActivity target, View source) {
    this.target = target;

    // Reused for the two lookups whose view also needs a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.orderGoodsInfoTitle = Utils.findRequiredViewAsType(source, R.id.order_goods_info_title, "field 'orderGoodsInfoTitle'", SuperTextView.class);
    target.orderGoodsInfoStatue = Utils.findRequiredViewAsType(source, R.id.order_goods_info_statue, "field 'orderGoodsInfoStatue'", TextView.class);
    target.orderGoodsInfoTips = Utils.findRequiredViewAsType(source, R.id.order_goods_info_tips, "field 'orderGoodsInfoTips'", TextView.class);
    target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
    target.imgOutState = Utils.findRequiredViewAsType(source, R.id.img_out_state, "field 'imgOutState'", ImageView.class);
    target.tvQrcodeUsable = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_usable, "field 'tvQrcodeUsable'", TextView.class);
    target.tvQrcode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tvQrcode'", TextView.class);
    target.tvQrcodeDate = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_date, "field 'tvQrcodeDate'", TextView.class);
    target.tvQrcodeInstructions = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_instructions, "field 'tvQrcodeInstructions'", TextView.class);
    target.tvOrderGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_type, "field 'tvOrderGoodsType'", TextView.class);
    target.tv_qrcode1 = Utils.findRequiredViewAsType(source, R.id.tv_qrcode1, "field 'tv_qrcode1'", TextView.class);
    target.iv_goods_picture = Utils.findRequiredViewAsType(source, R.id.iv_goods_picture, "field 'iv_goods_picture'", ImageView.class);
    target.itemItemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_item_goods_name, "field 'itemItemGoodsName'", TextView.class);
    target.itemItemGoodsSort = Utils.findRequiredViewAsType(source, R.id.item_item_goods_sort, "field 'itemItemGoodsSort'", TextView.class);
    target.itemItemGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.item_item_goods_discount, "field 'itemItemGoodsDiscount'", TextView.class);
    target.itemItemGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_item_goods_original_price, "field 'itemItemGoodsOriginalPrice'", TextView.class);
    target.itemItemGoodsCount = Utils.findRequiredViewAsType(source, R.id.item_item_goods_count, "field 'itemItemGoodsCount'", TextView.class);
    target.llItemItemGoods = Utils.findRequiredViewAsType(source, R.id.ll_item_item_goods, "field 'llItemItemGoods'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_order_goods_time, "field 'tvOrderGoodsTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The lookup and the cast are separate steps so the plain View is still at hand for
    // setOnClickListener and for the orderRefundView field.
    view = Utils.findRequiredView(source, R.id.tv_order_refund, "field 'tvOrderRefund' and method 'onViewClicked'");
    target.tvOrderRefund = Utils.castView(view, R.id.tv_order_refund, "field 'tvOrderRefund'", TextView.class);
    orderRefundView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has already
    // passed on, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call this same method, so the activity tells them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.llOrderGoodsBottom = Utils.findRequiredViewAsType(source, R.id.ll_order_goods_bottom, "field 'llOrderGoodsBottom'", LinearLayout.class);
    target.itemTicketInfoCover = Utils.findRequiredViewAsType(source, R.id.item_ticket_info_cover, "field 'itemTicketInfoCover'", ImageView.class);
    target.ivRefund = Utils.findRequiredViewAsType(source, R.id.iv_refund, "field 'ivRefund'", ImageView.class);
    target.tvRequestRefund = Utils.findRequiredViewAsType(source, R.id.tv_request_refund, "field 'tvRequestRefund'", TextView.class);
    target.itemItemGoodsCover = Utils.findRequiredViewAsType(source, R.id.item_item_goods_cover, "field 'itemItemGoodsCover'", ImageView.class);
    target.payGoodsName = Utils.findRequiredViewAsType(source, R.id.pay_goods_name, "field 'payGoodsName'", TextView.class);
    target.goodsNumb = Utils.findRequiredViewAsType(source, R.id.goods_numb, "field 'goodsNumb'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvDanJiaJinE = Utils.findRequiredViewAsType(source, R.id.tv_dan_jia_jin_e, "field 'tvDanJiaJinE'", TextView.class);
    target.tvYingFuJinE = Utils.findRequiredViewAsType(source, R.id.tv_ying_fu_jin_e, "field 'tvYingFuJinE'", TextView.class);
    target.tvYouHuiJinE = Utils.findRequiredViewAsType(source, R.id.tv_you_hui_jin_e, "field 'tvYouHuiJinE'", TextView.class);
    target.tvYouHuiHouJinE = Utils.findRequiredViewAsType(source, R.id.tv_you_hui_hou_jin_e, "field 'tvYouHuiHouJinE'", TextView.class);
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'goodsType'", TextView.class);
    target.itemGoods = Utils.findRequiredViewAsType(source, R.id.item_goods, "field 'itemGoods'", LinearLayout.class);
    // The id is cast to RelativeLayout, so castView throws if the layout declares this id with
    // another view class.
    view = Utils.findRequiredView(source, R.id.ll_order_goods, "field 'llOrderGoods' and method 'onViewClicked'");
    target.llOrderGoods = Utils.castView(view, R.id.ll_order_goods, "field 'llOrderGoods'", RelativeLayout.class);
    orderGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and then nulled before any clearing, so the already-cleared check comes
    // first on every call.
    MyGoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference this binding put into the activity, including the two clickable
    // views.
    target.orderGoodsInfoTitle = null;
    target.orderGoodsInfoStatue = null;
    target.orderGoodsInfoTips = null;
    target.imgQrcode = null;
    target.imgOutState = null;
    target.tvQrcodeUsable = null;
    target.tvQrcode = null;
    target.tvQrcodeDate = null;
    target.tvQrcodeInstructions = null;
    target.tvOrderGoodsType = null;
    target.tv_qrcode1 = null;
    target.iv_goods_picture = null;
    target.itemItemGoodsName = null;
    target.itemItemGoodsSort = null;
    target.itemItemGoodsDiscount = null;
    target.itemItemGoodsOriginalPrice = null;
    target.itemItemGoodsCount = null;
    target.llItemItemGoods = null;
    target.tvOrderNo = null;
    target.tvOrderGoodsTime = null;
    target.tvPrice = null;
    target.tvOrderRefund = null;
    target.llOrderGoodsBottom = null;
    target.itemTicketInfoCover = null;
    target.ivRefund = null;
    target.tvRequestRefund = null;
    target.itemItemGoodsCover = null;
    target.payGoodsName = null;
    target.goodsNumb = null;
    target.tvGuige = null;
    target.tvDanJiaJinE = null;
    target.tvYingFuJinE = null;
    target.tvYouHuiJinE = null;
    target.tvYouHuiHouJinE = null;
    target.goodsType = null;
    target.itemGoods = null;
    target.llOrderGoods = null;

    // The listeners capture the activity, so they are detached here to stop the views from holding
    // it after unbind.
    orderRefundView.setOnClickListener(null);
    orderRefundView = null;
    orderGoodsView.setOnClickListener(null);
    orderGoodsView = null;
  }
}
