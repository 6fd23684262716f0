// Stand-in for com.chad.library (BaseRecyclerViewAdapterHelper 2.x): a list row that is either a
// section header (with its title) or an item holding t, shown with the layout of its item type.
package com.chad.library.adapter.base.entity;

public abstract class SectionMultiEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionMultiEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }

    public abstract int getItemType();
}
