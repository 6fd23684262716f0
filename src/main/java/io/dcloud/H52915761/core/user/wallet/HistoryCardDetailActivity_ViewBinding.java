/*
 * Connects HistoryCardDetailActivity's view fields to the views in a layout and disconnects them
 * again. The constructor looks up each id in source and assigns the view to the matching field of
 * target. unbind clears those fields and drops the target, and it may be called only once per
 * instance.
 */
package io.dcloud.H52915761.core.user.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class HistoryCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Afterwards it is null, which marks the bindings as cleared.
   */
  private HistoryCardDetailActivity target;

  public HistoryCardDetailActivity_ViewBinding(HistoryCardDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if an id is missing or its view
    // has a different type. The layout must therefore contain all fifteen ids with these view
    // types.
    target.cardDetailTitle = Utils.findRequiredViewAsType(source, R.id.card_detail_title, "field 'cardDetailTitle'", SuperTextView.class);
    target.cardDetailCover = Utils.findRequiredViewAsType(source, R.id.card_detail_cover, "field 'cardDetailCover'", ImageView.class);
    target.coverCardNo = Utils.findRequiredViewAsType(source, R.id.cover_card_no, "field 'coverCardNo'", TextView.class);
    target.cardDetailName = Utils.findRequiredViewAsType(source, R.id.card_detail_name, "field 'cardDetailName'", TextView.class);
    target.cardLimitDate = Utils.findRequiredViewAsType(source, R.id.card_limit_date, "field 'cardLimitDate'", TextView.class);
    target.cardState = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'cardState'", TextView.class);
    target.cardUseScope = Utils.findRequiredViewAsType(source, R.id.card_use_scope, "field 'cardUseScope'", TextView.class);
    target.cardOrderNo = Utils.findRequiredViewAsType(source, R.id.card_order_no, "field 'cardOrderNo'", TextView.class);
    target.cardBuyTime = Utils.findRequiredViewAsType(source, R.id.card_buy_time, "field 'cardBuyTime'", TextView.class);
    target.cardBuyType = Utils.findRequiredViewAsType(source, R.id.card_buy_type, "field 'cardBuyType'", TextView.class);
    target.cardBuyMoney = Utils.findRequiredViewAsType(source, R.id.card_buy_money, "field 'cardBuyMoney'", TextView.class);
    target.tvCardToGive = Utils.findRequiredViewAsType(source, R.id.tv_card_to_give, "field 'tvCardToGive'", TextView.class);
    target.cardCounts = Utils.findRequiredViewAsType(source, R.id.card_counts, "field 'cardCounts'", TextView.class);
    target.cardGetInfo = Utils.findRequiredViewAsType(source, R.id.card_get_info, "field 'cardGetInfo'", TextView.class);
    target.llCardGetInfo = Utils.findRequiredViewAsType(source, R.id.ll_card_get_info, "field 'llCardGetInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryCardDetailActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be garbage-collected even while the activity object is
    // still referenced.
    target.cardDetailTitle = null;
    target.cardDetailCover = null;
    target.coverCardNo = null;
    target.cardDetailName = null;
    target.cardLimitDate = null;
    target.cardState = null;
    target.cardUseScope = null;
    target.cardOrderNo = null;
    target.cardBuyTime = null;
    target.cardBuyType = null;
    target.cardBuyMoney = null;
    target.tvCardToGive = null;
    target.cardCounts = null;
    target.cardGetInfo = null;
    target.llCardGetInfo = null;
  }
}
