/*
 * Shows ShopGoodsBean items in a two-column grid inside a pull-to-refresh layout, using the same
 * list and item layouts as the hishop goods fragment. onCreateView binds the views and calls
 * setupViews. setupViews builds the adapter over the items field, attaches the empty view, and
 * wires the refresh and load-more callbacks through the handler. A pull to refresh only hides the
 * spinner after 500 ms. Tapping a card opens the goods detail screen with the item id.
 */
package io.dcloud.H52915761.core.home.hishop;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.entity.ShopGoodsBean;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.List;

public class FrgHiShopGoods extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private BaseQuickAdapter<ShopGoodsBean, BaseViewHolder> adapter;
    private List<ShopGoodsBean> items;
    private WeakHandler<FrgHiShopGoods> handler = new WeakHandler<>(this);
    RecyclerView rvShopTicket;
    SwipeRefreshLayout swipeShopTicket;
    Unbinder binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_shop_ticket, container, false);
        binding = ButterKnife.bind(FrgHiShopGoods.this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        swipeShopTicket.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeShopTicket.setOnRefreshListener(this);

        rvShopTicket.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Half the screen width in pixels, one grid column; a 720 px wide screen gives 360.
        final int itemWidth = getContext().getResources().getDisplayMetrics().widthPixels / 2;
        adapter = new BaseQuickAdapter<ShopGoodsBean, BaseViewHolder>(R.layout.item_shop_goods, items) {
            @Override
            protected void convert(BaseViewHolder helper, ShopGoodsBean item) {
                bindGood(helper, item);
            }

            protected void bindGood(final BaseViewHolder helper, final ShopGoodsBean bean) {
                String url = bean.getMainImg() != null ? bean.getMainImg() : "";
                Glide.with(getActivity()).load(url).placeholder(R.drawable.place_holder).override(itemWidth, Integer.MIN_VALUE).crossFade().into((ImageView) helper.getView(R.id.sg_cover));
                helper.setText(R.id.sg_title, bean.getTitle());
                TextView oldPriceTV = (TextView) helper.getView(R.id.sg_original_price);
                // Sets both flags outright and replaces the view's existing paint flags, so the
                // market price is drawn struck through and anti-aliased.
                oldPriceTV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // TextUtils.isEmpty is true for both null and "", so a missing market price leaves
                // the field blank instead of showing a bare ¥.
                oldPriceTV.setText(TextUtils.isEmpty(bean.getMarketPrice()) ? "" : "¥" + bean.getMarketPrice());
                // The sale price follows the same rule: blank when missing, otherwise prefixed
                // with ¥.
                helper.setText(R.id.sg_discount, TextUtils.isEmpty(bean.getPrice()) ? "" : "¥" + bean.getPrice());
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
        rvShopTicket.setNestedScrollingEnabled(false);
        rvShopTicket.setAdapter(adapter);

        // With no parent the inflated view has no layout params, so the next line sets params that
        // fill the list area.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_ticket_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);

        //设置加载更多开始监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fields are null once onDestroyView has unbound them, so a task still pending
                // after the view is gone does nothing.
                if (swipeShopTicket != null && swipeShopTicket.isRefreshing()) {
                    swipeShopTicket.setRefreshing(false);
                }
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; a second unbind would throw.
        binding.unbind();
    }
}
