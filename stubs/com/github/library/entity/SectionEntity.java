// Stand-in for com.github.library (BaseRecyclerViewAdapterHelper-style adapter library): a list
// row that is either a section header (with its title) or an item holding t.
package com.github.library.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
