/*
 * onCreateDialog builds the dialog by hand: anchored to the bottom, full width, transparent
 * background, keyboard forced open, and the amount taken from the arguments. The fragment
 * registers itself as the password view's listener. A finished entry therefore closes the dialog
 * first and is then passed on to the caller's listener.
 */
package io.dcloud.H52915761.widgets.payDialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H52915761.R;

/**
 * Bottom dialog asking for the pay password of an amount (argument "pay_money", shown as given).
 * When six digits are entered the dialog closes and the listener gets the password; the close
 * icon leaves without paying.
 */
public class PayFragment extends DialogFragment implements PayPwdView.PayPasswordListener {

    public static final String EXTRA_PAY_MONEY = "pay_money";

    /**
     * Set by the caller before the password is complete; when it is null the password is dropped
     * once the dialog closes.
     */
    private PayPwdView.PayPasswordListener passwordListener;

    public void setPasswordListener(PayPwdView.PayPasswordListener listener) {
        this.passwordListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay);
        // A tap outside does not close it; the close icon and Back still can.
        dialog.setCanceledOnTouchOutside(false);

        TextView payMoney = (TextView) dialog.findViewById(R.id.tv_pay_money);
        ImageView close = (ImageView) dialog.findViewById(R.id.iv_close);
        final PayPwdView pwdView = (PayPwdView) dialog.findViewById(R.id.pay_pwd_view);

        Bundle args = getArguments();
        // Missing arguments or a missing key show an empty amount instead of failing.
        payMoney.setText(args != null ? args.getString(EXTRA_PAY_MONEY, "") : "");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        pwdView.setPasswordListener(this);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // Posted to the view's queue so that focus and the keyboard request run once the view is
        // attached to the shown window.
        pwdView.post(new Runnable() {
            @Override
            public void run() {
                pwdView.showKeyboard();
            }
        });
        return dialog;
    }

    @Override
    public void onPasswordEntered(String password) {
        // Dismissed before reporting, so the listener runs while the dialog is already closing.
        dismiss();
        if (passwordListener != null) {
            passwordListener.onPasswordEntered(password);
        }
    }
}
