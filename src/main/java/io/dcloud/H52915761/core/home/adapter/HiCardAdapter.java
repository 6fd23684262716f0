/*
 * Builds each recommended-card page by inflating the layout given at construction, then loading
 * the card's image into its item_hi_card_cover view with Glide. That layout must contain an
 * ImageView with this id; otherwise findViewById returns null and the load has no target.
 */
package io.dcloud.H52915761.core.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.adapter.AbstractViewPagerAdapter;
import io.dcloud.H52915761.core.home.hicard.entity.HiCardBean;

import java.util.List;

/**
 * The pager of recommended cards shown after a payment: each page is the given layout with the
 * card's picture.
 */
public class HiCardAdapter extends AbstractViewPagerAdapter<HiCardBean> {

    private final Context context;
    private final int layoutResId;

    public HiCardAdapter(Context context, int layoutResId, List<HiCardBean> data) {
        super(data);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public View newView(int position) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied.
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        HiCardBean card = mData.get(position);
        // A null image URL is replaced by an empty string, and the empty_card drawable shows until
        // the load completes.
        Glide.with(context)
                .load(card.getImgUrl() != null ? card.getImgUrl() : "")
                .placeholder(R.drawable.empty_card)
                .crossFade()
                .into((ImageView) view.findViewById(R.id.item_hi_card_cover));
        return view;
    }
}
