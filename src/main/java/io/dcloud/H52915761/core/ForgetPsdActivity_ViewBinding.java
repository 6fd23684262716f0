/*
 * Connects ForgetPsdActivity's fields to its layout when ButterKnife.bind runs. Each required id
 * is looked up under the root view and cast to its field's type. The get-code, login and
 * password-login views all route clicks to the single Clicked method, which tells them apart by
 * id. The agreement box and logo only get their fields filled. unbind reverses this once, removing
 * the three listeners and nulling every field.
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

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private ForgetPsdActivity target;

  private View tvGetCodeView;

  private View btLoginView;

  private View btToPasswordLoginView;

  public ForgetPsdActivity_ViewBinding(final ForgetPsdActivity target, View source) {
    this.target = target;

    View view;
    target.phoneLoginTitle = Utils.findRequiredViewAsType(source, R.id.phone_login_title, "field 'phoneLoginTitle'", SuperTextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // The description names the field and the method so the exception for a missing id says what
    // it was needed for.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'Clicked'");
    // castView throws if the view under this id is not a TextView.
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // All three listeners forward to Clicked, so a new clickable view also needs its own case
    // there or its clicks are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'Clicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Clicked(clickedView);
      }
    });
    // Only the field is filled; ForgetPsdActivity.init attaches the checkbox listener itself.
    target.chAgreement = Utils.findRequiredViewAsType(source, R.id.ch_agreement, "field 'chAgreement'", CheckBox.class);
    target.tvLoginLogo = Utils.findRequiredViewAsType(source, R.id.tv_login_logo, "field 'tvLoginLogo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_toPasswordLogin, "field 'btToPasswordLogin' and method 'Clicked'");
    target.btToPasswordLogin = Utils.castView(view, R.id.bt_toPasswordLogin, "field 'btToPasswordLogin'", Button.class);
    btToPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Clicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPsdActivity target = this.target;
    // Fails fast on a second call instead of touching the kept views below, which are already
    // null.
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

    // The kept views are used because the activity fields were just set to null.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    btToPasswordLoginView.setOnClickListener(null);
    btToPasswordLoginView = null;
  }
}
