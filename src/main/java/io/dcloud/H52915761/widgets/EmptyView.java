/*
 * Placeholder layout that inflates empty_layout into itself and binds tvTips from it; binding is
 * skipped in the layout editor's preview.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H52915761.R;

public class EmptyView extends RelativeLayout {

    TextView tvTips;

    public EmptyView(Context context) {
        super(context);
        // Every constructor binds only outside edit mode, so the preview shows the bare container.
        if (!isInEditMode()) bindViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) bindViews();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) bindViews();

    }


    private void bindViews() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, this);
        // inflate with this as root attaches the layout and returns this view, so the bind targets
        // EmptyView itself and fills tvTips.
        ButterKnife.bind(v);
    }

}
