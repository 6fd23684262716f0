/*
 * Connects StartHelpActivity's layout to its fields. The constructor looks up each required view
 * in source, stores it in the matching activity field, and routes clicks on the back, rule and
 * invite views to onViewClicked through debouncing listeners. unbind reverses this: it clears
 * every field and listener, and a second call throws because target is already null.
 */
package io.dcloud.H52915761.core.home.help;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.SaleProgressView;

public class StartHelpActivity_ViewBinding implements Unbinder {
    private StartHelpActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View backView;
    private View ruleView;
    private View invitedHelpView;

    public StartHelpActivity_ViewBinding(final StartHelpActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has the wrong type; the
        // description string names the field in that error.
        target.startHelpCover = Utils.findRequiredViewAsType(source, R.id.start_help_cover, "field 'startHelpCover'", ImageView.class);
        target.startHelpGoodsName = Utils.findRequiredViewAsType(source, R.id.start_help_goods_name, "field 'startHelpGoodsName'", TextView.class);
        target.startHelpGoodsDiscount = Utils.findRequiredViewAsType(source, R.id.start_help_goods_discount, "field 'startHelpGoodsDiscount'", TextView.class);
        target.startHelpGoodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.start_help_goods_original_price, "field 'startHelpGoodsOriginalPrice'", TextView.class);
        target.startHelpOwner = Utils.findRequiredViewAsType(source, R.id.start_help_owner, "field 'startHelpOwner'", ImageView.class);
        target.startHelpH = Utils.findRequiredViewAsType(source, R.id.start_help_h, "field 'startHelpH'", TextView.class);
        target.startHelpM = Utils.findRequiredViewAsType(source, R.id.start_help_m, "field 'startHelpM'", TextView.class);
        target.startHelpS = Utils.findRequiredViewAsType(source, R.id.start_help_s, "field 'startHelpS'", TextView.class);
        target.helpProgress = Utils.findRequiredViewAsType(source, R.id.help_progress, "field 'helpProgress'", SaleProgressView.class);
        target.rvHelpRecord = Utils.findRequiredViewAsType(source, R.id.rv_help_record, "field 'rvHelpRecord'", RecyclerView.class);
        target.rvHelpFree = Utils.findRequiredViewAsType(source, R.id.rv_help_free, "field 'rvHelpFree'", RecyclerView.class);
        target.tvHelpState = Utils.findRequiredViewAsType(source, R.id.tv_help_state, "field 'tvHelpState'", TextView.class);
        target.tvHelping = Utils.findRequiredViewAsType(source, R.id.tv_helping, "field 'tvHelping'", TextView.class);
        target.llHelping = Utils.findRequiredViewAsType(source, R.id.ll_helping, "field 'llHelping'", LinearLayout.class);
        target.tvHelpStart = Utils.findRequiredViewAsType(source, R.id.tv_help_start, "field 'tvHelpStart'", TextView.class);

        view = Utils.findRequiredView(source, R.id.start_help_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.start_help_rule, "method 'onViewClicked'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_to_invited_help, "method 'onViewClicked'");
        invitedHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StartHelpActivity target = this.target;
        // Clearing target first means a repeated unbind fails here rather than nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startHelpCover = null;
        target.startHelpGoodsName = null;
        target.startHelpGoodsDiscount = null;
        target.startHelpGoodsOriginalPrice = null;
        target.startHelpOwner = null;
        target.startHelpH = null;
        target.startHelpM = null;
        target.startHelpS = null;
        target.helpProgress = null;
        target.rvHelpRecord = null;
        target.rvHelpFree = null;
        target.tvHelpState = null;
        target.tvHelping = null;
        target.llHelping = null;
        target.tvHelpStart = null;

        // Removing the listeners stops these views from holding anonymous classes that reference
        // the activity.
        backView.setOnClickListener(null);
        backView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        invitedHelpView.setOnClickListener(null);
        invitedHelpView = null;
    }
}
