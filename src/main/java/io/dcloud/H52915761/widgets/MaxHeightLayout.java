/*
 * Vertical-agnostic LinearLayout whose measured height never grows past a fixed 480dp limit, while
 * its width is measured as the parent asks.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.dcloud.H52915761.util.CommonUtils;

public class MaxHeightLayout extends LinearLayout {

    public MaxHeightLayout(Context context) {
        super(context);

        init();
    }

    public MaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MaxHeightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is capped at 480dp
        int hSize = CommonUtils.dpToPx(getContext(), 480.0F);
        // The parent's height spec is replaced outright, so even an exact height from the parent
        // becomes an upper bound; children can wrap up to the limit, e.g. 1440 px at density 3.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(hSize, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
