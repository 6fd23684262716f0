/*
 * Finds the pay screen's views under a root view and stores each one in a field of the
 * GetHomePayActivity. Four of those views also get a debounced click listener, and every listener
 * forwards the click to the activity's single onViewClicked, which has to tell them apart by the
 * clicked view. The constructor does all the binding in one pass, and unbind reverses it by
 * nulling the activity's fields and detaching the four listeners. unbind may run only once after
 * construction, because a second call throws.
 */
package io.dcloud.H52915761.core.gethome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

/**
 * Binds the unpaid order's pay screen and sends both address rows, the card choice and the pay
 * button to onViewClicked.
 */
public class GetHomePayActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It becomes null once unbind has run, and that is how a
   * repeated unbind is detected.
   */
  private GetHomePayActivity target;

  /**
   * Only the views that get a click listener are kept here, so unbind can still detach them after
   * it has already nulled the activity's own fields.
   */
  private View llTohomeAddressView;

  private View llNoAddressView;

  private View cardSelectNumberView;

  private View btPaySubmitView;

  /**
   * This constructor must run on the main thread. Every lookup is required: if an id is missing
   * from source, or the view found is not of the stated class, ButterKnife throws
   * IllegalStateException with a message that includes the quoted field text. A layout change that
   * drops or retypes one of these views therefore fails here rather than later with a null field.
   */
  @UiThread
  public GetHomePayActivity_ViewBinding(final GetHomePayActivity target, View source) {
    this.target = target;

    View view;
    target.spTitle = Utils.findRequiredViewAsType(source, R.id.spTitle, "field 'spTitle'", SuperTextView.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
    target.rvCarGoods = Utils.findRequiredViewAsType(source, R.id.rv_car_goods, "field 'rvCarGoods'", RecyclerView.class);
    // A clickable view is found once as a plain View, cast for the activity's field, kept for
    // unbind and given its listener, so all four steps act on the same object.
    view = Utils.findRequiredView(source, R.id.ll_tohome_address, "field 'llTohomeAddress' and method 'onViewClicked'");
    target.llTohomeAddress = Utils.castView(view, R.id.ll_tohome_address, "field 'llTohomeAddress'", LinearLayout.class);
    llTohomeAddressView = view;
    // The listener holds target, so the activity stays reachable from this view until unbind
    // detaches it. DebouncingOnClickListener ignores further clicks until the main thread runs its
    // re-enable step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress' and method 'onViewClicked'");
    target.llNoAddress = Utils.castView(view, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    llNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvMoblie = Utils.findRequiredViewAsType(source, R.id.tv_moblie, "field 'tvMoblie'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvOrderGoodsprice = Utils.findRequiredViewAsType(source, R.id.tv_order_goodsprice, "field 'tvOrderGoodsprice'", TextView.class);
    target.tvOrderFreight = Utils.findRequiredViewAsType(source, R.id.tv_order_freight, "field 'tvOrderFreight'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    // The three payment choices are bound as fields only and get no listener here.
    target.rbWX = Utils.findRequiredViewAsType(source, R.id.rb_WX, "field 'rbWX'", RadioButton.class);
    target.rbZFB = Utils.findRequiredViewAsType(source, R.id.rb_ZFB, "field 'rbZFB'", RadioButton.class);
    target.rbYC = Utils.findRequiredViewAsType(source, R.id.rb_YC, "field 'rbYC'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.card_select_number, "field 'cardSelectNumber' and method 'onViewClicked'");
    target.cardSelectNumber = Utils.castView(view, R.id.card_select_number, "field 'cardSelectNumber'", TextView.class);
    cardSelectNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pay button goes through the same debounce, so one quick double tap does not start two
    // pay actions.
    view = Utils.findRequiredView(source, R.id.bt_pay_submit, "field 'btPaySubmit' and method 'onViewClicked'");
    target.btPaySubmit = Utils.castView(view, R.id.bt_pay_submit, "field 'btPaySubmit'", Button.class);
    btPaySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.llZfbPay = Utils.findRequiredViewAsType(source, R.id.ll_zfb_pay, "field 'llZfbPay'", LinearLayout.class);
    target.llWxPay = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay, "field 'llWxPay'", LinearLayout.class);
    target.llPayCard = Utils.findRequiredViewAsType(source, R.id.ll_pay_card, "field 'llPayCard'", LinearLayout.class);
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetHomePayActivity target = this.target;
    // target is cleared before anything else, so a second call fails at this check instead of
    // running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spTitle = null;
    target.groupPay = null;
    target.rvCarGoods = null;
    target.llTohomeAddress = null;
    target.llNoAddress = null;
    target.tvAddressDetail = null;
    target.tvMoblie = null;
    target.tvReceiver = null;
    target.tvAddressTitle = null;
    target.tvOrderGoodsprice = null;
    target.tvOrderFreight = null;
    target.llFreight = null;
    target.rbWX = null;
    target.rbZFB = null;
    target.rbYC = null;
    target.cardSelectNumber = null;
    target.btPaySubmit = null;
    target.tvPayTotal = null;
    target.llZfbPay = null;
    target.llWxPay = null;
    target.llPayCard = null;
    target.etOrderRemark = null;

    // Detaching each listener drops its hold on the activity, and nulling the kept view afterwards
    // means this binding holds no views either.
    llTohomeAddressView.setOnClickListener(null);
    llTohomeAddressView = null;
    llNoAddressView.setOnClickListener(null);
    llNoAddressView = null;
    cardSelectNumberView.setOnClickListener(null);
    cardSelectNumberView = null;
    btPaySubmitView.setOnClickListener(null);
    btPaySubmitView = null;
  }
}
