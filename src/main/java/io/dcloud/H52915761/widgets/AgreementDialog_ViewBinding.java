/*
 * Wires AgreementDialog to its inflated layout. The constructor looks up each required view by id,
 * stores it in the dialog's package-private fields, and attaches a debouncing click listener that
 * forwards to the dialog's Clicked method. The clickable views are also kept here so that unbind
 * can detach their listeners. unbind clears the dialog's fields and these references, and it may
 * be called only once.
 */
package io.dcloud.H52915761.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AgreementDialog target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View viewDialogClose;

  private View viewDialogSingleButton;

  private View viewDialogCancelButton;

  private View viewDialogConfirmButton;

  private View viewAgreementUser;

  private View viewAgreementPrivate;

  private View viewAgreementToggle;

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent, so a layout missing any of these ids fails at binding time rather than later.
    target.iconDownSpace = Utils.findRequiredView(source, R.id.icon_down_space, "field 'iconDownSpace'");
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.titleDivider = Utils.findRequiredView(source, R.id.title_divider, "field 'titleDivider'");
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'titleIcon'", ImageView.class);
    // Views that are both fields and click targets are looked up once, cast to the field type
    // (which throws on a type mismatch), remembered for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'Clicked'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    viewDialogClose = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not, for example, invoke the confirm listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_single_button, "field 'dialogSingleButton' and method 'Clicked'");
    target.dialogSingleButton = Utils.castView(view, R.id.dialog_single_button, "field 'dialogSingleButton'", Button.class);
    viewDialogSingleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
    // The double-button container only gets a field; taps on it are not handled, only taps on its
    // child buttons.
    target.dialogDoubleButton = Utils.findRequiredViewAsType(source, R.id.dialog_double_button, "field 'dialogDoubleButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel_button, "field 'dialogCancelButton' and method 'Clicked'");
    target.dialogCancelButton = Utils.castView(view, R.id.dialog_cancel_button, "field 'dialogCancelButton'", Button.class);
    viewDialogCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_button, "field 'dialogConfirmButton' and method 'Clicked'");
    target.dialogConfirmButton = Utils.castView(view, R.id.dialog_confirm_button, "field 'dialogConfirmButton'", Button.class);
    viewDialogConfirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    // The two agreement links and the toggle row are click targets only, with no dialog field; the
    // dialog reaches the toggle's label through tvAgree instead.
    view = Utils.findRequiredView(source, R.id.tv_agreement_user, "method 'Clicked'");
    viewAgreementUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_private, "method 'Clicked'");
    viewAgreementPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'Clicked'");
    viewAgreementToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Clicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding the views, and any later setter call on the
    // dialog fails with a NullPointerException.
    target.iconDownSpace = null;
    target.dialogTitle = null;
    target.titleDivider = null;
    target.dialogContent = null;
    target.titleIcon = null;
    target.dialogClose = null;
    target.dialogSingleButton = null;
    target.dialogDoubleButton = null;
    target.dialogCancelButton = null;
    target.dialogConfirmButton = null;
    target.tvAgree = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners that reference the dialog.
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
    viewDialogSingleButton.setOnClickListener(null);
    viewDialogSingleButton = null;
    viewDialogCancelButton.setOnClickListener(null);
    viewDialogCancelButton = null;
    viewDialogConfirmButton.setOnClickListener(null);
    viewDialogConfirmButton = null;
    viewAgreementUser.setOnClickListener(null);
    viewAgreementUser = null;
    viewAgreementPrivate.setOnClickListener(null);
    viewAgreementPrivate = null;
    viewAgreementToggle.setOnClickListener(null);
    viewAgreementToggle = null;
  }
}
