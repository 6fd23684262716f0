/*
 * Wires BindPhone2Activity's fields to its layout when ButterKnife.bind runs. The constructor
 * finds each view by id under the root, casts it into the matching activity field, and routes
 * bt_login clicks to Clicked and rl_other_phone clicks to onViewClicked. The two clickable views
 * are kept here so unbind can detach their listeners; unbind also nulls every field and can run
 * only once.
 */
package io.dcloud.H52915761.core;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class BindPhone2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private BindPhone2Activity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View btLoginView;

  private View rlOtherPhoneView;

  public BindPhone2Activity_ViewBinding(final BindPhone2Activity target, View source) {
    this.target = target;

    View view;
    target.phoneLoginTitle = Utils.findRequiredViewAsType(source, R.id.phone_login_title, "field 'phoneLoginTitle'", SuperTextView.class);
    // findRequiredView throws when the id is absent, and the description string goes into that
    // error so it says which field and method needed the view.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'Clicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    // ButterKnife's debouncing listener drops clicks arriving before the previous one is released,
    // on top of the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on because Clicked switches on its id.
        target.Clicked(clickedView);
      }
    });
    target.tvLoginLogo = Utils.findRequiredViewAsType(source, R.id.tv_login_logo, "field 'tvLoginLogo'", TextView.class);
    target.btToPasswordLogin = Utils.findRequiredViewAsType(source, R.id.bt_toPasswordLogin, "field 'btToPasswordLogin'", Button.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_other_phone, "field 'rlOtherPhone' and method 'onViewClicked'");
    target.rlOtherPhone = Utils.castView(view, R.id.rl_other_phone, "field 'rlOtherPhone'", RelativeLayout.class);
    rlOtherPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhone2Activity target = this.target;
    // A second call fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLoginTitle = null;
    target.btLogin = null;
    target.tvLoginLogo = null;
    target.btToPasswordLogin = null;
    target.tvPhone = null;
    target.rlOtherPhone = null;

    // Uses the kept views, not the activity fields, because those were just set to null.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    rlOtherPhoneView.setOnClickListener(null);
    rlOtherPhoneView = null;
  }
}
