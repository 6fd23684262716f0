/*
 * Connects a DerateDialog to its layout through ButterKnife. The constructor looks up the list and
 * bottom views and makes the close view call onViewClicked on a debounced click. unbind releases
 * all three. Each lookup throws if the id is absent from source, so the layout must contain all
 * three views.
 */
package io.dcloud.H52915761.core.code.property.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class DerateDialog_ViewBinding implements Unbinder {
  private DerateDialog target;

  private View closeView;

  public DerateDialog_ViewBinding(DerateDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DerateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewBottom = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
