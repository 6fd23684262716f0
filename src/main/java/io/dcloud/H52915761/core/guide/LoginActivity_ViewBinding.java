/*
 * Connects a LoginActivity to the views of its inflated layout and later detaches it. The
 * constructor looks up one title view and four buttons, stores them in the activity's fields, and
 * gives each button a ButterKnife debounced click listener; unbind reverses both steps. The button
 * views are also kept in this object's own fields, so their listeners can still be cleared after
 * the activity's fields are nulled.
 */
package io.dcloud.H52915761.core.guide;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the binding as already released.
   */
  private LoginActivity target;

  private View wxLoginView;

  private View chcodeLoginView;

  private View pawdLoginView;

  private View loginView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.pgLoginTitle = Utils.findRequiredViewAsType(source, R.id.pg_login_title, "field 'pgLoginTitle'", SuperTextView.class);
    // findRequiredView throws, naming this description, if the layout lacks the id, so a layout
    // without this button fails at bind time.
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'wxLogin' and method 'Clicked'");
    target.wxLogin = Utils.castView(view, R.id.wx_login, "field 'wxLogin'", Button.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chcode_login, "field 'chcodeLogin' and method 'Clicked'");
    target.chcodeLogin = Utils.castView(view, R.id.chcode_login, "field 'chcodeLogin'", Button.class);
    chcodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pawd_login, "field 'pawdLogin' and method 'Clicked'");
    target.pawdLogin = Utils.castView(view, R.id.pawd_login, "field 'pawdLogin'", Button.class);
    pawdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // The three buttons above all pass the clicked view into the shared Clicked method; this one
    // calls onViewClicked with no argument.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call ends here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pgLoginTitle = null;
    target.wxLogin = null;
    target.chcodeLogin = null;
    target.pawdLogin = null;
    target.login = null;

    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    chcodeLoginView.setOnClickListener(null);
    chcodeLoginView = null;
    pawdLoginView.setOnClickListener(null);
    pawdLoginView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
