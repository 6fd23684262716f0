/*
 * Connects PassWordLoginActivity's view fields to its layout in the ButterKnife manner. The
 * constructor finds each required view by id and casts it into the matching activity field. The
 * register, code-login and forget texts get debouncing click listeners that call their handler
 * methods. unbind nulls every field, detaches those three listeners and may be called only once.
 */
package io.dcloud.H52915761.core;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class PassWordLoginActivity_ViewBinding implements Unbinder {
  private PassWordLoginActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners.
   */
  private View viewForget;

  private View viewCode;

  private View viewRegister;

  public PassWordLoginActivity_ViewBinding(final PassWordLoginActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step.
    target.phoneLoginTitle = Utils.findRequiredViewAsType(source, R.id.phone_login_title, "field 'phoneLoginTitle'", SuperTextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.chAgreement = Utils.findRequiredViewAsType(source, R.id.ch_agreement, "field 'chAgreement'", CheckBox.class);
    // The description names both the field and its handler, so a missing id reports both of them.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onTvRegisterClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each handler here takes no view argument, so each clickable text is wired to its own
        // method: register to onTvRegisterClicked, code to onTvCodeClicked and forget to
        // onViewClicked.
        target.onTvRegisterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onTvCodeClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PassWordLoginActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLoginTitle = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.btLogin = null;
    target.chAgreement = null;
    target.tvRegister = null;
    target.tvCode = null;
    target.tvForget = null;

    // Each listener is cleared before its reference is dropped, so no view keeps a path back to
    // the activity.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
  }
}
