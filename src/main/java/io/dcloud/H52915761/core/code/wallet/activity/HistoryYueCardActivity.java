/*
 * Shows a paged list of the user's past cards with pull-to-refresh and load-more. loadData is the
 * single loader. A refresh resets pageIndex to 1 and shows the spinner, and every success advances
 * pageIndex. The spinner's state decides whether the new page replaces or extends cardList. Both
 * gestures wait 200 ms before loading, and the size of the last page tells the adapter whether
 * more pages remain.
 */
package io.dcloud.H52915761.core.code.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.wallet.adapter.CardAdapter;
import io.dcloud.H52915761.core.code.wallet.api.WalletApi;
import io.dcloud.H52915761.core.code.wallet.bean.resultbean.WalletCardBean;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HistoryYueCardActivity extends BaseToolBarActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeLayout;
    private CardAdapter adapter;
    private int pageIndex = 1;
    /**
     * This is the requested page size, and a reply shorter than this is treated as the last page.
     */
    private int pageSize = 10;
    private List<WalletCardBean> cardList = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryYueCardActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_yue_card;
    }

    @Override
    public String getTitleText() {
        return "历史悦卡";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        loadData(false);
    }

    private void initImmersionBar() {
        // 列表布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // RecycleView分割线间距的样式
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, getResources()
                .getDimensionPixelSize(R.dimen.dp_10), true));
        // RecycleView的适配器
        adapter = new CardAdapter(cardList,true);

        View emptyView = getLayoutInflater().inflate(R.layout.commom_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty view fills the list area and stands in for the rows while the adapter has no
        // items.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        // SwipeRefreshLayout
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // RecycleView列表的上拉加载更多
        adapter.setOnLoadMoreListener(this::loadMoreDelayed, recyclerView);
        // 下拉刷新
        swipeLayout.setOnRefreshListener(this::refreshDelayed);
    }

    private void loadMoreDelayed() {
        recyclerView.postDelayed(this::loadNextPage, 200);
    }

    private void loadNextPage() {
        loadData(true);
    }

    private void refreshDelayed() {
        swipeLayout.postDelayed(this::finishRefresh, 200);
    }

    private void finishRefresh() {
        // The layout sets refreshing itself on a pull. Reloading only if it is still refreshing
        // after the delay skips the load when the refresh has already ended.
        if (swipeLayout.isRefreshing()) {
            //refresh reset data
            loadData(false);
        }
    }

    /**
     * @param next 是否是下一页
     */

    private void loadData(boolean next) {
        if (!next) {
            pageIndex = 1;
            // Setting refreshing here also marks this load as a replacement, which onNext checks
            // before adding the page.
            swipeLayout.setRefreshing(true);
        }
        WalletApi.getCardList(pageIndex, pageSize)
                .subscribe(new ErrorObserver<List<WalletCardBean>>() {
                    @Override
                    public void onNext(List<WalletCardBean> newData) {
                        pageIndex++;
                        // A refresh clears the old items first, while a load-more appends. For
                        // example, a refresh that gets 10 cards leaves pageIndex at 2 with 10
                        // items. A following load-more that gets 4 leaves pageIndex at 3 with 14
                        // items and ends load-more.
                        if (swipeLayout.isRefreshing()) {
                            cardList.clear();
                            swipeLayout.setRefreshing(false);
                        }
                        cardList.addAll(newData);
                        adapter.setNewData(cardList);
                        if (newData.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more is marked as failed on the adapter. A failed refresh
                        // just stops the spinner and keeps pageIndex and the old items.
                        if (next) {
                            adapter.loadMoreFail();
                        } else {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }
}
