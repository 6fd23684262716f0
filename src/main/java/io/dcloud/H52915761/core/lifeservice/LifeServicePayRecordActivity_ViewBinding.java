/*
 * Connects LifeServicePayRecordActivity to its layout. The constructor looks up the list, the date
 * label and the amount label by id under source. It attaches a debounced click listener to tv_date
 * that calls onViewClicked. unbind nulls the three fields and detaches the listener, and a second
 * call throws.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class LifeServicePayRecordActivity_ViewBinding implements Unbinder {
  private LifeServicePayRecordActivity target;

  /**
   * Keeps the date view so unbind can detach its listener after target.tvDate has been set to
   * null.
   */
  private View tvDateView;

  public LifeServicePayRecordActivity_ViewBinding(final LifeServicePayRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is looked up once and used as both the tvDate field and the picker trigger.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // Debouncing ignores a repeat tap that arrives before the listener resets, so a quick double
    // tap tends to open one year picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    LifeServicePayRecordActivity target = this.target;
    // A second unbind fails here; a null target means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvDate = null;
    target.tvAmount = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
