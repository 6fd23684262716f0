/*
 * Wires the sign-in credits screen's views for ButterKnife. The constructor looks up six views by
 * id and assigns them to the activity, then hooks the sign-in and credits-mall buttons to
 * onViewClicked through debouncing listeners. Those listeners ignore a tap that follows too
 * quickly on a previous one. unbind nulls the fields and removes both click listeners; a second
 * call throws, because target is cleared first.
 */
package io.dcloud.H52915761.core.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SignCreditsActivity_ViewBinding implements Unbinder {
    private SignCreditsActivity target;

    /**
     * The button views are kept so unbind can detach their listeners.
     */
    private View viewToCreditsMall;
    private View viewToSignCredits;

    /**
     * target is final so the anonymous click listeners can call back into it.
     */
    public SignCreditsActivity_ViewBinding(final SignCreditsActivity target, View source) {
        this.target = target;

        View view;
        target.signCreditsTitle = Utils.findRequiredViewAsType(source, R.id.sign_credits_title, "field 'signCreditsTitle'", SuperTextView.class);
        target.tvBaiWei = Utils.findRequiredViewAsType(source, R.id.tv_bai_wei, "field 'tvBaiWei'", TextView.class);
        target.tvShiWei = Utils.findRequiredViewAsType(source, R.id.tv_shi_wei, "field 'tvShiWei'", TextView.class);
        target.tvGeWei = Utils.findRequiredViewAsType(source, R.id.tv_ge_wei, "field 'tvGeWei'", TextView.class);
        target.rvSignDays = Utils.findRequiredViewAsType(source, R.id.rv_sign_days, "field 'rvSignDays'", RecyclerView.class);
        target.tvSignCreditsRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_credits_rule, "field 'tvSignCreditsRule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_sign_credits, "method 'onViewClicked'");
        viewToSignCredits = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_credits_mall, "method 'onViewClicked'");
        viewToCreditsMall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SignCreditsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signCreditsTitle = null;
        target.tvBaiWei = null;
        target.tvShiWei = null;
        target.tvGeWei = null;
        target.rvSignDays = null;
        target.tvSignCreditsRule = null;

        // Detaching the listeners keeps late clicks from reaching an activity whose view fields
        // are already null.
        viewToSignCredits.setOnClickListener(null);
        viewToSignCredits = null;
        viewToCreditsMall.setOnClickListener(null);
        viewToCreditsMall = null;
    }
}
