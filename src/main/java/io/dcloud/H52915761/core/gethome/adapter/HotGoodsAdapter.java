/*
 * Binds each delivery goods row and keeps its cart count in step with the server. bindGoods fills
 * the picture, name, price and sales, then uses the spec count to choose what the row shows: the
 * +/- stepper for exactly one spec, whose sku becomes the picked one, or the spec chooser for more
 * than one. A stepper click calls addToCart when the first spec's amount is 0 and changeCartAmount
 * otherwise. Each request shows LoadingDialog. Only when the server answers code "0" does it
 * update that spec's amount and selectNum in place, rewrite the count text, call onTotalChanged
 * with the signed sku price and post CartInfoEvent.
 */
package io.dcloud.H52915761.core.gethome.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.gethome.HotGoodsInfoActivity;
import io.dcloud.H52915761.core.gethome.entity.CartInfoEvent;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.FloatHotGoodsDialog2;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * The delivery goods rows of HotShopInfoActivity, also used by the 到家 tab: picture, name, price
 * and sales, a +/- stepper that changes the cart, the spec chooser and the way to the detail.
 * Each change posts CartInfoEvent for the cart badges and passes the price moved to
 * onTotalChanged.
 */
public class HotGoodsAdapter extends BaseQuickAdapter<HotGoodsBean, BaseViewHolder> {
    /**
     * Prefix for the debug logs, which are written only when AppLike.DEBUG is set.
     */
    protected final String TAG = HotGoodsAdapter.class.getSimpleName();
    /**
     * Used for the loading dialog, the spec chooser and starting the detail screen; Glide and the
     * Intent use the base adapter's mContext instead.
     */
    private final Activity activity;

    public HotGoodsAdapter(Activity activity, List<HotGoodsBean> data) {
        // Every row inflates item_gethome_goods; data is the list the base adapter shows.
        super(R.layout.item_gethome_goods, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotGoodsBean item) {
        bindGoods(helper, item);
    }

    /**
     * The cart's total moved by price (negative when one was removed).
     */
    protected void onTotalChanged(double price) {
    }

    /**
     * Runs on every bind, including recycled holders, so each branch sets both stepper and chooser
     * visibility, and the listeners are set again to capture this goods item.
     */
    protected void bindGoods(final BaseViewHolder holder, final HotGoodsBean goods) {
        // A null or empty image URL is loaded as "", so the placeholder shows; corners are rounded
        // by 5dp converted to pixels.
        Glide.with(mContext).load(TextUtils.isEmpty(goods.getImage()) ? "" : goods.getImage()).placeholder(R.drawable.place_holder).
                bitmapTransform(new RoundedCornersTransformation(mContext, CommonUtils.dpToPx(mContext, 5.0f), 0, RoundedCornersTransformation.CornerType.ALL)).crossFade()
                .into((ImageView) holder.getView(R.id.pay_goods_picture));

        holder.setText(R.id.pay_goods_name, goods.getSpuName() != null ? goods.getSpuName() : "");
        // A missing price or sales count shows as 0, e.g. a null price gives "¥0".
        holder.setText(R.id.goods_discount, "¥" + (goods.getPrice() != null ? goods.getPrice() : "0"));
        holder.setText(R.id.tv_hotgoods_sale, "销量：" + ((goods.getSales() != null) ? goods.getSales() : "0"));

        if (goods.getSpecificationList() != null && !goods.getSpecificationList().isEmpty()) {
            // With more than one spec no single count fits the row, so the stepper hides and the
            // chooser shows.
            if (goods.getSpecificationList().size() > 1) {
                holder.setVisible(R.id.ll_hot_goods_unit, false);
                holder.setVisible(R.id.tv_item_goods_unit, true);
            } else {
                // With exactly one spec its sku is recorded as the picked one and its cart amount
                // is shown; an amount below 1 shows "0".
                goods.setCheckGoodsId(goods.getSpecificationList().get(0).getSkuId());
                holder.setVisible(R.id.tv_item_goods_unit, false);
                holder.setVisible(R.id.ll_hot_goods_unit, true);
                holder.setText(R.id.tv_goods_number, goods.getSpecificationList().get(0).getAmount() >= 1 ? goods.getSpecificationList().get(0).getAmount() + "" : "0");
            }
        } else {
            // No spec: neither the +/- stepper (which works on the first spec) nor the chooser applies.
            holder.setVisible(R.id.ll_hot_goods_unit, false);
            holder.setVisible(R.id.tv_item_goods_unit, false);
        }

        holder.setOnClickListener(R.id.tv_goods_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 减一件，必须是有商品时才可以
                if (goods.getSpecificationList().get(0).getAmount() >= 1) {
                    // Removes one only when the first spec has at least one in the cart.
                    changeCartAmount(AppLike.merchantDistrictId, false, goods.getSpecificationList().get(0), holder);
                }
            }
        });

        // An amount of 0 means the sku is not in the cart yet, so it is added; an amount above 0
        // has its quantity raised by one.
        holder.setOnClickListener(R.id.tv_goods_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加一件
                if (goods.getSpecificationList().get(0).getAmount() == 0) {
                    // 当前没有商品，添加到购物车
                    addToCart(AppLike.merchantDistrictId, goods.getSpecificationList().get(0), holder);
                } else if (goods.getSpecificationList().get(0).getAmount() > 0) {
                    // 当前有商品，添加购物车数量+1
                    changeCartAmount(AppLike.merchantDistrictId, true, goods.getSpecificationList().get(0), holder);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_item_goods_unit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser gets the whole goods item so it can offer all of its specs.
                FloatHotGoodsDialog2 floatHotGoodsDialog = new FloatHotGoodsDialog2(activity, goods);
                floatHotGoodsDialog.show();
            }
        });

        // Opens the goods detail page, passing the spu id under the "Data" key it reads.
        holder.setOnClickListener(R.id.ll_hot_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HotGoodsInfoActivity.class);
                intent.putExtra("Data", goods.getSpuId());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 将指定商品加入到购物车
     */
    private void addToCart(String cartId, HotGoodsBean.SpecificationListBean specificationListBean, final BaseViewHolder holder) {
        LoadingDialog.show(activity);

        Map<String, Object> map = new HashMap<>();
        // Each caller passes AppLike.merchantDistrictId here, sent as busdId; this request carries
        // no quantity field, only the sku.
        map.put("busdId", cartId);
        map.put("skuId", specificationListBean.getSkuId());
        ApiFactory.mainApi().addToCart(map).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean responseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "加入购物车：", responseBean.toString());
                }
                if (AppLike.DEBUG) {
                    Log.e(TAG + "加入购物车：", responseBean.toString());
                }
                // Local state changes only on code "0"; any other code shows the server message as
                // a toast and the count stays. On success the total moves by the parsed sku price,
                // e.g. "12.5" adds 12.5.
                if (responseBean.getCode().equals("0")) {
                    // 直接设定数量加一，
                    onTotalChanged(Double.parseDouble(specificationListBean.getSkuPrice()));

                    // Both counts become amount + 1, e.g. 0 -> 1, so the next changeCartAmount
                    // starts from selectNum 1.
                    specificationListBean.setSelectNum(specificationListBean.getAmount() + 1);// 加一件
                    specificationListBean.setAmount(specificationListBean.getAmount() + 1); // 更新数据更新
                    holder.setText(R.id.tv_goods_number, specificationListBean.getAmount() + "");
                    // 同步购物车显示的数量
                    EventBus.getDefault().post(new CartInfoEvent(1, 1));
                } else {
                    ToastUtil.show(responseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                // The base error handling runs first, then the error message is shown as a toast.
                ToastUtil.show(apiError.getMessage());

            }
        });
    }

    /**
     * 将指定商品数量加一或者减一
     */
    private void changeCartAmount(String cartId, final boolean addOrRemove, HotGoodsBean.SpecificationListBean specificationListBean, final BaseViewHolder holder) {
        LoadingDialog.show(activity);
        Map<String, Object> map = new HashMap<>();
        map.put("busdId", cartId);//商家所属商圈Id
        if (addOrRemove) {
            // The quantity sent is the new total rather than a step, derived from selectNum, e.g.
            // selectNum 3 sends 4 to add or 2 to remove.
            map.put("quantity", specificationListBean.getSelectNum() + 1);// 加一件
        } else {
            map.put("quantity", specificationListBean.getSelectNum() - 1);// 减一件
        }
        map.put("skuId", specificationListBean.getSkuId());
        ApiFactory.mainApi().editCartCommodity(map).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean responseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "加入购物车：", responseBean.toString());
                }

                // On code "0" an add raises amount by one, passes the positive price and posts
                // CartInfoEvent(1, 1), the same as addToCart.
                if (responseBean.getCode().equals("0")) {
                    if (addOrRemove) {
                        // 直接设定数量加一，
                        onTotalChanged(Double.parseDouble(specificationListBean.getSkuPrice()));

                        specificationListBean.setSelectNum(specificationListBean.getAmount() + 1);// 加一件
                        specificationListBean.setAmount(specificationListBean.getAmount() + 1); // 更新数据更新
                        holder.setText(R.id.tv_goods_number, specificationListBean.getAmount() + "");
                        // 同步购物车显示的数量
                        EventBus.getDefault().post(new CartInfoEvent(1, 1));
                    } else {
                        // A remove changes local state only while amount is at least 1, so the
                        // shown count never goes below 0. It passes the negative price, e.g.
                        // -12.5, and posts CartInfoEvent(2, 1).
                        if (specificationListBean.getAmount() >= 1) {
                            // 直接设定数量减一
                            onTotalChanged(-Double.parseDouble(specificationListBean.getSkuPrice()));

                            // Both counts become amount - 1, e.g. 1 -> 0, and at 0 the add button
                            // goes back to addToCart.
                            specificationListBean.setSelectNum(specificationListBean.getAmount() - 1);// 减一件
                            specificationListBean.setAmount(specificationListBean.getAmount() - 1); // 更新数据更新
                            holder.setText(R.id.tv_goods_number, specificationListBean.getAmount() + "");
                            // 同步购物车显示的数量
                            EventBus.getDefault().post(new CartInfoEvent(2, 1));
                        }
                    }
                } else {
                    // A non-"0" code leaves amount, selectNum and the shown count untouched.
                    ToastUtil.show(responseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });
    }
}
