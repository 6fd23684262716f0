// Stand-in for com.github.library (BaseRecyclerViewAdapterHelper-style adapter library): the
// draggable adapter; the app uses it as a plain quick adapter (its rows carry their own swipe menu).
package com.github.library;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
