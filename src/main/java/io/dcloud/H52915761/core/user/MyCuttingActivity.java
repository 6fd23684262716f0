/*
 * Pages through the user's helps with a BaseQuickAdapter over the helps list. onResume calls
 * loadHelps(true) to restart at page 1, and the adapter's load-more listener calls
 * loadHelps(false) to append. pageIndex is the next page to fetch and advances only after a
 * successful reply; the size of the returned page decides whether load-more ends or stays open.
 * Each row binds the sku's cover, title and prices, and a tap passes the help id on.
 */
package io.dcloud.H52915761.core.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.home.help.StartHelpActivity;
import io.dcloud.H52915761.core.user.entity.MyHelpPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的助力: the helps (bargains) the user started in the current business circle, paged. A row
 * opens the help's progress page (StartHelpActivity with the help id as "Data"). The list is
 * reloaded from page 1 on every resume.
 */
public class MyCuttingActivity extends BaseActivity {

    /**
     * Prefix for the debug log written only while AppLike.DEBUG is on.
     */
    protected final String tag = MyCuttingActivity.class.getSimpleName();

    /**
     * Next page to request, counted from 1; a first-page load resets it and each successful reply
     * advances it.
     */
    private int pageIndex = 1;
    /**
     * Also the last-page threshold: a reply with fewer rows than this ends load-more.
     */
    private int pageSize = 10;
    private List<MyHelpPageBean.ItemHelpBean> helps = new ArrayList<>();
    private BaseQuickAdapter<MyHelpPageBean.ItemHelpBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cutting);
        SuperTextView myCuttingTitle = (SuperTextView) findViewById(R.id.my_cutting_title);
        myCuttingTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Rows use the same goods item layout as the help area.
        adapter = new BaseQuickAdapter<MyHelpPageBean.ItemHelpBean, BaseViewHolder>(R.layout.item_seckill_goods, helps) {
            @Override
            protected void convert(BaseViewHolder helper, final MyHelpPageBean.ItemHelpBean item) {
                MyHelpPageBean.ItemHelpBean.SkuBean sku = item.getSku();
                // Cover, title and prices are bound only when the help has a sku; null text fields
                // fall back to empty strings.
                if (sku != null) {
                    Glide.with(mContext)
                            .load(sku.getMainImages() != null ? sku.getMainImages() : "")
                            .placeholder(R.drawable.place_holder)
                            .crossFade()
                            .into((ImageView) helper.getView(R.id.item_skgoods_cover));
                    helper.setText(R.id.item_skgoods_title, sku.getTitle() != null ? sku.getTitle() : "");
                    TextView tvOriginal = helper.getView(R.id.skgoods_original_price);
                    // setPaintFlags replaces all flags, so strike-through and anti-aliasing are
                    // set together here.
                    tvOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // An empty or null price shows nothing; otherwise the value gets a ¥ prefix,
                    // so "12.50" shows as ¥12.50.
                    tvOriginal.setText(TextUtils.isEmpty(sku.getOriginalPrice()) ? "" : "¥" + sku.getOriginalPrice());
                    helper.setText(R.id.skgoods_discount, TextUtils.isEmpty(sku.getDiscountPrice()) ? "" : "¥" + sku.getDiscountPrice());
                }
                helper.setOnClickListener(R.id.rl_item_seckill_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The help id goes under the "Data" key, which StartHelpActivity is given
                        // to open that help.
                        startActivity(new Intent(MyCuttingActivity.this, StartHelpActivity.class).putExtra("Data", item.getId()));
                    }
                });
            }
        };
        RecyclerView rvMyCutting = (RecyclerView) findViewById(R.id.rv_my_cutting);
        rvMyCutting.setLayoutManager(new OKLinearLayoutManager(this));
        rvMyCutting.addItemDecoration(new SpaceItemDecoration(0, 15));
        rvMyCutting.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadHelps(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts at page 1 and replaces the list on each resume, so any pages appended earlier
        // are dropped.
        loadHelps(true);
    }

    /**
     * @param firstPage true replaces the list with page 1, false appends the next page
     */
    private void loadHelps(final boolean firstPage) {
        if (firstPage) {
            pageIndex = 1;
        }
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMyHelpList(AppLike.merchantDistrictId, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<MyHelpPageBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<MyHelpPageBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "我的助力：", response.toString());
                        }
                        // A code other than "0" counts as a failure: the message is shown, the
                        // list and pageIndex stay as they were, and load-more is marked failed.
                        if (!response.getCode().equals("0")) {
                            ToastUtil.show(response.getMsg());
                            adapter.loadMoreFail();
                            return;
                        }
                        // The list is cleared only once a first-page reply succeeds, so a failed
                        // reload keeps the old rows on screen.
                        if (firstPage) {
                            helps.clear();
                        }
                        List<MyHelpPageBean.ItemHelpBean> records =
                                response.getData() != null ? response.getData().getRecords() : null;
                        if (records != null) {
                            helps.addAll(records);
                        }
                        adapter.setNewData(helps);
                        // Example with pageSize 10: a reply of 10 rows keeps load-more open and
                        // the next request asks for the following page; a reply of 7 rows, or
                        // none, ends it.
                        pageIndex++;
                        if (records == null || records.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // On a network or API error a toast is shown and load-more is marked
                        // failed; pageIndex is unchanged, so a retry asks for the same page.
                        adapter.loadMoreFail();
                    }
                });
    }
}
