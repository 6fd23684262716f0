/*
 * Shows one shop's detail page: header info, a photo banner, and a paged list below that holds
 * either the shop's goods or, when the shop has none, other shops recommended in their place. The
 * shop id comes from the launching intent. The goods request starts once at creation, while the
 * detail request repeats on every resume so the header and favourite state stay current. Goods and
 * recommendations share the pageNum counter, and whichever list loads first becomes the
 * RecyclerView's adapter. The favourite icon switches between follow and unfollow calls based on
 * the loaded shopInfo, which each successful call updates.
 */
package io.dcloud.H52915761.core.home.hishop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.youth.banner.Banner;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.adapter.HiShop2Adapter;
import io.dcloud.H52915761.core.adapter.HiShopAdapter;
import io.dcloud.H52915761.core.entity.HiShop;
import io.dcloud.H52915761.core.entity.HiShopParent;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopActivityBean;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopInfoBean;
import io.dcloud.H52915761.core.service.api.MallApi;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.GlideImageLoader;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HiShopDetailActivity extends BaseActivity {


    /**
     * Prefix for debug log output; each request callback logs its response under it only when
     * AppLike.DEBUG is set.
     */
    protected final String tag = io.dcloud.H52915761.core.HiShopDetailActivity.class.getSimpleName();


    /**
     * These view fields are assigned by the binding class when ButterKnife.bind runs in onCreate,
     * so they are null until then.
     */
    TextView tvShopBack;
    TextView tvShopName;
    ImageView tvShopFavorite;

    ImageView rightShopCover;
    TextView rightShopName;
    TextView rightTime;
    TextView rightAddress;
    TextView rightShopPhone;
    ExpandableTextView epShopDescribe;
    TextView tvTitle;
    RecyclerView recyclerView;


    /**
     * Id of the shop shown, read from the "Data" extra; an empty value stops onResume from loading
     * details.
     */
    private String shopId = "";
    /**
     * Last detail response; it stays null until loadShopDetail succeeds, so phone and favourite
     * clicks do nothing before then.
     */
    private HiShopInfoBean shopInfo;
    public static String state = "0";
    private HiShopAdapter shopAdapter;
    private HiShop2Adapter recommendAdapter;


    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<>();

    private List<HiShopActivityBean> goodsList = new ArrayList<>();
    private List<HiShop> recommendList = new ArrayList<>();
    /**
     * Next page to request, shared by the goods and recommendation lists; it starts at 1 and rises
     * by one after each successful page, so after two goods pages it is 3.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Delays each load-more request by delayMillis (500 ms) before it runs on the main thread.
     */
    private Handler handler = new Handler();
    private final int delayMillis = 500;
    private Banner banner;
    /**
     * Banner image URLs parsed from shopInfo.images; cleared before each refill so repeated
     * resumes do not stack duplicates.
     */
    private List<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView because it looks views up in the inflated layout, and
        // must precede initViews, which uses rightShopPhone and recyclerView.
        setContentView(R.layout.activity_hi_shop_detail2);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Reads the id placed by start(); getExtras() is dereferenced directly, so the intent must
        // carry extras.
        shopId = getIntent().getExtras().getString("Data", "");
        rightShopPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialing needs the loaded detail; clicks before loadShopDetail succeeds, or when
                // there is no mobile number, are ignored.
                if (shopInfo != null && shopInfo.getContactMobile() != null)
                    callPhone(shopInfo.getContactMobile());
            }
        });
        shopAdapter = new HiShopAdapter(goodsList);
        recommendAdapter = new HiShop2Adapter(recommendList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // Requests the first goods page; on success it attaches shopAdapter, and on an empty
        // result it switches the screen to recommended shops.
        loadGoods(AppLike.merchantDistrictId, shopId, "GOODS", pageNum, pageSize);
        // Both load-more listeners read pageNum when the delayed task runs, not when it is posted,
        // so they use the counter as last advanced.
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreGoods(AppLike.merchantDistrictId, shopId, "GOODS", pageNum, pageSize);
                    }
                }, delayMillis);
            }
        });
        recommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadRecommendShops(true);
                    }
                }, delayMillis);
            }
        });
        //初始化图片加载器
        banner = (Banner) findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
    }

    /**
     * Fetches one page of shops for this shop id at the current pageNum and passes it to
     * bindRecommendShops; isLoadMore false replaces the list and true appends to it. A network
     * error marks the adapter's load-more as failed.
     */
    private void loadRecommendShops(final boolean isLoadMore) {
        MallApi.loadShops(shopId, pageNum, pageSize).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object value) {
                HiShopParent parent = (HiShopParent) value;
                bindRecommendShops(parent, isLoadMore);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                recommendAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Attaches recommendAdapter only if no adapter is set yet, so it takes over the list only when
     * goods never loaded.
     */
    private void bindRecommendShops(HiShopParent parent, boolean isLoadMore) {
        try {
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(recommendAdapter);
            }
            if (!isLoadMore) {
                recommendList.clear();
            }
            // Skips the current shop by id; the end check below still counts raw records, so a
            // full page of 10 that includes this shop shows 9 items yet keeps load-more open.
            for (HiShop shop : parent.records) {
                if (TextUtils.equals(shop.id, shopId)) {//过滤掉匹配到的自己，应为是同商圈的同类商户，所以，会有自己
                    continue;
                }
                recommendList.add(shop);
            }
            recommendAdapter.setNewData(recommendList);
            pageNum++;
            if (parent.records.size() < pageSize) {
                recommendAdapter.loadMoreEnd();
            } else {
                recommendAdapter.loadMoreComplete();
            }
        } catch (Exception e) {
            recommendAdapter.loadMoreFail();
        }
    }

    /**
     * The pageNum and pageSize parameters shadow the fields, so the counter is advanced through
     * HiShopDetailActivity.this.pageNum.
     */
    private void loadGoods(String districtId, String shopId, String merchantType, int pageNum, final int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getMerchantProducts(districtId, shopId, merchantType, pageNum, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<HiShopActivityBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<HiShopActivityBean>> bean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "首次获取悦店优选好货商品：", bean.toString());
                        }
                        // A code other than "0" is ignored here: no list is shown and no fallback
                        // starts.
                        if (bean.getCode().equals("0")) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                if (recyclerView.getAdapter() == null) {
                                    recyclerView.setAdapter(shopAdapter);
                                }
                                goodsList.clear();
                                goodsList.addAll(bean.getData());
                                shopAdapter.setNewData(goodsList);
                                HiShopDetailActivity.this.pageNum++;
                                // A short page means no more data: with pageSize 10, a page of 7
                                // items ends paging, while 10 items leave load-more armed.
                                if (bean.getData().size() < pageSize) {
                                    shopAdapter.loadMoreEnd();
                                } else {
                                    shopAdapter.loadMoreComplete();
                                }
                            } else {
                                // With no goods, falls back to recommended shops starting at page
                                // 1, since pageNum was not advanced, and retitles the section.
                                loadRecommendShops(false);
                                tvTitle.setText("更多商户推荐");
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
     * Appends the next goods page to goodsList; unlike loadGoods, it never clears the list or
     * switches to recommendations.
     */
    private void loadMoreGoods(String districtId, String shopId, String merchantType, int pageNum, final int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getMerchantProducts(districtId, shopId, merchantType, pageNum, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<HiShopActivityBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<HiShopActivityBean>> bean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "加载更多悦店优选好货商品：", bean.toString());
                        }
                        if (bean.getCode().equals("0")) {
                            // Null data with code "0" leaves the load-more footer in its current
                            // state.
                            if (bean.getData() != null) {
                                goodsList.addAll(bean.getData());
                                shopAdapter.setNewData(goodsList);
                                HiShopDetailActivity.this.pageNum++;
                                if (bean.getData().size() < pageSize) {
                                    shopAdapter.loadMoreEnd();
                                } else {
                                    shopAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A non-zero code is treated as a failed page, so the footer shows
                            // failure instead of staying in loading.
                            shopAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                        shopAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the header and
        // favourite state are fetched again each time the page returns to the foreground.
        if (!TextUtils.isEmpty(shopId))
            loadShopDetail(shopId);
    }

    private void loadShopDetail(String shopId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getHiShopDetail(shopId)
                .enqueue(new BaseCallback<BaseBean<HiShopInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<HiShopInfoBean> bean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "获取悦店详情：", bean.toString());
                        }
                        if (bean.getCode().equals("0")) {
                            if (bean.getData() != null) {
                                shopInfo = bean.getData();
                                //绑定商户信息
                                bindShopInfo(shopInfo);
                                //绑定轮播图片
                                try {
                                    // images is a comma-separated string, and each piece becomes
                                    // one slide, so "a,b" gives two. With no images the banner is
                                    // hidden, and exceptions in this step are swallowed.
                                    if (!TextUtils.isEmpty(shopInfo.images)) {
                                        images.clear();
                                        String[] split = shopInfo.images.split(",");
                                        for (String s : split) {
                                            images.add(s);
                                        }
                                        banner.setImages(images);
                                        banner.start();
                                    } else {
                                        banner.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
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

    private void bindShopInfo(HiShopInfoBean data) {
        // Null remarks give an empty description; otherwise the text gets the introduction prefix.
        epShopDescribe.setContent(data.getRemarks() == null ? "" : "悦店简介：" + data.getRemarks());
        Glide.with(getApplicationContext())
                .load(TextUtils.isEmpty(data.getMerchantLogo()) ? "" : data.getMerchantLogo())
                .placeholder(R.drawable.place_holder)
                .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .crossFade()
                .into(rightShopCover);
        rightShopName.setText(TextUtils.isEmpty(data.getMerchantName()) ? "" : data.getMerchantName());
        rightAddress.setText(TextUtils.isEmpty(data.getContactAddress()) ? "" : data.getContactAddress());
        // Hours are shown only when both start and end are present; otherwise the view keeps
        // whatever text it had.
        if (!TextUtils.isEmpty(data.getStartBusinessTime()) && !TextUtils.isEmpty(data.getEndBusinessTime())) {
            rightTime.setText("营业时间：" + data.getStartBusinessTime() + "-" + data.getEndBusinessTime());
        }
        // The icon's selected state mirrors the server's favourite flag, and onViewClicked reads
        // the same flag from shopInfo.
        if (data.isMemberFavorite()) {
            tvShopFavorite.setSelected(true);
        } else {
            tvShopFavorite.setSelected(false);
        }
    }

    /**
     * Launch helper; the "Data" extra key must match what initViews reads.
     */
    public static void start(Context context,String shopId) {
        Intent intent = new Intent(context, HiShopDetailActivity.class);
        intent.putExtra("Data", shopId);
        context.startActivity(intent);
    }

    /**
     * The binding class wires this to the back and favourite views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_back:
                this.finish();
                break;
            case R.id.tv_shop_favorite:
                //防止连续点击！
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // Before details load there is no favourite state to toggle, so the click is
                // dropped. The branch follows shopInfo's flag, which each successful call flips,
                // so repeated taps alternate between follow and unfollow.
                if (shopInfo != null) {
                    if (shopInfo.isMemberFavorite()) {
                        removeFavorite(AppLike.merchantDistrictId, shopInfo.getId());
                    } else {
                        addFavorite(AppLike.merchantDistrictId, shopInfo.getId());
                    }
                }
                break;
        }
    }

    /**
     * Follows the shop; only a "0" code updates the icon and shopInfo, so a failure leaves both
     * unchanged.
     */
    private void addFavorite(String districtId, String shopId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .followMerchant(districtId, shopId)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "收藏悦店：", bean.toString());
                        }
                        if (bean.getCode().equals("0")) {
                            // The icon and the cached flag are updated only while the view field
                            // is non-null.
                            if (tvShopFavorite != null) {
                                ToastUtil.show("收藏悦店成功！");
                                tvShopFavorite.setSelected(true);
                                shopInfo.setMemberFavorite(true);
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
     * Unfollow sends its parameters as a map keyed "busdId" and "merchantId", while followMerchant
     * takes them as separate arguments.
     */
    private void removeFavorite(String districtId, String shopId) {
        LoadingDialog.show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("busdId", districtId);
        map.put("merchantId", shopId);
        ApiFactory.mainApi()
                .cancelMerchantFollow(map)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "删除收藏：", bean.toString());
                        }
                        // Unlike addFavorite, this shows no success toast; only the icon and the
                        // cached flag change.
                        if (bean.getCode().equals("0")) {
                            tvShopFavorite.setSelected(false);
                            shopInfo.setMemberFavorite(false);

                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

}
