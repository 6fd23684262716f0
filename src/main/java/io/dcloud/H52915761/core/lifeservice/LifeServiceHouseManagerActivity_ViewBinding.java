/*
 * Connects LifeServiceHouseManagerActivity to its layout. The constructor finds each view by id
 * under source and assigns it to the activity's fields. It also attaches a debounced listener to
 * tv_add_house that calls onViewClicked. unbind clears the fields and the listener, and throws if
 * it is called a second time.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class LifeServiceHouseManagerActivity_ViewBinding implements Unbinder {
  private LifeServiceHouseManagerActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener after the activity's tvAddHouse
   * field has been set to null.
   */
  private View tvAddHouseView;

  public LifeServiceHouseManagerActivity_ViewBinding(final LifeServiceHouseManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // The error raised for a missing or mistyped view names the field, using the description
    // string.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is looked up once and reused as both the tvAddHouse field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_add_house, "field 'tvAddHouse' and method 'onViewClicked'");
    target.tvAddHouse = Utils.castView(view, R.id.tv_add_house, "field 'tvAddHouse'", TextView.class);
    tvAddHouseView = view;
    // Debouncing ignores a repeat tap that arrives before the listener resets, so a quick double
    // tap tends to start one selection screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LifeServiceHouseManagerActivity target = this.target;
    // A second unbind fails here instead of running against an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.recyclerView = null;
    target.tvAddHouse = null;
    target.swipeLayout = null;

    // The saved view reference is used because target.tvAddHouse has already been cleared above.
    tvAddHouseView.setOnClickListener(null);
    tvAddHouseView = null;
  }
}
