/*
 * Wires CircleActivity's tab strip, pager and sign-in button from a root view, and unbind reverses
 * this. The constructor fills the target's fields and routes taps on to_sign_in to onViewClicked
 * through a debouncing listener. unbind clears those fields and the listener, and it may run only
 * once.
 */
package io.dcloud.H52915761.core.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;

public class CircleActivity_ViewBinding implements Unbinder {
    private CircleActivity target;

    private View toSignInView;

    @UiThread
    public CircleActivity_ViewBinding(final CircleActivity target, View source) {
        this.target = target;

        View view;
        target.tabSwitch = Utils.findRequiredViewAsType(source, R.id.tab_switch, "field 'tabSwitch'", XTabLayout.class);
        target.circlePager = Utils.findRequiredViewAsType(source, R.id.circle_pager, "field 'circlePager'", ViewPager.class);
        // The clicked view is kept in a field so that unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.to_sign_in, "method 'onViewClicked'");
        toSignInView = view;
        // The ButterKnife DebouncingOnClickListener drops rapid repeat taps before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabSwitch = null;
        target.circlePager = null;

        toSignInView.setOnClickListener(null);
        toSignInView = null;
    }
}
