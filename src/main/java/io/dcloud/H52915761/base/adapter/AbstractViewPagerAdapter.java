package io.dcloud.H52915761.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a list: the subclass makes each page's view in newView, and a tap on a page
 * reports its position to the OnPagerClickedCallBack.
 */
public abstract class AbstractViewPagerAdapter<T> extends PagerAdapter {

    protected List<T> mData;

    private OnPagerClickedCallBack mOnPagerCallBack;

    public AbstractViewPagerAdapter(List<T> data) {
        mData = data;
    }

    public abstract View newView(int position);

    public void setmOnPagerCallBack(OnPagerClickedCallBack callBack) {
        mOnPagerCallBack = callBack;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = newView(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPagerCallBack != null) {
                    mOnPagerCallBack.onClicked(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on notifyDataSetChanged, so reloaded data shows at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface OnPagerClickedCallBack {
        void onClicked(int position);
    }
}
