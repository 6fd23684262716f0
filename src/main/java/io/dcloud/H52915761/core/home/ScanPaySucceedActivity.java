/*
 * Shows the result screen after a scan-to-pay. On creation it posts a PayEventBean with code 200
 * on the default EventBus, binds the views, and then fills the page from up to three network
 * requests. The order-detail request runs only when the launching Intent carries a non-empty
 * orderNo, while the goods and card requests always run with AppLike.merchantDistrictId, page 1
 * and size 5. The lists recommendGoods and hiCards are shared with their adapters, so the
 * callbacks refill them in place and then notify. The title's left text, the home button and the
 * back key all go through goHome, which opens MainActivity and finishes this screen.
 */
package io.dcloud.H52915761.core.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.adapter.AbstractViewPagerAdapter;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.event.PayEventBean;
import io.dcloud.H52915761.core.home.adapter.HiCardAdapter;
import io.dcloud.H52915761.core.home.entity.RecommendGoodsBean;
import io.dcloud.H52915761.core.home.entity.ScanPaySuccedBean;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsListActivity;
import io.dcloud.H52915761.core.home.hicard.HiCardDetailActivity;
import io.dcloud.H52915761.core.home.hicard.entity.HiCardBean;
import io.dcloud.H52915761.core.user.order.MyOrderActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫码支付成功
 */

public class ScanPaySucceedActivity extends AppCompatActivity {

    /**
     * These view fields are assigned by ScanPaySucceedActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so they are null before that call; initView and the network callbacks
     * depend on that order.
     */
    SuperTextView paySucceedTitle;
    TextView payMoney;
    TextView payDiscountMoney;
    TextView payTime;
    TextView payToWho;
    ImageView payAdv;
    ViewPager vpRecommendCard;
    RecyclerView rvRecommendGoods;
    Button toHomePage;

    protected final String tag = ScanPaySucceedActivity.class.getSimpleName();

    private HiCardAdapter hiCardAdapter;
    private BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder> goodsAdapter;

    /**
     * Read from the launching Intent's extras in initView; an empty value means the order-detail
     * request is skipped and the amount, time and payee fields keep their layout text.
     */
    private String orderNo = "";

    /**
     * Page 1 and size 5 are passed unchanged to both recommendation requests, and nothing in this
     * class advances pageNo.
     */
    private int pageNo = 1;
    private int pageSize = 5;
    /**
     * Both lists are handed to their adapters by reference, so the network callbacks clear and
     * refill them rather than assigning new lists, keeping the adapters pointed at the same
     * objects.
     */
    private List<HiCardBean> hiCards = new ArrayList<>();
    private List<RecommendGoodsBean> recommendGoods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_suceed);
        ButterKnife.bind(this);

        // Posted before any view setup, so EventBus subscribers receive code 200 with an empty
        // message as soon as this screen is created, whatever the later requests return.
        EventBus.getDefault().post(new PayEventBean(200, ""));

        initView();
    }

    private void initView() {
        // getExtras is dereferenced directly, so this screen has to be started with an Intent that
        // carries extras; the default keeps orderNo non-null when the key is absent.
        orderNo = getIntent().getExtras().getString("orderNo", "");

        paySucceedTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                goHome();
            }
        });

        // The pager adapter reads from hiCards, which stays empty until loadHiCards succeeds; a
        // tap looks up the card at that position and passes its id to HiCardDetailActivity as the
        // Data extra.
        hiCardAdapter = new HiCardAdapter(this, R.layout.item_hi_card, hiCards);
        vpRecommendCard.setAdapter(hiCardAdapter);
        hiCardAdapter.setmOnPagerCallBack(new AbstractViewPagerAdapter.OnPagerClickedCallBack() {
            @Override
            public void onClicked(int position) {
                Intent intent = new Intent(ScanPaySucceedActivity.this, HiCardDetailActivity.class);
                intent.putExtra("Data", hiCards.get(position).getId());
                startActivity(intent);
            }
        });

        goodsAdapter = new BaseQuickAdapter<RecommendGoodsBean, BaseViewHolder>(R.layout.item_good_goods, recommendGoods) {
            @Override
            protected void convert(BaseViewHolder helper, RecommendGoodsBean item) {
                bindGoods(helper, item);
            }

            protected void bindGoods(BaseViewHolder helper, final RecommendGoodsBean item) {
                View cardView = helper.getView(R.id.item_good_goods);
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                WindowManager wm = getWindowManager();
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                int width = outMetrics.widthPixels;
                // Each goods card is sized from the screen width: on a 1080-pixel display, 1080 *
                // 1.1 / 2 gives 594 pixels per card in the horizontal row.
                layoutParams.width = (int) (width * 1.1 / 2);
                cardView.setLayoutParams(layoutParams);

                // A null image or title falls back to an empty string and a null price shows as
                // ¥0; the image is requested at the full screen width with its original height.
                Glide.with(mContext).load(item.getMainImages() != null ? item.getMainImages() : "")
                        .placeholder(R.drawable.place_holder).override(width, Target.SIZE_ORIGINAL).crossFade().into((ImageView) helper.getView(R.id.limit_goods_cover));

                helper.setText(R.id.limit_goods_title, item.getTitle() != null ? item.getTitle() : "");
                helper.setText(R.id.limit_goods_original_price, "¥" + (item.getOriginalPrice() != null ? item.getOriginalPrice() : "0"));
                helper.setPaintFlags(R.id.limit_goods_original_price);
                helper.setText(R.id.limit_goods_discount, "¥" + (item.getDiscountPrice() != null ? item.getDiscountPrice() : "0"));
                // Tapping a card opens GoodGoodsDetailActivity with the item's spuId as the Data
                // extra.
                helper.setOnClickListener(R.id.item_good_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ScanPaySucceedActivity.this, GoodGoodsDetailActivity.class);
                        intent.putExtra("Data", item.getSpuId());
                        startActivity(intent);
                    }
                });
            }
        };
        // Horizontal list whose own nested scrolling is turned off, so it does not take part in
        // nested scrolling with a scrolling parent.
        rvRecommendGoods.setLayoutManager(new OKLinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        rvRecommendGoods.addItemDecoration(new SpaceItemDecoration(25, 0));
        rvRecommendGoods.setAdapter(goodsAdapter);
        rvRecommendGoods.setHasFixedSize(true);
        rvRecommendGoods.setNestedScrollingEnabled(false);

        // A trailing "more" view is added to the goods adapter as a footer, centred at its wrapped
        // size; its arrow opens GoodGoodsListActivity.
        View footerView = getLayoutInflater().inflate(R.layout.right_footer, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        footerView.setLayoutParams(params);
        goodsAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
        ImageView toRightMore = (ImageView) footerView.findViewById(R.id.to_right_more);
        toRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ScanPaySucceedActivity.this, GoodGoodsListActivity.class));
            }
        });

        // Order detail is fetched only when an order number was passed in; the two recommendation
        // loads below run in every case.
        if (!TextUtils.isEmpty(orderNo)) {
            loadOrderDetail(orderNo);
        }

        loadRecommendGoods(AppLike.merchantDistrictId, pageNo, pageSize);
        loadHiCards(AppLike.merchantDistrictId, pageNo, pageSize);
    }

    /**
     * Shows the loading dialog and requests the payment summary for orderNo. Only a response with
     * code "0" and non-null data updates the text; the payment time is the device clock at
     * response time, formatted yyyy-MM-dd HH:mm:ss, not a value from the response.
     */
    private void loadOrderDetail(String orderNo) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getPaySuccess(orderNo).enqueue(new BaseCallback<BaseBean<ScanPaySuccedBean>>() {
            @Override
            protected void onSuccess(BaseBean<ScanPaySuccedBean> result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "扫码支付成功：", result.toString());
                }
                if (result.getCode().equals("0") && result.getData() != null) {
                    ScanPaySuccedBean bean = result.getData();
                    payMoney.setText("支付金额：" + (bean.getPayAmount() != null ? bean.getPayAmount() : "0"));
                    payDiscountMoney.setText("优惠金额：" + (bean.getCouponAmount() != null ? bean.getCouponAmount() : "0"));
                    payTime.setText("支付时间：" + CommonUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                    payToWho.setText("收款方：" + (bean.getMerchantName() != null ? bean.getMerchantName() : ""));
                }
            }

            // After the base callback's own error handling, the error message is also shown as a
            // toast; the same pattern is used by the two loaders below.
            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Requests recommended goods for the district. A failed, empty or null result leaves whatever
     * the list already held; otherwise the shared list is replaced in place and handed back to the
     * adapter.
     */
    private void loadRecommendGoods(String merchantDistrictId, int pageNo, int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().ecommendSpuList(merchantDistrictId, pageNo, pageSize).enqueue(new BaseCallback<BaseBean<List<RecommendGoodsBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<RecommendGoodsBean>> result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "推荐商品列表：", result.toString());
                }
                if (result.getCode().equals("0") && result.getData() != null && !result.getData().isEmpty()) {
                    recommendGoods.clear();
                    recommendGoods.addAll(result.getData());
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
     * Requests recommended cards for the district. Because the pager adapter holds hiCards itself,
     * the list is refilled in place and notifyDataSetChanged makes the pager redraw; an empty
     * result keeps the earlier cards.
     */
    private void loadHiCards(String merchantDistrictId, int pageNo, int pageSize) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getOtherCardList(merchantDistrictId, pageNo, pageSize).enqueue(new BaseCallback<BaseBean<List<HiCardBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<HiCardBean>> result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "推荐悦卡列表：", result.toString());
                }
                if (result.getCode().equals("0") && result.getData() != null && !result.getData().isEmpty()) {
                    hiCards.clear();
                    hiCards.addAll(result.getData());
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
     * Target of the ButterKnife click bindings for payAdv, to_home_page and to_my_order. payAdv
     * currently falls through with no action.
     */
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.payAdv:
                break;
            case R.id.to_home_page:
                goHome();
                break;
            case R.id.to_my_order:
                // Opens the order list with Data extra 0 and closes this screen, so back from the
                // order list does not return here.
                startActivity(new Intent(this, MyOrderActivity.class).putExtra("Data", 0));
                finish();
                break;
        }
    }

    /**
     * Starts MainActivity with CLEAR_TOP, so activities above an existing MainActivity are
     * removed, then finishes this screen.
     */
    private void goHome() {
        Intent intent = new Intent(ScanPaySucceedActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The default back handling runs first, then goHome opens MainActivity just as the home button
     * does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goHome();
    }
}
