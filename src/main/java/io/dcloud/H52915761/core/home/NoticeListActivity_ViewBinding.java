/*
 * Fills NoticeListActivity's title bar, recycler and swipe layout fields from activity_notice_list
 * when ButterKnife.bind runs in onCreate. unbind nulls those fields and throws
 * IllegalStateException if it is called a second time.
 */
package io.dcloud.H52915761.core.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class NoticeListActivity_ViewBinding implements Unbinder {
	private NoticeListActivity target;

	public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
		this.target = target;

		// A missing id or a view of the wrong type throws IllegalStateException naming the field
		// in the quoted text.
		target.noticeListTitle = Utils.findRequiredViewAsType(source, R.id.notice_list_title, "field 'noticeListTitle'", SuperTextView.class);
		target.noticeRecycler = Utils.findRequiredViewAsType(source, R.id.notice_recycler, "field 'noticeRecycler'", RecyclerView.class);
		target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		NoticeListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.noticeListTitle = null;
		target.noticeRecycler = null;
		target.swipeLayout = null;
	}
}
