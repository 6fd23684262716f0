/*
 * Finds the four views HouseManagerActivity needs in source, assigns them to its fields, and
 * attaches a click listener to tv_add_house that calls onViewClicked. unbind clears those fields
 * and the listener, and calling it a second time throws IllegalStateException.
 */
package io.dcloud.H52915761.core.service;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class HouseManagerActivity_ViewBinding implements Unbinder {
  private HouseManagerActivity target;

  /**
   * Kept only so unbind can remove the listener from tv_add_house.
   */
  private View addHouseView;

  public HouseManagerActivity_ViewBinding(final HouseManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the id exists and that the view has the given class.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_house, "field 'tvAddHouse' and method 'onViewClicked'");
    target.tvAddHouse = Utils.castView(view, R.id.tv_add_house, "field 'tvAddHouse'", TextView.class);
    addHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HouseManagerActivity target = this.target;
    // target serves as the bound flag, so a second call finds null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.recyclerView = null;
    target.tvAddHouse = null;
    target.swipeLayout = null;

    addHouseView.setOnClickListener(null);
    addHouseView = null;
  }
}
