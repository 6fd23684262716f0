/*
 * Fills the title, list and refresh-layout fields of a MyGroupActivity from its inflated view
 * tree, and clears them on unbind. Each id is looked up in source and cast to the field's type.
 * The activity reads these fields in setupViews once ButterKnife.bind has run.
 */
package io.dcloud.H52915761.core.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  public MyGroupActivity_ViewBinding(MyGroupActivity target, View source) {
    this.target = target;

    target.myCuttingTitle = Utils.findRequiredViewAsType(source, R.id.my_cutting_title, "field 'myCuttingTitle'", SuperTextView.class);
    target.rvMyCutting = Utils.findRequiredViewAsType(source, R.id.rv_my_cutting, "field 'rvMyCutting'", RecyclerView.class);
    target.swipeMyCutting = Utils.findRequiredViewAsType(source, R.id.swipe_my_cutting, "field 'swipeMyCutting'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyGroupActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCuttingTitle = null;
    target.rvMyCutting = null;
    target.swipeMyCutting = null;
  }
}
