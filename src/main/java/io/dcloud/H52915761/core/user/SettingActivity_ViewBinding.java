/*
 * Binds SettingActivity's title and five clickable rows from source and routes each row's click to
 * its handler on the activity. Each clickable view is kept in its own field so unbind() can remove
 * the listener as well as null the activity's fields. Construction throws if any id is missing or
 * has the wrong type.
 */
package io.dcloud.H52915761.core.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These view references exist only so unbind() can detach the click listeners.
   */
  private View rlUpdateProfileView;
  private View rlSecurityCenterView;
  private View rlPrivacyView;
  private View tvExitLoginView;
  private View rlDebugView;

  /**
   * Each row is looked up once, cast for the activity's field, remembered here, and given a
   * listener. The error text names both the field and the method.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.userSettingTitle = Utils.findRequiredViewAsType(source, R.id.user_setting_title, "field 'userSettingTitle'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update_profile, "field 'rlUpdateProfile' and method 'onRlUpdateProfileClicked'");
    target.rlUpdateProfile = Utils.castView(view, R.id.rl_update_profile, "field 'rlUpdateProfile'", RelativeLayout.class);
    rlUpdateProfileView = view;
    // Butter Knife's debouncing listener drops a click that arrives while a previous one is still
    // being handled, so a double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlUpdateProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_security_center, "field 'rlSecurityCenter' and method 'onRlSecurityCenterClicked'");
    target.rlSecurityCenter = Utils.castView(view, R.id.rl_security_center, "field 'rlSecurityCenter'", RelativeLayout.class);
    rlSecurityCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlSecurityCenterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onRlPrivacyClicked'");
    target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
    rlPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlPrivacyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'onTvExitLoginClicked'");
    target.tvExitLogin = Utils.castView(view, R.id.tv_exit_login, "field 'tvExitLogin'", TextView.class);
    tvExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvExitLoginClicked();
      }
    });
    // The debug row routes to onViewClicked, even though the activity hides this row.
    view = Utils.findRequiredView(source, R.id.rl_debug, "field 'rlDebug' and method 'onViewClicked'");
    target.rlDebug = Utils.castView(view, R.id.rl_debug, "field 'rlDebug'", RelativeLayout.class);
    rlDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A repeat unbind() throws here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userSettingTitle = null;
    target.rlUpdateProfile = null;
    target.rlSecurityCenter = null;
    target.rlPrivacy = null;
    target.tvExitLogin = null;
    target.rlDebug = null;

    // Clearing each listener drops its reference to the activity, so the views no longer keep the
    // activity alive.
    rlUpdateProfileView.setOnClickListener(null);
    rlUpdateProfileView = null;
    rlSecurityCenterView.setOnClickListener(null);
    rlSecurityCenterView = null;
    rlPrivacyView.setOnClickListener(null);
    rlPrivacyView = null;
    tvExitLoginView.setOnClickListener(null);
    tvExitLoginView = null;
    rlDebugView.setOnClickListener(null);
    rlDebugView = null;
  }
}
