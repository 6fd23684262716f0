/*
 * Connects three views of the layout to fields of a HistoryCardsActivity, then clears them on
 * unbind. The constructor must run against the inflated layout before those fields are read. A
 * binding can be unbound only once.
 */
package io.dcloud.H52915761.core.code;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class HistoryCardsActivity_ViewBinding implements Unbinder {
  /**
   * Set only until unbind; once it is null, the binding counts as spent.
   */
  private HistoryCardsActivity target;

  public HistoryCardsActivity_ViewBinding(HistoryCardsActivity target, View source) {
    this.target = target;

    // Fails at once if the view is missing or has another type, and the field name quoted here is
    // put into the error message.
    target.historyCardsTitle = Utils.findRequiredViewAsType(source, R.id.history_cards_title, "field 'historyCardsTitle'", SuperTextView.class);
    target.rvHistoryCard = Utils.findRequiredViewAsType(source, R.id.rv_history_card, "field 'rvHistoryCard'", RecyclerView.class);
    target.swipeHistoryCard = Utils.findRequiredViewAsType(source, R.id.swipe_history_card, "field 'swipeHistoryCard'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryCardsActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyCardsTitle = null;
    target.rvHistoryCard = null;
    target.swipeHistoryCard = null;
  }
}
