/*
 * Binds the scan-to-pay screen's views to the fields of a ScanPayActivity and routes clicks on
 * three of them to its onViewClicked method. The constructor looks up every field by resource id
 * from the source view and assigns it to the activity. unbind reverses this: it clears the fields
 * and detaches the listeners. The activity's fields can be used only between construction and
 * unbind.
 */
package io.dcloud.H52915761.core.code;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class ScanPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ScanPayActivity target;

  /**
   * These three views are kept only so that unbind can remove the click listeners set on them.
   */
  private View cardSelectNumberView;
  private View toRechargeView;
  private View submitView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * and the description string names the failing field in that error, so a layout change shows up
   * here at bind time.
   */
  public ScanPayActivity_ViewBinding(final ScanPayActivity target, View source) {
    this.target = target;

    View view;
    target.scanPayTitle = Utils.findRequiredViewAsType(source, R.id.scan_pay_title, "field 'scanPayTitle'", SuperTextView.class);
    target.scanPayMerchantCover = Utils.findRequiredViewAsType(source, R.id.scan_pay_merchant_cover, "field 'scanPayMerchantCover'", ImageView.class);
    target.scanPayMerchantName = Utils.findRequiredViewAsType(source, R.id.scan_pay_merchant_name, "field 'scanPayMerchantName'", TextView.class);
    target.scanPayMerchantAddress = Utils.findRequiredViewAsType(source, R.id.scan_pay_merchant_address, "field 'scanPayMerchantAddress'", TextView.class);
    target.edtInputPrice = Utils.findRequiredViewAsType(source, R.id.edt_input_price, "field 'edtInputPrice'", EditText.class);
    target.payDiscount = Utils.findRequiredViewAsType(source, R.id.pay_discount, "field 'payDiscount'", SuperTextView.class);
    target.payPractical = Utils.findRequiredViewAsType(source, R.id.pay_practical, "field 'payPractical'", SuperTextView.class);
    // Clickable views are fetched untyped first and then cast, so the same View can be both stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.card_select_number, "field 'cardSelectNumber' and method 'onViewClicked'");
    target.cardSelectNumber = Utils.castView(view, R.id.card_select_number, "field 'cardSelectNumber'", TextView.class);
    cardSelectNumberView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks; all three click targets forward
    // to the one onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbYC = Utils.findRequiredViewAsType(source, R.id.rb_YC, "field 'rbYC'", RadioButton.class);
    target.yueBiBalance = Utils.findRequiredViewAsType(source, R.id.yue_bi_balance, "field 'yueBiBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_recharge, "field 'toRecharge' and method 'onViewClicked'");
    target.toRecharge = Utils.castView(view, R.id.to_recharge, "field 'toRecharge'", Button.class);
    toRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbYB = Utils.findRequiredViewAsType(source, R.id.rb_YB, "field 'rbYB'", RadioButton.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
    target.tvScanPayPractical = Utils.findRequiredViewAsType(source, R.id.tv_scan_pay_practical, "field 'tvScanPayPractical'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_scan_pay_submit, "field 'btScanPaySubmit' and method 'onViewClicked'");
    target.btScanPaySubmit = Utils.castView(view, R.id.bt_scan_pay_submit, "field 'btScanPaySubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanPayActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanPayTitle = null;
    target.scanPayMerchantCover = null;
    target.scanPayMerchantName = null;
    target.scanPayMerchantAddress = null;
    target.edtInputPrice = null;
    target.payDiscount = null;
    target.payPractical = null;
    target.cardSelectNumber = null;
    target.rbYC = null;
    target.yueBiBalance = null;
    target.toRecharge = null;
    target.rbYB = null;
    target.groupPay = null;
    target.tvScanPayPractical = null;
    target.btScanPaySubmit = null;

    // Listeners are removed because each anonymous listener captures target, so a view outliving
    // the activity would otherwise keep it reachable.
    cardSelectNumberView.setOnClickListener(null);
    cardSelectNumberView = null;
    toRechargeView.setOnClickListener(null);
    toRechargeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
