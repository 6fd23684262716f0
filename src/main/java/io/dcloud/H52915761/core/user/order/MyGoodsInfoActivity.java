/*
 * Shows the details of one purchased goods voucher from an order and offers refund actions.
 * onCreate binds the views and reads the order id from the launching intent's "Data" extra. Each
 * onResume with a non-empty id fetches the detail from the server, and a successful response is
 * rendered by showGoodsInfo, which also keeps it for the refund buttons. The status code picks the
 * status texts and banners, the QR code encodes "goods&" plus the item id, and showModule picks
 * which detail screen openGoodsDetail opens with jumpId. requestRefund posts a refund for the
 * order id and only reports the outcome in a toast.
 */
package io.dcloud.H52915761.core.user.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.google.zxing.client.android.encode.CodeCreator;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.RefundActivity;
import io.dcloud.H52915761.core.home.cutting.CuttingDetailActivity;
import io.dcloud.H52915761.core.home.goodgoods.GoodGoodsDetailActivity;
import io.dcloud.H52915761.core.home.group.GroupDetailActivity;
import io.dcloud.H52915761.core.home.limit.LimitGoodsDetailActivity;
import io.dcloud.H52915761.core.home.seckill.SeckillGoodsActivity;
import io.dcloud.H52915761.core.home.setsgoods.SetsDetailActivity;
import io.dcloud.H52915761.core.user.entity.MyGoodsInfoBean;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

public class MyGoodsInfoActivity extends BaseActivity {


    TextView itemItemGoodsSort;
    ImageView iv_goods_picture;
    SuperTextView orderGoodsInfoTitle;
    ImageView imgOutState;
    TextView tvPrice;
    LinearLayout llOrderGoodsBottom;
    LinearLayout itemGoods;
    LinearLayout llItemItemGoods;
    TextView itemItemGoodsName;
    TextView itemItemGoodsCount;
    TextView itemItemGoodsDiscount;
    TextView itemItemGoodsOriginalPrice;
    TextView orderGoodsInfoStatue;
    TextView orderGoodsInfoTips;
    TextView tvOrderNo;
    TextView tvOrderGoodsTime;
    RelativeLayout llOrderGoods;
    TextView tvOrderRefund;
    TextView tvQrcode;
    TextView tvQrcodeDate;
    TextView tvQrcodeInstructions;
    TextView tvOrderGoodsType;
    ImageView imgQrcode;
    TextView tvQrcodeUsable;
    TextView tv_qrcode1;
    TextView tvRequestRefund;
    ImageView ivRefund;
    TextView payGoodsName;
    TextView goodsNumb;
    TextView goodsType;
    TextView tvDanJiaJinE;
    TextView tvYingFuJinE;
    TextView tvYouHuiHouJinE;
    TextView tvYouHuiJinE;
    TextView tvGuige;
    ImageView itemTicketInfoCover;
    ImageView itemItemGoodsCover;
    /**
     * Latest loaded detail; it stays null until the first successful load.
     */
    private MyGoodsInfoBean orderInfo;
    protected final String tag = MyGoodsInfoActivity.class.getSimpleName();
    /**
     * Starts empty, and while it is empty onResume loads nothing.
     */
    private String orderId = "";
    private String goodsId;
    private String jumpId;
    /**
     * Module code read by openGoodsDetail; showGoodsInfo replaces it with "" when the response has
     * none, which sends navigation to the default branch.
     */
    private String showModule = "0";
    /**
     * Becomes the same object as orderInfo once showGoodsInfo runs; the refund-request listener
     * does nothing while it is still null.
     */
    private MyGoodsInfoBean goodsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods_info);
        ButterKnife.bind(this);
        initViews();

        // Opens RefundActivity with the loaded detail, so a tap before the first successful load
        // is ignored.
        tvRequestRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsInfo == null) return;
                RefundActivity.start(MyGoodsInfoActivity.this,goodsInfo);
            }
        });
    }

    private void initViews() {
        // getExtras() is dereferenced directly, so the activity has to be started with extras; a
        // missing "Data" key gives "" and no load.
        orderId = getIntent().getExtras().getString("Data", "");

        orderGoodsInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the detail again each time the screen
        // returns to the foreground, for example after RefundActivity closes.
        if (!TextUtils.isEmpty(orderId)) loadGoodsInfo(orderId);
    }

    private void loadGoodsInfo(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getMyGoodsDetail(orderId)
                .enqueue(new BaseCallback<BaseBean<MyGoodsInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<MyGoodsInfoBean> response) {
                        if (AppLike.DEBUG)
                            Log.e(tag + "订单商品详情：", response.toString());
                        // A code other than "0" is dropped without a message, so whatever was
                        // rendered before stays on screen.
                        if (!response.getCode().equals("0"))
                            return;
                        if (response.getData() != null) {
                            orderInfo = response.getData();
                            showGoodsInfo(orderInfo);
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
     * Fills every part of the screen from one detail object: status texts, QR code, voucher
     * fields, images, price breakdown and refund controls.
     */
    private void showGoodsInfo(MyGoodsInfoBean orderInfo) {
        goodsInfo = orderInfo;
        if (orderInfo.getStatus() != null) {
            // Hidden first; the end of this method sets it again from isCanRefund, so its final
            // visibility depends only on that flag.
            tvRequestRefund.setVisibility(View.GONE);
            // Status 1 is unused, 2 is used, 3 is expired, and 4 and 5 are refunded; any other
            // value leaves the status texts and banners as they were.
            switch (orderInfo.getStatus()) {
                case "1":
                    orderGoodsInfoStatue.setText("等待买家使用");
                    orderGoodsInfoTips.setText("订单支付成功，请到指定门店消费");

                    imgOutState.setVisibility(View.GONE);
                    tvQrcodeUsable.setVisibility(View.GONE);
                    llOrderGoodsBottom.setVisibility(View.GONE);
                    break;
                case "2":
                    orderGoodsInfoStatue.setText("买家已使用");
                    orderGoodsInfoTips.setText("您已消费成功，欢迎下次再来");

                    imgOutState.setVisibility(View.GONE);
                    tvQrcodeUsable.setVisibility(View.VISIBLE);
                    llOrderGoodsBottom.setVisibility(View.GONE);
                    break;
                case "3":
                    orderGoodsInfoStatue.setText("券已过期");

                    imgOutState.setVisibility(View.VISIBLE);
                    tvQrcodeUsable.setVisibility(View.GONE);
                    /**订单支付金额*/
                    tvPrice.setText("总计金额：¥" + (orderInfo.getSkuDiscountPrice() != null ? orderInfo.getSkuDiscountPrice() : "0"));

                    // Both branches hide the bottom bar; only the tip text differs between package
                    // goods and single goods.
                    if (orderInfo.isPackages()) {
                        orderGoodsInfoTips.setText("您购买的套餐商品已过期");
                        llOrderGoodsBottom.setVisibility(View.GONE);
                    } else {
                        orderGoodsInfoTips.setText("该商品已过期，您可提交退款申请");
                        llOrderGoodsBottom.setVisibility(View.GONE);
                    }
                    break;
                case "4":
                    orderGoodsInfoStatue.setText("退款成功");
                    orderGoodsInfoTips.setText(this.orderInfo.refundReason);

                    imgOutState.setVisibility(View.GONE);
                    tvQrcodeUsable.setVisibility(View.VISIBLE);
                    llOrderGoodsBottom.setVisibility(View.GONE);
                    break;
                case "5":
                    orderGoodsInfoStatue.setText("退款成功");
                    orderGoodsInfoTips.setText(this.orderInfo.refundReason);

                    imgOutState.setVisibility(View.GONE);
                    tvQrcodeUsable.setVisibility(View.VISIBLE);
                    llOrderGoodsBottom.setVisibility(View.GONE);
                    break;
            }
        }

        // Missing values become "", so the QR code and openGoodsDetail never receive null.
        goodsId = TextUtils.isEmpty(orderInfo.getId()) ? "" : orderInfo.getId();
        jumpId = TextUtils.isEmpty(orderInfo.getJumpId()) ? "" : orderInfo.getJumpId();
        showModule = TextUtils.isEmpty(orderInfo.getShowModule()) ? "" : orderInfo.getShowModule();

        // For id 123 the encoded text is goods&123; with no id it is just goods&.
        Bitmap bitmap = CodeCreator.createQRCode("goods" + "&" + goodsId);
        imgQrcode.setImageBitmap(bitmap);

        tvQrcode.setText("券码：" + (orderInfo.getId() != null ? orderInfo.getId() : ""));

        tvQrcodeDate.setText("有效日期：" + orderInfo.getBeginTime() + "--" + orderInfo.getEndTime());
        tvQrcodeInstructions.setText(orderInfo.getInfo() != null ? orderInfo.getInfo() : "");
        tvOrderGoodsType.setText(orderInfo.getShowModuleName() != null ? orderInfo.getShowModuleName() : "");
        tv_qrcode1.setText("券类型：" + (orderInfo.getShowModuleName() != null ? orderInfo.getShowModuleName() : ""));

        // An empty string is passed to Glide in place of a missing image address.
        Glide.with(this)
                .load(TextUtils.isEmpty(orderInfo.getSkuMainImages()) ? "" : orderInfo.getSkuMainImages())
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(iv_goods_picture);

        //详情图片
        if (TextUtils.isEmpty(orderInfo.getInfo())) {
            itemTicketInfoCover.setVisibility(View.GONE);
        } else {
            try {
                itemTicketInfoCover.setVisibility(View.VISIBLE);
                // The text before the first comma is loaded as the cover, so "a.jpg,b.jpg" shows
                // a.jpg; any exception here is swallowed and the rest of the screen still renders.
                String cover = orderInfo.getInfo().split(",")[0];
                Glide.with(this).load(cover).crossFade().into(itemTicketInfoCover);
            } catch (Exception e) {

            }
        }
        // These views are looked up directly with findViewById, not through the bound fields of
        // the same names.
        TextView pay_goods_name = (TextView) findViewById(R.id.pay_goods_name);
        TextView goods_numb = (TextView) findViewById(R.id.goods_numb);
        TextView tv_dan_jia_jin_e = (TextView) findViewById(R.id.tv_dan_jia_jin_e);
        TextView tv_ying_fu_jin_e = (TextView) findViewById(R.id.tv_ying_fu_jin_e);
        TextView tv_you_hui_hou_jin_e = (TextView) findViewById(R.id.tv_you_hui_hou_jin_e);
        TextView tv_you_hui_jin_e = (TextView) findViewById(R.id.tv_you_hui_jin_e);
        TextView tv_guige = (TextView) findViewById(R.id.tv_guige);
        pay_goods_name.setText(TextUtils.isEmpty(orderInfo.getSkuTitle()) ? "" : orderInfo.getSkuTitle());
        // The quantity is always shown as one.
        goods_numb.setText("x1");

        // Each amount shows ¥0.00 when empty and is otherwise prefixed exactly as sent, so 12.5
        // becomes ¥12.5 with no reformatting.
        tv_dan_jia_jin_e.setText(TextUtils.isEmpty(orderInfo.getSkuPrice()) ? "¥0.00" : "¥" + orderInfo.getSkuPrice());
        tv_ying_fu_jin_e.setText(TextUtils.isEmpty(orderInfo.getSkuDiscountPrice()) ? "¥0.00" : "¥" + orderInfo.getSkuDiscountPrice());
        tv_you_hui_hou_jin_e.setText(TextUtils.isEmpty(orderInfo.needPayFee) ? "¥0.00" : "¥" + orderInfo.needPayFee);
        tv_you_hui_jin_e.setText(TextUtils.isEmpty(orderInfo.discountAmount) ? "¥0.00" : "¥" + orderInfo.discountAmount);
        // The attrs value is shown through its own toString.
        tv_guige.setText("" + orderInfo.getAttrs().toString());

        tvOrderNo.setText("订单编号：" + (orderInfo.getOrderNo() != null ? orderInfo.getOrderNo() : ""));

        tvOrderGoodsTime.setText("创建时间：" + (orderInfo.getCreatedTime() != null ? orderInfo.getCreatedTime() : ""));
        // Only status 4 shows the refund stamp, even though status 5 shows the same refund-success
        // text.
        if ("4".equals(orderInfo.getStatus())) {
            ivRefund.setVisibility(View.VISIBLE);
        } else {
            ivRefund.setVisibility(View.GONE);
        }
        // Runs last, so this flag decides the button's visibility whatever the status branch did.
        if (orderInfo.isCanRefund()) {
            tvRequestRefund.setVisibility(View.VISIBLE);
        } else {
            tvRequestRefund.setVisibility(View.GONE);
        }

    }

    /**
     * Dispatches by view id. The refund branch reads orderInfo, so it needs a loaded detail. It
     * then skips the request on a fast repeat click or an empty order id, and shows a
     * not-refundable toast when refunds are disallowed.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_refund: {
                if (orderInfo.isCanRefund()) {
                    if (!CommonUtils.isFastClick() && !TextUtils.isEmpty(orderId))
                        requestRefund(orderId);
                } else {
                    ToastUtil.show("该笔订单不支持退款");
                }
                break;
            }
            case R.id.ll_order_goods:
                openGoodsDetail();
                break;
        }
    }

    private void openGoodsDetail() {
        // default sits before "0" and falls through into it, so any unlisted or empty module opens
        // the plain goods detail; "2" and "10" share the package screen.
        switch (showModule) {
            default:
            case "0":
                startActivity(new Intent(this, GoodGoodsDetailActivity.class).putExtra("Data", jumpId));
                // 普通商品
                break;
            case "2":
            case "10":
                startActivity(new Intent(this, SetsDetailActivity.class).putExtra("Data", jumpId));
                // 套餐
                break;
            case "4":
                startActivity(new Intent(this, LimitGoodsDetailActivity.class).putExtra("Data", jumpId));
                // 限时选购
                break;
            case "5":
                startActivity(new Intent(this, SeckillGoodsActivity.class).putExtra("Data", jumpId));
                // 秒杀
                break;
            case "6":
                startActivity(new Intent(this, GroupDetailActivity.class).putExtra("Data", jumpId));
                // 团购
                break;
            case "7":
                startActivity(new Intent(this, CuttingDetailActivity.class).putExtra("Data", jumpId));
                // 砍价
                break;
        }
    }

    /**
     * Sends a refund for the order and reports the outcome; the detail is not reloaded, so the
     * shown status stays until the next resume.
     */
    private void requestRefund(String orderId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .refund(orderId)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (AppLike.DEBUG)
                            Log.e(tag + "订单过期商品退款：", response.toString());
                        // A non-zero code shows the server's message instead of the success text.
                        if (!response.getCode().equals("0")) {
                            ToastUtil.show(response.getMsg());
                            return;
                        }
                        ToastUtil.show("退款成功！");
                    }


                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }
}
