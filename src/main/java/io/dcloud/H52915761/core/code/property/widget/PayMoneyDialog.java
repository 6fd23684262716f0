/*
 * Shows an amount in a dialog, lets the user pick one of two payment channels and reports the
 * choice through OnPayListener. The choice is held in selectedChannel as -1 (none), 0 (the zfb
 * row) or 1 (the wx row). selectChannel sets it and stores it under the preference key
 * payment_way, and the constructor reads that key back so the last choice is preselected next
 * time. pay will not report anything while the channel is still -1.
 */
package io.dcloud.H52915761.core.code.property.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.BaseDialog;

public class PayMoneyDialog extends BaseDialog {
    ImageView ivZfb;
    ImageView ivWx;
    TextView tvPayment;
    private OnPayListener listener;
    private int selectedChannel = -1;

    public PayMoneyDialog(Context context, String payment, OnPayListener listener) {
        super(context, R.layout.dialog_pay_money);
        // tvPayment is read straight after super, so the views must already be bound when the base
        // constructor returns.
        tvPayment.setText(payment);
        this.listener = listener;
        restoreChannel();
    }

    private void restoreChannel() {
        int channel = PrefsUtil.getInt(getContext(), "payment_way", -1);
        // Any stored value other than 0 or 1, including the default -1, leaves both icons
        // unselected and selectedChannel at -1.
        if (channel == 0) {
            ivWx.setSelected(false);
            ivZfb.setSelected(true);
            selectedChannel = 0;
        } else if (channel == 1) {
            ivWx.setSelected(true);
            ivZfb.setSelected(false);
            selectedChannel = 1;
        }
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isShadowEnabled() {
        return false;
    }

    @Override
    public boolean isOutsideCancelable() {
        return true;
    }

    public void onTvCancelClicked() {
        dismiss();
    }

    public void selectChannel(View view) {
        switch (view.getId()) {
            case R.id.rl_zfb:
                selectedChannel = 0;
                ivZfb.setSelected(true);
                ivWx.setSelected(false);
                PrefsUtil.putInt(getContext(), "payment_way", 0);
                break;
            case R.id.rl_wx:
                selectedChannel = 1;
                ivZfb.setSelected(false);
                ivWx.setSelected(true);
                PrefsUtil.putInt(getContext(), "payment_way", 1);
                break;
        }
    }

    public void pay() {
        if (selectedChannel == -1) {
            ToastUtil.show("请选择支付方式");
            return;
        }
        // pay does not dismiss the dialog, and with no listener a valid choice has no effect.
        if (listener != null) {
            listener.onPayChannelSelected(selectedChannel);
        }
    }

    public interface OnPayListener {
        void onPayChannelSelected(int channel);
    }
}
