/*
 * Shows the result screen after a sets-goods payment: it lists each purchased item from the
 * launching intent, then fills a horizontal strip of recommended goods and a pager of recommended
 * cards from two network calls. initViews builds the adapters once over the goodsList and hiCards
 * fields, and every onResume refetches both lists and refills those same fields in place. Before
 * any view setup, onCreate posts a PayEventBean(200, "") to the default EventBus. The title's left
 * button, the home button and back navigation all go through goToHomePage; the order button opens
 * MyOrderActivity instead.
 */
package io.dcloud.H52915761.core.home.setsgoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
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
import io.dcloud.H52915761.core.home.setsgoods.entity.SetsDetailBean;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetsGoodsPaySucceedActivity extends BaseActivity {

    protected final String TAG = SetsGoodsPaySucceedActivity.class.getSimpleName();

    /**
     * Views assigned by SetsGoodsPaySucceedActivity_ViewBinding during ButterKnife.bind, so they
     * are null before onCreate binds.
     */
    SuperTextView setsGoodsPayResultTitle;
    TextView payResult;
    TextView tvSucceedSetsName;
    LinearLayout llSucceedSetsInfo;
    RecyclerView rvRecommendGoods;
    ViewPager vpRecommendCard;
    Button toHomePage;
    Button toMyOrder;

    private BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder> goodsAdapter;
    private HiCardAdapter hiCardAdapter;
    /**
     * Never changed, so each reload asks for page 1 of 5 items and replaces the list rather than
     * appending.
     */
    private int pageNum = 1;
    private int pageSize = 5;
    private List<HiCardBean> hiCards = new ArrayList<>();
    private List<RecommendGoodsBean> goodsList = new ArrayList<>();

    private ArrayList<SetsDetailBean.SetsGoods> setsGoodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sets_goods_pay_succeed);
        // Must run before initViews, which dereferences the bound view fields.
        ButterKnife.bind(this);
        EventBus.getDefault().post(new PayEventBean(200, ""));

        initViews();
    }

    private void initViews() {
        // The caller must put a serializable list under "setsGoodsList"; each entry becomes one
        // centred line "title xN" (for example "title x2"). setTextSize(12) is in sp, and
        // setPadding uses raw pixels.
        setsGoodsList = (ArrayList<SetsDetailBean.SetsGoods>) getIntent().getExtras().getSerializable("setsGoodsList");

        if (!setsGoodsList.isEmpty()) {
            llSucceedSetsInfo.setGravity(Gravity.CENTER);
            for (SetsDetailBean.SetsGoods setsGoods : setsGoodsList) {
                TextView textView = new TextView(this);
                textView.setText(setsGoods.getPackageSku().getTitle() + " x" + setsGoods.getSkuNum());
                textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.font_color_three));
                textView.setPadding(15, 3, 15, 3);
                textView.setGravity(Gravity.CENTER);
                llSucceedSetsInfo.addView(textView);
            }
        }
        setsGoodsPayResultTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                goToHomePage();
            }
        });
        hiCardAdapter = new HiCardAdapter(this, R.layout.item_hi_card, hiCards);
        vpRecommendCard.setAdapter(hiCardAdapter);
        hiCardAdapter.setmOnPagerCallBack(mineClick);
        // Binds each RecommendGoodsBean to item_good_goods; a null image, title or price is shown
        // as "" or "¥0".
        goodsAdapter = new BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder>(R.layout.item_good_goods, goodsList) {

            @Override
            protected void convert(BaseViewHolder helper, RecommendGoodsBean item) {

                convertGoods(helper, item);
            }

            protected void convertGoods(BaseViewHolder goodsHolder, final RecommendGoodsBean goods) {

                View goodGoodsView = goodsHolder.getView(R.id.item_good_goods);
                ViewGroup.LayoutParams goodGoodsViewParams = goodGoodsView.getLayoutParams();
                WindowManager wm = getWindowManager();
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                int width = outMetrics.widthPixels;
                // Each card is 55% of the screen width, for example 1080 px * 1.1 / 2 = 594 px, so
                // two cards (1188 px) overflow the screen and the strip scrolls.
                goodGoodsViewParams.width = (int) (width * 1.1 / 2);
                goodGoodsView.setLayoutParams(goodGoodsViewParams);

                // override(width, SIZE_ORIGINAL) requests the image at full screen width and
                // original height; place_holder is shown until it loads.
                Glide.with(mContext)
                        .load(goods.getMainImages() != null ? goods.getMainImages() : "")
                        .placeholder(R.drawable.place_holder)
                        .override(width, Target.SIZE_ORIGINAL)
                        .crossFade()
                        .into((ImageView) goodsHolder.getView(R.id.limit_goods_cover));

                goodsHolder.setText(R.id.limit_goods_title, goods.getTitle() != null ? goods.getTitle() : "");
                goodsHolder.setText(R.id.limit_goods_original_price, "¥" + (goods.getOriginalPrice() != null ? goods.getOriginalPrice() : "0"));
                goodsHolder.setPaintFlags(R.id.limit_goods_original_price);
                goodsHolder.setText(R.id.limit_goods_discount, "¥" + (goods.getDiscountPrice() != null ? goods.getDiscountPrice() : "0"));

                goodsHolder.setOnClickListener(R.id.item_good_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SetsGoodsPaySucceedActivity.this, GoodGoodsDetailActivity.class)
                                .putExtra("Data", goods.getSpuId()));
                    }
                });
            }
        };
        rvRecommendGoods.setLayoutManager(new OKLinearLayoutManager(this, OKLinearLayoutManager.HORIZONTAL, false));
        rvRecommendGoods.addItemDecoration(new SpaceItemDecoration(25, 0));
        rvRecommendGoods.setAdapter(goodsAdapter);
        rvRecommendGoods.setHasFixedSize(true);
        rvRecommendGoods.setNestedScrollingEnabled(false);

        // Appended after the goods as a centred footer; its arrow opens the full
        // GoodGoodsListActivity.
        View footerView = getLayoutInflater().inflate(R.layout.right_footer, null);
        LinearLayout.LayoutParams footerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLayoutParams.gravity = Gravity.CENTER;
        footerView.setLayoutParams(footerLayoutParams);
        goodsAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);

        ImageView toRightMore = (ImageView) footerView.findViewById(R.id.to_right_more);

        toRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetsGoodsPaySucceedActivity.this, GoodGoodsListActivity.class));

            }
        });
    }

    /**
     * Created with the instance, so it is non-null when initViews hands it to hiCardAdapter. The
     * pager position indexes hiCards directly, so it relies on the adapter showing that list in
     * the same order.
     */
    private AbstractViewPagerAdapter.OnPagerClickedCallBack mineClick = new AbstractViewPagerAdapter.OnPagerClickedCallBack() {
        @Override
        public void onClicked(int position) {
            Intent intent = new Intent(SetsGoodsPaySucceedActivity.this, HiCardDetailActivity.class);
            intent.putExtra("Data", hiCards.get(position).getId());
            startActivity(intent);
        }
    };

    /**
     * Both requests run on every resume, so returning from a detail screen refreshes the
     * recommendations.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadRecommendGoods(AppLike.merchantDistrictId, pageNum, pageSize);

        loadRecommendCards(AppLike.merchantDistrictId, pageNum, pageSize);

    }
    /**
     * 加载推荐商品
     */
    private void loadRecommendGoods(String districtId, int pageNum, int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().ecommendSpuList(districtId, pageNum, pageSize).enqueue(new BaseCallback<BaseBean<List<RecommendGoodsBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<RecommendGoodsBean>> result) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "推荐商品列表：", result.toString());
                }
                // Only a "0" code with a non-empty list replaces the items; any other reply keeps
                // what is already shown.
                if (result.getCode().equals("0") && result.getData() != null && !result.getData().isEmpty()) {
                    goodsList.clear();
                    goodsList.addAll(result.getData());
                    // goodsList was cleared and refilled in place, and the same list is handed
                    // back to the adapter to redraw.
                    goodsAdapter.setNewData(goodsList);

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
     * 加载推荐卡
     */
    private void loadRecommendCards(String districtId, int pageNum, int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getOtherCardList(districtId, pageNum, pageSize).enqueue(new BaseCallback<BaseBean<List<HiCardBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<HiCardBean>> result) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "推荐悦卡列表：", result.toString());
                }
                // Same rule as the goods: only a "0" code with non-empty data replaces the cards.
                if (result.getCode().equals("0") && result.getData() != null && !result.getData().isEmpty()) {
                    hiCards.clear();
                    hiCards.addAll(result.getData());
                    // hiCards is the list given to the HiCardAdapter constructor; it is refilled
                    // in place and then the pager is notified.
                    hiCardAdapter.notifyDataSetChanged();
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
     * Reached through the click listeners set in the view binding; ids other than the two buttons
     * do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_home_page:
                goToHomePage();
                break;
            case R.id.to_my_order:
                // Opens the order list with "Data" = 0, then closes this screen so it is not
                // returned to.
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("Data", 0));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goToHomePage();
    }

    private void goToHomePage() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // setFlags replaces the whole flag set, so only FLAG_ACTIVITY_CLEAR_TOP reaches
        // startActivity; activities above an existing MainActivity in the task are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
