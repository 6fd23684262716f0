// Stand-in for com.chad.library (BaseRecyclerViewAdapterHelper 2.x): describes the "load more"
// row: its layout and the child views shown while loading and at the end of the list.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadEndViewId();

    /** Shows the loading view or the end view of an inflated row. */
    public void showState(View row, boolean end) {
        show(row, getLoadingViewId(), !end);
        show(row, getLoadEndViewId(), end);
    }

    private static void show(View row, int viewId, boolean visible) {
        View view = viewId == 0 ? null : row.findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
