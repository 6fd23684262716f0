/*
 * Assigns the title bar and circle list of SwitchBusinessCircleActivity from its layout by id,
 * failing with a message naming the field if either view is missing or of the wrong type. unbind
 * nulls both fields once and throws IllegalStateException on a second call; no click listeners are
 * attached here.
 */
package io.dcloud.H52915761.core.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class SwitchBusinessCircleActivity_ViewBinding implements Unbinder {
    private SwitchBusinessCircleActivity target;

    public SwitchBusinessCircleActivity_ViewBinding(SwitchBusinessCircleActivity target, View source) {
        this.target = target;

        target.switchBcircleTitle = Utils.findRequiredViewAsType(source, R.id.switch_Bcircle_title, "field 'switchBcircleTitle'", SuperTextView.class);
        target.rvBcircle = Utils.findRequiredViewAsType(source, R.id.rv_Bcircle, "field 'rvBcircle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SwitchBusinessCircleActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a repeated unbind is detected by the null check above.
        this.target = null;

        target.switchBcircleTitle = null;
        target.rvBcircle = null;
    }
}
