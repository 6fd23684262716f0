/*
 * Binds the wallet screen's list and three text views to fields on a MyWalletActivity, and routes
 * taps on five text views to its navigation methods. The constructor looks each view up by id in
 * the given root view and writes it into the activity's package-visible fields. It keeps its own
 * references to the clickable views so that unbind can detach their listeners later. unbind must
 * run at most once per binding, after which both the activity fields and the kept views are null.
 */
package io.dcloud.H52915761.core.code.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

/**
 * Provides unbinding for {@link MyWalletActivity}.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which doubles as the marker that the
     * binding was already cleared.
     */
    private MyWalletActivity target;

    /**
     * Views holding click listeners, kept only so unbind can remove the listeners and drop the
     * references.
     */
    private View historyCardView;
    private View bindCardView;
    private View rechargeView;
    private View extractCardView;
    private View payRecordView;

    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails with an exception naming the quoted field
        // when the id is absent or the view has the wrong type, so a layout change shows up at
        // bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvYkye = Utils.findRequiredViewAsType(source, R.id.tv_ykye, "field 'tvYkye'", TextView.class);
        target.tvKyyb = Utils.findRequiredViewAsType(source, R.id.tv_kyyb, "field 'tvKyyb'", TextView.class);
        target.tvYksl = Utils.findRequiredViewAsType(source, R.id.tv_yksl, "field 'tvYksl'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_history_card, "method 'toHistoryCard'");
        historyCardView = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first one's
        // handling finishes, so a double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toHistoryCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_yue_card, "method 'toBindCard'");
        bindCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBindCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'recharge'");
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recharge();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_extract_card, "method 'extractCard'");
        extractCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.extractCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_record, "method 'payRecord'");
        payRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payRecord();
            }
        });
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        // A second call throws rather than silently doing nothing, because the target reference
        // has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvYkye = null;
        target.tvKyyb = null;
        target.tvYksl = null;

        // Listeners are removed before the references are dropped so the views stop holding the
        // anonymous listeners, which hold the activity.
        historyCardView.setOnClickListener(null);
        historyCardView = null;
        bindCardView.setOnClickListener(null);
        bindCardView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        extractCardView.setOnClickListener(null);
        extractCardView = null;
        payRecordView.setOnClickListener(null);
        payRecordView = null;
    }
}
