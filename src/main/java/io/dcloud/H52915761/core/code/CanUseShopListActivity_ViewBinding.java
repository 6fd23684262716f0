/*
 * Assigns the activity's three view fields by id from the inflated layout, failing if a view is
 * missing or has the wrong type, and sets them back to null on unbind. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package io.dcloud.H52915761.core.code;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CanUseShopListActivity_ViewBinding implements Unbinder {
    private CanUseShopListActivity target;

    public CanUseShopListActivity_ViewBinding(CanUseShopListActivity target, View source) {
        this.target = target;

        target.rvCancelShop = Utils.findRequiredViewAsType(source, R.id.rv_cancel_shop, "field 'rvCancelShop'", RecyclerView.class);
        target.swipeCancelShop = Utils.findRequiredViewAsType(source, R.id.swipe_cancel_shop, "field 'swipeCancelShop'", SwipeRefreshLayout.class);
        target.cancelShopTitle = Utils.findRequiredViewAsType(source, R.id.cancel_shop_title, "field 'cancelShopTitle'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        CanUseShopListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so a repeated call fails the null check above.
        this.target = null;

        target.rvCancelShop = null;
        target.swipeCancelShop = null;
        target.cancelShopTitle = null;
    }
}
