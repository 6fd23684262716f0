/*
 * Lists houses in pages of three, with pull-to-refresh and load-more. Every path goes through
 * loadHouses: a refresh resets pageIndex to 1 and replaces the list, and a load-more appends the
 * next page. Each successful page advances pageIndex. loadHouses runs on every onResume, on a
 * pull-down, on a load-more request and on each DeleteEvent, so the list is rebuilt whenever the
 * screen returns to the front or a deletion is posted. The add-house button opens
 * SelectCommunityActivity.
 */
package io.dcloud.H52915761.core.lifeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.lifeservice.adapter.LifeServiceHouseManagerAdapter;
import io.dcloud.H52915761.core.service.SelectCommunityActivity;
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.entity.DeleteEvent;
import io.dcloud.H52915761.core.service.entity.HouseManager;
import io.dcloud.H52915761.core.service.entity.HouseManagerRoot;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房屋列表
 */

public class LifeServiceHouseManagerActivity extends BaseToolBarActivity {
    RecyclerView recyclerView;
    TextView tvAddHouse;
    SwipeRefreshLayout swipeLayout;
    private LifeServiceHouseManagerAdapter adapter;
    /**
     * The 1-based number of the next page to request. It is reset to 1 on a refresh and
     * incremented after each page that is shown.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with the adapter. It is cleared on a refresh and appended to on a
     * load-more.
     */
    private List<HouseManager> houses = new ArrayList<>();
    TextView tvNext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LifeServiceHouseManagerAdapter(houses);
        // The view is inflated without a parent, so full-size params are set explicitly before it
        // becomes the empty view.
        View view = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // After a 200 ms delay, and only if the layout is still refreshing, it stops the
                // spinner and reloads from page one. The loading dialog then serves as the
                // progress indicator.
                swipeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                            loadHouses(false);
                        }
                    }
                }, 200);
            }
        });
        // Passing recyclerView ties the load-more trigger to scrolling in that list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 200 ms, then fetches the page that pageIndex currently points at and
                // appends it.
                recyclerView.postDelayed(() -> loadMore(), 200);
            }

            private void loadMore() {
                loadHouses(true);
            }
        }, recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first load happens here. It runs again each
        // time the screen comes back, for example after a house has been added.
        loadHouses(false);
    }

    private void loadHouses(boolean loadMore) {
        if (!loadMore) {
            // A refresh always starts again from the first page. A load-more keeps the pageIndex
            // advanced by the previous success.
            pageIndex = 1;
        }
        LoadingDialog.show(this);
        // Page size 3, which must match the threshold used below to detect the last page.
        BillApi.loadHouseManager(pageIndex, 3).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                HouseManagerRoot root = (HouseManagerRoot) o;
                showHouses(root);
            }

            public void showHouses(HouseManagerRoot root) {
                try {
                    LoadingDialog.dismiss();
                    // On a refresh the old rows are dropped before the new page is added, so the
                    // list holds only page one.
                    if (!loadMore) {
                        LifeServiceHouseManagerActivity.this.houses.clear();
                    }
                    houses.addAll(root.roomAmounts.records);
                    adapter.setNewData(houses);
                    // After the first page arrives, pageIndex goes from 1 to 2, so the next
                    // load-more requests page 2.
                    pageIndex++;
                    // A short page marks the end. For example, 2 records call loadMoreEnd, which
                    // stops further requests, while exactly 3 call loadMoreComplete and allow
                    // another request.
                    if (root.roomAmounts.records.size() < 3) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } catch (Exception e) {
                    // If showing the page throws, for example because roomAmounts is null, the
                    // list is redrawn from what it already holds and the load-more footer is
                    // marked as failed.
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog.dismiss();
                // A failed refresh only closes the dialog. A failed load-more also marks the
                // footer as failed, and pageIndex stays the same so the same page is asked for
                // again.
                if (loadMore) adapter.loadMoreFail();
            }
        });
    }

    @Override
    public String getTitleText() {
        return "房屋列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_manager;
    }

    public static void start(Context activity) {
        Intent intent = new Intent(activity, LifeServiceHouseManagerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Returning true opts this screen into event bus delivery, which onEvent relies on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread. A deleted house causes a full reload from page one, so stale
     * rows disappear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        loadHouses(false);
    }


    /**
     * Runs when tv_add_house is clicked.
     */
    public void onViewClicked() {
        SelectCommunityActivity.start(this);
    }
}
