/*
 * Binds the banner, card view, two action text views and a divider to a SeeYueCardActivity, wiring
 * taps to scanConsume and unBindYueCard. The two clickable views are both stored in activity
 * fields and kept here so unbind can remove their listeners. unbind clears the activity fields and
 * the kept views, and throws if called a second time.
 */
package io.dcloud.H52915761.core.code.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.wallet.view.CardInfoView;

/**
 * Provides unbinding for {@link SeeYueCardActivity}.
 */
public class SeeYueCardActivity_ViewBinding implements Unbinder {
    private SeeYueCardActivity target;

    private View scanConsumeView;
    private View unbindCardView;

    public SeeYueCardActivity_ViewBinding(SeeYueCardActivity target, View source) {
        this.target = target;

        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        target.cardInfoView = Utils.findRequiredViewAsType(source, R.id.card_info_view, "field 'cardInfoView'", CardInfoView.class);
        View view;
        // One lookup serves both the field and the click handler, so castView only checks that the
        // view found is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_scan_consume, "field 'tvScanConsume' and method 'scanConsume'");
        target.tvScanConsume = Utils.castView(view, R.id.tv_scan_consume, "field 'tvScanConsume'", TextView.class);
        scanConsumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanConsume();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unbind_card, "field 'tvUnBindCard' and method 'unBindYueCard'");
        // updateActionButtons writes this view's label, and unBindYueCard reads it back when this
        // listener fires.
        target.tvUnBindCard = Utils.castView(view, R.id.tv_unbind_card, "field 'tvUnBindCard'", TextView.class);
        unbindCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unBindYueCard();
            }
        });
        // Stored as a plain View because the activity only toggles its visibility.
        target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    }

    @Override
    public void unbind() {
        SeeYueCardActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeat call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xbanner = null;
        target.cardInfoView = null;
        target.tvScanConsume = null;
        target.tvUnBindCard = null;
        target.viewBottomLine = null;

        // Removing the listeners drops their reference to the activity along with the views.
        scanConsumeView.setOnClickListener(null);
        scanConsumeView = null;
        unbindCardView.setOnClickListener(null);
        unbindCardView = null;
    }
}
