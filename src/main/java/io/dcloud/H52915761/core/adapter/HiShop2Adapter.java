/*
 * List adapter for merchant rows. Each item is cast to HiShop, and its logo, name, address and
 * offer count are filled into item_shop2. Tapping a row opens HiShopDetailActivity with the
 * merchant id.
 */
package io.dcloud.H52915761.core.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.entity.HiShop;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HiShop2Adapter extends BaseQuickAdapter {
    public HiShop2Adapter(List data) {
        super(R.layout.item_shop2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element of data must be a HiShop, otherwise this cast throws.
        convertShop(helper, (HiShop) item);
    }

    protected void convertShop(final BaseViewHolder holder, final HiShop item) {
        // The logo is center-cropped, then all four corners are rounded with radius 10 and margin
        // 0.
        Glide.with(holder.itemView.getContext())
                .load(item.merchantLogo)
                .centerCrop().bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(((ImageView) holder.getView(R.id.iv_cover)));

        holder.setText(R.id.tv_title, item.merchantName);
        holder.setText(R.id.tv_address, item.contactAddress);
        // For example, preferential 3 gives "共有3个优惠信息".
        holder.setText(R.id.tv_number, "共有" + item.preferential + "个优惠信息");

        // The listener is set again on every bind because holders are recycled. Each new listener
        // captures the item now shown in the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiShopDetailActivity.start(holder.itemView.getContext(), item.id);
            }
        });
    }


}
