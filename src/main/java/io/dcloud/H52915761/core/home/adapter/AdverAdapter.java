/*
 * Builds each advert page on demand. newView creates a full-size ImageView that crops to fill,
 * then Glide loads the advert's image into it with a placeholder and a cross-fade. The list comes
 * from AbstractViewPagerAdapter as mData, so position must be a valid index into it.
 */
package io.dcloud.H52915761.core.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.adapter.AbstractViewPagerAdapter;
import io.dcloud.H52915761.core.home.entity.AdverData;

import java.util.List;

/**
 * The advert pager of the home page: one image per advert, filling the page.
 */
public class AdverAdapter extends AbstractViewPagerAdapter<AdverData> {

    private final Context context;

    public AdverAdapter(Context context, List<AdverData> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View newView(int position) {
        // Each call makes a new ImageView; nothing here caches or reuses views.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AdverData advert = mData.get(position);
        // A null image is replaced by an empty string before loading, and the placeholder covers
        // the view while the load runs.
        Glide.with(context)
                .load(advert.getImg() != null ? advert.getImg() : "")
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(imageView);
        return imageView;
    }
}
