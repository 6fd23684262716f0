/*
 * Shows one purchased item passed in through the Intent and lets the user ask for a refund for it.
 * start packs a MyGoodsInfoBean under the "data" key. onCreate binds the views, reads the bean
 * back, fills the cover, title, spec and price fields, and wires the refund button. Tapping that
 * button joins the ticked reasons and the typed text into one string and sends it with the item id
 * through MallApi.applyRefund, showing a toast when the call succeeds.
 */
package io.dcloud.H52915761.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.service.api.MallApi;
import io.dcloud.H52915761.core.user.entity.MyGoodsInfoBean;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.ToastUtil;

public class RefundActivity extends AppCompatActivity {
    SuperTextView orderGoodsInfoTitle;
    ImageView ivCover;
    TextView tvTitle;
    TextView tvCount;
    TextView tvGuige;
    TextView tvPrice;
    TextView tvPrice1;
    CheckBox cb1;
    CheckBox cb2;
    CheckBox cb3;
    CheckBox cb4;
    TextView tvPrice2;
    TextView tvRefund;
    EditText etReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // ButterKnife.bind must run before any view field is used, because it fills them through
        // RefundActivity_ViewBinding; until then every view field is null.
        ButterKnife.bind(this);
        orderGoodsInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        final MyGoodsInfoBean bean = (MyGoodsInfoBean) getIntent().getSerializableExtra("data");
        // Without the bean the screen keeps its layout defaults and the refund button never gets a
        // listener, so taps on it do nothing.
        if (bean == null) return;
        Glide.with(this)
                .load(TextUtils.isEmpty(bean.getSkuMainImages()) ? "" : bean.getSkuMainImages())
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(ivCover);
        tvTitle.setText(TextUtils.isEmpty(bean.getSkuTitle()) ? "" : bean.getSkuTitle());
        // getAttrs() must be non-null here, since toString is called on it directly.
        tvGuige.setText("" + bean.getAttrs().toString());
        tvPrice.setText(TextUtils.isEmpty(bean.getSkuDiscountPrice()) ? "¥0.00" :
                "¥" + bean.getSkuDiscountPrice());
        // Both total rows show needPayFee with a ¥ prefix and fall back to "¥0.00" when it is null
        // or empty; for example "12.50" shows as "¥12.50".
        tvPrice1.setText(TextUtils.isEmpty(bean.needPayFee) ? "¥0.00" :
                "¥" + bean.needPayFee);
        tvPrice2.setText(TextUtils.isEmpty(bean.needPayFee) ? "¥0.00" :
                "¥" + bean.needPayFee);

        tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each ticked box adds its reason followed by a comma, and the typed text goes
                // last. Ticking the first two boxes and typing "x" sends "订单拍错,我不想要了,x"; with
                // nothing ticked or typed the reason is an empty string.
                StringBuffer sb = new StringBuffer();
                if (cb1.isChecked()) {
                    sb.append("订单拍错");
                    sb.append(",");
                }
                if (cb2.isChecked()) {
                    sb.append("我不想要了");
                    sb.append(",");
                }
                if (cb3.isChecked()) {
                    sb.append("少用/没用优惠");
                    sb.append(",");
                }
                if (cb4.isChecked()) {
                    sb.append("少用/没用优惠");
                    sb.append(",");
                }
                sb.append(etReason.getText().toString());
                // onNext is the only override, so failures are left to ErrorObserver, and the
                // screen stays open even after the success toast.
                MallApi.applyRefund(bean.getId(), sb.toString())
                        .subscribe(new ErrorObserver<Empty>() {
                            @Override
                            public void onNext(Empty empty) {
                                ToastUtil.show("退款成功");
                            }
                        });
            }
        });
    }

    /**
     * Callers should open the screen through this method so the bean travels under the same "data"
     * key that onCreate reads.
     */
    public static void start(Context context, MyGoodsInfoBean bean) {
        Intent starter = new Intent(context, RefundActivity.class);
        starter.putExtra("data", bean);
        context.startActivity(starter);
    }
}
