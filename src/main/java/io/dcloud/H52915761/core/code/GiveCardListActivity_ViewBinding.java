/*
 * Connects GiveCardListActivity's three view fields to the views with matching ids in the given
 * source view, and clears them again in unbind. findRequiredViewAsType fails when an id is missing
 * or the view has another type, so removing or retyping one of these ids in the layout breaks
 * bind. unbind works once; a second call throws because target has already been cleared.
 */
package io.dcloud.H52915761.core.code;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class GiveCardListActivity_ViewBinding implements Unbinder {
    private GiveCardListActivity target;

    public GiveCardListActivity_ViewBinding(GiveCardListActivity target, View source) {
        this.target = target;

        target.giveCardTitle = Utils.findRequiredViewAsType(source, R.id.give_card_title, "field 'giveCardTitle'", SuperTextView.class);
        target.rvHiCard = Utils.findRequiredViewAsType(source, R.id.rv_hi_card, "field 'rvHiCard'", RecyclerView.class);
        target.btCardToGive = Utils.findRequiredViewAsType(source, R.id.bt_card_to_give, "field 'btCardToGive'", Button.class);
    }

    @Override
    public void unbind() {
        GiveCardListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.giveCardTitle = null;
        target.rvHiCard = null;
        target.btCardToGive = null;
    }
}
