/*
 * Uses ButterKnife to look up CuttingListActivity's title bar, grid and swipe layout by id and
 * store them in its fields, and nulls those fields on unbind. Each lookup throws if the view is
 * missing or has the wrong type.
 */
package io.dcloud.H52915761.core.home.cutting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CuttingListActivity_ViewBinding implements Unbinder {
  private CuttingListActivity target;

  public CuttingListActivity_ViewBinding(CuttingListActivity target, View source) {
    this.target = target;

    target.cuttingListTitle = Utils.findRequiredViewAsType(source, R.id.cutting_list_title, "field 'cuttingListTitle'", SuperTextView.class);
    target.rvCuttingList = Utils.findRequiredViewAsType(source, R.id.rv_cutting_list, "field 'rvCuttingList'", RecyclerView.class);
    target.swipeCutting = Utils.findRequiredViewAsType(source, R.id.swipe_cutting, "field 'swipeCutting'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CuttingListActivity target = this.target;
    // The first unbind nulls target, so a second call is rejected instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cuttingListTitle = null;
    target.rvCuttingList = null;
    target.swipeCutting = null;
  }
}
