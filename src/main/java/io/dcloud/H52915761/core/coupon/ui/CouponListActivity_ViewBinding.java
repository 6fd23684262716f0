/*
 * Binds the tab strip, pager and title bar of CouponListActivity, throwing if any id is missing.
 * unbind nulls all three fields and can run only once; a second call throws IllegalStateException.
 */
package io.dcloud.H52915761.core.coupon.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CouponListActivity_ViewBinding implements Unbinder {
    private CouponListActivity target;

    public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.msgListTitle = Utils.findRequiredViewAsType(source, R.id.msg_list_title, "field 'msgListTitle'",
                SuperTextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null.
        CouponListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.msgListTitle = null;
    }
}
