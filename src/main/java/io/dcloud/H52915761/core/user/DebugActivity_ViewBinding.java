/*
 * Connects DebugActivity's views and clicks. The constructor finds the title and the rl_login row
 * in the source view and stores them in the activity's fields. It then sets debounced click
 * listeners that call onViewClicked and rl_shop_car. It keeps both clicked views so unbind can
 * remove their listeners and clear the activity's references. unbind works once; a second call
 * throws IllegalStateException because target is already null.
 */
package io.dcloud.H52915761.core.user;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class DebugActivity_ViewBinding implements Unbinder {
    private DebugActivity target;

    /**
     * Kept only so unbind can detach the listener.
     */
    private View rlLoginView;
    private View shopCarView;

    /**
     * Required lookups throw if an id is missing from the layout, and the message names the field
     * or method that needed it.
     */
    public DebugActivity_ViewBinding(final DebugActivity target, View source) {
        this.target = target;

        target.userSettingTitle = Utils.findRequiredViewAsType(source, R.id.user_setting_title, "field 'userSettingTitle'", SuperTextView.class);
        View viewClick = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
        target.rlLogin = Utils.castView(viewClick, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
        rlLoginView = viewClick;
        viewClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        // No activity field receives rl_shop_car; only its click is wired, and the view is kept
        // here for unbind.
        View v2 = Utils.findRequiredView(source, R.id.rl_shop_car, "method 'rl_shop_car'");
        this.shopCarView = v2;
        v2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_shop_car();
            }
        });
    }

    @Override
    public void unbind() {
        DebugActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps, so a repeated call fails at the null check above.
        this.target = null;

        target.userSettingTitle = null;
        target.rlLogin = null;
        // Detaching removes the anonymous listeners, which capture target, from the views.
        rlLoginView.setOnClickListener(null);
        rlLoginView = null;
        shopCarView.setOnClickListener(null);
        shopCarView = null;
    }
}
