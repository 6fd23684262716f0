/*
 * Uses ButterKnife to look up OtherCutListActivity's title bar, list and swipe layout by id and
 * store them in its fields, and nulls those fields on unbind. A missing view, or one of the wrong
 * type, makes the constructor throw.
 */
package io.dcloud.H52915761.core.home.cutting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class OtherCutListActivity_ViewBinding implements Unbinder {
  private OtherCutListActivity target;

  public OtherCutListActivity_ViewBinding(OtherCutListActivity target, View source) {
    this.target = target;

    target.otherCutListTitle = Utils.findRequiredViewAsType(source, R.id.other_cut_list_title, "field 'otherCutListTitle'", SuperTextView.class);
    target.rvOtherCutList = Utils.findRequiredViewAsType(source, R.id.rv_other_cut_list, "field 'rvOtherCutList'", RecyclerView.class);
    target.swipeOtherCut = Utils.findRequiredViewAsType(source, R.id.swipe_other_cut, "field 'swipeOtherCut'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OtherCutListActivity target = this.target;
    // The first unbind nulls target, so calling it again throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherCutListTitle = null;
    target.rvOtherCutList = null;
    target.swipeOtherCut = null;
  }
}
