/*
 * Binds each card entry of a YueLifeOrder to item_welfare_card: the card number, the remaining
 * balance as a "¥" spannable, the face amount, and a selection marker whose selected state and
 * text colour follow item.isSelected. Tapping a row flips isSelected on the model object itself,
 * so the list given to the constructor carries the selection, and then that row is re-bound.
 */
package io.dcloud.H52915761.core.JdWelfareCard;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.JdWelfareCard.info.YueLifeOrder;

import java.util.List;

public class WelfareCardAdapter extends BaseQuickAdapter<YueLifeOrder.YueCardModelListInfo, BaseViewHolder> {
    public WelfareCardAdapter(List<YueLifeOrder.YueCardModelListInfo> data) {
        super(R.layout.item_welfare_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YueLifeOrder.YueCardModelListInfo item) {
        bindCardView(helper, item);
    }

    protected void bindCardView(BaseViewHolder helper, YueLifeOrder.YueCardModelListInfo item) {
        helper.setText(R.id.tv_card_no, String.format("NO.%s", item.cardNo));
        helper.setText(R.id.tv_balance, MoneyFormatter.yuanSpannable(mContext, item.remain));
        helper.setText(R.id.tv_denomination, item.amount);
        TextView tvSelect = helper.getView(R.id.tv_select);
        tvSelect.setSelected(item.isSelected);
        tvSelect.setTextColor(Color.parseColor(item.isSelected ? "#ff333333" : "#ff999999"));
        // A fresh listener is set on every bind, so a recycled view always toggles the item it
        // currently shows.
        helper.itemView.setOnClickListener(v -> toggleSelection(item, helper, v));
    }

    private void toggleSelection(YueLifeOrder.YueCardModelListInfo item, BaseViewHolder helper, View view) {
        boolean wasSelected = item.isSelected;
        item.isSelected = !wasSelected;
        // Re-running convert for the row's current position repaints the marker and its colour
        // from the flipped flag.
        notifyItemChanged(helper.getAdapterPosition());
    }
}
