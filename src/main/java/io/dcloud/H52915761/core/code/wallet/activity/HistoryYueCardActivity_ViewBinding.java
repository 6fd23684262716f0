/*
 * Binds HistoryYueCardActivity's list and swipe layout by id with ButterKnife. Both are required,
 * so a missing or mistyped view throws at bind time. unbind nulls them and throws if called twice.
 */
package io.dcloud.H52915761.core.code.wallet.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class HistoryYueCardActivity_ViewBinding implements Unbinder {
  private HistoryYueCardActivity target;

  public HistoryYueCardActivity_ViewBinding(HistoryYueCardActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryYueCardActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
