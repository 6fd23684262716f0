/*
 * Shows a paged, pull-to-refresh list of announcements for the district in
 * AppLike.merchantDistrictId, fetched with ApiFactory.mainApi().getAnnouncementList. onResume and
 * onRefresh set the shared page counter to 1 and call loadNotices, which replaces the list. The
 * adapter's load-more callback calls loadMoreNotices after a 500 ms delay, which appends to the
 * list. Both loaders share the notices list and the page field: each successful response advances
 * page, and a page with fewer than pageSize records ends load-more. Tapping a row opens
 * NoticeDetailActivity with that item's id.
 */
package io.dcloud.H52915761.core.code;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.circle.NoticeDetailActivity;
import io.dcloud.H52915761.core.circle.entity.NewsBean;
import io.dcloud.H52915761.core.circle.entity.NewsPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 新闻公告
 */

public class NoticeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    protected final String TAG = NoticeListActivity.class.getSimpleName();

    /**
     * These views are assigned by NoticeListActivity_ViewBinding through ButterKnife.bind in
     * onCreate, so they are null before binding and after unbind.
     */
    SuperTextView noticeListTitle;
    RecyclerView noticeRecycler;
    SwipeRefreshLayout swipeLayout;

    /**
     * Next page to request, counted from 1. For example, the first load asks for page 1 and sets
     * this to 2, so the first load-more then asks for page 2.
     */
    private int page = 1;// 起始页
    /**
     * Also the end test: a response with fewer than 15 records tells the adapter that no more
     * pages remain.
     */
    private int pageSize = 15;// 每页数目

    private WeakHandler<NoticeListActivity> handler;
    /**
     * Wait in milliseconds before both the refresh reload and the load-more request run.
     */
    private final int delayMillis = 500;

    /**
     * Backed by the notices list, which both loaders change and then hand back through setNewData.
     */
    private BaseQuickAdapter<NewsBean, BaseViewHolder> adapter; // 通知消息

    private List<NewsBean> notices = new ArrayList<>();

    public NoticeListActivity() {
        // Created in the constructor so it already exists when the refresh and load-more listeners
        // post to it.
        this.handler = new WeakHandler<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because setupViews uses the bound view fields.
        setupViews();
    }

    private void setupViews() {
        noticeListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // 下拉刷新
        swipeLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(this);

        adapter = new BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_notices, notices) {
            @Override
            protected void convert(BaseViewHolder helper, NewsBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder holder, final NewsBean news) {
                // A null or empty image field is passed to Glide as an empty string rather than
                // null.
                String imgUrl = TextUtils.isEmpty(news.getImg()) ? "" : news.getImg();
                Glide.with(mContext) //
                        .load(imgUrl) //
                        .placeholder(R.drawable.place_holder) //
                        .crossFade() //
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, //
                                RoundedCornersTransformation.CornerType.ALL)) //
                        .into((ImageView) holder.getView(R.id.item_nt_cover));

                holder.setText(R.id.item_nt_title, TextUtils.isEmpty(news.getTitle()) ? "" : news.getTitle());

                SuperTextView sttContent = holder.getView(R.id.item_nt_content);
                sttContent.setLeftString(TextUtils.isEmpty(news.getCreatedTime()) ? "" : news.getCreatedTime());
                // The read count gets the "人" suffix, so "25" shows as "25人"; a missing count
                // shows nothing.
                sttContent.setRightString(!TextUtils.isEmpty(news.getReadVolume()) ? news.getReadVolume() + "人" : "");

                holder.setOnClickListener(R.id.item_notice, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item id is passed under the extra key "Data".
                        startActivity(new Intent(NoticeListActivity.this, NoticeDetailActivity.class).putExtra("Data", news.getId()));
                    }
                });
            }
        };

        noticeRecycler.setLayoutManager(new OKLinearLayoutManager(this));
        noticeRecycler.setAdapter(adapter);
        noticeRecycler.addItemDecoration(new SpaceItemDecoration(0, 1));

        //设置动画
        adapter.openLoadAnimation(2);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page field is read when the runnable runs, so this asks for the page
                        // set by the last successful load.
                        loadMoreNotices(AppLike.merchantDistrictId, page, pageSize);
                    }
                }, delayMillis);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so the list reloads
        // from the first page each time.
        page = 1;// 重新加载数据是为1
        loadNotices(AppLike.merchantDistrictId, page, pageSize);
    }

    /**
     * The page parameter hides the field; the field is advanced through
     * NoticeListActivity.this.page.
     */
    private void loadNotices(String merchantDistrictId, int page, final int size) {
        ApiFactory.mainApi().getAnnouncementList(merchantDistrictId, page, size).enqueue(new BaseCallback<BaseBean<NewsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<NewsPageBean> response) {
                if (AppLike.DEBUG) Log.e("首次获取新闻公告：", response.toString());
                // A response counts as success only with code "0", non-null data and a non-null
                // record list; any other response leaves the list unchanged with no message.
                if (response.getCode().equals("0") && response.getData() != null && response.getData().getRecords() != null) {
                    // Clearing before adding makes this a full replace, so a refresh does not
                    // duplicate rows.
                    notices.clear();
                    notices.addAll(response.getData().getRecords());
                    adapter.setNewData(notices);
                    NoticeListActivity.this.page++;
                    // A short page marks the end of the list; a full page lets the adapter ask for
                    // the next one.
                    if (response.getData().getRecords().size() < size) adapter.loadMoreEnd();
                    else adapter.loadMoreComplete();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // Shows the error; the load-more state is not changed here.
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void loadMoreNotices(String merchantDistrictId, int page, final int size) {
        ApiFactory.mainApi().getAnnouncementList(merchantDistrictId, page, size).enqueue(new BaseCallback<BaseBean<NewsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<NewsPageBean> response) {
                if (AppLike.DEBUG) Log.e("加载更多新闻公告：", response.toString());
                if (response.getCode().equals("0") && response.getData() != null && response.getData().getRecords() != null) {
                    // Appends without clearing, so rows from earlier pages stay in place.
                    notices.addAll(response.getData().getRecords());
                    adapter.setNewData(notices);
                    NoticeListActivity.this.page++;
                    if (response.getData().getRecords().size() < size) adapter.loadMoreEnd();
                    else adapter.loadMoreComplete();
                } else {
                    // Marking the load as failed lets the adapter offer the same page again,
                    // because page was not advanced.
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                // A network error also fails the load-more, so the same page can be requested
                // again.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Acts only if the spinner is still showing when the 500 ms delay ends; the
                // spinner is stopped before the request is sent.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);

                    // Resetting to 1 makes loadNotices fetch the first page and set the counter to
                    // 2 for the next load-more.
                    page = 1;// 必须设置为1
                    loadNotices(AppLike.merchantDistrictId, page, pageSize);
                }
            }
        }, delayMillis);
    }
}
