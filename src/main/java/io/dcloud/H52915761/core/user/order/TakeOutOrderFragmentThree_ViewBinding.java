/*
 * Fills the four view fields of a TakeOutOrderFragmentThree from its layout by id, and sets them
 * back to null on unbind.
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

public class TakeOutOrderFragmentThree_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, so any later unbind fails with "Bindings already cleared."
   */
  private TakeOutOrderFragmentThree target;

  @UiThread
  public TakeOutOrderFragmentThree_ViewBinding(TakeOutOrderFragmentThree target, View source) {
    this.target = target;

    target.rgOrderItem = Utils.findRequiredViewAsType(source, R.id.rg_order_item, "field 'rgOrderItem'", RadioGroup.class);
    target.rvPayList = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'rvPayList'", RecyclerView.class);
    target.srlSwipe = Utils.findRequiredViewAsType(source, R.id.srl_swipe, "field 'srlSwipe'", SwipeRefreshLayout.class);
    // The view with id recyclerView is stored in rvOtherList. A missing view or a wrong type for
    // any of these four ids throws with the field name.
    target.rvOtherList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvOtherList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutOrderFragmentThree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgOrderItem = null;
    target.rvPayList = null;
    target.srlSwipe = null;
    target.rvOtherList = null;
  }
}
