/*
 * Connects a RechargeDialog to its inflated views: the constructor looks up each view by id in
 * source, stores it in the dialog's fields, and routes the three buttons' clicks to the dialog's
 * handler methods. unbind reverses this, clearing the fields and click listeners, and may run
 * once; a non-null target marks that bindings are live.
 */
package io.dcloud.H52915761.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class RechargeDialog_ViewBinding implements Unbinder {
    private RechargeDialog target;

    private View viewTvClose;

    private View viewTvCancel;

    private View viewTvOk;

    public RechargeDialog_ViewBinding(final RechargeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, naming the field and method
        // in its message, so a layout missing any of these ids fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onTvCloseClicked'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ImageView.class);
        // The button views are kept so unbind can detach their listeners.
        this.viewTvClose = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvCloseClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        this.viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onTvOkClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        this.viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvOkClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RechargeDialog target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClose = null;
        target.tvTitle = null;
        target.tvInfo = null;
        target.tvCancel = null;
        target.tvOk = null;

        // Removing the listeners drops the anonymous listeners' references to the dialog.
        this.viewTvClose.setOnClickListener(null);
        this.viewTvClose = null;
        this.viewTvCancel.setOnClickListener(null);
        this.viewTvCancel = null;
        this.viewTvOk.setOnClickListener(null);
        this.viewTvOk = null;
    }
}
