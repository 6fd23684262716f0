/*
 * Connects a PhoneActivity to its layout: it fills eight view fields and routes clicks on the
 * get-code text, the login button and the password-login button into the activity's Clicked method
 * through ButterKnife's debounced listener. unbind clears the fields first, then detaches the
 * three listeners through views this object kept for that purpose.
 */
package io.dcloud.H52915761.core.guide;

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

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  /**
   * The three clickable views are held here as well as in the activity, so unbind can still reach
   * them after the activity's fields are set to null.
   */
  private View getCodeView;

  private View loginButtonView;

  private View passwordLoginView;

  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneLoginTitle = Utils.findRequiredViewAsType(source, R.id.phone_login_title, "field 'phoneLoginTitle'", SuperTextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // Looked up untyped, then cast for the field; a missing id or a wrong type throws with the
    // quoted description.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'Clicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so Clicked can switch on its id; all three listeners share this
        // one method.
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'Clicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.chAgreement = Utils.findRequiredViewAsType(source, R.id.ch_agreement, "field 'chAgreement'", CheckBox.class);
    target.tvLoginLogo = Utils.findRequiredViewAsType(source, R.id.tv_login_logo, "field 'tvLoginLogo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_toPasswordLogin, "field 'btToPasswordLogin' and method 'Clicked'");
    target.btToPasswordLogin = Utils.castView(view, R.id.bt_toPasswordLogin, "field 'btToPasswordLogin'", Button.class);
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneActivity target = this.target;
    // A second unbind throws, because the first nulled this.target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLoginTitle = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.btLogin = null;
    target.chAgreement = null;
    target.tvLoginLogo = null;
    target.btToPasswordLogin = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
  }
}
