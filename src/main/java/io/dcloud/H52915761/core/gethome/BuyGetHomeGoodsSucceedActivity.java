/*
 * Shows the outcome of a paid delivery order and offers ways out of the pay flow. onCreate posts a
 * PayEventBean, shows the order number taken from the intent, then requests the pay result and a
 * page of recommended goods in parallel. Each request fills its own views when it succeeds. Back,
 * the title's left text and the home button all go to MainActivity; the order link and any
 * recommended item open their screens and close this one.
 */
package io.dcloud.H52915761.core.gethome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.gethome.entity.PayResultInfoBean;
import io.dcloud.H52915761.core.home.entity.RecommendGoodsBean;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 到家商品支付成功页面: shows how the delivery order ("Data" = order number) was paid, its number
 * and amount (orderPaySuccess), and recommended goods; buttons go home or to the delivery orders.
 */
public class BuyGetHomeGoodsSucceedActivity extends BaseActivity {
    /**
     * Assigned by BuyGetHomeGoodsSucceedActivity_ViewBinding in ButterKnife.bind.
     */
    SuperTextView paySucceedTitle;
    RecyclerView rvRecommendGoods;
    Button toHomePage;
    TextView tvOrderPayType;
    TextView tvOrderNumber;
    TextView tvToOrderpage;
    TextView tvPrice;

    /**
     * Prefix of the debug log tags.
     */
    protected final String TAG = BuyGetHomeGoodsSucceedActivity.class.getSimpleName();
    /**
     * The intent's "Data" value, or "" when absent, in which case no pay result is requested.
     */
    private String orderNo = "";
    /**
     * The one list the adapter shows; it is cleared and refilled in place on each successful load.
     */
    private List<RecommendGoodsBean> recommendGoods = new ArrayList<>();
    private BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder> goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_get_home_goods_succeed);
        // Must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        // Closes the pay screens still open behind this one.
        EventBus.getDefault().post(new PayEventBean(200, ""));
        initView();
        // The intent's order number is shown at once; loadPayResult may later replace it with the
        // server's.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("Data"))) {
            orderNo = getIntent().getStringExtra("Data");
            tvOrderNumber.setText(orderNo);
            loadPayResult(orderNo);
        }
        // Runs whether or not an order number arrived: page 1, five goods, for the current
        // merchant district.
        loadRecommendGoods(AppLike.merchantDistrictId, 1, 5);
    }

    private void initView() {
        // The title's left text behaves like back.
        paySucceedTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                goHome();
            }
        });
        // Rows use item_good_goods; null titles become "" and null prices become "0", shown after
        // "¥".
        goodsAdapter = new BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder>(R.layout.item_good_goods, recommendGoods) {
            @Override
            protected void convert(BaseViewHolder holder, final RecommendGoodsBean item) {
                Glide.with(mContext)
                        .load(item.getMainImages() != null ? item.getMainImages() : "")
                        .placeholder(R.drawable.place_holder)
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.limit_goods_cover));
                holder.setText(R.id.limit_goods_title, item.getTitle() != null ? item.getTitle() : "");
                holder.setText(R.id.limit_goods_original_price, "¥" + (item.getOriginalPrice() != null ? item.getOriginalPrice() : "0"));
                holder.setPaintFlags(R.id.limit_goods_original_price);
                holder.setText(R.id.limit_goods_discount, "¥" + (item.getDiscountPrice() != null ? item.getDiscountPrice() : "0"));
                holder.setOnClickListener(R.id.item_good_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the goods detail by spuId and closes this screen, so back from the
                        // detail does not return here.
                        startActivity(new Intent(BuyGetHomeGoodsSucceedActivity.this, GoodGoodsDetailActivity.class)
                                .putExtra("Data", item.getSpuId()));
                        finish();
                    }
                });
            }
        };
        // A horizontal strip with 25 spacing per item; nested scrolling is off so it does not take
        // part in its parent's scrolling.
        rvRecommendGoods.setLayoutManager(new OKLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        rvRecommendGoods.addItemDecoration(new SpaceItemDecoration(25, 0));
        rvRecommendGoods.setAdapter(goodsAdapter);
        rvRecommendGoods.setNestedScrollingEnabled(false);
    }

    /**
     * 获取到家订单支付结果
     */
    private void loadPayResult(String orderNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        LoadingDialog.show(this);
        ApiFactory.mainApi().orderPaySuccess(params).enqueue(new BaseCallback<BaseBean<PayResultInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<PayResultInfoBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "到家订单支付结果：", response.toString());
                }
                // Failure codes or missing data leave the intent's order number and empty pay
                // fields in place.
                if (response.getCode().equals("0") && response.getData() != null) {
                    PayResultInfoBean result = response.getData();
                    tvOrderPayType.setText(result.getPayType() != null ? result.getPayType() : "");
                    // An empty order number from the server does not overwrite the one from the
                    // intent.
                    if (!TextUtils.isEmpty(result.getOrderNo())) {
                        tvOrderNumber.setText(result.getOrderNo());
                    }
                    // A missing amount shows as "¥0".
                    tvPrice.setText("¥" + (result.getPayAmount() != null ? result.getPayAmount() : "0"));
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
     * 获取推荐商品列表
     */
    private void loadRecommendGoods(String merchantDistrictId, int pageIndex, int pageSize) {
        ApiFactory.mainApi().ecommendSpuList(merchantDistrictId, pageIndex, pageSize)
                .enqueue(new BaseCallback<BaseBean<List<RecommendGoodsBean>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<RecommendGoodsBean>> response) {
                        if (AppLike.DEBUG) {
                            Log.e(TAG + "推荐商品列表：", response.toString());
                        }
                        // An empty or failed reply keeps the current goods instead of clearing
                        // them.
                        if (response.getCode().equals("0") && response.getData() != null && !response.getData().isEmpty()) {
                            recommendGoods.clear();
                            recommendGoods.addAll(response.getData());
                            // The same list instance is passed back, after being refilled above.
                            goodsAdapter.setNewData(recommendGoods);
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
     * Wired by the view binding for to_home_page and tv_to_orderpage.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_home_page:
                goHome();
                break;
            case R.id.tv_to_orderpage:
                //到家订单列表
                MyOrderActivity.start(this, "go_home");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by back, the title and the home button, so each exit from this screen lands on
     * MainActivity, clearing activities above it if it is already in the stack.
     */
    private void goHome() {
        Intent home = new Intent(this, MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }

    @Override
    public void onBackPressed() {
        goHome();
    }
}
