/*
 * Looks up the get-home fragment's views in its layout and stores them in the fragment's fields.
 * Unlike the activity bindings, it wires no click listeners, so unbind only nulls the fields and
 * refuses a second call.
 */
package io.dcloud.H52915761.core.gethome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FragmentGetHome_ViewBinding implements Unbinder {
  private FragmentGetHome target;

  @UiThread
  public FragmentGetHome_ViewBinding(FragmentGetHome target, View source) {
    this.target = target;

    // Every lookup is required: a missing id throws while binding, before the fragment can use any
    // field.
    target.searching = Utils.findRequiredViewAsType(source, R.id.searching, "field 'searching'", SearchView.class);
    target.rgOrderItem = Utils.findRequiredViewAsType(source, R.id.rg_order_item, "field 'rgOrderItem'", RadioGroup.class);
    target.tvSortSelect = Utils.findRequiredViewAsType(source, R.id.tv_sort_select, "field 'tvSortSelect'", TextView.class);
    // Bound as a plain View, so without a cast the fragment can only call View methods on it.
    target.vShow = Utils.findRequiredView(source, R.id.v_show, "field 'vShow'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvShoppingCarCount = Utils.findRequiredViewAsType(source, R.id.tv_shopping_car_count, "field 'tvShoppingCarCount'", TextView.class);
    target.rlShopCar = Utils.findRequiredViewAsType(source, R.id.rl_shop_car, "field 'rlShopCar'", RelativeLayout.class);
    target.tabClass = Utils.findRequiredViewAsType(source, R.id.tab_class, "field 'tabClass'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGetHome target = this.target;
    // Throws on a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to these views.
    target.searching = null;
    target.rgOrderItem = null;
    target.tvSortSelect = null;
    target.vShow = null;
    target.rvList = null;
    target.tvShoppingCarCount = null;
    target.rlShopCar = null;
    target.tabClass = null;
  }
}
