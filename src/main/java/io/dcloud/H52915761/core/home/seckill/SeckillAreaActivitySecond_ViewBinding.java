/*
 * Binds SeckillAreaActivitySecond's three annotated views by id, checking that each view is
 * present and of the expected type, and clears them again on unbind.
 */
package io.dcloud.H52915761.core.home.seckill;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SeckillAreaActivitySecond_ViewBinding implements Unbinder {
    private SeckillAreaActivitySecond target;

    @UiThread
    public SeckillAreaActivitySecond_ViewBinding(SeckillAreaActivitySecond target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view has a
        // different type.
        target.orderGoodsInfoTitle = Utils.findRequiredViewAsType(source, R.id.seckill_title, "field 'orderGoodsInfoTitle'", SuperTextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SeckillAreaActivitySecond target = this.target;
        // A second unbind throws, because the first unbind set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderGoodsInfoTitle = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
