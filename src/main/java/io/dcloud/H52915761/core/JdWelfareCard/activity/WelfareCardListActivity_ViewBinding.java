/*
 * Wires WelfareCardListActivity to its layout: the constructor fills the recyclerView field and
 * makes taps on the confirm view call onViewClicked. unbind undoes both, and it may run only once.
 */
package io.dcloud.H52915761.core.JdWelfareCard.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class WelfareCardListActivity_ViewBinding implements Unbinder {
  private WelfareCardListActivity target;

  private View confirmView;

  public WelfareCardListActivity_ViewBinding(final WelfareCardListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    // ButterKnife's debouncing listener drops taps that come in quick succession, so rapid taps
    // don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WelfareCardListActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
