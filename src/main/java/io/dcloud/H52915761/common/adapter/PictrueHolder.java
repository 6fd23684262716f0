/*
 * A RecyclerView holder that caches child view lookups and offers setters returning PictrueHolder,
 * so calls chain without casting back from BaseViewHolder. The overridden base setters delegate to
 * the chained versions, which call the base implementation and return this. setPictures and
 * setPicturesCallback fetch a MessagePicturesLayout by id through the cache and pass it the image
 * lists or click listener.
 */
package io.dcloud.H52915761.common.adapter;

import android.net.Uri;
import android.util.SparseArray;
import android.view.View;

import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.common.MessagePicturesLayout;

import java.util.List;

public class PictrueHolder extends BaseViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public PictrueHolder(View view) {
        super(view);
    }
    @Override
    public <T extends View> T getView(int viewId) {
        // The base lookup runs but its result is discarded; this class answers from its own
        // SparseArray keyed by view id.
        super.getView(viewId);
        View view = views.get(viewId);
        // A missing id stores null, so later calls search the view tree again.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        return setTextChained(viewId, value);
    }


    @Override
    public BaseViewHolder setText(int viewId, int textResId) {
        return setTextResourceChained(viewId, textResId);
    }

    @Override
    public BaseViewHolder setChecked(int viewId, boolean checked) {

        return setCheckedChained(viewId, checked);
    }

    @Override
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {

        return setClickListenerChained(viewId, listener);
    }


    public PictrueHolder setTextChained(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    public PictrueHolder setTextResourceChained(int viewId, int textResId) {
        super.setText(viewId, textResId);
        return this;
    }


    public PictrueHolder setCheckedChained(int viewId, boolean checked) {
        super.setChecked(viewId, checked);
        return this;
    }

    public PictrueHolder setClickListenerChained(int viewId, View.OnClickListener listener) {
        super.setOnClickListener(viewId, listener);
        return this;
    }

    public PictrueHolder setPicturesCallback(int id, MessagePicturesLayout.PictureClickListener listener) {
        // The view with this id must be a MessagePicturesLayout or the cast throws
        // ClassCastException.
        MessagePicturesLayout messagePicturesLayout = (MessagePicturesLayout) getView(id);
        messagePicturesLayout.setCallback(listener);
        return this;
    }

    public PictrueHolder setPictures(int id, List<Uri> bigUris, List<Uri> smallUris){
        MessagePicturesLayout messagePicturesLayout = (MessagePicturesLayout) getView(id);
        // Big and small URI lists are handed on as given, with no length check here.
        messagePicturesLayout.setPictures(bigUris, smallUris);
        return this;
    }
}
