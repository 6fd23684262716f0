/*
 * Generic RecyclerView adapter that inflates one layout for every row, wraps it in a holder and
 * passes each holder and its item to the subclass's convert. Creation runs from onCreateViewHolder
 * through onCreateHolder, createHolderForLayout and createHolderFromResource, and each step can be
 * overridden. Context and inflater are taken from the parent in onCreateHolder, so inflateItemView
 * works only after that has run.
 */
package io.dcloud.H52915761.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H52915761.common.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageWatchAtapter<T, K extends PictrueHolder> extends RecyclerView.Adapter {

    protected Context context;
    protected int layoutResId;
    protected List<T> items;
    protected LayoutInflater inflater;
    private MessagePicturesLayout.PictureClickListener pictureCallback;

    public ImageWatchAtapter(int layoutResId, List<T> data) {
        // A null list becomes an empty one so getItemCount and appendItems can rely on it.
        this.items = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((K) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public K onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        return createHolderForLayout(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    protected K createHolderForLayout(ViewGroup parent, int viewType) {

        return createHolderFromResource(parent, layoutResId);
    }

    protected K createHolderFromResource(ViewGroup parent, int resource) {
        return wrapHolder(inflateItemView(resource, parent));
    }

    @SuppressWarnings("unchecked")
    protected K wrapHolder(View itemView) {
        // Builds a plain PictrueHolder and casts it to K without a check.
        return (K) new PictrueHolder(itemView);
    }

    protected View inflateItemView(int resource, ViewGroup group) {
        return inflater.inflate(resource, group, false);
    }

    public void bindHolder(K holder, int pos) {
        // The position argument is replaced by the holder's layout position before the item is
        // fetched.
        pos = holder.getLayoutPosition() + 0;
        convert(holder, items.get(pos));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract void convert(K param, T msg);

    public void setItems(List<T> newItems) {
        // Replaces the list reference and redraws everything, whereas appendItems adds into
        // whichever list is currently held.
        this.items = newItems == null ? new ArrayList<T>() : newItems;
        notifyDataSetChanged();
    }

    public void appendItems(List<T> newItems) {
        this.items.addAll(newItems);
        // The insert starts at the old size; 5 items plus 3 new ones notifies 3 rows inserted at
        // 5.
        notifyItemRangeInserted(this.items.size() - newItems.size(), newItems.size());
    }

    public ImageWatchAtapter setPictureCallback(MessagePicturesLayout.PictureClickListener pictureCallback) {
        this.pictureCallback = pictureCallback;
        return this;
    }


}
