/*
 * Shows a points mall screen with the member's point balance, a horizontal strip of goods
 * categories and a two-column grid of paged goods, each linking to its own screen. Every resume
 * fetches points and categories. A successful category fetch prepends an all-goods entry, selects
 * position 0 and requests page one of goods. Tapping another category selects it and restarts at
 * page one, while reaching the grid's end asks for the next page after a short delay. The fields
 * pageIndex, selectedTypePositions and loadGeneration are shared by these paths, so that a
 * page-one load can make load-more work begun before it be dropped.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditGoodsTypeBean;
import io.dcloud.H52915761.core.home.creditmall.entity.ItemCreditGoodsBean;
import io.dcloud.H52915761.core.home.creditmall.entity.UserPointBean;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.StatusBarUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CreditsMallActivity extends BaseActivity {
    /**
     * Prefix for the debug log lines written by the three goods and points callbacks.
     */
    protected final String tag = CreditsMallActivity.class.getSimpleName();

    SuperTextView creditsTitle;
    TextView tvCredits;
    TextView tvExchangeRecord;
    RecyclerView rvCreditGoodsType;
    RecyclerView rvCreditGoods;

    private List<CreditGoodsTypeBean> typeList = new ArrayList<>();
    private BaseQuickAdapter<CreditGoodsTypeBean, BaseViewHolder> typeAdapter;
    private List<ItemCreditGoodsBean> goodsList = new ArrayList<>();
    private BaseQuickAdapter<ItemCreditGoodsBean, BaseViewHolder> goodsAdapter;

    /**
     * Null until the points request succeeds; until then taps on the points label are ignored.
     */
    private UserPointBean userPoint;
    private WeakHandler<CreditsMallActivity> handler = new WeakHandler<>(this);
    /**
     * Milliseconds between the adapter asking for more items and the network call being made.
     */
    private final int loadMoreDelay = 500;
    /**
     * Next page to request, starting at 1; it is reset to 1 before each first-page load and raised
     * after each successful page, so once page 1 arrives it holds 2.
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this count is taken as the last one.
     */
    private int pageSize = 15;

    /**
     * Positions in typeList of the selected category; each writer clears it before adding one, so
     * it holds at most one entry, and load-more reads entry 0.
     */
    private ArrayList<Integer> selectedTypePositions = new ArrayList<>();

    /**
     * Incremented on every first-page load so that load-more work started earlier is dropped.
     */
    private int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, false, R.color.limit_color_bg);
        setContentView(R.layout.activity_credits_mall);
        // Binding fills the view fields, so it must run before initViews, which uses them.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        creditsTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        tvCredits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens until the points request has stored a balance.
                if (userPoint == null) {
                    return;
                }
                startActivity(new Intent(CreditsMallActivity.this, CreditsDetailActivity.class)
                .putExtra("Data", userPoint.getMemPoints()));
            }
        });

        tvExchangeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreditsMallActivity.this, ExchangeRecordActivity.class);
                startActivity(intent);
            }
        });

        //商品类型
        rvCreditGoodsType.setLayoutManager(new OKLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        typeAdapter = new BaseQuickAdapter<CreditGoodsTypeBean, BaseViewHolder>(R.layout.item_shop_type, typeList) {
            @Override
            protected void convert(BaseViewHolder helper, final CreditGoodsTypeBean item) {

                helper.setText(R.id.item_tv_shop_type, item.getName());

                // With five or fewer categories each chip is widened to an equal share of the
                // screen, e.g. 1080 px wide and 4 categories gives 270 px each; with more, the
                // strip keeps layout widths and scrolls.
                if (typeList.size() <= 5) {
                    final View relShopType = helper.getView(R.id.item_shop_type);
                    ViewGroup.LayoutParams params = relShopType.getLayoutParams();
                    WindowManager wm = getWindowManager();
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    params.width = dm.widthPixels / typeList.size();
                    relShopType.setLayoutParams(params);
                }

                // 选中的分类：勾选
                if (selectedTypePositions.contains(typeList.indexOf(item))) {
                    helper.setChecked(R.id.item_tv_shop_type, true);
                } else {
                    helper.setChecked(R.id.item_tv_shop_type, false);
                }

                helper.setOnClickListener(R.id.item_tv_shop_type, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selection is kept as the item's index in typeList, so tapping the
                        // already selected chip returns without reloading.
                        int pos = typeList.indexOf(item);
                        if (selectedTypePositions.contains(pos)) {
                            return;
                        }

                        // 先将选中的项都清除
                        selectedTypePositions.clear();
                        // 将新的选择项添加进来
                        selectedTypePositions.add(pos);
                        // Rebinds every chip so the previous one unchecks and this one checks.
                        typeAdapter.notifyDataSetChanged();

                        // A new category starts again from page one; loadGoods also bumps
                        // loadGeneration so pending load-more work for the old category is
                        // dropped.
                        pageIndex = 1;
                        loadGoods(AppLike.merchantDistrictId, item.getId(), pageIndex, pageSize);
                    }
                });
            }
        };
        rvCreditGoodsType.addItemDecoration(new SpaceItemDecoration(10, 0));
        rvCreditGoodsType.setAdapter(typeAdapter);
        rvCreditGoodsType.setNestedScrollingEnabled(false);

        //积分商品
        rvCreditGoods.setLayoutManager(new GridLayoutManager(this, 2));
        // Each grid column gets half the screen width in pixels, which is passed to Glide as the
        // decode width with the original height kept.
        final int imageWidth = getResources().getDisplayMetrics().widthPixels / 2;
        goodsAdapter = new BaseQuickAdapter<ItemCreditGoodsBean, BaseViewHolder>(R.layout.item_grid_credits_goods,
                goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, final ItemCreditGoodsBean item) {
                // 加载图片
                String coverUrl = TextUtils.isEmpty(item.getMainImages()) ? "" : item.getMainImages();
                Glide.with(mContext).load(coverUrl).placeholder(R.drawable.empty_card)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0,
                                RoundedCornersTransformation.CornerType.ALL))
                        .override(imageWidth, Target.SIZE_ORIGINAL)
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.img_cre_goods_cover));

                helper.setText(R.id.tv_cre_goods_name, !TextUtils.isEmpty(item.getTitle()) ? item.getTitle()
                : "");

                // The discount price must be numeric text, empty or null. No price counts as 0, and
                // any other text goes through Double.parseDouble.
                double discountPrice = !TextUtils.isEmpty(item.getDiscountPrice()) ?
                        Double.parseDouble(item.getDiscountPrice()) : 0;
                // Only a positive discount adds the cash part, e.g. point 100 and discount "5.5"
                // shows "100积分兑换+5.5元", while "0" or no discount shows "100积分兑换"; the text uses
                // the raw string, not the parsed number.
                helper.setText(R.id.tv_cre_goods_price, discountPrice > 0 ?
                        item.getPoint() + "积分兑换" + "+" + item.getDiscountPrice() + "元" :
                        item.getPoint() + "积分兑换");

                helper.setOnClickListener(R.id.item_credits_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CreditsMallActivity.this, CreditsGoodsActivity.class);
                        intent.putExtra("Data", item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        goodsAdapter.onAttachedToRecyclerView(rvCreditGoods);
        rvCreditGoods.addItemDecoration(new SpaceItemDecoration(15, 20));
        rvCreditGoods.setNestedScrollingEnabled(false);
        rvCreditGoods.setAdapter(goodsAdapter);

        goodsAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Remembers which first-page load this request belongs to before waiting
                        // out the delay.
                        final int generation = loadGeneration;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A category change or a resume that began a first-page load
                                // during the delay makes this request stale, so it is skipped.
                                if (generation != loadGeneration) {
                                    return;
                                }
                                // Uses the field pageIndex as it stands when the delay ends,
                                // together with the id of the single selected category.
                                loadMoreGoods(AppLike.merchantDistrictId,
                                        typeList.get(selectedTypePositions.get(0)).getId(),
                                        pageIndex, pageSize);
                            }
                        }, loadMoreDelay);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the balance refreshes and the
        // category and page selection are reset by the category reload.
        loadUserPoints(AppLike.merchantDistrictId);
        loadGoodsTypes(AppLike.merchantDistrictId);
    }

    private void loadUserPoints(String districtId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMemberPoints(districtId)
                .enqueue(new BaseCallback<BaseBean<UserPointBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<UserPointBean> userPoint) {

                        if (AppLike.DEBUG) {
                            Log.e(tag + "获取会员积分：", userPoint.toString());
                        }

                        // Only a "0" code with data updates the balance; any other reply leaves
                        // the previous balance and label unchanged.
                        if (userPoint.getCode().equals("0") && userPoint.getData() != null) {
                            CreditsMallActivity.this.userPoint = userPoint.getData();

                            tvCredits.setText(CreditsMallActivity.this.userPoint.getMemPoints() + "积分");
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    private void loadGoodsTypes(String districtId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getCreditCategories(districtId)
                .enqueue(new BaseCallback<BaseBean<List<CreditGoodsTypeBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<CreditGoodsTypeBean>> goodsTypeList) {

                        if (AppLike.DEBUG) {
                            Log.e(tag + "积分商城分类列表：", goodsTypeList.toString());
                        }

                        if (goodsTypeList.getCode().equals("0") && goodsTypeList.getData() != null) {
                            // The list is rebuilt in place: a synthetic first entry with an empty
                            // id, then the server's categories in order.
                            typeList.clear();
                            // 全部类型
                            typeList.add(new CreditGoodsTypeBean("全部商品", ""));
                            typeList.addAll(goodsTypeList.getData());
                            typeAdapter.setNewData(typeList);

                            // Position 0 is the synthetic entry, so each successful category load
                            // selects it and loads page one for its id.
                            selectedTypePositions.clear();
                            selectedTypePositions.add(0);

                            pageIndex = 1;
                            loadGoods(AppLike.merchantDistrictId, typeList.get(0).getId(), pageIndex, pageSize);
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // Unlike the other requests, a failure here shows no toast and leaves the
                        // current categories and goods as they are.
                        super.handleError(error);
                    }
                });
    }

    /**
     * The pageIndex and pageSize parameters shadow the fields; the page sent is the parameter,
     * while the field is what gets advanced after success.
     */
    private void loadGoods(String districtId, String typeId, final int pageIndex, final int pageSize) {
        // Bumped before the request so any load-more work that captured the old value sees it is
        // stale.
        loadGeneration++;
        LoadingDialog.show(this);
        ApiFactory.mainApi().findCreditGoods(districtId, typeId, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<ItemCreditGoodsBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<ItemCreditGoodsBean>> goods) {

                        if (AppLike.DEBUG) {
                            Log.e(tag + "积分商城列表：", goods.toString());
                        }

                        if (goods.getCode().equals("0") && goods.getData() != null) {

                            // A first page replaces the whole grid rather than appending to it.
                            goodsList.clear();
                            goodsList.addAll(goods.getData());
                            goodsAdapter.setNewData(goodsList);

                            // Advances the field, not the parameter, so the next load-more asks
                            // for the following page.
                            CreditsMallActivity.this.pageIndex++;
                            // With pageSize 15, a reply of 9 items ends loading, while exactly 15
                            // keeps the load-more footer, and the next, possibly empty, page then
                            // ends it.
                            if (goods.getData().size() < pageSize) {
                                // 如果小于每页显示的数量，证明无数据
                                goodsAdapter.loadMoreEnd();
                            } else {
                                // 否则加载完毕，显示加载更多提示
                                goodsAdapter.loadMoreComplete();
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

    private void loadMoreGoods(String districtId, String typeId, int pageIndex, final int pageSize) {
        // Captured when this page is sent, so a first-page load finishing in between can be
        // detected in the callbacks.
        final int generation = loadGeneration;
        LoadingDialog.show(this);
        ApiFactory.mainApi().findCreditGoods(districtId, typeId, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<ItemCreditGoodsBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<ItemCreditGoodsBean>> goods) {

                        if (AppLike.DEBUG) {
                            Log.e(tag + "加载更多积分商城：", goods.toString());
                        }

                        // A reply for a category or page sequence that a newer first-page load has
                        // replaced is dropped without touching the list or pageIndex.
                        if (generation != loadGeneration) {
                            return;
                        }

                        if (goods.getCode().equals("0") && goods.getData() != null) {

                            // Later pages are appended to the items already shown.
                            goodsList.addAll(goods.getData());
                            goodsAdapter.setNewData(goodsList);

                            CreditsMallActivity.this.pageIndex++;
                            if (goods.getData().size() < pageSize) {
                                // 如果小于每页显示的数量，证明无数据
                                goodsAdapter.loadMoreEnd();
                            } else {
                                // 否则加载完毕，显示加载更多提示
                                goodsAdapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        // The toast always shows, but the failed footer is only set for a request
                        // that is still current, so a stale failure cannot disturb the new list.
                        if (generation == loadGeneration) {
                            goodsAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
