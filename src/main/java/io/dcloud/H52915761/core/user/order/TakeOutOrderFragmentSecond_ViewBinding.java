/*
 * Looks up the three required views of a TakeOutOrderFragmentSecond layout by id and stores them
 * in that fragment's fields; unbind clears those fields again.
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

public class TakeOutOrderFragmentSecond_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which makes a second unbind throw.
   */
  private TakeOutOrderFragmentSecond target;

  @UiThread
  public TakeOutOrderFragmentSecond_ViewBinding(TakeOutOrderFragmentSecond target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from the view
    // tree or the view is of another type.
    target.rgOrderItem = Utils.findRequiredViewAsType(source, R.id.rg_order_item, "field 'rgOrderItem'", RadioGroup.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlSwipe = Utils.findRequiredViewAsType(source, R.id.srl_swipe, "field 'srlSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutOrderFragmentSecond target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgOrderItem = null;
    target.rvList = null;
    target.srlSwipe = null;
  }
}
