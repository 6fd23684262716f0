/*
 * Looks up the activity's title bar, list and swipe layout by id in the given root view and
 * assigns them to its package-visible fields. unbind nulls the same fields and its own target
 * reference. findRequiredViewAsType fails when an id is absent or the view has another type.
 */
package io.dcloud.H52915761.core.home.group;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class OtherGroupListActivity_ViewBinding implements Unbinder {
  private OtherGroupListActivity target;

  public OtherGroupListActivity_ViewBinding(OtherGroupListActivity target, View source) {
    this.target = target;

    target.otherGroupListTitle = Utils.findRequiredViewAsType(source, R.id.other_group_list_title, "field 'otherGroupListTitle'", SuperTextView.class);
    target.rvOtherGroupList = Utils.findRequiredViewAsType(source, R.id.rv_other_group_list, "field 'rvOtherGroupList'", RecyclerView.class);
    target.swipeOtherGroup = Utils.findRequiredViewAsType(source, R.id.swipe_other_group, "field 'swipeOtherGroup'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OtherGroupListActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherGroupListTitle = null;
    target.rvOtherGroupList = null;
    target.swipeOtherGroup = null;
  }
}
