/*
 * Binds GiveHiCardActivity's radio group and rule text to their views and routes clicks on the
 * back and confirm views to onViewClicked. The two clickable views are kept in fields so that
 * unbind can detach their listeners, which hold a reference to the activity. Each click goes
 * through ButterKnife's debouncing listener, which drops repeated clicks in quick succession; the
 * activity's own isFastClick check runs on top of that for confirm. unbind works once and throws
 * on any later call.
 */
package io.dcloud.H52915761.core.code;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.NestRadioGroup;

public class GiveHiCardActivity_ViewBinding implements Unbinder {
    private GiveHiCardActivity target;

    /**
     * Kept only so that unbind can reach these views and remove their listeners.
     */
    private View giveCardBackView;
    private View giveConfirmView;

    public GiveHiCardActivity_ViewBinding(final GiveHiCardActivity target, View source) {
        this.target = target;

        View view;
        target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", NestRadioGroup.class);
        target.tvGiveRule = Utils.findRequiredViewAsType(source, R.id.tv_give_rule, "field 'tvGiveRule'", TextView.class);
        // Both clickable ids must exist in the layout; one handler serves both and tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_give_card_back, "method 'onViewClicked'");
        giveCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_give_confirm, "method 'onViewClicked'");
        giveConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GiveHiCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupPay = null;
        target.tvGiveRule = null;

        // Detaches the listeners so the views no longer call into the activity after unbinding.
        giveCardBackView.setOnClickListener(null);
        giveCardBackView = null;
        giveConfirmView.setOnClickListener(null);
        giveConfirmView = null;
    }
}
