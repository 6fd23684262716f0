/*
 * Shows a two-column grid of group-buy offers for AppLike.merchantDistrictId, fetched page by page
 * with getGrouponList. getData and pull-to-refresh reset pageIndex to 1 and call loadData, which
 * replaces the groups list. The adapter's load-more callback calls loadMore, which appends to that
 * list. An empty page ends load-more without advancing pageIndex. Load-more and refresh run 200 ms
 * later through a WeakHandler, and the view fields come from the ButterKnife binding made in
 * onCreateView and are cleared in onDestroyView.
 */
package io.dcloud.H52915761.core.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.activity.entity.GroupPageBean;
import io.dcloud.H52915761.core.home.cutting.CuttingListActivity;
import io.dcloud.H52915761.core.home.group.GroupDetailActivity;
import io.dcloud.H52915761.core.home.group.GroupListActivity;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class FrgActivityGroup extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	RecyclerView rvActivity;
	SwipeRefreshLayout swipeActivity;
	Unbinder unbinder;
	
	/**
	 * Prefix for the debug log lines in both callbacks; it takes CuttingListActivity's simple
	 * name, not this class's.
	 */
	protected final String tag = CuttingListActivity.class.getSimpleName();
	/**
	 * Delay in milliseconds before a load-more request or a refresh reload runs.
	 */
	private final int delayMillis = 200;
	private BaseQuickAdapter<GroupPageBean.GroupBean, BaseViewHolder> adapter;
	/**
	 * 1-based page to request next; set to 1 for a fresh load and incremented only after a
	 * non-empty page arrives.
	 */
	private int pageIndex = 1;      // 当前页
	private int pageSize = 20;     // 分页大小
	private List<GroupPageBean.GroupBean> groups;
	private WeakHandler<FrgActivityGroup> handler = new WeakHandler<>(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so the adapter built in setupViews gets a non-null
		// list. loadData clears and refills this same list, and loadMore appends to it.
		groups = new ArrayList<>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_activity, container, false);
		// Binding has to come before setupViews, which uses rvActivity and swipeActivity, the
		// fields the binding fills.
		unbinder = ButterKnife.bind(this, view);
		setupViews();
		return view;
	}
	
	private void setupViews() {
		// SwipeRefreshLayout 设置
		swipeActivity.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		swipeActivity.setOnRefreshListener(this);
		// 初始化 RecyclerView
		rvActivity.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		int itemWidth;
		// Width of one of the two grid columns, used as the Glide target width; e.g. a 1080 px
		// wide screen gives 540.
		itemWidth = getResources().getDisplayMetrics().widthPixels / 2;
		//屏幕宽度的一半
		adapter = new BaseQuickAdapter<GroupPageBean.GroupBean, BaseViewHolder>(R.layout.item_activity_goods, groups) {
			@Override
			protected void convert(BaseViewHolder helper, GroupPageBean.GroupBean item) {
				bindItem(helper,item);
			}
			
			// Here sku may be null. In that case the price views are cleared.
			protected void bindItem(BaseViewHolder holder, GroupPageBean.GroupBean bean) {
				//使用Glide加载图片，这里加了个占位图
				String loadImage;
				// A null image value is swapped for an empty string before it reaches Glide.
				loadImage = bean.getImgs() != null ? bean.getImgs() : "";
				Glide.with(mContext).load(loadImage)
						.placeholder(R.drawable.place_holder).override(itemWidth, Integer.MIN_VALUE).crossFade().
						into((ImageView) holder.getView(R.id.activity_goods_cover));
				//label标签
				holder.setText(R.id.tv_activity_lab, "拼团");
				holder.setBackgroundRes(R.id.tv_activity_lab, R.mipmap.icon_group_lab);
				// 商品标题
				holder.setText(R.id.activity_goods_title, bean.getName() != null ? bean.getName() : "");
				//判断sku是否为空
				if (bean.getSku() != null) {
					// 折扣
					holder.setText(R.id.activity_goods_discount,"¥" + (bean.getSku().getDiscountPrice() == null ? "0" : bean.getSku().getDiscountPrice()) );
					// 原价
					holder.setText(R.id.activity_goods_original_price,"¥" + (bean.getSku().getOriginalPrice() == null ? "0" : bean.getSku().getOriginalPrice()) );
					// 原价中划线
					holder.setPaintFlags(R.id.activity_goods_original_price);
				} else {
					holder.setText(R.id.activity_goods_discount, "");
					holder.setText(R.id.activity_goods_original_price, "");
				}
				// 商品活动人数
				holder.setText(R.id.activity_name, "【" + (bean.getGrouponNum() != null ? bean.getGrouponNum() : "0") + "人团】");
				// 拼团人数
				holder.setText(R.id.activity_members, (bean.getJoinNum() != null ? bean.getJoinNum() : "0") + "人已拼团");
				// 为item设置监听事件
				holder.setOnClickListener(R.id.item_activity_goods, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The group id goes to the detail screen under the extra key "Data".
						startActivity(new Intent(mContext, GroupDetailActivity.class).putExtra("Data",bean.getId()));
					}
				});
				
			}
		};
		
		adapter.onAttachedToRecyclerView(rvActivity);
		// 设置分隔线
		rvActivity.addItemDecoration(new SpaceItemDecoration(10, 15));
		// 设置适配器
		rvActivity.setAdapter(adapter);
		rvActivity.setNestedScrollingEnabled(false);
		// 空态视图
		View view = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
		// The view was inflated with no parent and so has no layout params; MATCH_PARENT here lets
		// the empty view fill the list area.
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		adapter.setEmptyView(view);
		//加载动画
		adapter.openLoadAnimation(2);
		
		//底部加载更多事件
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// pageIndex is read when the delayed task runs, so after the first page
						// has loaded this asks for page 2.
						loadMore(AppLike.merchantDistrictId,pageIndex,pageSize);
					}
				},delayMillis);
			}
		});
	}
	
	@Override
	public void getData() {
		// A fresh load starts from page 1 whatever pageIndex held, and loadData replaces the list
		// rather than appending.
		pageIndex = 1;
		loadData(AppLike.merchantDistrictId, pageIndex, pageSize);
	}
	
	/**
	 * 首次获取该页面初始化数据
	 * @param districtId id
	 * @param page page
	 * @param size size
	 */
	@SuppressWarnings("unchecked")
	public void loadData(String districtId, int page, final int size) {
		LoadingDialog.show(getActivity());
		ApiFactory.mainApi()
				.getGrouponList(districtId, page, size)
				.enqueue(new BaseCallback<BaseBean<GroupPageBean>>() {
					@Override
					protected void onSuccess(BaseBean<GroupPageBean> response) {
						if (AppLike.DEBUG) {
							Log.e(tag + "首次获取拼团列表：", response.toString());
						}
						// A code other than "0" leaves the list and pageIndex as they were; only
						// loadMore treats it as a failure.
						if (response.getCode().equals("0")) {
							// An empty records list clears the shown groups and ends load-more.
							// pageIndex does not advance.
							if (response.getData() != null && response.getData().getRecords()!=null
									&& !response.getData().getRecords().isEmpty()) {
								groups.clear();
								groups.addAll(response.getData().getRecords());
								adapter.setNewData(groups);
								// Next page to request; e.g. loading page 1 moves pageIndex to 2.
								pageIndex++;
								
								// A short page means there is no more data. With size 20, a page
								// of 7 records ends load-more, while 20 records lets it fire
								// again.
								if (response.getData().getRecords().size()<size){
									adapter.loadMoreEnd();
								}else {
									adapter.loadMoreComplete();
								}
							} else {
								groups.clear();
								adapter.setNewData(groups);
								adapter.loadMoreEnd();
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
	 * 加载更多
	 * @param districtId id
	 * @param page page
	 * @param size size
	 */
	public void loadMore(String districtId, int page, final int size) {
		LoadingDialog.show(getActivity());
		ApiFactory.mainApi()
				.getGrouponList(districtId, page, size)
				.enqueue(new BaseCallback<BaseBean<GroupPageBean>>() {
					@Override
					protected void onSuccess(BaseBean<GroupPageBean> response) {
						if (AppLike.DEBUG) {
							Log.e(tag + "获取更多拼团列表：", response.toString());
						}
						if (response.getCode().equals("0")) {
							// An empty page ends load-more. pageIndex stays.
							if (response.getData() != null && response.getData().getRecords()!=null
									&& !response.getData().getRecords().isEmpty()) {
								// Appends to the rows already shown; pageIndex then moves on, e.g.
								// from 2 to 3.
								groups.addAll(response.getData().getRecords());
								adapter.setNewData(groups);
								pageIndex++;
								
								if (response.getData().getRecords().size()<size){
									adapter.loadMoreEnd();
								}else {
									adapter.loadMoreComplete();
								}
							} else {
								adapter.loadMoreEnd();
							}
						} else {
							// A non-"0" code fails the load-more; pageIndex stays, so the next
							// attempt asks for the same page.
							adapter.loadMoreFail();
						}
					}
					
					@Override
					protected void handleError(ApiError error) {
						super.handleError(error);
						ToastUtil.show(error.getMessage());
						// pageIndex was not advanced, so the next load-more asks for the same page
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
				// swipeActivity is nulled by unbind after onDestroyView, so a task that runs late
				// does nothing. The reload also runs only while the spinner is still showing.
				if (swipeActivity != null && swipeActivity.isRefreshing()) {
					swipeActivity.setRefreshing(false);
					pageIndex = 1;
					loadData(AppLike.merchantDistrictId, pageIndex, pageSize);
				}
			}
		}, delayMillis);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields, which is why the delayed refresh task checks swipeActivity
		// for null.
		unbinder.unbind();
	}
}
