/*
 * Shows one take-out order. It reads the order number passed in the "Data" extra, sets up a
 * vertical goods list and a back action on the title bar, and requests the order detail from the
 * server each time the screen resumes. onCreate binds the views before initViews, because
 * initViews uses orderInfoTitle and rvOrderGoods. The goods adapter draws its rows from goodsList,
 * which it shares by reference.
 */
package io.dcloud.H52915761.core.user.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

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
import io.dcloud.H52915761.core.gethome.entity.TakeOutOrderInfoBean;
import io.dcloud.H52915761.core.user.entity.MyOrderInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 外送订单详情
 */
public class TakeOutOrderInfoActivity extends BaseActivity {
    protected final String tag = MyOrderInfoActivity.class.getSimpleName();
    SuperTextView orderInfoTitle;
    TextView tvOrderState;
    TextView tvOrderId;
    TextView tvOrderTime;
    TextView tvOrderPayType;
    TextView tvOrderAmount;
    RecyclerView rvOrderGoods;
    /**
     * Empty by default, so onResume sends no request when the extra is missing or empty.
     */
    private String orderId = "";
    private BaseQuickAdapter<MyOrderInfoBean.OrderItemListBean, BaseViewHolder> goodsAdapter;
    private WeakHandler<TakeOutOrderInfoActivity> handler = new WeakHandler<>(this);
    /**
     * Backing list handed to goodsAdapter. The adapter renders whatever this list holds.
     */
    private List<MyOrderInfoBean.OrderItemListBean> goodsList = new ArrayList<>();

    public TakeOutOrderInfoActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_take_out_order_info);
        ButterKnife.bind(this);
        this.initViews();
    }

    private void initViews() {
        // The order list fragment puts the order number under "Data". A missing key gives "".
        this.orderId = this.getIntent().getExtras().getString("Data","");
        this.orderInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            // Tapping the left text of the title bar closes this screen.
            public void onClickListener() {
                TakeOutOrderInfoActivity.this.finish();
            }
        });
        // Each goods row shows a cover, title, spec, discounted price, original price and count.
        this.goodsAdapter = new BaseQuickAdapter<MyOrderInfoBean.OrderItemListBean, BaseViewHolder>(R.layout.item_item_goods, this.goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderInfoBean.OrderItemListBean item) {
                this.bindOrderItem(helper, item);
            }

            protected void bindOrderItem(BaseViewHolder helper, MyOrderInfoBean.OrderItemListBean bean) {
                // A null or empty image URL becomes "". The placeholder drawable shows until an
                // image loads, and loaded images fade in.
                Glide.with(this.mContext).load((android.text.TextUtils.isEmpty(bean.getSkuMainImages()))?"":bean.getSkuMainImages()).placeholder(R.drawable.place_holder).crossFade().into((ImageView)helper.getView(R.id.item_item_goods_cover));
                helper.setText(R.id.item_item_goods_name, (android.text.TextUtils.isEmpty(bean.getSkuTitle()))?"":bean.getSkuTitle());
                // The spec text uses the attrs object's toString and is empty after the label when
                // attrs is null.
                helper.setText(R.id.item_item_goods_sort, "规格：" + ((bean.getAttrs() != null)?bean.getAttrs().toString():""));
                // The discounted price gets a ¥ prefix only when it is non-empty. Otherwise the
                // field is blank.
                helper.setText(R.id.item_item_goods_discount, (android.text.TextUtils.isEmpty(bean.getSkuDiscountPrice()))?"":("¥" + bean.getSkuDiscountPrice()));
                // The struck-through line is the item's own price. When it is empty, the text has
                // no ¥ sign either.
                helper.setText(R.id.item_item_goods_original_price, ((android.text.TextUtils.isEmpty(bean.getSkuPrice()))?"":"¥") + (android.text.TextUtils.isEmpty(bean.getSkuPrice())?"":bean.getSkuPrice()));
                helper.setPaintFlags(R.id.item_item_goods_original_price);
                // A null count is displayed as x1.
                helper.setText(R.id.item_item_goods_count, "x" + ((bean.getNum() != null)?bean.getNum():"1"));
            }
        };
        this.rvOrderGoods.setLayoutManager(new OKLinearLayoutManager(this));
        this.rvOrderGoods.setAdapter(this.goodsAdapter);
        this.rvOrderGoods.addItemDecoration(new SpaceItemDecoration(0, 1, false));
        // Nested scrolling is off so that the goods list does not scroll on its own inside the
        // page.
        this.rvOrderGoods.setNestedScrollingEnabled(false);
    }

    /**
     * Runs on first start and on each return to this screen, so the detail is fetched again every
     * time.
     */
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(orderId)){
            this.loadOrderInfo(this.orderId);
        }
    }

    private void loadOrderInfo(String order_id) {
        LoadingDialog.show(this);
        // Shows the loading dialog and fetches the detail asynchronously. On failure the base
        // handling runs first and then the message is shown as a toast.
        ApiFactory.mainApi().getTakeOutOrderDetail(order_id).enqueue(new BaseCallback<BaseBean<TakeOutOrderInfoBean>>() {
            protected void onSuccess(BaseBean<TakeOutOrderInfoBean> data) {
                if(AppLike.DEBUG) {
                    Log.e(TakeOutOrderInfoActivity.this.tag + "到家订单详情：", data.toString());
                }
                if(data.getCode().equals("0")) {
                    data.getData();
                }

            }

            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }
}
