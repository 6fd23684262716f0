/*
 * Feeds a view pager from two parallel lists: the pager asks getCount for the number of fragments,
 * getItem for the fragment at a position, and getPageTitle for the title at the same position.
 */
package io.dcloud.H52915761.core.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Public and read on every call, so replacing either list changes what the pager sees the next
     * time it asks.
     */
    public List<Fragment> fragments;
    public List<String> titles;

    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        // With no title list, the base adapter's title is returned; otherwise the title list must
        // be at least as long as the fragment list, or get throws.
        if (titles == null)
            return super.getPageTitle(position);
        return titles.get(position);
    }
}
