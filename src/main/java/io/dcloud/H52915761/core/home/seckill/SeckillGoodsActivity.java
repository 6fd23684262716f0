/*
 * Shows one flash-sale product and lets the user order it. The product id comes from the "Data"
 * extra, and each onResume fetches the detail again; showGoodsDetail then fills the text views,
 * merchant block, rich-text notes, image list, banner and the buy button's state. When the sale
 * hour has not begun, a Runnable posted on the buy button counts down once per second, and onPause
 * removes it. The buy button calls placeOrder, which opens GoodPayActivity with the id from the
 * order response; other clicks open the shop list, the merchant page or the dialer.
 */
package io.dcloud.H52915761.core.home.seckill;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.code.CanUseShopListActivity;
import io.dcloud.H52915761.core.home.GoodPayActivity;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.core.home.seckill.entity.SeckillGoodsBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.GlideImageLoader;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.RichText;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:秒杀商品详情
 */

public class SeckillGoodsActivity extends BaseActivity {

    protected final String className = SeckillGoodsActivity.class.getSimpleName();
    TextView seckillGoodsName;
    TextView seckillGoodsPriceRang;
    TextView seckillGoodsInventory;
    TextView seckillGoodsLimit;
    RichText seckillGoodsTips;
    TextView seckillGoodsDate;
    TextView seckillGoodsDate2;
    ImageView iv1;
    ImageView rightShopCover;
    TextView rightShopName;
    TextView rightTime;
    TextView rightAddress;
    LinearLayout llGoodsOneShop;
    TextView cancelShopName;
    LinearLayout llGoodsMoreShop;
    Banner banner;
    RecyclerView rvSeckillGoodsHotAbout;
    Button seckillGoodsLetsGo;

    /**
     * Rebuilt on every showGoodsDetail call; it shows the detail images, each a Map whose "img"
     * key holds the URL.
     */
    private BaseQuickAdapter<Map, BaseViewHolder> picAdapter;

    /**
     * Set only when a detail request succeeds; onViewClicked reads it for the shop, merchant and
     * phone actions.
     */
    private SeckillGoodsBean goodsBean;
    /**
     * Stays empty when the intent carries no "Data" value, and then onResume sends no request and
     * the buy button places no order.
     */
    private String dataId = "";//商品ID

    /**
     * Seeds the countdown from getSurplusSec and is decremented once per tick by
     * countdownRunnable.
     */
    private long surplusSeconds = 0;//剩余秒数
    /**
     * Kept in a field so onPause can remove the same Runnable that showGoodsDetail posted.
     */
    private Runnable countdownRunnable;//倒计时任务
    /**
     * Cleared before each refill so repeated detail loads do not pile up duplicate banner images.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill_goods);
        ButterKnife.bind(this);
        readIntentData();

        // The banner gets its Glide loader here, before any detail response, so showGoodsDetail
        // only has to supply URLs and start it.
        banner = findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
    }

    private void readIntentData() {
        //读取从上一页传递的值
        dataId = getIntent().getExtras().getString("Data", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from an order or payment screen reloads stock and
        // sale status.
        if (!TextUtils.isEmpty(dataId)) {
            requestGoodsDetail(dataId);
        }
    }

    private void requestGoodsDetail(String dataId) {
        LoadingDialog.show(this);
        // BaseCallback receives the response; only a code of "0" with non-null data updates the
        // screen, and an error shows its message as a toast.
        ApiFactory.mainApi().getSeckillDetail(dataId).enqueue(new BaseCallback<BaseBean<SeckillGoodsBean>>() {
            @Override
            protected void onSuccess(BaseBean<SeckillGoodsBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(className + "秒杀商品详情：", response.toString());
                }
                if (response.getCode().equals("0") && response.getData() != null) {
                    goodsBean = response.getData();
                    showGoodsDetail(goodsBean);
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void showGoodsDetail(SeckillGoodsBean goodsBean) {

        // The SKU carries title, price, stock, purchase limit and images used below.
        SeckillGoodsBean.SkuBean sku = goodsBean.getSku();

        seckillGoodsName.setText(sku.getTitle() == null ? "" : sku.getTitle());
        seckillGoodsPriceRang.setText(sku.getDiscountPrice() != null ? "¥" + sku.getDiscountPrice() : "");
        seckillGoodsInventory.setText(sku.getStock() == null ? "" : sku.getStock().getStock());
        // A missing limit is shown as 1, giving "每人限购1单".
        seckillGoodsLimit.setText("每人限购" + (sku.getMaxBuyNum() != null ? sku.getMaxBuyNum() : 1) + "单");
        seckillGoodsDate2.setText("" + (goodsBean.useBeginTime != null ? goodsBean.useBeginTime : "") + " 至 " + (goodsBean.useEndTime != null ? goodsBean.useEndTime : ""));
        seckillGoodsDate.setText("" + (goodsBean.beginTime != null ? goodsBean.beginTime : "") + " 至 " + (goodsBean.endTime != null ? goodsBean.endTime : ""));
        // The button is enabled first, then the stock check and the sale-status checks below may
        // disable it again.
        seckillGoodsLetsGo.setEnabled(true);
        try {
            // When the stock text parses to 0 or less, the sold-out image shows and the button is
            // disabled; if it does not parse as an integer, the exception is caught and the button
            // stays enabled.
            if (sku.getStock() != null && Integer.parseInt(sku.getStock().getStock()) <= 0) {
                iv1.setVisibility(View.VISIBLE);
                seckillGoodsLetsGo.setBackgroundResource(R.drawable.red_corner_bg2);
                seckillGoodsLetsGo.setEnabled(false);
            }
        } catch (Exception e) {
        }
        // With one merchant its card is filled and shown; otherwise the multi-shop row lists the
        // merchant names instead.
        if (goodsBean.getMerchant() != null) {
            SeckillGoodsBean.MerchantBean merchantBean = goodsBean.getMerchant();
            //使用 jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType
            Glide.with(getApplicationContext()).load(TextUtils.isEmpty(merchantBean.getMerchantLogo()) ? "" : merchantBean.getMerchantLogo())
                    .placeholder(R.drawable.place_holder)
                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .crossFade().into(rightShopCover);
            rightShopName.setText(TextUtils.isEmpty(merchantBean.getMerchantName()) ? "" : merchantBean.getMerchantName());
            String begin = TextUtils.isEmpty(merchantBean.getStartBusinessTime()) ? "" : merchantBean.getStartBusinessTime();
            String end = TextUtils.isEmpty(merchantBean.getEndBusinessTime()) ? "" : merchantBean.getEndBusinessTime();
            rightTime.setText("营业时间：" + begin + "—" + end);
            rightAddress.setText(TextUtils.isEmpty(merchantBean.getContactAddress()) ? "" : merchantBean.getContactAddress());
            llGoodsOneShop.setVisibility(View.VISIBLE);
        } else {
            llGoodsMoreShop.setVisibility(View.VISIBLE);
            cancelShopName.setText(goodsBean.getMerchantNames());
        }
        //秒杀优惠券详情
        seckillGoodsTips.setRichText((goodsBean.getSpu() == null || goodsBean.getSpu().getDescription() == null) ? "" : goodsBean.getSpu().getDescription());
        // Adds 22 extra pixels between lines with a multiplier of 1, so the spacing does not grow
        // with the text size.
        seckillGoodsTips.setLineSpacing(22f, 1f);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // setLetterSpacing exists only from Lollipop on, hence the version check.
            seckillGoodsTips.setLetterSpacing(0.08f);
        }
        seckillGoodsTips.setTextSize(14);

        //设置图文详情
        ArrayList<Map> imgData = new ArrayList<>();
        // A comma-separated imgDescription takes priority; only when it is empty are the SKU
        // images, a JSON list of maps, used instead.
        if (!TextUtils.isEmpty(goodsBean.imgDescription)) {
            try {
                // Each comma-separated path becomes a one-entry map under "img", the key
                // bindPicture reads; for "a.jpg,b.jpg" that gives two rows.
                String[] img = goodsBean.imgDescription.split(",");
                for (String filePath : img) {
                    Map map = new HashMap();
                    map.put("img", filePath);
                    imgData.add(map);
                }
            } catch (Exception e) {
            }
        } else {
            if (sku.getImages() != null) {
                try {
                    Gson gson = new Gson();
                    // Gson's result replaces imgData; when parsing fails the exception is printed
                    // and imgData stays the empty list.
                    imgData = gson.fromJson(sku.getImages(), new TypeToken<List<Map>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        picAdapter = new BaseQuickAdapter<Map, BaseViewHolder>(R.layout.item_goods_picture, imgData) {
            @Override
            protected void convert(BaseViewHolder helper, Map item) {
                bindPicture(helper, item);
            }

            protected void bindPicture(BaseViewHolder holder, Map item) {
                // Each item must hold a String under "img", matching both ways imgData is built
                // above.
                String img = (String) item.get("img");
                Glide.with(mContext).load(img).placeholder(R.drawable.empty_card).crossFade().into((ImageView) holder.getView(R.id.item_ticket_info_cover));
            }
        };
        rvSeckillGoodsHotAbout.setLayoutManager(new OKLinearLayoutManager(this));
        rvSeckillGoodsHotAbout.setHasFixedSize(true);
        rvSeckillGoodsHotAbout.setAdapter(picAdapter);
        ((SimpleItemAnimator) rvSeckillGoodsHotAbout.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list is shown only when at least one image exists; otherwise the RecyclerView keeps
        // the visibility it had before.
        if (!imgData.isEmpty()) {
            rvSeckillGoodsHotAbout.setVisibility(View.VISIBLE);
            picAdapter.setNewData(imgData);
        }

        // secKillStatus "0" (sale day not reached) and "2" (ended) disable the button with fixed
        // text; only "1" goes on to check the hour-level status.
        if (TextUtils.equals("0", goodsBean.getSecKillStatus())) {//未到商品秒杀日期
            seckillGoodsLetsGo.setText("敬请期待");
            seckillGoodsLetsGo.setEnabled(false);
        } else if (TextUtils.equals("2", goodsBean.getSecKillStatus())) {//已结束
            seckillGoodsLetsGo.setText("已结束");
            seckillGoodsLetsGo.setEnabled(false);
        } else if (TextUtils.equals("1", goodsBean.getSecKillStatus())) {
            // Hour status "0" means the slot has not begun, so the button stays disabled until the
            // countdown ends.
            if (TextUtils.equals("0", goodsBean.getSecKillHourStatus())) {//未开始
                seckillGoodsLetsGo.setEnabled(false);
                if (goodsBean.getSurplusSec() != null) {
                    surplusSeconds = goodsBean.getSurplusSec();
                    countdownRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Worked example: with 3725 seconds left, hour = 1, minute = (3725 -
                            // 3600) / 60 = 2, second = 3725 - 3600 - 120 = 5, giving
                            // "1小时2分5秒后即可购买".
                            if (surplusSeconds > 0) {
                                //换算时分秒
                                long hour = surplusSeconds / 3600;
                                long minute = (surplusSeconds - (3600 * hour)) / 60;
                                long second = surplusSeconds - (3600 * hour) - (60 * minute);
                                String timeStr = String.format("%d小时%d分%d秒", hour, minute, second);
                                seckillGoodsLetsGo.setText(timeStr + "后即可购买");
                                // One second is taken off per tick, matching the 1000 ms repost
                                // below, so the shown time falls by one each second.
                                surplusSeconds--;
                            } else {
                                // At zero the button is enabled and relabelled, and the task
                                // returns without reposting, which ends the loop.
                                seckillGoodsLetsGo.setEnabled(true);
                                seckillGoodsLetsGo.setText("立即购买");
                                seckillGoodsLetsGo.removeCallbacks(this);
                                return;
                            }
                            seckillGoodsLetsGo.postDelayed(this, 1000);
                        }
                    };
                    // The first tick runs on the next main-thread pass; each later tick reposts
                    // itself with a one-second delay.
                    seckillGoodsLetsGo.post(countdownRunnable);
                }
            } else if (TextUtils.equals("2", goodsBean.getSecKillHourStatus())) {//结束
                seckillGoodsLetsGo.setText("已结束");
                seckillGoodsLetsGo.setEnabled(false);
            } else if (TextUtils.equals("1", goodsBean.getSecKillHourStatus())) {//进行中
                // In the active slot only the label changes, so a button disabled by the stock
                // check stays disabled.
                seckillGoodsLetsGo.setText("立即购买");
            }
        }
        //轮播图
        if (!TextUtils.isEmpty(sku.getImages())) {
            // The banner uses only the SKU's JSON image list, whatever the detail list above used.
            imageUrls.clear();
            try {
                Gson gson = new Gson();
                ArrayList<Map> list = gson.fromJson(sku.getImages(), new TypeToken<List<Map>>() {
                }.getType());
                // Each map's "img" value is added to imageUrls; after a parse error the list keeps
                // whatever entries were added before the error.
                for (Map map : list) {
                    imageUrls.add((String) map.get("img"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setImages then start is the order the banner needs to show and rotate the images.
            banner.setImages(imageUrls);
            banner.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the screen is hidden; onResume reloads the detail, which
        // recomputes the remaining seconds and posts a new Runnable.
        seckillGoodsLetsGo.removeCallbacks(countdownRunnable);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.seckill_goods_back:
                finish();
                break;
            case R.id.to_view_cancel_shop: //可用门店
                if (!CommonUtils.isFastClick()) {
                    // The shop list receives the SPU id under the same "Data" key this screen
                    // reads.
                    startActivity(new Intent(this, CanUseShopListActivity.class).putExtra("Data", goodsBean.getSpuId()));
                }
                break;
            case R.id.right_shop_phone: //拨打商户电话
                if (goodsBean.getMerchant().getContactMobile() != null) {
                    dialPhone(goodsBean.getMerchant().getContactMobile());
                }
                break;
            case R.id.right_to_shop: //跳转到商户页
                if (!CommonUtils.isFastClick()) {
                    startActivity(new Intent(this, HiShopDetailActivity.class).putExtra("Data", goodsBean.getMerchant().getId()));
                }
                break;
            case R.id.seckill_goods_lets_go: //立即抢购
                if (!CommonUtils.isFastClick()) {
                    if (!TextUtils.isEmpty(dataId)) {
                        // dataId is sent as the spuId for the order; when it is empty nothing is
                        // sent.
                        placeOrder(dataId);
                    }
                }
                break;
        }
    }

    //拨打商户电话
    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
        // call.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void placeOrder(String spuId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().createSeckillOrder(spuId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(className + "秒杀商品下单：", response.toString());
                }
                // A non-"0" code shows the server message; a "0" code with null data does nothing.
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        JSONObject jsonObject = null;
                        try {
                            // The untyped data is written back to JSON with Gson and read as a
                            // JSONObject so its "id" field can be taken without a model class.
                            jsonObject = new JSONObject(new GsonBuilder().create().toJson(response.getData()));
                            // When the response has no "id", an empty string is passed on to
                            // GoodPayActivity.
                            String spu_id = jsonObject.has("id") ? jsonObject.getString("id") : "";
                            startActivity(new Intent(SeckillGoodsActivity.this, GoodPayActivity.class).putExtra("Data", spu_id));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }
}
