package io.dcloud.H52915761.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager that survives a layout pass run while the adapter's list was changed without
 * a matching notify call ("Inconsistency detected"): the pass is skipped and the next notify lays
 * the list out again.
 */
public class OKLinearLayoutManager extends LinearLayoutManager {

    public OKLinearLayoutManager(Context context) {
        super(context);
    }

    public OKLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("OKLinearLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
