/*
 * Finds the title bar, grid list and swipe-refresh layout in the source view and stores them on a
 * GroupListActivity. unbind clears these three fields and the target reference, and it throws
 * IllegalStateException if called a second time.
 */
package io.dcloud.H52915761.core.home.group;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
    this.target = target;

    target.groupListTitle = Utils.findRequiredViewAsType(source, R.id.group_list_title, "field 'groupListTitle'", SuperTextView.class);
    target.rvGroupList = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'rvGroupList'", RecyclerView.class);
    target.swipeGroup = Utils.findRequiredViewAsType(source, R.id.swipe_group, "field 'swipeGroup'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupListTitle = null;
    target.rvGroupList = null;
    target.swipeGroup = null;
  }
}
