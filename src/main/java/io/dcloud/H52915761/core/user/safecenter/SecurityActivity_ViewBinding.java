/*
 * Attaches a SecurityActivity to its layout by filling its three SuperTextView fields. Clicks on
 * the two reset entries are sent to onViewClicked(View), which switches on the view id. The
 * constructor runs once with the inflated root; unbind clears the fields, detaches the listeners
 * and throws if called a second time.
 */
package io.dcloud.H52915761.core.user.safecenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  private SecurityActivity target;

  private View resetPasswordView;

  private View resetPayView;

  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    target.securityTitle = Utils.findRequiredViewAsType(source, R.id.security_title, "field 'securityTitle'", SuperTextView.class);
    // Each entry is found once and stored both in the activity and in a private field, so unbind
    // can still reach it after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.security_reset_password, "field 'securityResetPassword' and method 'onViewClicked'");
    target.securityResetPassword = Utils.castView(view, R.id.security_reset_password, "field 'securityResetPassword'", SuperTextView.class);
    resetPasswordView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been
    // processed, so a quick double tap does not start a second launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_reset_pay, "field 'securityResetPay' and method 'onViewClicked'");
    target.securityResetPay = Utils.castView(view, R.id.security_reset_pay, "field 'securityResetPay'", SuperTextView.class);
    resetPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecurityActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.securityTitle = null;
    target.securityResetPassword = null;
    target.securityResetPay = null;

    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    resetPayView.setOnClickListener(null);
    resetPayView = null;
  }
}
