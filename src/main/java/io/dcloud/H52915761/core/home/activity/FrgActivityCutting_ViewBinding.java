/*
 * Fills the fragment's rvActivity and swipeActivity fields by id from the inflated layout and
 * nulls them again in unbind. findRequiredViewAsType fails when an id is missing or the view has
 * another type. unbind works once; a second call throws IllegalStateException.
 */
package io.dcloud.H52915761.core.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H52915761.R;

public class FrgActivityCutting_ViewBinding implements Unbinder {
	private FrgActivityCutting target;
	
	public FrgActivityCutting_ViewBinding(FrgActivityCutting target, View source) {
		this.target = target;
		
		target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'",
				RecyclerView.class);
		target.swipeActivity = Utils.findRequiredViewAsType(source, R.id.swipe_activity, "field " +
						"'swipeActivity'",
				SwipeRefreshLayout.class);
	}
	
	@Override
	public void unbind() {
		FrgActivityCutting target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.rvActivity = null;
		target.swipeActivity = null;
	}
}
