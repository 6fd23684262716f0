/*
 * Reserves a gap under qualifying rows and paints a band of the chosen colour into it.
 * getItemOffsets and onDraw use the same hasDivider test, so every painted band sits in a gap that
 * was reserved for it. setDivider and setSkipCount return the decoration so they can be chained,
 * and take effect at the next layout and draw.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for a vertical list: a band of the given colour and height below each item except the
 * last. The first skipCount items get no divider.
 */
public class SpacesItemLinearDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Zero until setDivider is called, so by default the gap and the band both have no height.
     */
    private int dividerHeight;
    private int skipCount;

    public SpacesItemLinearDecoration(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * colorRes is a colour resource id, resolved through the stored context straight away; height
     * is in pixels and serves as both the gap and the band height.
     */
    public SpacesItemLinearDecoration setDivider(int colorRes, int height) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        this.dividerHeight = height;
        return this;
    }

    public SpacesItemLinearDecoration setSkipCount(int skipCount) {
        this.skipCount = skipCount;
        return this;
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Example with 5 items and skipCount 1: positions 1, 2 and 3 get a band, 0 is skipped and
        // 4 is the last. With no adapter the count is 0, so no position qualifies, and a view
        // reporting NO_POSITION gets none.
        return position != RecyclerView.NO_POSITION && position >= skipCount && position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view), parent)) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Measuring from the child's bottom plus its margin and translation keeps the band
            // under its row while item animations move the row.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
