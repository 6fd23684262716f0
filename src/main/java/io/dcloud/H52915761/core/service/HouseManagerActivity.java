/*
 * Shows the user's houses as a paged list, three records per page, that refreshes on a pull-down
 * and grows as the user scrolls. Every load goes through loadData. A refresh resets page2 to 1 and
 * replaces houseManagers, a load-more appends to it, and each successful response advances page2
 * for the next request. onResume, a pull and a DeleteEvent all start a refresh, and the adapter's
 * load-more callback starts an append. The views are filled by HouseManagerActivity_ViewBinding,
 * and onCreate relies on them being bound by the time super.onCreate returns.
 */
package io.dcloud.H52915761.core.service;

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
import io.dcloud.H52915761.core.service.api.BillApi;
import io.dcloud.H52915761.core.service.adapter.HouseManagerAdapter;
import io.dcloud.H52915761.core.service.entity.DeleteEvent;
import io.dcloud.H52915761.core.service.entity.HouseManager;
import io.dcloud.H52915761.core.service.entity.HouseManagerRoot;
import io.dcloud.H52915761.http.observer.ErrorObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房屋管理
 */
public class HouseManagerActivity extends BaseToolBarActivity {

    /**
     * These fields are package-visible so HouseManagerActivity_ViewBinding can assign them.
     */
    TextView tvNext;
    RecyclerView recyclerView;
    TextView tvAddHouse;
    SwipeRefreshLayout swipeLayout;
    private HouseManagerAdapter adapter;
    /**
     * 分页
     */
    private int page2 = 1;
    /**
     * The adapter shares this list; loadData clears it or appends to it, then hands the same list
     * back through setNewData.
     */
    private List<HouseManager> houseManagers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HouseManagerAdapter(houseManagers);

        // The empty-state layout fills the list area whenever houseManagers has no items.
        View headView = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(headView);

        recyclerView.setAdapter(adapter);

        swipeLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright);
        // 设置下拉刷新监听
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After the 200 ms delay the load runs only if the spinner is still showing.
                swipeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeLayout.isRefreshing()) {
                            loadData(false);
                        }
                    }
                }, 200);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter calls this when the user nears the end of the list, and the request
                // is posted 200 ms later.
                recyclerView.postDelayed(() -> loadMoreData(), 200);
            }

            private void loadMoreData() {
                loadData(true);
            }
        }, recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate loads nothing itself, so this first refresh on resume is what fills the list
        // when the screen opens; it also reloads the list after every return to the screen.
        loadData(false);
    }

    /**
     * With isLoadMore false this is a refresh: it asks for page 1, shows the spinner and replaces
     * the list. With true it asks for the current page2 and appends the result.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            this.page2 = 1;
            this.swipeLayout.setRefreshing(true);
        }
        // The page size is 3, and it must match the comparison with 3 below, which decides whether
        // more pages exist.
        BillApi.loadHouseManager(page2, 3)
                .subscribe(new ErrorObserver() {

                    @Override
                    public void onNext(Object jsonElement) {
                        HouseManagerRoot detail = (HouseManagerRoot) jsonElement;
                        handleData(detail);
                    }

                    public void handleData(HouseManagerRoot detail) {
                        try {
                            if (swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                            }
                            if (!isLoadMore) {
                                houseManagers.clear();
                            }
                            // page2 only advances on success, so a failed load-more asks for the
                            // same page again. Example: a refresh loads page 1 and sets page2 to
                            // 2, and the next load-more asks for page 2 and sets it to 3.
                            page2++;

                            houseManagers.addAll(detail.roomAmounts.records);
                            adapter.setNewData(houseManagers);

                            // A short page marks the end. With 2 records the adapter stops asking
                            // for more, and with 3 it allows another request.
                            if (detail.roomAmounts.records.size() < 3) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } catch (Exception ignored) {
                            // Any exception while handling the response, such as a null
                            // roomAmounts, redraws the list and marks load-more as failed.
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a load-more failure is shown on the adapter; a refresh error is
                        // handled by ErrorObserver.onError alone.
                        if (isLoadMore) adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HouseManagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        loadData(false);
    }

    /**
     * Click handler for tvAddHouse, attached in HouseManagerActivity_ViewBinding.
     */
    public void onViewClicked() {
        SelectCommunityActivity.start(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_manager;
    }

    @Override
    public String getTitleText() {
        return "房屋列表";
    }

}
