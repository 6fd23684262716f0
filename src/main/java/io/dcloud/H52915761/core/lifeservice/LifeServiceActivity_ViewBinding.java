/*
 * Connects a LifeServiceActivity to its layout by finding nine TextViews by id under the source
 * view, and attaches click handlers to three of them: tv_next, tv_type and tv_type1. unbind nulls
 * every field and detaches those listeners, and throws if called a second time.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class LifeServiceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterward marks the binding as spent.
   */
  private LifeServiceActivity target;

  /**
   * Clickable views held apart from the fields so their listeners can be removed in unbind.
   */
  private View viewTvNext;

  private View viewTvType;

  private View viewTvType1;

  public LifeServiceActivity_ViewBinding(final LifeServiceActivity target, View source) {
    this.target = target;

    View view;
    // For a clickable view the untyped lookup runs first so the same View can be cast, saved and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'tv_next'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // Debounced listener forwarding taps to the activity's tv_next handler, which opens the
    // payment record screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_next();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    // Tapping this view reaches onTvTypeClicked, which does nothing until the activity has loaded
    // its service data.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onTvTypeClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvTypeClicked();
      }
    });
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onTvType1Clicked'");
    target.tvType1 = Utils.castView(view, R.id.tv_type1, "field 'tvType1'", TextView.class);
    viewTvType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvType1Clicked();
      }
    });
  }

  @Override
  public void unbind() {
    LifeServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.tvAddress = null;
    target.tvPayName = null;
    target.tvTitle1 = null;
    target.tvPrice1 = null;
    target.tvType = null;
    target.tvTitle2 = null;
    target.tvPrice2 = null;
    target.tvType1 = null;

    // Removing each listener drops the anonymous class and with it the captured activity.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvType1.setOnClickListener(null);
    viewTvType1 = null;
  }
}
