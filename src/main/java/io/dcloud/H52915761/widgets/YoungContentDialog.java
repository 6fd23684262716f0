/*
 * Confirms an account before it is bound, built on BaseCenterDialog's layout. The constructor
 * looks up the four public text fields and sends both buttons to onClick. onClick passes each tap
 * to its listener or, when none is set, closes the dialog.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseCenterDialog;

/**
 * Confirmation of an account to bind: the caller fills the account, meter, customer and room
 * texts, then cancel and confirm report to their listeners. A button without a listener just
 * closes the dialog.
 */
public class YoungContentDialog extends BaseCenterDialog implements View.OnClickListener {

    /**
     * Public so that the caller can set the texts directly after construction; the dialog never
     * fills them itself.
     */
    public TextView accountNo;
    public TextView meterNo;
    public TextView customerName;
    public TextView roomNo;

    private OnCancelClickListener cancelClickListener;
    private OnConfirmClickListener confirmClickListener;

    public YoungContentDialog(Context context) {
        super(R.layout.dialog_young_content, context);
        accountNo = (TextView) findViewById(R.id.tv_account_no);
        meterNo = (TextView) findViewById(R.id.tv_meter_no);
        customerName = (TextView) findViewById(R.id.tv_customer_name);
        roomNo = (TextView) findViewById(R.id.tv_room_no);
        Button cancel = (Button) findViewById(R.id.dialog_cancel_button);
        Button confirm = (Button) findViewById(R.id.dialog_confirm_button);
        // Both buttons share this object as their listener; onClick tells them apart by view id.
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_button:
                // With a listener set, the dialog stays open; the listener has to call dismiss if
                // the dialog should close.
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                } else {
                    dismiss();
                }
                break;
            case R.id.dialog_confirm_button:
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick();
                } else {
                    dismiss();
                }
                break;
        }
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    /**
     * Passing null makes the button simply close the dialog again.
     */
    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelClickListener = listener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmClickListener = listener;
    }
}
