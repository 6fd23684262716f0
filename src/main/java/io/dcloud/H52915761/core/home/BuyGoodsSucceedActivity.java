/*
 * Shows the outcome of a goods purchase. The order number from the "Data" extra is used to request
 * order details; the reply picks the success or failure text and stores the goods count and goods
 * id. Those two values decide where the my-order button leads in onViewClicked. At the same time
 * it loads recommended goods into a horizontal list that ends in a "more" footer, and recommended
 * cards into a ViewPager. Both use the first page of five for AppLike.merchantDistrictId. Most
 * ways out, back included, go to another screen and finish this one.
 */
package io.dcloud.H52915761.core.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.MainActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.adapter.AbstractViewPagerAdapter;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.home.adapter.HiCardAdapter;
import io.dcloud.H52915761.core.home.entity.RecommendGoodsBean;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsListActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardDetailActivity;
import io.dcloud.H52915761.core.home.hicard.entity.HiCardBean;
import io.dcloud.H52915761.core.user.entity.PayResult;
import io.dcloud.H52915761.core.user.order.MyGoodsInfoActivity;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc  : 购买商品成功页面
 * </pre>
 */

public class BuyGoodsSucceedActivity extends BaseActivity {
    SuperTextView paySucceedTitle;
    ViewPager vpRecommendCard;
    RecyclerView rvRecommendGoods;
    /**
     * The two payment texts keep their layout visibility until the order detail arrives; after
     * that exactly one of them is visible.
     */
    TextView tvPaySuccess;
    TextView tvPayFail;

    protected final String TAG = BuyGoodsSucceedActivity.class.getSimpleName();
    /**
     * orderNo comes from the intent. goodsId stays null until the order detail request succeeds,
     * and the single-goods branch of onViewClicked passes it on.
     */
    private String orderNo, goodsId;
    /**
     * Both loaders are called with these values, which means the first page with five items per
     * page.
     */
    private int pageIndex=1,pageSize=5;
    private List<HiCardBean> hiCards = new ArrayList<>();
    private List<RecommendGoodsBean> recommendGoods = new ArrayList<>();
    private HiCardAdapter hiCardAdapter;//嗨卡适配器
    private BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder> goodsAdapter;
    /**
     * Defaults to 1, so if the result has not arrived yet, the my-order button takes the
     * single-goods path.
     */
    private int goodsNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pay_suceed_goods);
        ButterKnife.bind(this);
        // The PayEventBean with code 200 is posted as soon as the page is created, before any
        // payment result has been fetched.
        EventBus.getDefault().post(new PayEventBean(200, ""));
        // initView has to run before the three loads, because their callbacks write into the
        // adapters it creates.
        initView();
        //加载支付结果
        loadPayResult();
        //推荐商品列表
        loadRecommendGoods(AppLike.merchantDistrictId, pageIndex, pageSize);
        //推荐悦卡列表
        loadHiCards(AppLike.merchantDistrictId, pageIndex, pageSize);
    }

    private void initView() {
        paySucceedTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                goHome();
            }
        });
        // The adapter shares the hiCards list; loadHiCards refills that same list and then
        // notifies the adapter.
        hiCardAdapter = new HiCardAdapter(this, R.layout.item_hi_card, hiCards);
        vpRecommendCard.setAdapter(hiCardAdapter);
        hiCardAdapter.setmOnPagerCallBack(new AbstractViewPagerAdapter.OnPagerClickedCallBack() {
            @Override
            public void onClicked(int i) {
                Intent intentBuy = new Intent(BuyGoodsSucceedActivity.this, HiCardDetailActivity.class);
                // The pager position is used as an index into hiCards, and that card's id is
                // passed on as "Data".
                intentBuy.putExtra("Data", hiCards.get(i).getId());
                startActivity(intentBuy);
            }
        });

        goodsAdapter = new BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder>(R.layout.item_good_goods, recommendGoods) {

            @Override
            protected void convert(BaseViewHolder holder, RecommendGoodsBean goods) {
                bindRecommendGoods(holder, goods);
            }

            protected void bindRecommendGoods(BaseViewHolder holder, RecommendGoodsBean item) {
                View item_good_goods = holder.getView(R.id.item_good_goods);
                ViewGroup.LayoutParams params = item_good_goods.getLayoutParams();
                WindowManager wm = getWindowManager();
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                // Each cell is 1.1 times half the screen width, truncated to int. For example, a
                // 1080 px screen gives (1080 × 1.1) / 2 = 594 px.
                params.width = (int) ((width * 1.1) / 2);
                item_good_goods.setLayoutParams(params);

                // A null image URL is replaced by an empty string, so the placeholder is shown
                // instead of a null being passed to the loader.
                Glide.with(mContext)
                        .load(item.getMainImages() != null ? item.getMainImages() : "")
                        .placeholder(R.drawable.place_holder)
                        .override(width, Integer.MIN_VALUE)
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.limit_goods_cover));
                String goodsTitle = item.getTitle() != null ? item.getTitle() : "";
                holder.setText(R.id.limit_goods_title, goodsTitle);
                // A missing price shows as "¥0"; a price of "99" shows as "¥99". The discount line
                // below uses the same rule.
                String originalPrice = "¥" + (item.getOriginalPrice() != null ? item.getOriginalPrice() : "0");
                holder.setText(R.id.limit_goods_original_price, originalPrice);
                holder.setPaintFlags(R.id.limit_goods_original_price);
                String discount = "¥" + (item.getDiscountPrice() != null ? item.getDiscountPrice() : "0");
                holder.setText(R.id.limit_goods_discount, discount);
                holder.setOnClickListener(R.id.item_good_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentMore = new Intent(BuyGoodsSucceedActivity.this, GoodGoodsDetailActivity.class);
                        // The detail page receives the goods' spuId as "Data", and this page
                        // closes behind it.
                        intentMore.putExtra("Data", item.getSpuId());
                        startActivity(intentMore);
                        finish();
                    }
                });
            }
        };
        // Horizontal and not reversed, so the first recommendation is on the left.
        rvRecommendGoods.setLayoutManager(new OKLinearLayoutManager(BuyGoodsSucceedActivity.this, OrientationHelper.HORIZONTAL, false));
        rvRecommendGoods.addItemDecoration(new SpaceItemDecoration(25, 0));
        rvRecommendGoods.setAdapter(goodsAdapter);
        rvRecommendGoods.setHasFixedSize(true);
        rvRecommendGoods.setNestedScrollingEnabled(false);
        View footerView = getLayoutInflater().inflate(R.layout.right_footer, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        footerView.setLayoutParams(params);
        // Index -1 appends the footer after all other footers, and the horizontal orientation
        // places it to the right of the last goods cell.
        goodsAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
        ImageView imageView = (ImageView) footerView.findViewById(R.id.to_right_more);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到好物商城列表页面
                startActivity(new Intent(BuyGoodsSucceedActivity.this, GoodGoodsListActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void loadPayResult() {
        // Without a non-empty "Data" extra no request is made, so both texts keep their layout
        // state and goodsNum stays 1.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("Data"))) {
            orderNo = getIntent().getStringExtra("Data");
            Log.e(TAG, "" + orderNo);

            Map<String, Object> params = new HashMap<>();
            params.put("orderNo", orderNo);
            LoadingDialog.show(BuyGoodsSucceedActivity.this);
            ApiFactory.mainApi().getBuyOrderDetail(params)
                    .enqueue(new BaseCallback<BaseBean<PayResult>>() {
                        @Override
                        protected void onSuccess(BaseBean<PayResult> response) {
                            if (AppLike.DEBUG) {
                                Log.e(TAG + "支付结果：", response.toString());
                            }
                            // A code other than "0", or a missing body, leaves the texts and the
                            // stored goods values unchanged.
                            if (response.getCode().equals("0")) {
                                if (response.getData() != null) {
                                    PayResult payBean = response.getData();
                                    goodsNum = payBean.getGoodsNum();
                                    payBean.getOrderNo();
                                    goodsId = payBean.getGoodsId();
                                    boolean pay = payBean.isPay();
                                    // A paid order shows the success text, an unpaid one the
                                    // failure text.
                                    tvPaySuccess.setVisibility(pay ? View.VISIBLE : View.GONE);
                                    tvPayFail.setVisibility(pay ? View.GONE : View.VISIBLE);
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
    }

    /**
     * 获取推荐商品列表
     */
    private void loadRecommendGoods(String merchantDistrictId, int pageIndex, int pageSize) {
        LoadingDialog.show(BuyGoodsSucceedActivity.this);
        ApiFactory.mainApi().ecommendSpuList(merchantDistrictId, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<RecommendGoodsBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<RecommendGoodsBean>> response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "推荐商品列表：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            // A null or empty reply keeps whatever the list showed before, which
                            // at first is nothing.
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                recommendGoods.clear();
                                recommendGoods.addAll(response.getData());
                                goodsAdapter.setNewData(recommendGoods);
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
     * 获取推荐悦卡列表
     */
    private void loadHiCards(String merchantDistrictId, int pageIndex, int pageSize) {
        LoadingDialog.show(BuyGoodsSucceedActivity.this);
        ApiFactory.mainApi().getOtherCardList(merchantDistrictId, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<HiCardBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<HiCardBean>> response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "推荐悦卡列表：", response.toString());
                        }
                        if (response.getCode().equals("0")) {
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                hiCards.clear();
                                hiCards.addAll(response.getData());
                                // The list was changed in place, so the pager adapter has to be
                                // told about it before it will show the new cards.
                                hiCardAdapter.notifyDataSetChanged();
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_home_page:
                goHome();
                break;
            case R.id.to_my_order:
                //跳转到我的订单页面--判断商品个数
                if (goodsNum > 1) {
                    startActivity(new Intent(BuyGoodsSucceedActivity.this, MyOrderActivity.class).putExtra("Data", 0));
                    finish();
                } else {
                    //只有一个商品
                    startActivity(new Intent(BuyGoodsSucceedActivity.this, MyGoodsInfoActivity.class).putExtra("Data", goodsId));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void goHome() {
        // Opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so any activities stacked above an
        // existing MainActivity are removed, and then closes this page.
        Intent home = new Intent(BuyGoodsSucceedActivity.this, MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the user is sent home by goHome.
        super.onBackPressed();
        goHome();
    }
}
