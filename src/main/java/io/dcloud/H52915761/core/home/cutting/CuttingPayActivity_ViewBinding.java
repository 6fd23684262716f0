/*
 * Uses ButterKnife to look up CuttingPayActivity's fourteen view fields by id: the title bar,
 * merchant and goods texts, goods picture, discount and practical-price rows, both payment radio
 * buttons, their group, the total text and the submit button. Each lookup throws if the view is
 * missing or has the wrong type, so the layout must contain every id. unbind nulls all fourteen
 * fields.
 */
package io.dcloud.H52915761.core.home.cutting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class CuttingPayActivity_ViewBinding implements Unbinder {
  private CuttingPayActivity target;

  public CuttingPayActivity_ViewBinding(CuttingPayActivity target, View source) {
    // Kept only so unbind can reach the activity later; unbind sets it to null.
    this.target = target;

    target.cutPayTitle = Utils.findRequiredViewAsType(source, R.id.cut_pay_title, "field 'cutPayTitle'", SuperTextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.payGoodsPicture = Utils.findRequiredViewAsType(source, R.id.pay_goods_picture, "field 'payGoodsPicture'", ImageView.class);
    target.payGoodsName = Utils.findRequiredViewAsType(source, R.id.pay_goods_name, "field 'payGoodsName'", TextView.class);
    target.payGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.pay_goods_discount, "field 'payGoodsDiscount'", TextView.class);
    target.payGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.pay_goods_original_price, "field 'payGoodsOriginalPrice'", TextView.class);
    target.payGoodsStd = Utils.findRequiredViewAsType(source, R.id.pay_goods_std, "field 'payGoodsStd'", TextView.class);
    target.payDiscount = Utils.findRequiredViewAsType(source, R.id.pay_discount, "field 'payDiscount'", SuperTextView.class);
    target.payPractical = Utils.findRequiredViewAsType(source, R.id.pay_practical, "field 'payPractical'", SuperTextView.class);
    // rb_WX and rb_ZFB are the ids that CuttingPayActivity's radio-group listener maps to payType
    // 1 and 2.
    target.rbWX = Utils.findRequiredViewAsType(source, R.id.rb_WX, "field 'rbWX'", RadioButton.class);
    target.rbZFB = Utils.findRequiredViewAsType(source, R.id.rb_ZFB, "field 'rbZFB'", RadioButton.class);
    // Bound as NestRadioGroup so the activity can attach its SelectionListener without a cast.
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.btPaySubmit = Utils.findRequiredViewAsType(source, R.id.bt_pay_submit, "field 'btPaySubmit'", Button.class);
  }

  @Override
  public void unbind() {
    CuttingPayActivity target = this.target;
    // The first unbind nulls target, so calling it again throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, so none of them can be used after this
    // point.
    target.cutPayTitle = null;
    target.tvMerchantName = null;
    target.payGoodsPicture = null;
    target.payGoodsName = null;
    target.payGoodsDiscount = null;
    target.payGoodsOriginalPrice = null;
    target.payGoodsStd = null;
    target.payDiscount = null;
    target.payPractical = null;
    target.rbWX = null;
    target.rbZFB = null;
    target.groupPay = null;
    target.tvPayTotal = null;
    target.btPaySubmit = null;
  }
}
