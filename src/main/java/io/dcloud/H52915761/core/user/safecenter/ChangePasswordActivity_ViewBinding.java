/*
 * Connects a ChangePasswordActivity to its inflated layout. The constructor looks up each view by
 * id and stores it in the activity's package-visible fields. It also attaches click listeners that
 * call the activity's handlers, and unbind reverses all of it. The private View fields keep the
 * clicked views so their listeners can still be removed after the activity's own fields are
 * cleared. The constructor runs once, after the layout is in place; unbind may run once, and a
 * second call throws IllegalStateException.
 */
package io.dcloud.H52915761.core.user.safecenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private ChangePasswordActivity target;

  private View ivOldView;

  private View ivNewView;

  private View ivNewRepeatView;

  private View saveButtonView;

  private View forgotPasswordView;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.changePasswordTitle = Utils.findRequiredViewAsType(source, R.id.change_password_title, "field 'changePasswordTitle'", SuperTextView.class);
    target.changeTips = Utils.findRequiredViewAsType(source, R.id.change_tips, "field 'changeTips'", TextView.class);
    target.inputOldPassword = Utils.findRequiredViewAsType(source, R.id.input_old_password, "field 'inputOldPassword'", EditText.class);
    target.setNewPassword = Utils.findRequiredViewAsType(source, R.id.set_new_password, "field 'setNewPassword'", EditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    // Each of these three image views both fills an activity field and gets a listener. So the
    // view is found once, then cast, and the raw reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_old, "field 'ivOld' and method 'onIvOldClicked'");
    target.ivOld = Utils.castView(view, R.id.iv_old, "field 'ivOld'", ImageView.class);
    ivOldView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // processed, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvOldClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new, "field 'ivNew' and method 'onIvNewClicked'");
    target.ivNew = Utils.castView(view, R.id.iv_new, "field 'ivNew'", ImageView.class);
    ivNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvNewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_repeat, "field 'ivNewRepeat' and method 'onIvNewRepeatClicked'");
    target.ivNewRepeat = Utils.castView(view, R.id.iv_new_repeat, "field 'ivNewRepeat'", ImageView.class);
    ivNewRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvNewRepeatClicked();
      }
    });
    // The save and forgot-password views share onViewClicked, which receives the clicked view so
    // it can switch on its id; neither view is stored in the activity.
    view = Utils.findRequiredView(source, R.id.bt_save_password, "method 'onViewClicked'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onViewClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePasswordTitle = null;
    target.changeTips = null;
    target.inputOldPassword = null;
    target.setNewPassword = null;
    target.confirmPassword = null;
    target.ivOld = null;
    target.ivNew = null;
    target.ivNewRepeat = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    ivOldView.setOnClickListener(null);
    ivOldView = null;
    ivNewView.setOnClickListener(null);
    ivNewView = null;
    ivNewRepeatView.setOnClickListener(null);
    ivNewRepeatView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
