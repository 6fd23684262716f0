/*
 * Wires rgOrderItem, rvList and srlSwipe of TakeOutOrderFragment to their layout views, and clears
 * them on unbind.
 */
package io.dcloud.H52915761.core.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class TakeOutOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A second unbind finds it null and throws.
   */
  private TakeOutOrderFragment target;

  @UiThread
  public TakeOutOrderFragment_ViewBinding(TakeOutOrderFragment target, View source) {
    this.target = target;

    // The fragment's initViews depends on these three fields being set here first. A missing id or
    // wrong view type throws with the field name.
    target.rgOrderItem = Utils.findRequiredViewAsType(source, R.id.rg_order_item, "field 'rgOrderItem'", RadioGroup.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlSwipe = Utils.findRequiredViewAsType(source, R.id.srl_swipe, "field 'srlSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgOrderItem = null;
    target.rvList = null;
    target.srlSwipe = null;
  }
}
