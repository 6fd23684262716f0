/*
 * Connects UserSettingActivity's title bar and two toggle buttons to its fields and sends taps on
 * those buttons to its onViewClicked. The constructor finds each view by id, casts it, and keeps
 * both button views so unbind can detach their listeners. unbind then nulls the activity's fields
 * and throws if it is called a second time.
 */
package io.dcloud.H52915761.core.user;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
    private UserSettingActivity target;

    /**
     * Kept here because the anonymous listeners capture the activity; unbind needs these
     * references to remove them after target is cleared.
     */
    private View userSettingAllView;
    private View userSettingCareView;

    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
        this.target = target;

        target.userSettingTitle = Utils.findRequiredViewAsType(source, R.id.user_setting_title, "field 'userSettingTitle'", SuperTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.user_setting_all, "field 'userSettingAll' and method 'onViewClicked'");
        target.userSettingAll = Utils.castView(view, R.id.user_setting_all, "field 'userSettingAll'", ImageButton.class);
        userSettingAllView = view;
        // Butter Knife's debouncing listener collapses rapid repeated taps, so one quick double
        // tap does not send two updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_setting_care, "field 'userSettingCare' and method 'onViewClicked'");
        target.userSettingCare = Utils.castView(view, R.id.user_setting_care, "field 'userSettingCare'", ImageButton.class);
        userSettingCareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UserSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userSettingTitle = null;
        target.userSettingAll = null;
        target.userSettingCare = null;

        // Removing the listeners stops the button views from holding the captured activity once
        // the bindings are cleared.
        userSettingAllView.setOnClickListener(null);
        userSettingAllView = null;
        userSettingCareView.setOnClickListener(null);
        userSettingCareView = null;
    }
}
