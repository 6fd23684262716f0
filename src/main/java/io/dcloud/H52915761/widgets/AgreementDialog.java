/*
 * Modal centered dialog that asks the user to accept agreements before confirming. The binding
 * class looks up its views and routes every click to Clicked, which either toggles the agreed
 * flag, opens an agreement screen, dismisses the dialog, or calls the registered confirm or cancel
 * listener. Confirmation is gated on agreed, which starts false and flips on each tap of the
 * agreement row. The view fields are filled by the binding, so setTitleText, setContentText and
 * setButtons must run after binding and before unbind, or they dereference null.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52915761.BuildConfig;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseCenterDialog;
import io.dcloud.H52915761.core.guide.AgreementActivity;
import io.dcloud.H52915761.core.web.CommonWebActivity;
import io.dcloud.H52915761.util.ToastUtil;

public class AgreementDialog extends BaseCenterDialog {

    ImageView titleIcon;
    ImageView dialogClose;

    View iconDownSpace;
    TextView dialogTitle;
    View titleDivider;
    TextView dialogContent;
    Button dialogSingleButton;
    Button dialogCancelButton;
    Button dialogConfirmButton;
    LinearLayout dialogDoubleButton;

    /**
     * Type codes accepted by setButtons; any other value leaves both button rows as they are.
     */
    public static int SINGLE_TYPE = 1;
    public static int DOUBLE_TYPE = 2;


    /**
     * Single click handler for all bound views, dispatched by view id; confirm and cancel do not
     * dismiss the dialog here, only the close icon does.
     */
    public void Clicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_confirm_button:
            case R.id.dialog_single_button:
            {
                // Both confirm buttons share this gate: until the agreement row has been tapped an
                // odd number of times, a toast is shown and the listener is not called.
                if ( agreed ) {
                    setConfirmCallback(confirmListener);
                    if (confirmListener != null) {
                        confirmListener.OnConfirm();
                    }
                } else {
                    ToastUtil.show("请先同意相关协议");
                }
            }
            break;
            case R.id.dialog_cancel_button:
                setCancelCallback(cancelListener);
                if (cancelListener != null) {
                    cancelListener.OnCancel();
                }
                break;
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.ll_agreement: {
                // Each tap flips the flag, so two taps return to unaccepted; the left compound
                // drawable of tvAgree is then swapped to match the new state.
                agreed = !agreed;
                Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), agreed ? R.drawable.icon_blue_circle_selected : R.drawable.icon_gray_circle_unselected, null);
                tvAgree.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null);
                break;
            }
            case R.id.tv_agreement_user: {

                Intent intent = new Intent(mContext, AgreementActivity.class);

                intent.putExtra("type", 1);
                mContext.startActivity(intent);
                break;
            }
            case R.id.tv_agreement_private: {
                // The privacy policy is shown as a web page whose URL is the build's API host with
                // serviceagreement/ appended.
                CommonWebActivity.start(mContext, "隐私政策", BuildConfig.API_HOST + "serviceagreement/");
                break;
            }
        }
    }

    TextView tvAgree;
    /**
     * Acceptance state, false until the agreement row is tapped; only Clicked changes it.
     */
    private boolean agreed = false;

    /**
     * Uses the dialog_agreement layout, whose ids must match the ones the binding looks up.
     */
    public AgreementDialog(Context context) {
        super(R.layout.dialog_agreement, context);
    }


    /**
     * A null or empty title hides both the title and its divider, so the two always appear or
     * vanish together.
     */
    public void setTitleText(String str) {
        if (!TextUtils.isEmpty(str)) {
            dialogTitle.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
            dialogTitle.setText(str);
        } else {
            dialogTitle.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }
    }

    public void setContentText(String str) {
        // Scrolling is enabled before the empty check, so it applies even when the text is left
        // unchanged.
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Null or empty text keeps the content's current visibility and text rather than hiding
        // it.
        if (!TextUtils.isEmpty(str)) {
            dialogContent.setVisibility(View.VISIBLE);
            dialogContent.setText(str);
        }
    }

    public void setButtons(int type, String leftTxt, String rightTxt) {
        if (type == SINGLE_TYPE) {
            dialogSingleButton.setVisibility(View.VISIBLE);
            dialogDoubleButton.setVisibility(View.GONE);
            // In single mode the right text wins when present; for example ("Cancel", "OK") shows
            // OK, and ("Cancel", "") shows Cancel.
            if (!TextUtils.isEmpty(rightTxt)) {
                dialogSingleButton.setText(rightTxt);
            } else {
                dialogSingleButton.setText(leftTxt);
            }
        } else if (type == DOUBLE_TYPE) {
            dialogDoubleButton.setVisibility(View.VISIBLE);
            dialogSingleButton.setVisibility(View.GONE);
            // In double mode each blank label keeps the button's existing text from the layout or
            // an earlier call.
            if (!TextUtils.isEmpty(leftTxt)) {
                dialogCancelButton.setText(leftTxt);
            }
            if (!TextUtils.isEmpty(rightTxt)) {
                dialogConfirmButton.setText(rightTxt);
            }
        }
    }

    /**
     * 对话框取消监听
     */
    public interface CancelListener {
        void OnCancel();
    }

    /**
     * Called by the cancel button; may be null, in which case the click does nothing.
     */
    CancelListener cancelListener;

    public void setCancelCallback(CancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * 对话框确认监听
     */
    public interface ConfirmListener {
        void OnConfirm();
    }

    /**
     * Called by either confirm button once agreed is true; may be null.
     */
    ConfirmListener confirmListener;

    public void setConfirmCallback(ConfirmListener listener) {
        this.confirmListener = listener;
    }

}
