package io.dcloud.H52915761.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the fragments. getData loads the page; the base calls it when a page of a ViewPager
 * becomes visible to the user, and subclasses may also call it themselves (e.g. in onResume).
 */
public class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    private boolean viewCreated;
    /**
     * Set when the page was made visible before its view existed; the load then runs once the
     * view is created.
     */
    private boolean loadPending;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (loadPending) {
            loadPending = false;
            getData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            loadPending = false;
        } else if (viewCreated) {
            getData();
        } else {
            loadPending = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /**
     * 获取页面数据
     */
    public void getData() {
    }
}
