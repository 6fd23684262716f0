/*
 * Finds the tab layout, pager and title bar by id in the inflated activity view and assigns them
 * to its fields, throwing if one is missing or has another type. Unbind nulls them and may run
 * only once.
 */
package io.dcloud.H52915761.core.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H52915761.R;

public class ActivityListActivity_ViewBinding implements Unbinder {
  private ActivityListActivity target;

  public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
    this.target = target;

    target.switchActivity = Utils.findRequiredViewAsType(source, R.id.switch_activity, "field 'switchActivity'", XTabLayout.class);
    target.activityPager = Utils.findRequiredViewAsType(source, R.id.activity_pager, "field 'activityPager'", ViewPager.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    ActivityListActivity target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchActivity = null;
    target.activityPager = null;
    target.activityTitle = null;
  }
}
