/*
 * Connects the recharge layout to PropertyFeeRechargeActivity. The constructor looks up eleven
 * views in source by id, checks each type, and writes it into the activity's package-private
 * fields, which is why this class shares the activity's package. unbind reverses this once by
 * nulling the same fields.
 */
package io.dcloud.H52915761.core.service;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

/**
 * 物业充值
 */

public class PropertyFeeRechargeActivity_ViewBinding implements Unbinder {
  private PropertyFeeRechargeActivity target;

  public PropertyFeeRechargeActivity_ViewBinding(PropertyFeeRechargeActivity target,
      View source) {
    // The target is kept so that unbind clears the same activity it filled.
    this.target = target;

    // The quoted field name is used in the error raised when a view id is missing or the view has
    // another type.
    target.payFeeRechargeTitle = Utils.findRequiredViewAsType(source, R.id.pay_fee_recharge_title, "field 'payFeeRechargeTitle'", SuperTextView.class);
    target.payfeeAccountNo = Utils.findRequiredViewAsType(source, R.id.payfee_account_no, "field 'payfeeAccountNo'", TextView.class);
    target.payfeeCustomerName = Utils.findRequiredViewAsType(source, R.id.payfee_customer_name, "field 'payfeeCustomerName'", TextView.class);
    target.payfeeRoomNo = Utils.findRequiredViewAsType(source, R.id.payfee_room_no, "field 'payfeeRoomNo'", TextView.class);
    target.payfeePrice = Utils.findRequiredViewAsType(source, R.id.payfee_price, "field 'payfeePrice'", TextView.class);
    target.payfeeDateDue = Utils.findRequiredViewAsType(source, R.id.payfee_date_due, "field 'payfeeDateDue'", TextView.class);
    target.payfeeAmount = Utils.findRequiredViewAsType(source, R.id.payfee_amount, "field 'payfeeAmount'", TextView.class);
    target.payfeePeriod = Utils.findRequiredViewAsType(source, R.id.payfee_period, "field 'payfeePeriod'", TextView.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
    target.payfeeRecharge = Utils.findRequiredViewAsType(source, R.id.payfee_recharge, "field 'payfeeRecharge'", Button.class);
    target.rgWuyeFee = Utils.findRequiredViewAsType(source, R.id.rg_wuye_fee, "field 'rgWuyeFee'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    PropertyFeeRechargeActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null again, so listeners and callbacks must not
    // touch them.
    target.payFeeRechargeTitle = null;
    target.payfeeAccountNo = null;
    target.payfeeCustomerName = null;
    target.payfeeRoomNo = null;
    target.payfeePrice = null;
    target.payfeeDateDue = null;
    target.payfeeAmount = null;
    target.payfeePeriod = null;
    target.groupPay = null;
    target.payfeeRecharge = null;
    target.rgWuyeFee = null;
  }
}
