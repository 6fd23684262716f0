/*
 * Shows one shop's goods in a two-column grid with pull-to-refresh and paged load-more, filled
 * from the merchant products endpoint with type "GOODS". onCreateView reads the shop id from the
 * arguments, binds the views and builds the adapter over the shared items list. onResume and
 * onRefresh reset pageIndex to 1 and call loadGoods, which replaces the list. The adapter's
 * load-more callback calls loadMoreGoods after a 500 ms delay, and that method appends. Both
 * loaders advance pageIndex only on an accepted response, and they end paging when a page comes
 * back shorter than pageSize.
 */
package io.dcloud.H52915761.core.home.hishop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopActivityBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class FrgHiShopGood extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Prefix for the debug log lines written when a page arrives.
     */
    protected final String tag = FrgHiShopGood.class.getSimpleName();
    /**
     * Delay in milliseconds before a refresh or a load-more request runs.
     */
    private final int loadDelayMs = 500;
    private WeakHandler<FrgHiShopGood> handler = new WeakHandler<>(this);

    private BaseQuickAdapter<HiShopActivityBean, BaseViewHolder> adapter;
    private List<HiShopActivityBean> items;
    /**
     * pageIndex is the 1-based page the next request asks for, and it goes up by one after each
     * accepted page. pageSize is sent as the page size and is also the threshold that marks the
     * last page.
     */
    private int pageIndex = 1, pageSize = 10;

    RecyclerView rvShopTicket;
    SwipeRefreshLayout swipeShopTicket;
    Unbinder binding;

    private String shopId = "";
    /**
     * The system makes the fragment again with this, and hands back its arguments.
     */
    public FrgHiShopGood() {
        this("");
    }

    /**
     * items is created before the adapter is built on it. Both load methods change this same list
     * in place, so it must not be replaced. shopId is kept in the arguments, so a fragment the
     * system makes again keeps it.
     */
    public FrgHiShopGood(String shopId) {
        this.shopId = shopId;
        items = new ArrayList<>();
        Bundle arguments = new Bundle();
        arguments.putString("shopId", shopId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_shop_ticket, container, false);
        // Read back from the arguments rather than from the field, so a fragment the system
        // re-creates through the no-argument constructor gets the saved shop id instead of the
        // empty one.
        shopId = getArguments().getString("shopId");
        binding = ButterKnife.bind(FrgHiShopGood.this, view);
        setupViews();
        return view;
    }


    private void setupViews() {
        swipeShopTicket.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeShopTicket.setOnRefreshListener(this);

        rvShopTicket.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Half the screen width in pixels, matching the two grid columns; on a 1080 px wide screen
        // each cover is requested 540 px wide.
        final int itemWidth = getContext().getResources().getDisplayMetrics().widthPixels / 2;
        adapter = new BaseQuickAdapter<HiShopActivityBean, BaseViewHolder>(R.layout.item_shop_goods, items) {
            @Override
            protected void convert(BaseViewHolder helper, HiShopActivityBean item) {
                bindGood(helper, item);
            }

            protected void bindGood(final BaseViewHolder helper, final HiShopActivityBean bean) {
                // A missing image becomes an empty string so load gets a non-null value, and the
                // placeholder is shown while the cover loads.
                String url = bean.getMainImg() != null ? bean.getMainImg() : "";
                Glide.with(getActivity()).load(url).placeholder(R.drawable.place_holder).override(itemWidth, Integer.MIN_VALUE).crossFade().into((ImageView) helper.getView(R.id.sg_cover));
                helper.setText(R.id.sg_title, bean.getTitle());
                // A null price or stock is shown as 0 rather than the text "null", so an item with
                // no stock value reads 仅剩0份.
                helper.setText(R.id.sg_original_price, "¥" + (bean.getOriginalPrice() != null ? bean.getOriginalPrice() : "0"));
                helper.setPaintFlags(R.id.sg_original_price);
                helper.setText(R.id.sg_discount, "¥" + (bean.getPrice() != null ? bean.getPrice() : "0"));
                helper.setText(R.id.sg_stock, "仅剩" + (bean.getStock() != null ? bean.getStock() : "0") + "份");
                helper.setOnClickListener(R.id.item_ll_shop_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The product id is passed to the detail screen under the key Data.
                        startActivity(new Intent(getActivity(), GoodGoodsDetailActivity.class).putExtra("Data", bean.getId()));
                    }
                });
            }
        };
        adapter.onAttachedToRecyclerView(rvShopTicket);
        rvShopTicket.addItemDecoration(new SpaceItemDecoration(15, 25));
        rvShopTicket.setNestedScrollingEnabled(true);
        rvShopTicket.setAdapter(adapter);

        // Inflated with no parent, so it carries no layout params; the next line makes it fill the
        // list area.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        //设置加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageIndex is read when the delayed task runs, so the request uses the
                        // page left by the last accepted load.
                        loadMoreGoods(AppLike.merchantDistrictId, shopId, "GOODS", pageIndex, pageSize);
                    }
                }, loadDelayMs);// 延迟加载
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen starts again from the first page and reloads the whole list.
        pageIndex = 1;
        loadGoods(AppLike.merchantDistrictId, shopId, "GOODS", pageIndex, pageSize);
    }

    private void loadGoods(String districtId, String merchantId, String type, final int index, final int size) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getMerchantProducts(districtId, merchantId, type, index, size).enqueue(new BaseCallback<BaseBean<List<HiShopActivityBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<HiShopActivityBean>> data) {
                if (AppLike.DEBUG)
                    Log.e(tag + "首次获取悦店优选好货商品：", data.toString());
                // Only code "0" with a non-null list is accepted; any other answer leaves items,
                // pageIndex and the load-more state unchanged.
                if (data.getCode().equals("0") && data.getData() != null) {
                    // Cleared and refilled in place because the adapter was built on this same
                    // list object.
                    items.clear();
                    items.addAll(data.getData());
                    adapter.setNewData(items);
                    pageIndex++;
                    // A short page means nothing further remains. With pageSize 10, a page of 7
                    // ends paging and a full page of 10 keeps it open; if no more items exist, the
                    // next request returns 0 and ends paging then.
                    if (data.getData().size() < size) {
                        adapter.loadMoreEnd();//数据全部加载完毕
                    } else {
                        adapter.loadMoreComplete();//成功获取更多数据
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

    private void loadMoreGoods(String districtId, String merchantId, String type, final int index, final int size) {
        LoadingDialog.show(getActivity());
        ApiFactory.mainApi().getMerchantProducts(districtId, merchantId, type, index, size).enqueue(new BaseCallback<BaseBean<List<HiShopActivityBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<HiShopActivityBean>> data) {
                if (AppLike.DEBUG)
                    Log.e(tag + "加载更多悦店优选好货商品：", data.toString());
                if (data.getCode().equals("0") && data.getData() != null) {
                    // Appends to the list already shown; with pageSize 10, after pages of 10 and 4
                    // the list holds 14 items and pageIndex is 3.
                    items.addAll(data.getData());
                    adapter.setNewData(items);
                    pageIndex++;
                    if (data.getData().size() < size) {
                        adapter.loadMoreEnd();//数据全部加载完毕
                    } else {
                        adapter.loadMoreComplete();//成功获取更多数据
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
                // pageIndex was not advanced, so the next load-more request asks for the same page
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
                // The view fields are null after onDestroyView unbinds them, so this check keeps a
                // late task from touching a destroyed view. It also skips the reload if the
                // spinner has already stopped.
                if (swipeShopTicket != null && swipeShopTicket.isRefreshing()) {
                    swipeShopTicket.setRefreshing(false);
                    //加载最新
                    pageIndex = 1;
                    loadGoods(AppLike.merchantDistrictId, shopId, "GOODS", pageIndex, pageSize);
                }
            }
        }, loadDelayMs);// 延迟加载
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. The binding throws if it is unbound a second time,
        // so this must run once for each onCreateView.
        binding.unbind();
    }
}
