/*
 * Connects a CardRightListActivity to the four views its code uses: the title bar, the search box,
 * the list and the pull-to-refresh container, each found by id in the source view and checked for
 * its type. unbind() nulls those fields so the activity no longer holds the views; it clears the
 * target first, so a repeated call throws IllegalStateException.
 */
package io.dcloud.H52915761.core.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class CardRightListActivity_ViewBinding implements Unbinder {
  private CardRightListActivity target;

  public CardRightListActivity_ViewBinding(CardRightListActivity target, View source) {
    this.target = target;

    target.cardRightTitle = Utils.findRequiredViewAsType(source, R.id.card_right_title, "field 'cardRightTitle'", SuperTextView.class);
    target.searching = Utils.findRequiredViewAsType(source, R.id.searching, "field 'searching'", SearchView.class);
    target.rvCardRight = Utils.findRequiredViewAsType(source, R.id.rv_card_right, "field 'rvCardRight'", RecyclerView.class);
    target.swipeCardRight = Utils.findRequiredViewAsType(source, R.id.swipe_card_right, "field 'swipeCardRight'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CardRightListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardRightTitle = null;
    target.searching = null;
    target.rvCardRight = null;
    target.swipeCardRight = null;
  }
}
