/*
 * Binds the six views that a ToShopOrderFragmentSecond needs, looking each one up by id under
 * source and casting it to its field's type, then clears those fields on unbind.
 * Utils.findRequiredViewAsType fails if an id is missing or the view has another type. The
 * constructor must run before unbind, and unbind may run only once for each binding.
 */
package io.dcloud.H52915761.core.user.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class ToShopOrderFragmentSecond_ViewBinding implements Unbinder {
  private ToShopOrderFragmentSecond target;

  public ToShopOrderFragmentSecond_ViewBinding(ToShopOrderFragmentSecond target, View source) {
    this.target = target;

    target.rdItem1 = Utils.findRequiredViewAsType(source, R.id.rd_item1, "field 'rdItem1'", RadioButton.class);
    target.rdItem2 = Utils.findRequiredViewAsType(source, R.id.rd_item2, "field 'rdItem2'", RadioButton.class);
    target.rdItem3 = Utils.findRequiredViewAsType(source, R.id.rd_item3, "field 'rdItem3'", RadioButton.class);
    target.rgOrderItem = Utils.findRequiredViewAsType(source, R.id.rg_order_item, "field 'rgOrderItem'", RadioGroup.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlSwipe = Utils.findRequiredViewAsType(source, R.id.srl_swipe, "field 'srlSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ToShopOrderFragmentSecond target = this.target;
    // A second unbind finds target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rdItem1 = null;
    target.rdItem2 = null;
    target.rdItem3 = null;
    target.rgOrderItem = null;
    target.rvList = null;
    target.srlSwipe = null;
  }
}
