/*
 * Confirmation dialog with close, cancel and OK buttons whose click handlers are wired by
 * RechargeDialog_ViewBinding. Close and cancel only dismiss; OK dismisses and then posts a
 * CallBackEvent on the default EventBus, so subscribers elsewhere act on the confirmation.
 */
package io.dcloud.H52915761.widgets;

import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H52915761.core.service.entity.CallBackEvent;

import org.greenrobot.eventbus.EventBus;

public class RechargeDialog extends BaseDialog {
    ImageView tvClose;
    TextView tvTitle;
    TextView tvInfo;
    TextView tvCancel;
    TextView tvOk;

    public void onTvCloseClicked() {
        dismiss();
    }

    public void onTvCancelClicked() {
        dismiss();
    }

    public void onTvOkClicked() {
        dismiss();
        EventBus.getDefault().post(new CallBackEvent());
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isOutsideCancelable() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    protected RechargeDialog() {
        super(null, 0);
    }
}
