/*
 * Fills this RelativeLayout with the jifen_empty_layout content when it is built from code or XML,
 * giving a ready-made placeholder view. Each constructor runs initView, except in the layout
 * editor preview.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import io.dcloud.H52915761.R;

public class JifenEmptyView extends RelativeLayout {

    public JifenEmptyView(Context context) {
        super(context);
        if (!isInEditMode()) {
            initView();
        }
    }

    public JifenEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView();
        }
    }

    public JifenEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initView();
        }
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views as children and returns this
        // view, so ButterKnife binds against the group itself.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.jifen_empty_layout, this));
    }
}
