/*
 * Wires the cart screen's views for ButterKnife. The constructor looks up three views by id in the
 * source view and assigns them to the activity's fields, failing with an exception if a view is
 * missing or has another type. unbind clears those fields. A second unbind call throws, because
 * the first call clears target.
 */
package io.dcloud.H52915761.core.user;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
    private ShopCarActivity target;

    public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
        this.target = target;

        target.helpAreaTitle = Utils.findRequiredViewAsType(source, R.id.help_area_title, "field 'helpAreaTitle'", SuperTextView.class);
        target.tabSwitch = Utils.findRequiredViewAsType(source, R.id.tab_switch, "field 'tabSwitch'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ShopCarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.helpAreaTitle = null;
        target.tabSwitch = null;
        target.viewPager = null;
    }
}
