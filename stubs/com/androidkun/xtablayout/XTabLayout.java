// Stand-in for com.androidkun.xtablayout XTabLayout: a tab strip. It is the support library's
// TabLayout (tabs, indicator, tab modes, setupWithViewPager, getTabAt) under the name the app uses.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
