/*
 * Binds the title bar of CouponGoodsActivity, throwing if msg_list_title is missing, and clears
 * the field on unbind. A second unbind throws IllegalStateException because target is already
 * null.
 */
package io.dcloud.H52915761.core.coupon.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CouponGoodsActivity_ViewBinding implements Unbinder {
    private CouponGoodsActivity target;

    public CouponGoodsActivity_ViewBinding(CouponGoodsActivity target, View source) {
        this.target = target;
        target.msgListTitle = Utils.findRequiredViewAsType(source, R.id.msg_list_title, "field 'msgListTitle'",
                SuperTextView.class);
    }

    @Override
    public void unbind() {
        // The null check makes a repeated unbind fail loudly instead of silently doing nothing.
        CouponGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.msgListTitle = null;
    }
}
