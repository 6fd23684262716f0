/*
 * Holds the view lookups for RechargeActivity: the constructor finds four views under the given
 * source view by id and assigns them to the activity's package-visible fields, and unbind clears
 * them. Utils.findRequiredViewAsType fails with an exception naming the field when a view is
 * missing or has the wrong type.
 */
package io.dcloud.H52915761.core.code;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.rechargeTitle = Utils.findRequiredViewAsType(source, R.id.recharge_title, "field 'rechargeTitle'", SuperTextView.class);
    target.edtRechargeAmount = Utils.findRequiredViewAsType(source, R.id.edt_recharge_amount, "field 'edtRechargeAmount'", EditText.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
    target.rechargeNext = Utils.findRequiredViewAsType(source, R.id.recharge_next, "field 'rechargeNext'", Button.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws instead of quietly
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeTitle = null;
    target.edtRechargeAmount = null;
    target.groupPay = null;
    target.rechargeNext = null;
  }
}
