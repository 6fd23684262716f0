/*
 * The full-screen picture viewer. It reads the list and start index from the intent, gives one
 * ImageDetailFragment per picture through ImagePagerAdapter, and keeps the position text in step
 * with page changes. It saves the current page so a recreated screen reopens on the same picture.
 */
package io.dcloud.H52915761.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.common.adapter.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * Full-screen pager over the pictures in the IMAGE_URLS extra (paths or URLs), opened at
 * IMAGE_INDEX, with a "2/5" style position text.
 */
public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URLS = "IMAGE_URLS";
    public static final String EXTRA_IMAGE_INDEX = "IMAGE_INDEX";

    private static final String STATE_POSITION = "STATE_POSITION";

    private ViewPager pager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        pager = (ViewPager) findViewById(R.id.vp_images);
        indicator = (TextView) findViewById(R.id.tv_indicator);

        // Without the extra the pager is empty and the position text stays blank.
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // After recreation, for example a rotation, the saved page takes the place of the page
        // from the intent.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(STATE_POSITION, index);
        }

        final int total = urls.size();
        pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), urls));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position, total);
            }
        });
        // ViewPager clamps an out-of-range index. For the starting page 0 the listener does not
        // fire, so the text below is set from the page the pager actually shows.
        pager.setCurrentItem(index);
        showPosition(pager.getCurrentItem(), total);
    }

    private void showPosition(int position, int total) {
        // For example, position 1 of 5 pictures shows "2/5".
        indicator.setText(total == 0 ? "" : (position + 1) + "/" + total);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, pager.getCurrentItem());
    }
}
