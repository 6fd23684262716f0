/*
 * ViewPager whose swipe paging can be switched off, and is off by default: while scrollEnabled is
 * false it neither intercepts nor handles touch events, so swipes go to the page content and never
 * move the pager. setCurrentItem still changes pages from code.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoSrcollViewPage extends ViewPager {
    private boolean scrollEnabled = false;

    public NoSrcollViewPage(Context context) {
        super(context);
    }

    public NoSrcollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event; true restores normal ViewPager swiping.
     */
    public void setScanScroll(boolean scrollEnabled){
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(scrollEnabled){
            return super.onTouchEvent(ev);
        }
        // Returning false leaves the gesture unconsumed, so it passes back up to the parent views.
        return false;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollEnabled){
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
}
