/*
 * Binds the notices fragment's RecyclerView and SwipeRefreshLayout from an inflated view, and
 * clears them in unbind. FrgCircleNotices reaches this class through ButterKnife.bind in
 * onCreateView and keeps the returned Unbinder.
 */
package io.dcloud.H52915761.core.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgCircleNotices_ViewBinding implements Unbinder {
    private FrgCircleNotices target;

    @UiThread
    public FrgCircleNotices_ViewBinding(FrgCircleNotices target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with a message naming the field if the id is missing or the
        // view has another type.
        target.noticeRecycler = Utils.findRequiredViewAsType(source, R.id.notice_recycler, "field 'noticeRecycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrgCircleNotices target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noticeRecycler = null;
        target.swipeLayout = null;
    }
}
