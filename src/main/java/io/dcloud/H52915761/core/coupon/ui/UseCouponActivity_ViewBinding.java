/*
 * Binds the coupon screen's title bar, list and confirm text view, and sends clicks on the confirm
 * view to onViewClicked. The clicked view is kept in its own field so that unbind can remove the
 * listener after it clears the activity's fields; a second unbind throws.
 */
package io.dcloud.H52915761.core.coupon.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class UseCouponActivity_ViewBinding implements Unbinder {

  private UseCouponActivity target;

  private View viewTvGetYouhuiquan;

  public UseCouponActivity_ViewBinding(final UseCouponActivity target, View source) {
    this.target = target;

    target.msgListTitle = Utils
        .findRequiredViewAsType(source, R.id.msg_list_title, "field 'msgListTitle'",
            SuperTextView.class);
    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
            RecyclerView.class);
    View view = Utils
        .findRequiredView(source, R.id.tv_get_youhuiquan, "field 'tvGetYouhuiquan' and method "
            + "'onViewClicked'");
    target.tvGetYouhuiquan = Utils
        .castView(view, R.id.tv_get_youhuiquan, "field 'tvGetYouhuiquan'", TextView.class);
    viewTvGetYouhuiquan = view;
    // DebouncingOnClickListener ignores repeat clicks that come before the next frame, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UseCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgListTitle = null;
    target.recyclerView = null;
    target.tvGetYouhuiquan = null;

    // Removing the listener frees the anonymous listener's reference to the activity.
    viewTvGetYouhuiquan.setOnClickListener(null);
    viewTvGetYouhuiquan = null;
  }
}
