/*
 * Shows a two-column grid of bargain goods for the district in AppLike.merchantDistrictId, fetched
 * page by page with getHelpList. getData and pull-to-refresh reset pageIndex to 1 and call
 * loadData, which replaces the shared goods list. The adapter's load-more callback calls loadMore,
 * which appends to that list. Both advance pageIndex only after a page arrives, so it names the
 * next page to request. Load-more and refresh run 200 ms later through a WeakHandler, and the view
 * fields come from the ButterKnife binding made in onCreateView and are cleared in onDestroyView.
 */
package io.dcloud.H52915761.core.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import io.dcloud.H52915761.core.home.cutting.CuttingDetailActivity;
import io.dcloud.H52915761.core.home.cutting.CuttingListActivity;
import io.dcloud.H52915761.core.home.help.entity.HelpListPageBean;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class FrgActivityCutting extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	
	RecyclerView            rvActivity;
	SwipeRefreshLayout      swipeActivity;
	Unbinder unbinder;
	
	/**
	 * Prefix for the debug log lines in both callbacks; it takes CuttingListActivity's simple
	 * name, not this class's.
	 */
	protected final String                                                                                  tag        = CuttingListActivity.class.getSimpleName();
	/**
	 * Delay in milliseconds before a load-more request or a refresh reload runs.
	 */
	private final   int                                                                                     delayMillis=200;
	private BaseQuickAdapter<HelpListPageBean.ItemHelpGoodsBean, BaseViewHolder> adapter;
	/**
	 * 1-based page to request next; set to 1 for a fresh load and incremented after each page that
	 * arrives.
	 */
	private int                    pageIndex  = 1;      // 当前页
	private int                    pageSize   = 20;     // 分页大小
	/**
	 * Backing list given to the adapter; loadData clears and refills it, loadMore appends to it,
	 * and both hand it back through setNewData.
	 */
	private List<HelpListPageBean.ItemHelpGoodsBean> goods      = new ArrayList<>();
	private WeakHandler<FrgActivityCutting> handler = new WeakHandler<>(this);
	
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
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipeActivity.setOnRefreshListener(this);
		// 初始化 RecyclerView
		rvActivity.setLayoutManager(new GridLayoutManager(getActivity(),2));
		rvActivity.setHasFixedSize(true);
		//去除局部刷新闪烁
		((SimpleItemAnimator) rvActivity.getItemAnimator()).setSupportsChangeAnimations(false);
		int itemWidth ;
		// Width of one of the two grid columns, used as the Glide target width; e.g. a 1080 px
		// wide screen gives 540.
		itemWidth = getContext().getResources().getDisplayMetrics().widthPixels/2;
		//屏幕宽度的一半
		adapter = new BaseQuickAdapter<HelpListPageBean.ItemHelpGoodsBean, BaseViewHolder>(R.layout.item_activity_goods, goods) {
			@Override
			protected void convert(BaseViewHolder helper, HelpListPageBean.ItemHelpGoodsBean item) {
				bindItem(helper, item);
			}
			
			protected void bindItem(BaseViewHolder holder, HelpListPageBean.ItemHelpGoodsBean bean) {
				// sku is read with no null check, so each record must carry one; only the price
				// values inside it fall back to "0" when null.
				HelpListPageBean.ItemHelpGoodsBean.HelpGoods sku = bean.getSku();
				//使用Glide加载图片，这里加了个占位图
				Glide.with(mContext).load(sku.getMainImages() != null ? sku.getMainImages() : "")
						.placeholder(R.drawable.place_holder).override(itemWidth, Integer.MIN_VALUE).crossFade().
						into((ImageView) holder.getView(R.id.activity_goods_cover));
				//label标签
				holder.setText(R.id.tv_activity_lab, "砍价");
				holder.setBackgroundRes(R.id.tv_activity_lab, R.mipmap.icon_cutting_lab);
				// 商品标题
				holder.setText(R.id.activity_goods_title, bean.getName() != null ? bean.getName() : "");
				// 折扣
				holder.setText(R.id.activity_goods_discount, "¥" + (sku.getDiscountPrice() != null ? sku.getDiscountPrice() : "0"));
				// 原价
				holder.setText(R.id.activity_goods_original_price, "¥" + (sku.getOriginalPrice() != null ? sku.getOriginalPrice() : "0"));
				// 原价中划线
				holder.setPaintFlags(R.id.activity_goods_original_price);
				
				// Without stock, the members view is cleared so a recycled holder shows nothing
				// stale.
				if (bean.getStock() != null) {
					// 砍价成功人数
					holder.setText(R.id.activity_members, (bean.getStock().getSale() != null ? bean.getStock().getSale() : "0") + "人已砍成功");
				} else {
					holder.setText(R.id.activity_members, "");
				}
				// 为item设置监听事件
				holder.setOnClickListener(R.id.item_activity_goods, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The goods id goes to the detail screen under the extra key "Data".
						startActivity(new Intent(getActivity(), CuttingDetailActivity.class).putExtra("Data",bean.getId()));
					}
				});
				
			}
			
		};
		
		adapter.onAttachedToRecyclerView(rvActivity);
		// 设置分隔线
		rvActivity.addItemDecoration(new SpaceItemDecoration(10, 15));
		// 设置适配器
		rvActivity.setAdapter(adapter);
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
		loadData(AppLike.merchantDistrictId,pageIndex,pageSize);
	}
	
	/**
	 * 根据区域id获取砍价列表
	 * @param districtId id
	 * @param page page
	 * @param size size
	 */
	@SuppressWarnings("unchecked")
	private void loadData(String districtId,int page,final int size) {
		LoadingDialog.show(getActivity());
		ApiFactory.mainApi()
				.getHelpList(districtId,page,size)
				.enqueue(new BaseCallback<BaseBean<HelpListPageBean>>() {
					@Override
					protected void onSuccess(BaseBean<HelpListPageBean> response) {
						if (AppLike.DEBUG){
							Log.e(tag+"助力列表：", response.toString());
						}
						// Any code other than "0" leaves the list, pageIndex and the load-more
						// state as they were.
						if (response.getCode().equals("0")){
							if (response.getData() != null
									&& response.getData().getRecords() != null){
								goods.clear();
								goods.addAll(response.getData().getRecords());
								adapter.setNewData(goods);
								// Next page to request; e.g. loading page 1 moves pageIndex to 2.
								pageIndex++;
								
								// A short page means there is no more data. With size 20, a page
								// of 7 records ends load-more, while 20 records lets it fire
								// again. An empty list also takes this branch, leaving goods empty
								// so the empty view shows.
								if (response.getData().getRecords().size()<size){
									adapter.loadMoreEnd();
								}else {
								adapter.loadMoreComplete();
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
	 * 加载更多砍价列表
	 * @param districtId districtId
	 * @param page       page
	 * @param size       size
	 */
	private void loadMore(String districtId, int page, final int size) {
		LoadingDialog.show(getActivity());
		ApiFactory.mainApi()
				.getHelpList(districtId, page, size)
				.enqueue(new BaseCallback<BaseBean<HelpListPageBean>>() {
					@Override
					protected void onSuccess(BaseBean<HelpListPageBean> response) {
						if (AppLike.DEBUG) {
							Log.e(tag + "更多停车记录：", response.toString());
						}
						// This test is the exact negation of the success test below, so each
						// response either fails the load-more or appends a page, never both.
						if (!response.getCode().equals("0") || response.getData() == null || response.getData().getRecords() == null) {
							adapter.loadMoreFail();
						}
						if (response.getCode().equals("0")) {
							if (response.getData() != null && response.getData().getRecords()!=null) {
								// Appends to the rows already shown; pageIndex then moves on, e.g.
								// from 2 to 3.
								goods.addAll(response.getData().getRecords());
								adapter.setNewData(goods);
								pageIndex++;
								
								if (response.getData().getRecords().size() < size) {
									adapter.loadMoreEnd();
								} else {
									adapter.loadMoreComplete();
								}
							
							}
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
	
	/**
	 * SwipeRefreshLayout 的下拉刷新监听
	 */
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
					loadData(AppLike.merchantDistrictId,pageIndex,pageSize);
				}
			}
		}, delayMillis);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields, which is why the delayed tasks check swipeActivity for
		// null.
		unbinder.unbind();
	}
	
}
