/*
 * Connects the activity's view fields to the views in its layout, and unhooks them again. The
 * constructor looks up each required id in source and casts it to the field's type. It also gives
 * both date views a debounced click listener that forwards the tapped view to onViewClicked, which
 * switches on its id. The two date views are kept here as well, so unbind can remove their
 * listeners.
 */
package io.dcloud.H52915761.core.service;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class ElectricityUseQueryActivity_ViewBinding implements Unbinder {
  private ElectricityUseQueryActivity target;

  private View viewDateFrom;

  private View viewDateTo;

  public ElectricityUseQueryActivity_ViewBinding(final ElectricityUseQueryActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail at once, naming the quoted field, when an id is missing or its
    // view has the wrong type.
    target.elecListTitle = Utils.findRequiredViewAsType(source, R.id.elec_list_title, "field 'elecListTitle'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_from, "field 'tvDateFrom' and method 'onViewClicked'");
    target.tvDateFrom = Utils.castView(view, R.id.tv_date_from, "field 'tvDateFrom'", TextView.class);
    viewDateFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_to, "field 'tvDateTo' and method 'onViewClicked'");
    target.tvDateTo = Utils.castView(view, R.id.tv_date_to, "field 'tvDateTo'", TextView.class);
    viewDateTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvElectricity = Utils.findRequiredViewAsType(source, R.id.rv_electricity, "field 'rvElectricity'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ElectricityUseQueryActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call; after that call all of
    // the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elecListTitle = null;
    target.tvDateFrom = null;
    target.tvDateTo = null;
    target.rvElectricity = null;
    target.swipeLayout = null;

    viewDateFrom.setOnClickListener(null);
    viewDateFrom = null;
    viewDateTo.setOnClickListener(null);
    viewDateTo = null;
  }
}
