/*
 * Binds the goods list screen's six views into the activity's fields with ButterKnife; no
 * listeners are set here, so unbind only has fields to clear.
 */
package io.dcloud.H52915761.core.home.goodgoods;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;

public class GoodGoodsListActivity_ViewBinding implements Unbinder {
    private GoodGoodsListActivity target;

    /**
     * Each lookup throws with its quoted description if the id is absent or the view has the wrong
     * type. vShow is declared as a plain View, so it is found without a type check.
     */
    public GoodGoodsListActivity_ViewBinding(GoodGoodsListActivity target, View source) {
        this.target = target;

        target.superTicketListTitle = Utils.findRequiredViewAsType(source, R.id.super_ticket_list_title, "field 'superTicketListTitle'", SuperTextView.class);
        target.searching = Utils.findRequiredViewAsType(source, R.id.searching, "field 'searching'", SearchView.class);
        target.ticketTabSwitch = Utils.findRequiredViewAsType(source, R.id.ticket_tab_switch, "field 'ticketTabSwitch'", XTabLayout.class);
        target.superTicketPager = Utils.findRequiredViewAsType(source, R.id.super_ticket_pager, "field 'superTicketPager'", ViewPager.class);
        target.ticketSortSelect = Utils.findRequiredViewAsType(source, R.id.ticket_sort_select, "field 'ticketSortSelect'", TextView.class);
        target.vShow = Utils.findRequiredView(source, R.id.v_show, "field 'vShow'");
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw instead of clearing the fields twice.
        GoodGoodsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.superTicketListTitle = null;
        target.searching = null;
        target.ticketTabSwitch = null;
        target.superTicketPager = null;
        target.ticketSortSelect = null;
        target.vShow = null;
    }
}
