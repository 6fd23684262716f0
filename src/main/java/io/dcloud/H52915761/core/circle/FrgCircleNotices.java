/*
 * Shows a paged list of notices for AppLike.merchantDistrictId, with pull-to-refresh and
 * load-more. getData resets pageIndex to 1 and fetches the first page. Each successful response
 * either replaces or extends newsList and increments pageIndex. It then tells the adapter whether
 * more pages remain by comparing the record count with pageSize. Refresh and load-more wait
 * delayMillis through the handler, and both fetch again only for one fixed district id; for any
 * other id, load-more ends at once and refresh empties the list. newsList, pageIndex and adapter
 * are the state that these callbacks share.
 */
package io.dcloud.H52915761.core.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.circle.entity.NewsBean;
import io.dcloud.H52915761.core.circle.entity.NewsPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FrgCircleNotices extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected final String tag = FrgCircleNotices.class.getSimpleName();
    @BindView(R.id.notice_recycler)
    RecyclerView noticeRecycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    Unbinder unbinder;
    /**
     * Backing list handed to the adapter; it is created in onCreate so it exists before initViews
     * builds the adapter around it.
     */
    private List<NewsBean> newsList;
    private BaseQuickAdapter<NewsBean, BaseViewHolder> adapter;

    /**
     * Delay in milliseconds before the refresh and load-more runnables act.
     */
    private final int delayMillis = 500;
    private WeakHandler<FrgCircleNotices> handler = new WeakHandler<>(this);

    /**
     * Next page to request, counting from 1: getData and refresh reset it to 1, and each
     * successful load adds one, so after the first page of 15 it is 2.
     */
    private int pageIndex = 1;
    private int pageSize = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved fragment state is removed before super.onCreate, so the restore step finds no
        // saved child fragments.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        newsList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_circle_notices, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {

        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeLayout.setOnRefreshListener(this);

        // The adapter is built around newsList itself, so the later setNewData(newsList) calls
        // pass the same list back.
        adapter = new BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_notices, newsList) {
            @Override
            protected void convert(BaseViewHolder helper, NewsBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, NewsBean newsBean) {
                NewsBean news = newsBean;
                // A null or empty image becomes "", and the placeholder drawable is shown until a
                // load succeeds; the corners are rounded by 10.
                String cover = TextUtils.isEmpty(news.getImg()) ? "" : news.getImg();
                Glide.with(mContext).load(cover)
                        .placeholder(R.drawable.place_holder)
                        .crossFade()
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0,
                                RoundedCornersTransformation.CornerType.ALL))
                        .into((ImageView) helper.getView(R.id.item_nt_cover));

                helper.setText(R.id.item_nt_title, TextUtils.isEmpty(news.getTitle()) ? "" : news.getTitle());

                SuperTextView box = helper.getView(R.id.item_nt_content);
                box.setLeftString(TextUtils.isEmpty(news.getCreatedTime()) ? "" : news.getCreatedTime());
                // The read count gets a "人" suffix only when it is present, so "12" shows as
                // "12人"; otherwise the right side stays blank.
                box.setRightString(!TextUtils.isEmpty(news.getReadVolume()) ? news.getReadVolume() + "人" : "");

                helper.setOnClickListener(R.id.item_notice, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the notice id to NoticeDetailActivity under the key "Data".
                        startActivity(new Intent(getActivity(), NoticeDetailActivity.class).putExtra("Data", newsBean.getId()));
                    }
                });
            }
        };
        noticeRecycler.setLayoutManager(new OKLinearLayoutManager(getActivity()));
        noticeRecycler.setAdapter(adapter);
        noticeRecycler.addItemDecoration(new SpaceItemDecoration(0, 1));

        adapter.openLoadAnimation(2);

        // The view is inflated with a null parent, so match-parent layout params are set by hand
        // before it becomes the empty view.
        View view = getLayoutInflater().inflate(R.layout.rv_notice_empty, null);
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The load-more request is put off by delayMillis through the handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // more pages are only requested for this one district
                        if (AppLike.merchantDistrictId.equals("1134383335056830630")) {
                            loadMoreNotices(AppLike.merchantDistrictId, pageIndex, pageSize);
                        } else {
                            // For any other district the list is marked finished, so no further
                            // page requests start.
                            adapter.loadMoreEnd();
                        }
                    }
                }, delayMillis);
            }
        });
    }

    /**
     * Replaces the list with one page of results: newsList is cleared before the records are
     * added, and the loading dialog is shown before the call.
     */
    private void loadNotices(String districtId, int page, int size) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getAnnouncementList(districtId, page, size)
                .enqueue(new BaseCallback<BaseBean<NewsPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<NewsPageBean> objectBean) {
                        if (AppLike.DEBUG) {
                            Log.e("首次获取新闻公告：", objectBean.toString());
                        }
                        // A response changes something only when its code is "0" and both data and
                        // records are non-null; any other response leaves newsList and pageIndex
                        // as they were.
                        if (objectBean.getCode().equals("0")) {
                            if (objectBean.getData() != null) {
                                if (objectBean.getData().getRecords() != null) {
                                    newsList.clear();
                                    newsList.addAll(objectBean.getData().getRecords());
                                    adapter.setNewData(newsList);
                                    pageIndex++;
                                    // Fewer records than pageSize means this was the last page: 9
                                    // of 15 ends load-more, while a full 15 leaves it open for the
                                    // next request.
                                    if (objectBean.getData().getRecords().size() < pageSize) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    /**
     * Appends the next page. Unlike loadNotices, it does not clear newsList, and on error it also
     * reports load-more as failed to the adapter.
     */
    private void loadMoreNotices(String districtId, int page, int size) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getAnnouncementList(districtId, page, size)
                .enqueue(new BaseCallback<BaseBean<NewsPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<NewsPageBean> objectBean) {
                        if (AppLike.DEBUG) {
                            Log.e("加载更多新闻公告：", objectBean.toString());
                        }
                        if (objectBean.getCode().equals("0")) {
                            if (objectBean.getData() != null) {
                                if (objectBean.getData().getRecords() != null) {
                                    newsList.addAll(objectBean.getData().getRecords());
                                    adapter.setNewData(newsList);
                                    pageIndex++;
                                    if (objectBean.getData().getRecords().size() < pageSize) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Always starts from page 1 for the current district, without the fixed-id check that refresh
     * and load-more apply.
     */
    @Override
    public void getData() {
        pageIndex = 1;
        loadNotices(AppLike.merchantDistrictId, pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Acts only if the spinner is still showing after the delay; the spinner is hidden
                // before the request starts.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                    if (AppLike.merchantDistrictId.equals("1134383335056830630")) {
                        pageIndex = 1;
                        loadNotices(AppLike.merchantDistrictId, pageIndex, pageSize);
                    } else {
                        // Other districts get an empty list, which makes the adapter show the
                        // empty view set in initViews.
                        newsList.clear();
                        adapter.setNewData(newsList);
                    }
                }
            }
        }, delayMillis);
    }
}
