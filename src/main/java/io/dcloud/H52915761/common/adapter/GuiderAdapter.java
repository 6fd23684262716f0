/*
 * Supplies guide pages for a ViewPager, building each page as a new ImageView that shows one
 * drawable resource id from the list.
 */
package io.dcloud.H52915761.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.dcloud.H52915761.base.adapter.AbstractViewPagerAdapter;

import java.util.List;

public class GuiderAdapter extends AbstractViewPagerAdapter<Integer>
{

	private List<Integer> images;
	private Context context;
	
	@Override
	public View newView(int position)
	{
		ImageView imageView = new ImageView(context);
		
		// FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Glide loads the resource id as a bitmap asynchronously into the view.
		Glide.with(context)
				.load(images.get(position))
				.asBitmap()
				.into(imageView);
		return imageView;
	}

	protected GuiderAdapter(Context context, List<Integer> images)
	{
		super(images);
		this.context = context;
		this.images = images;
	}
	
}
