/*
 * The constructor binds the layout's views, hides the icon and starts in the two-button layout
 * with the labels the layout defines. Callers then set the title, message and buttons in any order
 * before showing the dialog. Visibility follows the setters: a non-empty title shows the title and
 * its divider, a non-empty message shows the message, and setButtons switches between the single
 * button and the pair. In onClick, the single button and confirm both lead to the confirm
 * callback.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseCenterDialog;

/**
 * The app's centred message dialog: optional icon and title, a scrolling message, and either one
 * button or a cancel/confirm pair. Buttons report to the callbacks; the callbacks decide whether
 * the dialog closes. A button without a callback just closes it.
 */
public class YoungDialog extends BaseCenterDialog implements View.OnClickListener {

    /**
     * Button types for setButtons.
     */
    public static final int SINGLE_TYPE = 1;
    /**
     * setButtons changes nothing for any value other than these two.
     */
    public static final int DOUBLE_TYPE = 2;

    private ImageView titleIcon;
    private TextView dialogTitle;
    private View titleDivider;
    private TextView dialogContent;
    private Button dialogSingleButton;
    private LinearLayout dialogDoubleButton;
    private Button dialogCancelButton;
    private Button dialogConfirmButton;

    private CancelListener cancelListener;
    private ConfirmListener confirmListener;

    public YoungDialog(Context context) {
        super(R.layout.dialog_young, context);
        titleIcon = (ImageView) findViewById(R.id.title_icon);
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        titleDivider = findViewById(R.id.title_divider);
        dialogContent = (TextView) findViewById(R.id.dialog_content);
        dialogSingleButton = (Button) findViewById(R.id.dialog_single_button);
        dialogDoubleButton = (LinearLayout) findViewById(R.id.dialog_double_button);
        dialogCancelButton = (Button) findViewById(R.id.dialog_cancel_button);
        dialogConfirmButton = (Button) findViewById(R.id.dialog_confirm_button);
        dialogSingleButton.setOnClickListener(this);
        dialogCancelButton.setOnClickListener(this);
        dialogConfirmButton.setOnClickListener(this);
        titleIcon.setVisibility(View.GONE);
        // Lets a long message scroll inside its own view instead of stretching the dialog.
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Empty labels keep the layout's texts, so a dialog that never calls setButtons shows the
        // pair with its default labels.
        setButtons(DOUBLE_TYPE, "", "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_single_button:
            case R.id.dialog_confirm_button:
                // The callback runs in place of dismiss, so the dialog stays open unless the
                // callback closes it.
                if (confirmListener != null) {
                    confirmListener.OnConfirm();
                } else {
                    dismiss();
                }
                break;
            case R.id.dialog_cancel_button:
                if (cancelListener != null) {
                    cancelListener.OnCancel();
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * A null or empty title hides the title and its divider.
     */
    public void setTitleText(String str) {
        if (!TextUtils.isEmpty(str)) {
            dialogTitle.setText(str);
            setTitleVisible(true);
        } else {
            // The old text stays in the hidden view and appears again after setTitleVisible(true).
            setTitleVisible(false);
        }
    }

    public void setTitleVisible(boolean visible) {
        dialogTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the icon above the title.
     */
    public void setIcon(int resId) {
        titleIcon.setImageResource(resId);
        titleIcon.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty text leaves the message as it is.
     */
    public void setContentText(String str) {
        if (!TextUtils.isEmpty(str)) {
            dialogContent.setText(str);
            // A non-empty message always makes the view visible, even after
            // setContentVisible(false).
            setContentVisible(true);
        }
    }

    public void setContentVisible(boolean visible) {
        dialogContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * SINGLE_TYPE shows one button labelled rightTxt (leftTxt if rightTxt is empty); DOUBLE_TYPE
     * shows cancel (leftTxt) and confirm (rightTxt). Empty labels keep the layout's own.
     */
    public void setButtons(int type, String leftTxt, String rightTxt) {
        // Each branch shows one button group and hides the other, so repeated calls just switch
        // between the two layouts.
        if (type == SINGLE_TYPE) {
            dialogSingleButton.setVisibility(View.VISIBLE);
            dialogDoubleButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(rightTxt)) {
                dialogSingleButton.setText(rightTxt);
            } else if (!TextUtils.isEmpty(leftTxt)) {
                dialogSingleButton.setText(leftTxt);
            }
        } else if (type == DOUBLE_TYPE) {
            dialogDoubleButton.setVisibility(View.VISIBLE);
            dialogSingleButton.setVisibility(View.GONE);
            // Labels set by an earlier call stay in place unless replaced, because an empty string
            // skips its setText.
            if (!TextUtils.isEmpty(leftTxt)) {
                dialogCancelButton.setText(leftTxt);
            }
            if (!TextUtils.isEmpty(rightTxt)) {
                dialogConfirmButton.setText(rightTxt);
            }
        }
    }

    public interface CancelListener {
        void OnCancel();
    }

    public interface ConfirmListener {
        void OnConfirm();
    }

    /**
     * Passing null makes cancel simply dismiss the dialog again.
     */
    public void setCancelCallback(CancelListener listener) {
        this.cancelListener = listener;
    }

    public void setConfirmCallback(ConfirmListener listener) {
        this.confirmListener = listener;
    }
}
