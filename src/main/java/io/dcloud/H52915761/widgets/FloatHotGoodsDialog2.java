/*
 * The constructor binds the views, loads the picture and name, builds the horizontal spec list and
 * shows the price of spec 0. selected is the shared state. The adapter highlights it and changes
 * it on a tap, showPrice shows its price and marks its sku as checked on the goods, and the add
 * button hands it to addOne. addOne picks the add or edit cart call from the spec's stored amount.
 * Only a "0" reply raises the spec's counts, posts the cart event and closes the dialog.
 */
package io.dcloud.H52915761.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.base.BaseCenterDialog;
import io.dcloud.H52915761.core.gethome.entity.CartInfoEvent;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Spec chooser of a delivery goods item with several specs: the goods picture and name, one
 * button per spec, and the chosen spec's price. "Add to cart" puts one more of the chosen spec into
 * the cart of the current business circle and posts CartInfoEvent(1, 1) so the screen's cart
 * badge follows.
 */
public class FloatHotGoodsDialog2 extends BaseCenterDialog {

    private final HotGoodsBean goods;
    private final List<HotGoodsBean.SpecificationListBean> specs;
    /**
     * Index into specs, starting at 0 so the first spec is chosen up front. showPrice and the add
     * button check it against specs before using it.
     */
    private int selected = 0;

    private TextView tvPrice;
    private RecyclerView rvSpec;

    public FloatHotGoodsDialog2(Context context, HotGoodsBean goods) {
        super(R.layout.dialog_float_hot_goods, context);
        this.goods = goods;
        // specs may be null. Every later use checks for that, and then the list shows no buttons.
        this.specs = goods.getSpecificationList();

        ImageView ivImage = (ImageView) findViewById(R.id.iv_goods_image);
        TextView tvName = (TextView) findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) findViewById(R.id.tv_goods_price);
        rvSpec = (RecyclerView) findViewById(R.id.rv_goods_spec);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tvAddCart = (TextView) findViewById(R.id.tv_add_cart);

        // A null or empty image is passed to Glide as an empty string, with the placeholder
        // drawable set.
        Glide.with(context).load(TextUtils.isEmpty(goods.getImage()) ? "" : goods.getImage())
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(ivImage);
        tvName.setText(goods.getSpuName() != null ? goods.getSpuName() : "");

        rvSpec.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvSpec.setAdapter(new SpecAdapter());
        showPrice();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no specs nothing is sent; the user only sees a prompt.
                if (specs == null || specs.isEmpty()) {
                    ToastUtil.show("请选择相应的规格");
                    return;
                }
                addOne(specs.get(selected));
            }
        });
    }

    private void showPrice() {
        String price = null;
        // The bounds check covers a null or empty specs list, where index 0 does not exist.
        if (specs != null && selected < specs.size()) {
            price = specs.get(selected).getSkuPrice();
        }
        // A missing spec price falls back to the goods price, then to "0". A spec with a null
        // price on goods priced "12" shows "¥12".
        if (price == null) {
            price = goods.getPrice() != null ? goods.getPrice() : "0";
        }
        tvPrice.setText("¥" + price);
        // The checked sku id is set only when a real spec is selected, so goods without specs keep
        // their checked id.
        if (specs != null && selected < specs.size()) {
            // The chosen spec is also the goods' checked item, as for single-spec goods.
            goods.setCheckGoodsId(specs.get(selected).getSkuId());
        }
    }

    /**
     * Spec values are joined with spaces: ["Large", "Red"] gives "Large Red"; a null list gives an
     * empty label.
     */
    private static String specName(HotGoodsBean.SpecificationListBean spec) {
        List<String> names = spec.getSpecificationName();
        return names == null ? "" : TextUtils.join(" ", names);
    }

    /**
     * An sku not yet in the cart is added; otherwise its cart quantity is set one higher, as on
     * the shop's goods list.
     */
    private void addOne(final HotGoodsBean.SpecificationListBean spec) {
        LoadingDialog.show(getContext());
        Map<String, Object> map = new HashMap<>();
        // The cart entry is identified by the current business circle, AppLike.merchantDistrictId,
        // together with the sku.
        map.put("busdId", AppLike.merchantDistrictId);
        map.put("skuId", spec.getSkuId());
        BaseCallback<BaseBean> callback = new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean responseBean) {
                if (responseBean.getCode().equals("0")) {
                    // Both counters end at the old amount plus one. An amount of 2 leaves
                    // selectNum and amount both at 3.
                    spec.setSelectNum(spec.getAmount() + 1);
                    spec.setAmount(spec.getAmount() + 1);
                    // Posted only after the server accepts the change, so the badge moves only for
                    // adds that succeeded.
                    EventBus.getDefault().post(new CartInfoEvent(1, 1));
                    ToastUtil.show("已加入购物车");
                    dismiss();
                } else {
                    ToastUtil.show(responseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        };
        // An amount of 0 means the sku is not in the cart yet, so it is added. Otherwise the
        // quantity is set to selectNum + 1, so a selectNum of 2 sends a quantity of 3.
        if (spec.getAmount() == 0) {
            ApiFactory.mainApi().addToCart(map).enqueue(callback);
        } else {
            map.put("quantity", spec.getSelectNum() + 1);
            ApiFactory.mainApi().editCartCommodity(map).enqueue(callback);
        }
    }

    private class SpecAdapter extends RecyclerView.Adapter<SpecHolder> {

        @Override
        public SpecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_std2, parent, false);
            return new SpecHolder(view);
        }

        @Override
        public void onBindViewHolder(final SpecHolder holder, int position) {
            holder.tvStd.setText(specName(specs.get(position)));
            // Only the selected position gets the red outline and red text; every other spec is
            // drawn plain.
            if (position == selected) {
                holder.tvStd.setBackgroundResource(R.drawable.red_round_white_corner_bg);
                holder.tvStd.setTextColor(Color.parseColor("#FC432A"));
            } else {
                holder.tvStd.setBackgroundResource(R.drawable.black_round);
                holder.tvStd.setTextColor(Color.parseColor("#333333"));
            }
            holder.tvStd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current adapter position is read at tap time, not the bound
                    // position. NO_POSITION, during a layout change, is ignored, and tapping the
                    // selected spec again does nothing.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || pos == selected) {
                        return;
                    }
                    selected = pos;
                    showPrice();
                    // The whole list is rebound so the old highlight is cleared along with the new
                    // one drawn.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return specs == null ? 0 : specs.size();
        }
    }

    private static class SpecHolder extends RecyclerView.ViewHolder {
        final TextView tvStd;

        SpecHolder(View itemView) {
            super(itemView);
            tvStd = (TextView) itemView.findViewById(R.id.item_tv_goods_std);
        }
    }
}
