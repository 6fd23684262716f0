/*
 * Binds the record list, the year label and the amount label into the activity, and makes a tap on
 * the year label open the picker through onViewClicked. unbind clears them and throws
 * IllegalStateException if called twice.
 */
package io.dcloud.H52915761.core.code.property.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class DeductionActivity_ViewBinding implements Unbinder {
  private DeductionActivity target;

  private View viewDate;

  public DeductionActivity_ViewBinding(final DeductionActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The year label is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked takes no view here, since only this one view is wired to it.
        target.onViewClicked();
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    DeductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvDate = null;
    target.tvAmount = null;

    viewDate.setOnClickListener(null);
    viewDate = null;
  }
}
