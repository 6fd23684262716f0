/*
 * List adapter for shop activity items. Each item is cast to HiShopActivityBean and shows its
 * title, remaining stock, current and original prices and a rounded cover image in item_hi_shop.
 * Tapping opens GoodGoodsDetailActivity with the item's spu id.
 */
package io.dcloud.H52915761.core.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopActivityBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HiShopAdapter extends BaseQuickAdapter {
    public HiShopAdapter(List data) {
        super(R.layout.item_hi_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element of data must be a HiShopActivityBean, otherwise this cast throws.
        convertActivity(helper, (HiShopActivityBean) item);
    }

    protected void convertActivity(final BaseViewHolder holder, final HiShopActivityBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // For example, stock 5 shows "仅剩5份".
        holder.setText(R.id.tv_number, "仅剩" + item.getStock() + "份");
        // Both prices are prefixed with "¥" as given, with no formatting. For example, price 9.9
        // shows "¥9.9".
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        // tv_price1 shows the original price next to the current one.
        holder.setText(R.id.tv_price1, "¥" + item.getOriginalPrice());
        Glide.with(mContext).load(item.getMainImg())
                .centerCrop().bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(((ImageView) holder.getView(R.id.iv_cover)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spu id goes under the "Data" extra, the same key SearchGoodsAdapter uses to
                // open this detail screen.
                mContext.startActivity(new Intent(mContext, GoodGoodsDetailActivity.class).putExtra("Data", item.getSpuId()));
            }
        });
    }


}
