/*
 * Caches a row's child views by id, so repeated binds of a recycled row skip findViewById. Each
 * setter finds its view through getView and returns the holder, so calls can be chained.
 */
package io.dcloud.H52915761.core.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of RvAdapter: finds the row's views by id once and keeps them.
 */
public class RvHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and holds each view found under the row's root.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public RvHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Only a missing entry triggers a search; an id with no view stores null and is searched
        // again on the next call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a caller that asks for the wrong view type gets a ClassCastException
        // where it uses the result.
        return (T) view;
    }

    public RvHolder setText(int viewId, CharSequence text) {
        // The view under viewId must be a TextView.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public RvHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public RvHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public RvHolder setClickListener(int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }
}
