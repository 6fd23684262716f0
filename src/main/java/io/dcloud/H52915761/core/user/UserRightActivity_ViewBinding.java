/*
 * Binds the four widgets of UserRightActivity's layout into that activity's fields, then clears
 * them again. The constructor looks up each view by id inside the given source view and casts it
 * to the field's type. unbind nulls the same four fields and can run only once.
 */
package io.dcloud.H52915761.core.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class UserRightActivity_ViewBinding implements Unbinder {
    private UserRightActivity target;

    /**
     * Each lookup throws if the id is absent from source or the view has another type, and the
     * quoted field name appears in that error.
     */
    public UserRightActivity_ViewBinding(UserRightActivity target, View source) {
        this.target = target;

        target.userRightTitle = Utils.findRequiredViewAsType(source, R.id.user_right_title, "field 'userRightTitle'", SuperTextView.class);
        target.userRightCover = Utils.findRequiredViewAsType(source, R.id.user_right_cover, "field 'userRightCover'", ImageView.class);
        target.userRightContent = Utils.findRequiredViewAsType(source, R.id.user_right_content, "field 'userRightContent'", TextView.class);
        target.tvMoreUserRight = Utils.findRequiredViewAsType(source, R.id.tv_more_user_right, "field 'tvMoreUserRight'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so its widgets can still be
        // cleared; a second unbind finds null and throws.
        UserRightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userRightTitle = null;
        target.userRightCover = null;
        target.userRightContent = null;
        target.tvMoreUserRight = null;
    }
}
