/*
 * Connects HiCardPayActivity's fields to views found under a given root view and routes clicks on
 * the submit, delete and add views to onViewClicked. The constructor looks up every view at once,
 * so it needs a layout that already holds all these ids. unbind reverses the work: it clears the
 * fields, removes the three click listeners and can run only once.
 */
package io.dcloud.H52915761.core.home.hicard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class HiCardPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null once unbind has run, which is how a second unbind is detected.
   */
  private HiCardPayActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners.
   */
  private View viewPaySubmit;

  private View viewGoodsDel;

  private View viewGoodsAdd;

  @UiThread
  public HiCardPayActivity_ViewBinding(final HiCardPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.hiCardPayTitle = Utils.findRequiredViewAsType(source, R.id.hi_card_pay_title, "field 'hiCardPayTitle'", SuperTextView.class);
    target.payCardPicture = Utils.findRequiredViewAsType(source, R.id.pay_card_picture, "field 'payCardPicture'", ImageView.class);
    target.payCardName = Utils.findRequiredViewAsType(source, R.id.pay_card_name, "field 'payCardName'", TextView.class);
    target.cardOriginalPrice = Utils.findRequiredViewAsType(source, R.id.card_original_price, "field 'cardOriginalPrice'", TextView.class);
    target.cardDiscount = Utils.findRequiredViewAsType(source, R.id.card_discount, "field 'cardDiscount'", TextView.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    target.goodsPayTotal = Utils.findRequiredViewAsType(source, R.id.goods_pay_total, "field 'goodsPayTotal'", SuperTextView.class);
    target.rbWX = Utils.findRequiredViewAsType(source, R.id.rb_WX, "field 'rbWX'", RadioButton.class);
    target.rbZFB = Utils.findRequiredViewAsType(source, R.id.rb_ZFB, "field 'rbZFB'", RadioButton.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    // The submit button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.bt_pay_submit, "field 'btPaySubmit' and method 'onViewClicked'");
    target.btPaySubmit = Utils.castView(view, R.id.bt_pay_submit, "field 'btPaySubmit'", Button.class);
    viewPaySubmit = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The delete and add views only get listeners; no activity field points to them.
    view = Utils.findRequiredView(source, R.id.tv_goods_del, "method 'onViewClicked'");
    viewGoodsDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_add, "method 'onViewClicked'");
    viewGoodsAdd = view;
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
    HiCardPayActivity target = this.target;
    // A second call fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hiCardPayTitle = null;
    target.payCardPicture = null;
    target.payCardName = null;
    target.cardOriginalPrice = null;
    target.cardDiscount = null;
    target.tvGoodsNumber = null;
    target.goodsPayTotal = null;
    target.rbWX = null;
    target.rbZFB = null;
    target.groupPay = null;
    target.tvPayTotal = null;
    target.btPaySubmit = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    viewPaySubmit.setOnClickListener(null);
    viewPaySubmit = null;
    viewGoodsDel.setOnClickListener(null);
    viewGoodsDel = null;
    viewGoodsAdd.setOnClickListener(null);
    viewGoodsAdd = null;
  }
}
