/*
 * Connects RefundActivity's view fields to the views of its layout and clears them again. The
 * constructor looks each field up by id in the source view and assigns it directly into the
 * activity's package-visible fields. unbind nulls the same fields, and one binder serves exactly
 * one bind and one unbind.
 */
package io.dcloud.H52915761.core;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.R;

public class RefundActivity_ViewBinding implements Unbinder {
    /**
     * Tells unbind which activity to clear; setting it to null on unbind marks this binder as
     * spent.
     */
    private RefundActivity target;

    public RefundActivity_ViewBinding(RefundActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // naming the field in its message, so activity_refund must contain all fourteen ids.
        target.orderGoodsInfoTitle = Utils.findRequiredViewAsType(source, R.id.order_goods_info_title, "field 'orderGoodsInfoTitle'", SuperTextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
        target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
        target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
        target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    }

    @Override
    public void unbind() {
        RefundActivity target = this.target;
        // A second unbind fails here rather than silently doing nothing, because the first call
        // already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected even while the activity object is
        // still held.
        target.orderGoodsInfoTitle = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.tvCount = null;
        target.tvGuige = null;
        target.tvPrice = null;
        target.tvPrice1 = null;
        target.cb1 = null;
        target.cb2 = null;
        target.cb3 = null;
        target.cb4 = null;
        target.tvPrice2 = null;
        target.tvRefund = null;
        target.etReason = null;
    }
}
