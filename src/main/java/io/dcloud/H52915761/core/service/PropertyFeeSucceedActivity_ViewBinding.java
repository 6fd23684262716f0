/*
 * Connects the result layout to PropertyFeeSucceedActivity. The constructor finds seven views in
 * source by id, checks their types, and stores them in the activity's package-private fields;
 * unbind clears them again.
 */
package io.dcloud.H52915761.core.service;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

/**
 * 支付结果状态页
 */

public class PropertyFeeSucceedActivity_ViewBinding implements Unbinder {
  private PropertyFeeSucceedActivity target;

  public PropertyFeeSucceedActivity_ViewBinding(PropertyFeeSucceedActivity target,
      View source) {
    // Kept so unbind knows which activity to clear, and set to null once it has done so.
    this.target = target;

    // The quoted field name appears in the error raised when a view id is missing or the view has
    // another type.
    target.paySucceedTitle = Utils.findRequiredViewAsType(source, R.id.pay_succeed_title, "field 'paySucceedTitle'", SuperTextView.class);
    target.tvProResult = Utils.findRequiredViewAsType(source, R.id.tv_pro_result, "field 'tvProResult'", TextView.class);
    target.imgProRecharge = Utils.findRequiredViewAsType(source, R.id.img_pro_recharge, "field 'imgProRecharge'", ImageView.class);
    target.tvProRecharge = Utils.findRequiredViewAsType(source, R.id.tv_pro_recharge, "field 'tvProRecharge'", TextView.class);
    target.payResult = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'payResult'", Button.class);
    target.llPropertyFeeResult = Utils.findRequiredViewAsType(source, R.id.ll_property_fee_result, "field 'llPropertyFeeResult'", LinearLayout.class);
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyFeeSucceedActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields return to null, so code running after unbind must not touch these views.
    target.paySucceedTitle = null;
    target.tvProResult = null;
    target.imgProRecharge = null;
    target.tvProRecharge = null;
    target.payResult = null;
    target.llPropertyFeeResult = null;
    target.tvCountTime = null;
  }
}
