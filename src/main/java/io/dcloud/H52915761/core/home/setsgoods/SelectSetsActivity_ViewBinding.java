/*
 * Assigns SelectSetsActivity's three view fields from the inflated layout by id and clears them
 * again on unbind.
 */
package io.dcloud.H52915761.core.home.setsgoods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.JingXuanEmptyView;

public class SelectSetsActivity_ViewBinding implements Unbinder {
  private SelectSetsActivity target;

  public SelectSetsActivity_ViewBinding(SelectSetsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.selectSetsTitle = Utils.findRequiredViewAsType(source, R.id.select_sets_title, "field 'selectSetsTitle'", SuperTextView.class);
    target.rvSets = Utils.findRequiredViewAsType(source, R.id.rv_sets, "field 'rvSets'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", JingXuanEmptyView.class);
  }

  @Override
  public void unbind() {
    SelectSetsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectSetsTitle = null;
    target.rvSets = null;
    target.emptyView = null;
  }
}
