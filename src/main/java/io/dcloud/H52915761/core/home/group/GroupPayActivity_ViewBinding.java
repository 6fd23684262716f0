/*
 * Connects GroupPayActivity's view fields to the views in its layout by id and sends taps on the
 * pay button to onViewClicked. The constructor does the binding; unbind clears the fields and the
 * listener so the activity's views can be released, and it may be called only once.
 */
package io.dcloud.H52915761.core.home.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class GroupPayActivity_ViewBinding implements Unbinder {
  private GroupPayActivity target;

  private View viewPaySubmit;

  @UiThread
  public GroupPayActivity_ViewBinding(final GroupPayActivity target, View source) {
    this.target = target;

    View view;
    target.groupPayTitle = Utils.findRequiredViewAsType(source, R.id.group_pay_title, "field 'groupPayTitle'", SuperTextView.class);
    target.tvGroupActivityName = Utils.findRequiredViewAsType(source, R.id.tv_group_activity_name, "field 'tvGroupActivityName'", TextView.class);
    target.payGoodsPicture = Utils.findRequiredViewAsType(source, R.id.pay_goods_picture, "field 'payGoodsPicture'", ImageView.class);
    target.payGoodsName = Utils.findRequiredViewAsType(source, R.id.pay_goods_name, "field 'payGoodsName'", TextView.class);
    target.payGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.pay_goods_discount, "field 'payGoodsDiscount'", TextView.class);
    target.payGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.pay_goods_original_price, "field 'payGoodsOriginalPrice'", TextView.class);
    target.tvGroupNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tvGroupNumber'", TextView.class);
    target.payPractical = Utils.findRequiredViewAsType(source, R.id.pay_practical, "field 'payPractical'", SuperTextView.class);
    target.rbWX = Utils.findRequiredViewAsType(source, R.id.rb_WX, "field 'rbWX'", RadioButton.class);
    target.rbZFB = Utils.findRequiredViewAsType(source, R.id.rb_ZFB, "field 'rbZFB'", RadioButton.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay_submit, "method 'onViewClicked'");
    // The button is kept so unbind can remove its listener later.
    viewPaySubmit = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread turns them
    // back on, so a burst of taps reaches onViewClicked once.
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
    GroupPayActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupPayTitle = null;
    target.tvGroupActivityName = null;
    target.payGoodsPicture = null;
    target.payGoodsName = null;
    target.payGoodsDiscount = null;
    target.payGoodsOriginalPrice = null;
    target.tvGroupNumber = null;
    target.payPractical = null;
    target.rbWX = null;
    target.rbZFB = null;
    target.groupPay = null;
    target.tvPayTotal = null;

    // Removing the listener drops the button's link to the activity through target.
    viewPaySubmit.setOnClickListener(null);
    viewPaySubmit = null;
  }
}
