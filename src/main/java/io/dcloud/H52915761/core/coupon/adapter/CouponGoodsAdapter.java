/*
 * Binds goods rows tied to a coupon. Each row shows a cover image loaded with Glide over a
 * placeholder, the title, and a struck-through market price beside the selling price. Tapping a
 * row opens the goods detail screen with the item's spu id under the "Data" extra.
 */
package io.dcloud.H52915761.core.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.coupon.entity.CouponGoods;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;

import java.util.List;

public class CouponGoodsAdapter extends BaseQuickAdapter<CouponGoods.RecordsBean, BaseViewHolder> {

    /**
     * Caller-supplied context, used both for Glide loading and for startActivity from the row's
     * tap.
     */
    private Context context;

    public CouponGoodsAdapter(Context context, List<CouponGoods.RecordsBean> list) {
        super(R.layout.item_coupon_goods, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponGoods.RecordsBean recordsBean) {
        bindGoods(holder, recordsBean);
    }

    protected void bindGoods(BaseViewHolder holder, final CouponGoods.RecordsBean goods){
        Glide.with(context)
                .load(goods.spuImg)
                .placeholder(R.drawable.place_holder)
                .centerCrop()
                .into((ImageView) holder.getView(R.id.iv_cover));
        holder.setText(R.id.tv_title, goods.title);
        holder.setText(R.id.tv_price2, "￥" + String.valueOf(goods.marketPrice));
        holder.setText(R.id.tv_price, "￥" + String.valueOf(goods.price));
        ((TextView)holder.getView(R.id.tv_price2)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The listener is set anew on each bind and captures this row's goods, so a recycled view
        // opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, GoodGoodsDetailActivity.class).putExtra("Data", goods.spuId));
            }
        });

    }
}
