// Stand-in for com.github.library (BaseRecyclerViewAdapterHelper-style adapter library): an item
// that tells which row type (layout) it is shown with.
package com.github.library.entity;

public interface MultiItemEntity {
    int getItemType();
}
