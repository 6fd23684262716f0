/*
 * A grid of post thumbnails with a fixed pool of nine ImageViews made once in the constructor and
 * reused. setPictures copies both Uri lists, shows and loads the first views, records them in
 * shownViews, hides the rest and asks for a new layout. onMeasure and onLayout size and place only
 * the recorded views, using shownViews' size as the count. onClick turns the tapped view back into
 * its index before calling the listener.
 */
package io.dcloud.H52915761.common;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.dcloud.H52915761.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine thumbnails of a post: one picture alone at two thirds of the width, otherwise a
 * grid of three columns (four pictures as two by two). A tap reports the tapped view, all shown
 * views by index and the full-size list, for a viewer such as ImageWatcher.
 */
public class MessagePicturesLayout extends ViewGroup implements View.OnClickListener {

    public interface PictureClickListener {
        void onPictureClick(ImageView imageView, SparseArray<ImageView> imageViews, List<Uri> uris);
    }

    private static final int MAX_DISPLAY_COUNT = 9;

    /**
     * A 4dp gap in pixels between cells, for example 8px at density 2.
     */
    private final int space;
    private final List<ImageView> imageViews = new ArrayList<>();
    /**
     * Keys run from 0 to count-1. Its size is the single source of the shown count for measuring,
     * layout and clicks, and the listener receives this same live object.
     */
    private final SparseArray<ImageView> shownViews = new SparseArray<>();
    private final List<Uri> bigUris = new ArrayList<>();
    private final List<Uri> smallUris = new ArrayList<>();
    private PictureClickListener callback;

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < MAX_DISPLAY_COUNT; i++) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setVisibility(View.GONE);
            view.setOnClickListener(this);
            addView(view);
            imageViews.add(view);
        }
    }

    public void setCallback(PictureClickListener callback) {
        this.callback = callback;
    }

    /**
     * bigUris are handed to the click callback; smallUris are the thumbnails drawn here. Extra
     * pictures beyond nine are not shown.
     */
    public void setPictures(List<Uri> bigUris, List<Uri> smallUris) {
        this.bigUris.clear();
        this.smallUris.clear();
        if (bigUris != null) {
            this.bigUris.addAll(bigUris);
        }
        if (smallUris != null) {
            this.smallUris.addAll(smallUris);
        }
        shownViews.clear();
        // The count comes from the thumbnails only. For example, 12 thumbnails show 9, and the
        // bigUris length is not checked against it.
        int count = Math.min(this.smallUris.size(), MAX_DISPLAY_COUNT);
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView view = imageViews.get(i);
            if (i < count) {
                view.setVisibility(View.VISIBLE);
                shownViews.put(i, view);
                Glide.with(getContext())
                        .load(this.smallUris.get(i))
                        .placeholder(R.drawable.place_holder)
                        .centerCrop()
                        .into(view);
            } else {
                view.setVisibility(View.GONE);
            }
        }
        // With no thumbnails the whole layout is hidden and takes no space.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        requestLayout();
    }

    private int shownCount() {
        return shownViews.size();
    }

    private int columns() {
        int count = shownCount();
        if (count == 1) {
            return 1;
        }
        // For example, 4 pictures give 2 columns and 2 rows, 5 pictures give 3 columns.
        return count == 4 ? 2 : 3;
    }

    /**
     * For example, a width of 308 with an 8px space gives (308 - 16) / 3 = 97 pixels per cell; max
     * keeps very small widths from giving a negative size.
     */
    private int cellSize(int width) {
        // Cells are always a third of the row, so two by two keeps the same cell size as three.
        return Math.max(0, (width - space * 2) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = shownCount();
        int height = 0;
        if (count == 1) {
            // For example, a width of 300 gives one 200 by 200 picture.
            int size = width * 2 / 3;
            imageViews.get(0).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            height = size;
        } else if (count > 1) {
            int cell = cellSize(width);
            // This is a ceiling division: 5 pictures in 3 columns gives (5 + 2) / 3 = 2 rows, so
            // the height is 2 * cell + 1 * space.
            int rows = (count + columns() - 1) / columns();
            for (int i = 0; i < count; i++) {
                imageViews.get(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            height = rows * cell + (rows - 1) * space;
        }
        // The full width is always taken from the spec, and the height is 0 when nothing is shown.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = shownCount();
        int columns = columns();
        for (int i = 0; i < count; i++) {
            ImageView view = imageViews.get(i);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            // Child positions are relative to this view, so l and t are not used. For example,
            // index 4 in 3 columns with 100px cells and 4px space goes to left 104, top 104.
            int left = (i % columns) * (w + space);
            int top = (i / columns) * (h + space);
            view.layout(left, top, left + w, top + h);
        }
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        // Taps on pool views beyond the shown range are ignored.
        int index = imageViews.indexOf(v);
        if (index < 0 || index >= shownCount()) {
            return;
        }
        // When no big list was given, the thumbnails are passed instead, so the viewer always gets
        // a list.
        List<Uri> uris = bigUris.isEmpty() ? smallUris : bigUris;
        callback.onPictureClick((ImageView) v, shownViews, uris);
    }
}
