package io.dcloud.H52915761.widgets;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import io.dcloud.H52915761.R;

/**
 * The list footer shown while loading more and at the end of the list.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
