/*
 * Shows a paged list of set packages for the district held in AppLike.merchantDistrictId, three
 * per page. onResume resets paging and calls loadSets, which replaces the list with page 1. When
 * the adapter asks for more, a delayed task calls loadMoreSets, which appends the next page. Both
 * loaders share the pageIndex field and move it forward after each successful page. Both end
 * load-more when a page comes back short. Tapping an item or its go button opens
 * SetsDetailActivity with the item id under "Data".
 */
package io.dcloud.H52915761.core.home.setsgoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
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
import io.dcloud.H52915761.core.home.setsgoods.entity.SetsGoodsPageBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.StatusBarUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.JingXuanEmptyView;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/*
 * 精选套餐
 */
public class SelectSetsActivity extends BaseActivity {

    protected final String TAG = SelectSetsActivity.class.getSimpleName();
    /**
     * These view fields are assigned by SelectSetsActivity_ViewBinding when ButterKnife.bind runs.
     * For that reason they must not be private.
     */
    SuperTextView selectSetsTitle;
    RecyclerView rvSets;
    JingXuanEmptyView emptyView;

    private BaseQuickAdapter<SetsGoodsPageBean.ItemSetsGoods, BaseViewHolder> adapter;
    /**
     * pageIndex is the next page to request. For example, after onResume loads page 1 it becomes
     * 2, so the first load-more asks for page 2. pageSize is also the threshold that decides
     * whether more pages may exist.
     */
    private int pageIndex = 1, pageSize = 3;
    /**
     * Delay in milliseconds between the adapter's load-more request and the actual network call.
     */
    private final int loadMoreDelay = 200;
    /**
     * List handed to the adapter at construction. loadSets refills it in place.
     */
    private List<SetsGoodsPageBean.ItemSetsGoods> setsList = new ArrayList<>();
    /**
     * Runs the delayed load-more task.
     */
    private WeakHandler<SelectSetsActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, false, R.color.sets_color_bg);
        setContentView(R.layout.activity_select_sets);
        // Must follow setContentView so the views exist. Must precede initViews, which uses the
        // bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        selectSetsTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Each row is bound by bindItem from one ItemSetsGoods in setsList.
        adapter = new BaseQuickAdapter<SetsGoodsPageBean.ItemSetsGoods, BaseViewHolder>(R.layout.item_select_sets, setsList) {
            @Override
            protected void convert(BaseViewHolder helper, SetsGoodsPageBean.ItemSetsGoods item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final SetsGoodsPageBean.ItemSetsGoods item) {
                ImageView img = helper.getView(R.id.item_sets_cover);
                // A null or empty image URL becomes "", so the placeholder drawable is shown.
                // Corners are rounded by 15.
                Glide.with(mContext).load(TextUtils.isEmpty(item.getMainImg()) ? "" : item.getMainImg()).placeholder(R.drawable.place_holder)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into(img);
                helper.setText(R.id.tv_sets_name, item.getTitle() != null ? item.getTitle() : "");
                // Null prices and stock are shown as "0" instead of "null". For example, a null
                // price renders as "¥0".
                helper.setText(R.id.tv_sets_discount, "¥" + (item.getPrice() != null ? item.getPrice() : "0"));
                helper.setText(R.id.tv_sets_original_price, "¥" + (item.getMarketPrice() != null ? item.getMarketPrice() : "0"));
                helper.setText(R.id.tv_sets_invent, "还剩" + (item.getStock() != null ? item.getStock() : "0") + "份");
                // The go button and the whole row container both open the same detail screen with
                // the same id.
                helper.setOnClickListener(R.id.img_sets_go, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SelectSetsActivity.this, SetsDetailActivity.class);
                        intent.putExtra("Data", item.getId());
                        startActivity(intent);
                    }
                });
                helper.setOnClickListener(R.id.ll_container, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SelectSetsActivity.this, SetsDetailActivity.class);
                        intent.putExtra("Data", item.getId());
                        startActivity(intent);
                    }
                });
            }

        };
        rvSets.setLayoutManager(new OKLinearLayoutManager(this));
        rvSets.setHasFixedSize(true);
        rvSets.setNestedScrollingEnabled(false);
        rvSets.setAdapter(adapter);
        ((SimpleItemAnimator) rvSets.getItemAnimator()).setSupportsChangeAnimations(false);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.side_margin), false);
        rvSets.addItemDecoration(spaceItemDecoration);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The delay is counted from the adapter's request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the pageIndex field when the task runs, so it uses the value left
                        // by the last successful load.
                        loadMoreSets(AppLike.merchantDistrictId, pageIndex, pageSize);
                    }
                }, loadMoreDelay);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so coming back from the detail screen reloads from the first
        // page.
        pageIndex = 1;
        loadSets(AppLike.merchantDistrictId, pageIndex, pageSize);
    }

    /**
     * The parameters shadow the fields. The page counter is moved through
     * SelectSetsActivity.this.pageIndex.
     */
    private void loadSets(String merchantDistrictId, int pageIndex, int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getSetGoodsList(merchantDistrictId, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<SetsGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<SetsGoodsPageBean> pageBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "精选套餐列表：", pageBean.toString());
                }
                // Only code "0" updates the list. Any other code leaves the current list and
                // paging unchanged.
                if (pageBean.getCode().equals("0")) {
                    if (pageBean.getData() != null && pageBean.getData().getRecords() != null) {
                        // Clears before adding so a reload on resume does not duplicate rows from
                        // an earlier visit.
                        setsList.clear();
                        setsList.addAll(pageBean.getData().getRecords());
                        adapter.setNewData(setsList);
                        SelectSetsActivity.this.pageIndex++;
                        if (setsList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        // A page with fewer records than pageSize is taken as the last page. With
                        // pageSize 3, two records call loadMoreEnd. Exactly three call
                        // loadMoreComplete, so one more request follows, and a short page then
                        // ends paging.
                        if (pageBean.getData().getRecords().size() < pageSize) {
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
                // Shows the error message as a toast. This path does not touch the adapter's
                // load-more state.
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Same request as loadSets, but the records of the next page are appended.
     */
    private void loadMoreSets(String merchantDistrictId, int pageIndex, int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getSetGoodsList(merchantDistrictId, pageIndex, pageSize).enqueue(new BaseCallback<BaseBean<SetsGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<SetsGoodsPageBean> pageBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "更多精选套餐列表：", pageBean.toString());
                }
                if (pageBean.getCode().equals("0")) {
                    if (pageBean.getData() != null && pageBean.getData().getRecords() != null) {
                        // Appends the new page after the rows already shown.
                        adapter.addData(pageBean.getData().getRecords());
                        SelectSetsActivity.this.pageIndex++;
                        // The empty view is decided from setsList, not from the page just
                        // received.
                        if (setsList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        if (pageBean.getData().getRecords().size() < pageSize) {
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
                // Marks the load-more attempt as failed in the adapter. pageIndex is not advanced,
                // so a later attempt asks for the same page.
                adapter.loadMoreFail();
            }
        });
    }

}
