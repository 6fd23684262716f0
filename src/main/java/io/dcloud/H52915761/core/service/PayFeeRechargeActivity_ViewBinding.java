/*
 * Binds the recharge screen's views into PayFeeRechargeActivity's package-private fields and
 * clears them again. The constructor finds each layout id in source and casts it to the field's
 * type, failing with the quoted field name if the view is missing or of the wrong class. unbind
 * sets every field and the target to null.
 */
package io.dcloud.H52915761.core.service;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class PayFeeRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private PayFeeRechargeActivity target;

  public PayFeeRechargeActivity_ViewBinding(PayFeeRechargeActivity target, View source) {
    this.target = target;

    target.payFeeRechargeTitle = Utils.findRequiredViewAsType(source, R.id.pay_fee_recharge_title, "field 'payFeeRechargeTitle'", SuperTextView.class);
    target.payfeeAccountNo = Utils.findRequiredViewAsType(source, R.id.payfee_account_no, "field 'payfeeAccountNo'", TextView.class);
    target.payfeeMeterNo = Utils.findRequiredViewAsType(source, R.id.payfee_meter_no, "field 'payfeeMeterNo'", TextView.class);
    target.payfeeCustomerName = Utils.findRequiredViewAsType(source, R.id.payfee_customer_name, "field 'payfeeCustomerName'", TextView.class);
    target.payfeeRoomNo = Utils.findRequiredViewAsType(source, R.id.payfee_room_no, "field 'payfeeRoomNo'", TextView.class);
    target.payfeeBalance = Utils.findRequiredViewAsType(source, R.id.payfee_balance, "field 'payfeeBalance'", TextView.class);
    target.edtRechargeAmount = Utils.findRequiredViewAsType(source, R.id.edt_recharge_amount, "field 'edtRechargeAmount'", EditText.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
    target.payfeeRecharge = Utils.findRequiredViewAsType(source, R.id.payfee_recharge, "field 'payfeeRecharge'", Button.class);
  }

  @Override
  public void unbind() {
    PayFeeRechargeActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payFeeRechargeTitle = null;
    target.payfeeAccountNo = null;
    target.payfeeMeterNo = null;
    target.payfeeCustomerName = null;
    target.payfeeRoomNo = null;
    target.payfeeBalance = null;
    target.edtRechargeAmount = null;
    target.groupPay = null;
    target.payfeeRecharge = null;
  }
}
