/*
 * Binds CashierSuccessActivity: the constructor finds the required tv_look_order view in the
 * source tree and routes its debounced clicks to onViewClicked. It also keeps that view so unbind
 * can detach the listener later, and a layout without this id fails at bind time.
 */
package io.dcloud.H52915761.core.JdWelfareCard.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class CashierSuccessActivity_ViewBinding implements Unbinder {
    private CashierSuccessActivity target;

    private View lookOrderView;

    public CashierSuccessActivity_ViewBinding(CashierSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_look_order, "method 'onViewClicked'");
        lookOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CashierSuccessActivity target = this.target;
        // unbind may run only once, because the first call clears target and any second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        lookOrderView.setOnClickListener(null);
        lookOrderView = null;
    }
}
