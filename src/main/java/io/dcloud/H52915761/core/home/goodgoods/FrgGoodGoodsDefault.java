/*
 * Shows a two-column product grid for AppLike.merchantDistrictId, filtered by
 * GoodGoodsListActivity's static sortId and searchKeyword and by this fragment's filterType, 20
 * items per page. onResume, pull-to-refresh and every String posted on the default EventBus reset
 * pageIndex to 1 and call loadGoods, which replaces the shared records list. When the adapter asks
 * for more, loadMoreGoods runs 200 ms later and appends the next page. Tapping an item opens
 * GoodGoodsDetailActivity with the item id. The fragment registers with EventBus when its view is
 * created and unregisters when the view is destroyed.
 */
package io.dcloud.H52915761.core.home.goodgoods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseFragment;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.goodgoods.entity.GoodGoodsPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 优质好货（商品列表）
 *
 * 默认列表
 */
public class FrgGoodGoodsDefault extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected final String tag = FrgGoodGoodsDefault.class.getSimpleName();

    /**
     * Kept from ButterKnife.bind so onDestroyView can clear the view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_goods_default) RecyclerView rvGoodsDefault;
    @BindView(R.id.swipe_goods_default) SwipeRefreshLayout swipeGoodsDefault;
    /**
     * filterType sent with every request. FrgGoodGoodsHot and FrgGoodGoodsNew send "HOT" and "NEW".
     */
    protected String filterType = "DEFAULT";

    /**
     * Delays both the load-more request and the reload after a pull-to-refresh.
     */
    private WeakHandler<FrgGoodGoodsDefault> handler = new WeakHandler<>(this);
    private BaseQuickAdapter<GoodGoodsPageBean.GoodGoodsBean , BaseViewHolder> adapter;
    /**
     * Milliseconds the load-more request waits after the adapter asks for it.
     */
    private final int loadMoreDelay = 200;
    /**
     * Next 1-based page to request; each accepted page adds one, and every full reload sets it
     * back to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Backing list handed to the adapter; loadGoods clears and refills it, and loadMoreGoods
     * appends to it.
     */
    private List<GoodGoodsPageBean.GoodGoodsBean> records = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frg_goods_default, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        initView();
        return contentView;
    }

    private void initView() {
        swipeGoodsDefault.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeGoodsDefault.setOnRefreshListener(this);

        rvGoodsDefault.setLayoutManager(new GridLayoutManager(getActivity(),2));
        rvGoodsDefault.setHasFixedSize(true);
        ((SimpleItemAnimator) rvGoodsDefault.getItemAnimator()).setSupportsChangeAnimations(false);

        // Half the screen width in pixels, one grid column; on a 1080 px wide screen this is 540.
        final int itemWidth = getContext().getResources().getDisplayMetrics().widthPixels / 2;
        adapter = new BaseQuickAdapter<GoodGoodsPageBean.GoodGoodsBean, BaseViewHolder>(R.layout.item_good_goods,records) {
            @Override
            protected void convert(BaseViewHolder helper, final GoodGoodsPageBean.GoodGoodsBean item) {
                String coverUrl = item.getMainImg() != null ? item.getMainImg() : "";
                // Images are requested at column width with their original height, and a null
                // image URL becomes an empty string so the placeholder stays.
                Glide.with(mContext).load(coverUrl)
                        .placeholder(R.drawable.place_holder)
                        .override(itemWidth, Target.SIZE_ORIGINAL)
                        .crossFade().into((ImageView) helper.getView(R.id.limit_goods_cover));

                helper.setText(R.id.limit_goods_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());

                TextView tvOriPrice = helper.getView(R.id.limit_goods_original_price);
                // Sets the paint flags outright to strike-through plus anti-alias, so a price of
                // 99 shows as a struck-out "¥99".
                tvOriPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                String oriPrice = item.getPrice() == null ? "" : "¥" + item.getPrice();
                tvOriPrice.setText(oriPrice);

                // An empty or null minimum price shows nothing instead of a lone "¥".
                String discount = !TextUtils.isEmpty(item.getMinPrice()) ? "¥" + item.getMinPrice() : "";
                helper.setText(R.id.limit_goods_discount, discount);

                //好货详情页
                helper.setOnClickListener(R.id.item_good_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives the product id under the key "Data".
                        startActivity(new Intent(getActivity(),GoodGoodsDetailActivity.class).putExtra("Data",item.getId()));
                    }
                });
            }
        };
        adapter.onAttachedToRecyclerView(rvGoodsDefault);
        rvGoodsDefault.addItemDecoration(new SpaceItemDecoration(10, 15));
        rvGoodsDefault.setAdapter(adapter);
        // The view is inflated with no parent, so its fill-parent layout params are set by hand
        // before it becomes the adapter's empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_ticket_empty,null);
       emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        adapter.openLoadAnimation(2);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // sortId, searchKeyword and pageIndex are read when the runnable runs, so the
                    // latest selection and page are used.
                    loadMoreGoods(AppLike.merchantDistrictId,GoodGoodsListActivity.sortId,GoodGoodsListActivity.searchKeyword,filterType,pageIndex,pageSize);
                }
            }, loadMoreDelay);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        loadGoods(AppLike.merchantDistrictId,GoodGoodsListActivity.sortId,GoodGoodsListActivity.searchKeyword,filterType,pageIndex,pageSize);
    }

    /**
     * Loads the first page and replaces everything shown; a reply with a code other than "0", null
     * data or null records leaves the list and paging unchanged.
     */
    private void loadGoods(String districtId, String sortId , String name, String orderByType, int currentPage, int pageSize) {
        LoadingDialog.show(getActivity());
        Call<BaseBean<GoodGoodsPageBean>> call = ApiFactory.mainApi().getProductList(districtId,sortId,name,orderByType,currentPage,pageSize);
        call.enqueue(new BaseCallback<BaseBean<GoodGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<GoodGoodsPageBean> response) {
                Log.e(tag + "优质好货默认列表：", response.toString());
                if (response.getCode().equals("0") && response.getData() !=null && response.getData().getRecords() != null) {
                    records.clear();
                    records.addAll(response.getData().getRecords());
                    adapter.setNewData(records);
                    pageIndex = pageIndex + 1;
                    // Fewer records than pageSize ends paging; 13 of 20 calls loadMoreEnd, while a
                    // full 20 allows one more request.
                    if (response.getData().getRecords().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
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
     * Same request as loadGoods but appends the page, and after a network or API error marks the
     * load-more as failed in the adapter's footer.
     */
    private void loadMoreGoods(String districtId, String sortId , String name, String orderByType, int currentPage, int pageSize) {
        LoadingDialog.show(getActivity());
        Call<BaseBean<GoodGoodsPageBean>> call = ApiFactory.mainApi().getProductList(districtId,sortId,name,orderByType,currentPage,pageSize);
        call.enqueue(new BaseCallback<BaseBean<GoodGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<GoodGoodsPageBean> response) {
                Log.e(tag + "更多优质好货默认列表：", response.toString());
                if (response.getCode().equals("0") && response.getData() !=null && response.getData().getRecords() != null) {
                    records.addAll(response.getData().getRecords());
                    adapter.setNewData(records);
                    pageIndex = pageIndex + 1;
                    if (response.getData().getRecords().size() < pageSize) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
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
        // After 200 ms, and only if the view is still bound and the spinner still running, stops
        // the spinner and reloads page 1; the null check covers a view destroyed during the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeGoodsDefault != null && swipeGoodsDefault.isRefreshing()) {
                    swipeGoodsDefault.setRefreshing(false);
                    pageIndex = 1;
                    loadGoods(AppLike.merchantDistrictId,GoodGoodsListActivity.sortId,GoodGoodsListActivity.searchKeyword,filterType,pageIndex,pageSize);
                }
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String result){
        pageIndex = 1;
        //根据不同搜索关键词执行不同地方的搜索
        if (TextUtils.isEmpty(GoodGoodsListActivity.searchKeyword)) {
            loadGoods(AppLike.merchantDistrictId,GoodGoodsListActivity.sortId,GoodGoodsListActivity.searchKeyword,filterType,pageIndex,pageSize);
        } else {
            loadGoods(AppLike.merchantDistrictId,"",GoodGoodsListActivity.searchKeyword,filterType,pageIndex,pageSize);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, and unregistering stops further events from reaching a
        // fragment whose views are gone.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
