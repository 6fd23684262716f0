/*
 * Looks up the title bar and the grid by id in the inflated layout, failing if either is missing
 * or has the wrong type, and clears both fields on unbind, which throws IllegalStateException if
 * called twice.
 */
package io.dcloud.H52915761.core.code;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CardBusinessCircleActivity_ViewBinding implements Unbinder {
    private CardBusinessCircleActivity target;

    public CardBusinessCircleActivity_ViewBinding(CardBusinessCircleActivity target, View source) {
        this.target = target;

        target.switchCardTitle = Utils.findRequiredViewAsType(source, R.id.switch_card_title, "field 'switchCardTitle'", SuperTextView.class);
        target.rvBusinessCircle = Utils.findRequiredViewAsType(source, R.id.rv_business_circle, "field 'rvBusinessCircle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CardBusinessCircleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails the null check above.
        this.target = null;

        target.switchCardTitle = null;
        target.rvBusinessCircle = null;
    }
}
