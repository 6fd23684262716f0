/*
 * Assigns the activity's search box, tabs, sort label, pager and anchor view, and routes clicks on
 * the sort label and back button to onViewClicked. It keeps references to those two clickable
 * views so unbind can detach their listeners.
 */
package io.dcloud.H52915761.core.home.limit;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;

public class LimitAreaActivity_ViewBinding implements Unbinder {
  private LimitAreaActivity target;

  private View limitSortSelectView;

  private View imgLimitBackView;

  public LimitAreaActivity_ViewBinding(final LimitAreaActivity target, View source) {
    this.target = target;

    View view;
    target.searching = Utils.findRequiredViewAsType(source, R.id.searching, "field 'searching'", SearchView.class);
    target.limitTabSwitch = Utils.findRequiredViewAsType(source, R.id.limit_tab_switch, "field 'limitTabSwitch'", XTabLayout.class);
    // The sort label is both a field and a click target, so it is fetched once as a View and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.limit_sort_select, "field 'limitSortSelect' and method 'onViewClicked'");
    target.limitSortSelect = Utils.castView(view, R.id.limit_sort_select, "field 'limitSortSelect'", TextView.class);
    limitSortSelectView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
    // passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.limitPager = Utils.findRequiredViewAsType(source, R.id.limit_pager, "field 'limitPager'", ViewPager.class);
    target.vShow = Utils.findRequiredView(source, R.id.v_show, "field 'vShow'");
    // The back button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.img_limitBack, "method 'onViewClicked'");
    imgLimitBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LimitAreaActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searching = null;
    target.limitTabSwitch = null;
    target.limitSortSelect = null;
    target.limitPager = null;
    target.vShow = null;

    // Removing the listeners drops the inner classes that hold the activity.
    limitSortSelectView.setOnClickListener(null);
    limitSortSelectView = null;
    imgLimitBackView.setOnClickListener(null);
    imgLimitBackView = null;
  }
}
