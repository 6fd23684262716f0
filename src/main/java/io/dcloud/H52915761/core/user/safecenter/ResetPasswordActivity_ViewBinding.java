/*
 * Wires a ResetPasswordActivity to its layout. The constructor finds each required view by id and
 * assigns the activity's fields. It also routes clicks on the get-code and reset views to the same
 * onViewClicked(View), which tells them apart by id. getCodeView and confirmView keep those two
 * clicked views so unbind can detach their listeners after clearing the activity's fields; unbind
 * may run once and throws on a second call.
 */
package io.dcloud.H52915761.core.user.safecenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View getCodeView;

  private View confirmView;

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.resetPasswordTitle = Utils.findRequiredViewAsType(source, R.id.reset_password_title, "field 'resetPasswordTitle'", SuperTextView.class);
    target.resetTips = Utils.findRequiredViewAsType(source, R.id.reset_tips, "field 'resetTips'", TextView.class);
    target.resetPhone = Utils.findRequiredViewAsType(source, R.id.reset_phone, "field 'resetPhone'", EditText.class);
    target.resetCode = Utils.findRequiredViewAsType(source, R.id.reset_code, "field 'resetCode'", EditText.class);
    // The get-code view is both a field, so the activity can hand it to its countdown, and a click
    // source. It is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.reset_getCode, "field 'resetGetCode' and method 'onViewClicked'");
    target.resetGetCode = Utils.castView(view, R.id.reset_getCode, "field 'resetGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resetNewPassword = Utils.findRequiredViewAsType(source, R.id.reset_new_password, "field 'resetNewPassword'", EditText.class);
    target.resetConfirmPassword = Utils.findRequiredViewAsType(source, R.id.reset_confirm_password, "field 'resetConfirmPassword'", EditText.class);
    // The reset button needs only a listener, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.bt_reset, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPasswordTitle = null;
    target.resetTips = null;
    target.resetPhone = null;
    target.resetCode = null;
    target.resetGetCode = null;
    target.resetNewPassword = null;
    target.resetConfirmPassword = null;

    // Detaching the listeners removes the anonymous classes that capture target, so the views stop
    // referencing the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
