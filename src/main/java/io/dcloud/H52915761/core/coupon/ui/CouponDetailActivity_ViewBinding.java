/*
 * Connects CouponDetailActivity's fields to the views in the bound layout and wires two click
 * handlers. The constructor looks up each view by id, throws if a required one is missing, and
 * casts it. It attaches debounced listeners: the explanation text calls onViewClicked2 and the
 * claim button calls onViewClicked. unbind clears the target's fields and both listeners and can
 * succeed only once; a second call throws IllegalStateException.
 */
package io.dcloud.H52915761.core.coupon.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
    private CouponDetailActivity target;
    /**
     * Kept so that unbind can remove the click listener from the explanation view.
     */
    private View viewTvExplain;
    /**
     * Kept for the same reason for the claim button.
     */
    private View viewTvGetYouhuiquan;

    public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
        this.target = target;
        target.msgListTitle = Utils.findRequiredViewAsType(source, R.id.msg_list_title, "field 'msgListTitle'",
                SuperTextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // Found as a plain View first because it serves both a field and a click method, and the
        // description names both in any lookup error.
        View explainView = Utils.findRequiredView(source, R.id.tv_explain, "field 'tvExplain' and method 'onViewClicked2'");
        target.tvExplain = Utils.castView(explainView, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        viewTvExplain = explainView;
        // The debouncing listener drops a second click that arrives almost at once, so a quick
        // double tap calls the handler once.
        explainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked2();
            }
        });
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'",
                FrameLayout.class);
        // Same pattern as the explanation view: look up once, cast for the field, keep the View
        // for the listener.
        View getCouponView = Utils.findRequiredView(source, R.id.tv_get_youhuiquan,
                "field 'tvGetYouhuiquan' and method 'onViewClicked'");
        target.tvGetYouhuiquan = Utils.castView(getCouponView, R.id.tv_get_youhuiquan, "field 'tvGetYouhuiquan'", TextView.class);
        viewTvGetYouhuiquan = getCouponView;
        getCouponView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, and the null
        // check makes a second unbind throw.
        CouponDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.msgListTitle = null;
        target.ivCover = null;
        target.tvDate = null;
        target.tvPrice = null;
        target.tvExplain = null;
        target.frame_layout = null;
        target.tvGetYouhuiquan = null;
        // Removing the listeners drops the views' references to the activity, which the anonymous
        // listeners capture through target.
        viewTvExplain.setOnClickListener(null);
        viewTvExplain = null;
        viewTvGetYouhuiquan.setOnClickListener(null);
        viewTvGetYouhuiquan = null;
    }
}
