/*
 * Binds SetPsdActivity by finding its required views in the source tree and storing them in the
 * activity's fields. Debounced clicks on iv1, iv2 and bt_login are routed to onIv1Clicked,
 * onIv2Clicked and onBtLoginClicked. unbind, which may run only once, clears those fields and
 * detaches the three listeners through view references kept in this binder.
 */
package io.dcloud.H52915761.core;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SetPsdActivity_ViewBinding implements Unbinder {
    private SetPsdActivity target;

    private View iv1View;
    private View iv2View;
    private View btLoginView;

    public SetPsdActivity_ViewBinding(SetPsdActivity target, View source) {
        this.target = target;

        target.phoneLoginTitle = Utils.findRequiredViewAsType(source, R.id.phone_login_title, "field 'phoneLoginTitle'", SuperTextView.class);
        target.tvLoginLogo = Utils.findRequiredViewAsType(source, R.id.tv_login_logo, "field 'tvLoginLogo'", TextView.class);
        View view;
        // The view is looked up once and then used both for the typed iv1 field and as the target
        // of the listener.
        view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onIv1Clicked'");
        target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
        iv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIv1Clicked();
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onIv2Clicked'");
        target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
        iv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIv2Clicked();
            }
        });
        // The view with id bt_get_confirm must be an EditText or a subclass of it, because the
        // lookup casts to that type.
        target.btGetConfirm = Utils.findRequiredViewAsType(source, R.id.bt_get_confirm, "field 'btGetConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onBtLoginClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        btLoginView = view;
        // The click is debounced, so a quick repeat tap can be dropped rather than starting a
        // second login call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtLoginClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetPsdActivity target = this.target;
        // A second call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneLoginTitle = null;
        target.tvLoginLogo = null;
        target.iv1 = null;
        target.etPwd = null;
        target.iv2 = null;
        target.btGetConfirm = null;
        target.btLogin = null;

        // Listeners are detached through the binder's saved views, because the activity's fields
        // were set to null above.
        iv1View.setOnClickListener(null);
        iv1View = null;
        iv2View.setOnClickListener(null);
        iv2View = null;
        btLoginView.setOnClickListener(null);
        btLoginView = null;
    }
}
