/*
 * Connects the title bar and list fields of SwitchBusinessCircleActivity to views in the inflated
 * layout, and sets them back to null on unbind.
 */
package io.dcloud.H52915761.core.code;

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

        // Each lookup throws if the id is absent or the view has another type, so a layout
        // mismatch fails at bind time.
        target.switchBcircleTitle = Utils.findRequiredViewAsType(source, R.id.switch_Bcircle_title, "field 'switchBcircleTitle'", SuperTextView.class);
        target.rvBcircle = Utils.findRequiredViewAsType(source, R.id.rv_Bcircle, "field 'rvBcircle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SwitchBusinessCircleActivity target = this.target;
        // A second unbind throws, because the first call has already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchBcircleTitle = null;
        target.rvBcircle = null;
    }
}
