/*
 * Wires the payment screen's views into a ShopCarPay2Activity and routes three clickable views
 * back into the activity's click handlers. The constructor looks up each view by id in the source
 * view, casts it to the field's type and stores it on the target. The card-number view, the submit
 * button and the coupon row get debounced click listeners. unbind() later clears those fields and
 * listeners, and it may run only once per binding.
 */
package io.dcloud.H52915761.core.home.shoppingcar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class ShopCarPay2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether this binding has already been cleared.
   */
  private ShopCarPay2Activity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View viewCardSelectNumber;

  private View viewBtPaySubmit;

  private View viewRlYouHuiQuan;

  public ShopCarPay2Activity_ViewBinding(final ShopCarPay2Activity target, View source) {
    this.target = target;

    View view;
    target.shopCarPayTitle = Utils.findRequiredViewAsType(source, R.id.shop_car_pay_title, "field 'shopCarPayTitle'", SuperTextView.class);
    target.rvCarGoods = Utils.findRequiredViewAsType(source, R.id.rv_carGoods, "field 'rvCarGoods'", RecyclerView.class);
    // findRequiredView throws when the id is absent from source, and the description string is
    // used in that error, so a layout missing any of these ids fails here rather than later.
    view = Utils.findRequiredView(source, R.id.card_select_number, "field 'cardSelectNumber' and method 'onViewClicked'");
    target.cardSelectNumber = Utils.castView(view, R.id.card_select_number, "field 'cardSelectNumber'", TextView.class);
    viewCardSelectNumber = view;
    // The debounced listener drops clicks that arrive before the previous one is re-enabled. It
    // passes the clicked view on, so onViewClicked(View) can branch on its id, which this view
    // shares with the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_total_product = Utils.findRequiredViewAsType(source, R.id.tv_total_product, "field 'tv_total_product'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_show_coupon_tips = Utils.findRequiredViewAsType(source, R.id.tv_show_coupon_tips, "field 'tv_show_coupon_tips'", TextView.class);
    target.tv_youhui_price = Utils.findRequiredViewAsType(source, R.id.tv_youhui_price, "field 'tv_youhui_price'", TextView.class);
    target.rbYC = Utils.findRequiredViewAsType(source, R.id.rb_YC, "field 'rbYC'", RadioButton.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pay_submit, "field 'btPaySubmit' and method 'onViewClicked'");
    target.btPaySubmit = Utils.castView(view, R.id.bt_pay_submit, "field 'btPaySubmit'", Button.class);
    viewBtPaySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPayCard = Utils.findRequiredViewAsType(source, R.id.ll_pay_card, "field 'llPayCard'", LinearLayout.class);
    // Each lookup reassigns the shared local view, so each click view must be copied into its own
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.rl_you_hui_quan, "field 'rlYouHuiQuan' and method 'onViewClicked'");
    target.rlYouHuiQuan = Utils.castView(view, R.id.rl_you_hui_quan, "field 'rlYouHuiQuan'", RelativeLayout.class);
    viewRlYouHuiQuan = view;
    // Unlike the other two listeners, this one calls the no-argument onViewClicked overload, so
    // that handler receives no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopCarPay2Activity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no references to views after unbinding.
    target.shopCarPayTitle = null;
    target.rvCarGoods = null;
    target.cardSelectNumber = null;
    target.tv_total_product = null;
    target.tv_total_price = null;
    target.tv_show_coupon_tips = null;
    target.tv_youhui_price = null;
    target.rbYC = null;
    target.groupPay = null;
    target.tvPayTotal = null;
    target.btPaySubmit = null;
    target.llPayCard = null;
    target.rlYouHuiQuan = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from the view.
    viewCardSelectNumber.setOnClickListener(null);
    viewCardSelectNumber = null;
    viewBtPaySubmit.setOnClickListener(null);
    viewBtPaySubmit = null;
    viewRlYouHuiQuan.setOnClickListener(null);
    viewRlYouHuiQuan = null;
  }
}
