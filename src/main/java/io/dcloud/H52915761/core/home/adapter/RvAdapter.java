/*
 * Lets subclasses fill rows by overriding only convert. onCreateViewHolder inflates the single
 * layout into a plain RvHolder, and onBindViewHolder passes that holder and the item at its
 * position to convert. A null list is replaced by an empty one, so getItemCount then returns 0.
 */
package io.dcloud.H52915761.core.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that inflates one row layout per item and hands each row to convert().
 */
public abstract class RvAdapter<T, K extends RvHolder> extends RecyclerView.Adapter<K> {

    private final int layoutResId;
    /**
     * Kept by reference, not copied, so a caller that changes the list must then notify the
     * adapter.
     */
    protected List<T> data;

    public RvAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K holder, T item);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder created here is always a plain RvHolder and the cast to K is unchecked, so in
        // practice K must be RvHolder itself.
        return (K) new RvHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
