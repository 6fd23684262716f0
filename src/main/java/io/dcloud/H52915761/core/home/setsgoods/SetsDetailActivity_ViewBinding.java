/*
 * Looks up each view of the set-detail screen in the given root by id, checks its type and stores
 * it in the matching field of SetsDetailActivity. Taps on the buy view go to target.onViewClicked
 * through a debouncing listener. unbind undoes this by clearing each field and the listener, and
 * it works once only, because a second call finds target null and throws.
 */
package io.dcloud.H52915761.core.home.setsgoods;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.widgets.RichText;

public class SetsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a null value marks the binding as already cleared.
   */
  private SetsDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity has no field for the buy
   * view.
   */
  private View viewSetsDetailBuy;

  /**
   * All lookups run at once against source; findRequiredViewAsType throws if an id is missing or
   * the view has another type, and the message string names the field, so a layout mismatch fails
   * here instead of later as a null.
   */
  public SetsDetailActivity_ViewBinding(final SetsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.setsDetailTitle = Utils.findRequiredViewAsType(source, R.id.sets_detail_title, "field 'setsDetailTitle'", SuperTextView.class);
    target.setsDetailCover = Utils.findRequiredViewAsType(source, R.id.sets_detail_cover, "field 'setsDetailCover'", ImageView.class);
    target.tvSetsDetailName = Utils.findRequiredViewAsType(source, R.id.tv_sets_detail_name, "field 'tvSetsDetailName'", TextView.class);
    target.tvSetsDetailLimit = Utils.findRequiredViewAsType(source, R.id.tv_sets_detail_limit, "field 'tvSetsDetailLimit'", TextView.class);
    target.tvSetsDetailInvent = Utils.findRequiredViewAsType(source, R.id.tv_sets_detail_invent, "field 'tvSetsDetailInvent'", TextView.class);
    target.tvSetsSave = Utils.findRequiredViewAsType(source, R.id.tv_sets_save, "field 'tvSetsSave'", TextView.class);
    target.rvSetsContain = Utils.findRequiredViewAsType(source, R.id.rv_sets_contain, "field 'rvSetsContain'", RecyclerView.class);
    target.tvSetsLimitDate = Utils.findRequiredViewAsType(source, R.id.tv_sets_limit_date, "field 'tvSetsLimitDate'", TextView.class);
    target.tvSetsTips = Utils.findRequiredViewAsType(source, R.id.tv_sets_tips, "field 'tvSetsTips'", RichText.class);
    target.rvSetsUseNotice = Utils.findRequiredViewAsType(source, R.id.rv_sets_use_notice, "field 'rvSetsUseNotice'", RecyclerView.class);
    target.scroSetsDetail = Utils.findRequiredViewAsType(source, R.id.scro_sets_detail, "field 'scroSetsDetail'", NestedScrollView.class);
    target.tvSetsDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_sets_detail_price, "field 'tvSetsDetailPrice'", TextView.class);
    target.tvSetsDetailOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_sets_detail_original_price, "field 'tvSetsDetailOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sets_detail_buy, "method 'onViewClicked'");
    viewSetsDetailBuy = view;
    // The debouncing listener drops taps that arrive before the current click has been handled, so
    // a quick double tap on buy calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling this.target lets the fields below still be cleared after
    // the binding is marked done.
    SetsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setsDetailTitle = null;
    target.setsDetailCover = null;
    target.tvSetsDetailName = null;
    target.tvSetsDetailLimit = null;
    target.tvSetsDetailInvent = null;
    target.tvSetsSave = null;
    target.rvSetsContain = null;
    target.tvSetsLimitDate = null;
    target.tvSetsTips = null;
    target.rvSetsUseNotice = null;
    target.scroSetsDetail = null;
    target.tvSetsDetailPrice = null;
    target.tvSetsDetailOriginalPrice = null;

    // Removing the listener drops the anonymous class's hold on target, which it captured as a
    // final parameter.
    viewSetsDetailBuy.setOnClickListener(null);
    viewSetsDetailBuy = null;
  }
}
