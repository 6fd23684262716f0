/*
 * Pages through image URLs, giving each position its own ImageDetailFragment built from that URL;
 * as a FragmentStatePagerAdapter it can destroy off-screen fragments and build them again through
 * getItem.
 */
package io.dcloud.H52915761.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.dcloud.H52915761.common.ImageDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends FragmentStatePagerAdapter { 

	private List<String> imageUrls = new ArrayList<String>();

	public ImagePagerAdapter(FragmentManager fm , List<String> imageUrls) {
		super(fm);
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// A null list gives an empty pager instead of a crash.
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public Fragment getItem(int position) {
		String url = imageUrls.get(position);
		return ImageDetailFragment.newInstance(url);
	}

}
