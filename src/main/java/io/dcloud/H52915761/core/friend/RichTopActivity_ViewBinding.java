/*
 * Binds the ranking screen's title, own-value label and list. It also groups the podium avatars,
 * names and values into three ordered lists, where index 0 is first place, 1 is second and 2 is
 * third.
 */
package io.dcloud.H52915761.core.friend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class RichTopActivity_ViewBinding implements Unbinder {
  private RichTopActivity target;

  /**
   * Every lookup is required, so the layout must contain all twelve ids or binding throws.
   */
  public RichTopActivity_ViewBinding(RichTopActivity target, View source) {
    this.target = target;

    target.richTopTitle = Utils.findRequiredViewAsType(source, R.id.rich_top_title, "field 'richTopTitle'", SuperTextView.class);
    target.tvMyRich = Utils.findRequiredViewAsType(source, R.id.tv_myRich, "field 'tvMyRich'", TextView.class);
    target.rvRichTop = Utils.findRequiredViewAsType(source, R.id.rv_rich_top, "field 'rvRichTop'", RecyclerView.class);
    // Utils.listOf keeps the argument order, so the ids rich_top1 to rich_top3 map to indices 0 to
    // 2, matching the loop index in showTopThree.
    target.imgRichs = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rich_top1, "field 'imgRichs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.rich_top2, "field 'imgRichs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.rich_top3, "field 'imgRichs'", ImageView.class));
    target.tvTopNames = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_top1Name, "field 'tvTopNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_top2Name, "field 'tvTopNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_top3Name, "field 'tvTopNames'", TextView.class));
    target.tvTopLikes = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_top1Like, "field 'tvTopLikes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_top2Like, "field 'tvTopLikes'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_top3Like, "field 'tvTopLikes'", TextView.class));
  }

  @Override
  public void unbind() {
    RichTopActivity target = this.target;
    // A repeated unbind throws, because the first call cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.richTopTitle = null;
    target.tvMyRich = null;
    target.rvRichTop = null;
    // Nulling these three lists drops the activity's references to all nine podium views at once.
    target.imgRichs = null;
    target.tvTopNames = null;
    target.tvTopLikes = null;
  }
}
