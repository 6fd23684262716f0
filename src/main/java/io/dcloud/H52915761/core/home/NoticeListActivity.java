/*
 * Lists news announcements for AppLike.merchantDistrictId in pages of 15, with pull-to-refresh and
 * load-more. onResume and pull-to-refresh both reset pageIndex to 1 and call loadFirstPage, which
 * replaces the list. The adapter's load-more callback waits 500 ms and then calls loadNextPage,
 * which appends to the list. Both loaders advance pageIndex after a page succeeds and end
 * load-more once a page returns fewer than pageSize records. Tapping a row opens
 * NoticeDetailActivity with the item id as the "Data" extra.
 */
package io.dcloud.H52915761.core.home;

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
 * 新闻公告列表界面
 */
public class NoticeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	SuperTextView noticeListTitle;
	RecyclerView noticeRecycler;
	SwipeRefreshLayout swipeLayout;

	protected final String tag = NoticeListActivity.class.getSimpleName();

	private BaseQuickAdapter<NewsBean, BaseViewHolder> adapter;

	/**
	 * Holds the page to request next. For example, after the first page succeeds it is 2, so the
	 * next load-more asks for page 2.
	 */
	private int pageIndex = 1;                //当前页数
	private int pageSize = 15;                //每页数据条数
	private final int refreshDelay = 500;    //延迟加载时长：毫秒

	/**
	 * The same list instance is passed to the adapter at construction and again to setNewData.
	 * loadFirstPage clears it and loadNextPage appends to it.
	 */
	private List<NewsBean> newsList = new ArrayList<>();
	/**
	 * Posts the delayed load-more and refresh runnables on the main thread.
	 */
	private WeakHandler<NoticeListActivity> handler = new WeakHandler<>(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);
		ButterKnife.bind(this);
		setupViews();
	}

	private void setupViews() {
		noticeListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
			@Override
			public void onClickListener() {
				finish();
			}
		});
		swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipeLayout.setOnRefreshListener(this);
		adapter = new BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_notices, newsList) {
			@Override
			protected void convert(final BaseViewHolder helper, NewsBean item) {
				bindNotice(helper, item);
			}

			// Empty image, title or time values become "", so each recycled row is overwritten
			// rather than keeping the previous item's text.
			protected void bindNotice(BaseViewHolder helper, final NewsBean news) {
				String newsImg = TextUtils.isEmpty(news.getImg()) ? "" : news.getImg();
				//加载新闻封面
				Glide.with(mContext)
						.load(newsImg)
						.placeholder(R.drawable.place_holder)
						.crossFade()
						.bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0,
								RoundedCornersTransformation.CornerType.ALL))
						.into((ImageView) helper.getView(R.id.item_nt_cover));
				//新闻标题
				helper.setText(R.id.item_nt_title, TextUtils.isEmpty(news.getTitle()) ? "" : news.getTitle());
				//新闻内容
				SuperTextView superTextView = (SuperTextView) helper.getView(R.id.item_nt_content);
				superTextView.setLeftString(TextUtils.isEmpty(news.getCreatedTime()) ? "" : news.getCreatedTime());//发布时间
				// The "人" suffix is added only when the read count is non-empty; an empty count
				// shows nothing.
				superTextView.setRightString(TextUtils.isEmpty(news.getReadVolume()) ? "" : news.getReadVolume() + "人");//阅读人数
				helper.setOnClickListener(R.id.item_notice, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(NoticeListActivity.this, NoticeDetailActivity.class).putExtra("Data", news.getId()));
					}
				});
			}
		};
		noticeRecycler.setLayoutManager(new OKLinearLayoutManager(this));
		noticeRecycler.setAdapter(adapter);
		noticeRecycler.addItemDecoration(new SpaceItemDecoration(0, 1));

		adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// pageIndex is read when the runnable runs, 500 ms later, not when load-more was
				// requested.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadNextPage(AppLike.merchantDistrictId, pageIndex, pageSize);
					}
				}, refreshDelay);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting on every resume reloads only the first page, which drops any pages appended
		// earlier.
		pageIndex = 1;
		loadFirstPage(AppLike.merchantDistrictId, pageIndex, pageSize);
	}

	/**
	 * 加载首页数据
	 */
	private void loadFirstPage(String merchantDistrictId, int pageIndex, final int pageSize) {
		ApiFactory.mainApi().getAnnouncementList(merchantDistrictId, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<NewsPageBean>>() {
			@Override
			protected void onSuccess(BaseBean<NewsPageBean> data) {
				if (AppLike.DEBUG) {
					Log.e("首次获取新闻公告：", data.toString());
				}
				if (data.getCode().equals("0")) {
					if (data.getData() != null) {
						if (data.getData().getRecords() != null) {
							//请求成功后更新
							newsList.clear();
							newsList.addAll(data.getData().getRecords());
							adapter.setNewData(newsList);
							NoticeListActivity.this.pageIndex++;
							// With pageSize 15, a full page of 15 records calls loadMoreComplete
							// so another load-more can fire, while 7 records calls loadMoreEnd and
							// stops further requests.
							if (data.getData().getRecords().size() < pageSize) {
								adapter.loadMoreEnd();
							} else {
								adapter.loadMoreComplete();
							}
						}
					}
				}
			}

			@Override
			protected void handleError(ApiError apiError) {
				super.handleError(apiError);
				ToastUtil.show(apiError.getMessage());
			}
		});
	}

	/**
	 * 加载更多数据
	 */
	private void loadNextPage(String merchantDistrictId, int pageIndex, final int pageSize) {
		ApiFactory.mainApi().getAnnouncementList(merchantDistrictId, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<NewsPageBean>>() {
			@Override
			protected void onSuccess(BaseBean<NewsPageBean> data) {
				if (AppLike.DEBUG) {
					Log.e("加载更多新闻公告：", data.toString());
				}
				if (data.getCode().equals("0") && data.getData() != null && data.getData().getRecords() != null) {
					if (data.getData() != null) {
						if (data.getData().getRecords() != null) {
							//请求成功后更新
							newsList.addAll(data.getData().getRecords());
							adapter.setNewData(newsList);
							NoticeListActivity.this.pageIndex++;
							if (data.getData().getRecords().size() < pageSize) {
								adapter.loadMoreEnd();
							} else {
								adapter.loadMoreComplete();
							}
						}
					}
				} else {
					// A non-"0" code or missing records marks load-more as failed, so the adapter
					// can offer a retry. pageIndex stays unchanged, so the retry requests the same
					// page.
					adapter.loadMoreFail();
				}
			}

			@Override
			protected void handleError(ApiError apiError) {
				super.handleError(apiError);
				ToastUtil.show(apiError.getMessage());
				adapter.loadMoreFail();
			}
		});
	}

	@Override
	public void onRefresh() {
		// After 500 ms, the reload happens only if the spinner is still showing. It hides the
		// spinner, resets pageIndex to 1 and reloads the first page.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (swipeLayout.isRefreshing()) {
					swipeLayout.setRefreshing(false);
					pageIndex = 1;
					loadFirstPage(AppLike.merchantDistrictId, pageIndex, pageSize);
				}
			}
		}, refreshDelay);
	}
}
