/*
 * Connects DeductionActivity's view fields to views in the inflated layout and routes taps on the
 * date label to onViewClicked; unbind reverses this and may run only once.
 */
package io.dcloud.H52915761.core.service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class DeductionActivity_ViewBinding implements Unbinder {
    private DeductionActivity target;

    /**
     * Kept so unbind can detach the click listener after the target's fields are cleared.
     */
    private View tvDateView;

    public DeductionActivity_ViewBinding(final DeductionActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Each findRequired call throws if the id is absent, so the layout must contain
        // recyclerView, tv_date and tv_amount.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        DeductionActivity target = this.target;
        // A second unbind fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvDate = null;
        target.tvAmount = null;

        tvDateView.setOnClickListener(null);
        tvDateView = null;
    }
}
