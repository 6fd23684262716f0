/*
 * Binds SelectLoginActivity's views and clicks. The constructor finds each view by id, assigns the
 * activity's fields, and attaches listeners that forward to onChcodeLoginClicked,
 * onAccountLoginClicked, onLlServiceClicked and onLlWxLoginClicked. The clicked views are also
 * kept in this object's own fields, so unbind can detach their listeners after nulling the
 * activity's fields. unbind may run once; a second call throws.
 */
package io.dcloud.H52915761.core;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SelectLoginActivity_ViewBinding implements Unbinder {
    private SelectLoginActivity target;

    /**
     * Kept only for unbind, which removes the click listeners from these exact views.
     */
    private View chcodeLoginView;
    private View accountLoginView;
    private View llServiceView;
    private View llWxLoginView;

    public SelectLoginActivity_ViewBinding(SelectLoginActivity target, View source) {
        this.target = target;

        // The title and the checkbox get no click binding; the activity handles the checkbox with
        // its own change listener.
        target.pgLoginTitle = Utils.findRequiredViewAsType(source, R.id.pg_login_title, "field 'pgLoginTitle'", SuperTextView.class);
        View view;
        // findRequiredView throws with this description when the id is absent; castView then
        // checks the type separately.
        view = Utils.findRequiredView(source, R.id.chcode_login, "field 'chcodeLogin' and method 'onChcodeLoginClicked'");
        target.chcodeLogin = Utils.castView(view, R.id.chcode_login, "field 'chcodeLogin'", Button.class);
        chcodeLoginView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts one
        // screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChcodeLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_login, "field 'accountLogin' and method 'onAccountLoginClicked'");
        target.accountLogin = Utils.castView(view, R.id.account_login, "field 'accountLogin'", Button.class);
        accountLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAccountLoginClicked();
            }
        });
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onLlServiceClicked'");
        target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
        llServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlServiceClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onLlWxLoginClicked'");
        target.llWxLogin = Utils.castView(view, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
        llWxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlWxLoginClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SelectLoginActivity target = this.target;
        // Clearing target first makes a second unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pgLoginTitle = null;
        target.chcodeLogin = null;
        target.accountLogin = null;
        target.cbCheck = null;
        target.llService = null;
        target.llWxLogin = null;

        // Removing the listeners stops the views from holding a reference back to the activity
        // through the captured target.
        chcodeLoginView.setOnClickListener(null);
        chcodeLoginView = null;
        accountLoginView.setOnClickListener(null);
        accountLoginView = null;
        llServiceView.setOnClickListener(null);
        llServiceView = null;
        llWxLoginView.setOnClickListener(null);
        llWxLoginView = null;
    }
}
