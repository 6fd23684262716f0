/*
 * Backs a tabbed ViewPager with a fixed list of fragments and matching titles, and tells an
 * optional PageChangeListener when the primary page changes. The listener fires from
 * setPrimaryItem, which the pager calls repeatedly as it settles, and primaryPosition filters out
 * repeats for the same page.
 */
package io.dcloud.H52915761.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class IndexPagerAdapter extends FragmentStatePagerAdapter {
	
	private List<String> titles;
	private List<Fragment> fragments;
	PageChangeListener pageListener;
	/**
	 * Starts at -1 so the first page made primary is reported.
	 */
	private int primaryPosition = -1;

	public IndexPagerAdapter(FragmentManager fm,List<String> titles,List<Fragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {		
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions range over the fragments list, so titles needs at least as many entries.
		return titles.get(position);
	}
	
	
	@Override
	public Object instantiateItem(ViewGroup container ,int position){
		setPageListener(pageListener);
		
		return super.instantiateItem(container, position);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// Only the primary (visible) page is reported, not off-screen neighbours.
		if(pageListener!=null && position!=primaryPosition){
			primaryPosition = position;
			pageListener.onPageSelected(position);
		}
	}

	public void setPageListener(PageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public int getItemPosition(Object arg0) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
		return POSITION_NONE;
	}

	public static interface PageChangeListener {
		void onPageSelected(int position);
	}

}
