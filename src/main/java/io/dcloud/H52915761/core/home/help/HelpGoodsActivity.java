/*
 * Shows one help-campaign goods item, fetched by the id passed as the "Data" extra. From it the
 * user can start a help invitation, place an order, call or open the merchant, or list the shops
 * where the item can be redeemed. onCreate reads the id, onResume fetches the detail each time the
 * screen returns, and bindGoodsDetail fills the views from the stored goods. onViewClicked then
 * acts on that stored goods and ignores every button except back until a detail has loaded.
 * requestHelp and createHelpOrder call the server and hand the returned id to StartHelpActivity or
 * GoodPayActivity.
 */
package io.dcloud.H52915761.core.home.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.code.CanUseShopListActivity;
import io.dcloud.H52915761.core.home.GoodPayActivity;
import io.dcloud.H52915761.core.home.help.entity.HelpGoodsBean;
import io.dcloud.H52915761.core.home.help.entity.HelpOrder;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 助力商品详情
 */
public class HelpGoodsActivity extends BaseActivity {

    protected final String simpleName = HelpGoodsActivity.class.getSimpleName();

    ImageView helpGoodsCover;
    SuperTextView helpGoodsSale;
    TextView helpGoodsName;
    TextView helpGoodsLimit;
    TextView helpGoodsDate;
    TextView helpGoodsState;
    TextView helpGoodsTimeCount;
    TextView helpGoodsInvited;
    Button helpGoodsLetsGo;
    ImageView rightShopCover;
    TextView rightShopName;
    TextView rightTime;
    TextView rightAddress;
    NestedScrollView helpGoodsScro;
    RecyclerView rvHelpGoodsHotAbout;
    TextView cancelShopName;
    LinearLayout llHelpGoodsOneShop;
    LinearLayout llHelpGoodsMoreShop;
    TextView helpGoodsTips;

    /**
     * Rebuilt on every bindGoodsDetail call that finds sku images.
     */
    private BaseQuickAdapter<Map, BaseViewHolder> pictureAdapter;

    /**
     * Stops the spacing decoration from being added again when a later onResume reloads the
     * detail. Decorations stack, so each reload would otherwise widen the gaps.
     */
    private boolean pictureDecorationAdded = false;

    /**
     * Goods id from the launching intent. If the extra is absent it stays empty, and onResume then
     * loads nothing.
     */
    private String dataId = "";
    /**
     * Latest loaded detail. It is null until the first successful response, and onViewClicked
     * reads from it.
     */
    private HelpGoodsBean goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_goods);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // getString with a default returns "" when the key is missing.
        dataId = getIntent().getExtras().getString("Data", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(dataId)) {
            // The detail is reloaded on every resume, not just the first, so returning from a
            // screen opened here fetches it again.
            loadGoodsDetail(dataId);
        }
    }

    /*
     *获取助力商品详情
     */
    private void loadGoodsDetail(String dataId) {

        LoadingDialog.show(this);

        ApiFactory.mainApi().getHelpDetail(dataId)
                .enqueue(new BaseCallback<BaseBean<HelpGoodsBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<HelpGoodsBean> response) {
                        if (AppLike.DEBUG) {
                            Log.e(simpleName + "助力商品详情：", response.toString());
                        }

                        // Only a "0" code with data updates goods and the views. Any other
                        // response leaves the previous state on screen.
                        if (response.getCode().equals("0") && response.getData() != null) {

                            goods = response.getData();

                            bindGoodsDetail(goods);

                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });

    }

    private void bindGoodsDetail(HelpGoodsBean goods) {

        // The sku may be null, and each read below checks it.
        HelpGoodsBean.SkuBean sku = goods.getSku();

        // A missing sku or image falls back to an empty source, which leaves the placeholder
        // showing.
        Glide.with(this)
                .load(sku != null && sku.getMainImages() != null ? sku.getMainImages() : "")
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(helpGoodsCover);

        // Missing prices read as ¥0. A null surplus shows "剩余件", a null purchase limit shows as 1,
        // and a missing date leaves its side of "至" blank.
        helpGoodsSale.setLeftString("¥" + (sku != null && sku.getDiscountPrice() != null ? sku.getDiscountPrice() : "0"));
        helpGoodsSale.setCenterString("¥" + (sku != null && sku.getOriginalPrice() != null ? sku.getOriginalPrice() : "0"));
        helpGoodsSale.setRightString("剩余" + (goods.getSurplus() != null ? goods.getSurplus() : "件"));
        helpGoodsName.setText(sku == null || sku.getTitle() == null ? "" : sku.getTitle());
        helpGoodsLimit.setText("每人限购" + (goods.getMaxBuy() != null ? goods.getMaxBuy() : 1) + "单");
        helpGoodsDate.setText("有效期：" + (goods.getBeginDate() != null ? goods.getBeginDate() : "")
                + " 至 " + (goods.getEndDate() != null ? goods.getEndDate() : ""));

        // Only status "0" and "1" change the views; null or any other value keeps the layout
        // defaults. On "1" the countdown is shown, the invite button is hidden, and the buy button
        // shows the discount, so a discount of 9.9 gives "¥9.9 立即抢购".
        if (goods.getHelpMemberRefStatus() != null) {

            switch (goods.getHelpMemberRefStatus()) {

                case "0":
                    helpGoodsState.setText("已发起助力，邀请好友帮忙");
                    break;

                case "1":
                    helpGoodsState.setText("助力成功");
                    helpGoodsTimeCount.setVisibility(View.VISIBLE);
                    helpGoodsTimeCount.setText(goods.getLetTime() + "后恢复原价");
                    helpGoodsInvited.setVisibility(View.GONE);
                    helpGoodsLetsGo.setText("¥" + goods.getDiscount() + " 立即抢购");
                    break;
            }

        }

        // With a merchant, the one-shop panel is filled and shown. Without one, the multi-shop
        // panel is shown with merchantNames.
        if (goods.getMerchant() != null) {
            HelpGoodsBean.MerchantBean merchant = goods.getMerchant();

            // The application context ties this logo request to the application's lifecycle rather
            // than this activity's. Corners are rounded with radius 10 and no margin.
            Glide.with(getApplicationContext())
                    .load(TextUtils.isEmpty(merchant.getMerchantLogo()) ? "" : merchant.getMerchantLogo())
                    .placeholder(R.drawable.place_holder)
                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(),
                            10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .crossFade()
                    .into(rightShopCover);
            rightShopName.setText(TextUtils.isEmpty(merchant.getMerchantName()) ? "" : merchant.getMerchantName());
            String startTime = TextUtils.isEmpty(merchant.getStartBusinessTime()) ? "" : merchant.getStartBusinessTime();
            String endTime = TextUtils.isEmpty(merchant.getEndBusinessTime()) ? "" : merchant.getEndBusinessTime();
            // Either hour may be blank; a missing start time gives text such as "营业时间：—22:00".
            rightTime.setText("营业时间：" + startTime + "—" + endTime);
            rightAddress.setText(TextUtils.isEmpty(merchant.getContactAddress()) ? "" : merchant.getContactAddress());

            llHelpGoodsOneShop.setVisibility(View.VISIBLE);
        } else {
            llHelpGoodsMoreShop.setVisibility(View.VISIBLE);
            cancelShopName.setText(goods.getMerchantNames());
        }

        helpGoodsTips.setText(goods.getRemarks() != null ? goods.getRemarks() : "");

        if (goods.getSku() != null && goods.getSku().getImages() != null) {

            // The sku's images field is a JSON string holding a list of objects, each read by its
            // "img" key. Gson returns null for empty input, and an empty list is used in that
            // case.
            Gson gson = new Gson();

            List<Map> pictures = gson.fromJson(goods.getSku().getImages(), new TypeToken<List<Map>>() {
            }.getType());
            if (pictures == null) {
                pictures = new ArrayList<Map>();
            }

            // A new adapter is created on every bind and replaces the previous one on the same
            // RecyclerView.
            pictureAdapter = new BaseQuickAdapter<Map, BaseViewHolder>(R.layout.item_goods_picture, pictures) {
                @Override
                protected void convert(BaseViewHolder helper, Map item) {
                    bindPicture(helper, item);
                }

                private void bindPicture(BaseViewHolder helper, Map item) {
                    // Each entry's "img" value is used as the image URL and shown with 15-pixel
                    // rounded corners.
                    String url = (String) item.get("img");
                    Glide.with(mContext)
                            .load(url)
                            .placeholder(R.drawable.empty_card)
                            .bitmapTransform(new RoundedCornersTransformation(mContext, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                            .crossFade()
                            .into((ImageView) helper.getView(R.id.item_ticket_info_cover))
                    ;
                }
            };

            rvHelpGoodsHotAbout.setLayoutManager(new OKLinearLayoutManager(this));
            rvHelpGoodsHotAbout.setHasFixedSize(true);
            rvHelpGoodsHotAbout.setAdapter(pictureAdapter);
            ((SimpleItemAnimator) rvHelpGoodsHotAbout.getItemAnimator()).setSupportsChangeAnimations(false);
            //设置分割线
            if (!pictureDecorationAdded) {
                rvHelpGoodsHotAbout.addItemDecoration(new SpaceItemDecoration(0, 15));
                pictureDecorationAdded = true;
            }

            // The picture list is made visible only when at least one picture exists.
            if (!pictures.isEmpty()) {
                rvHelpGoodsHotAbout.setVisibility(View.VISIBLE);
                pictureAdapter.setNewData(pictures);
            }

        }

    }

    public void onViewClicked(View view) {
        // Until a detail has loaded, only the back button works, because every other case reads
        // goods.
        if (goods == null && view.getId() != R.id.help_goods_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.help_goods_back:
                finish();
                break;

            case R.id.help_goods_invited:
                // With a helpMemberRefId, StartHelpActivity opens with that id straight away.
                // Without one, requestHelp creates a help and opens the page with the new id.
                if (AppLike.isLogin(this)) {
                    if (goods.getHelpMemberRefId() != null) {
                        startActivity(new Intent(HelpGoodsActivity.this, StartHelpActivity.class)
                                .putExtra("Data", goods.getHelpMemberRefId()));
                    } else {
                        //请求发起助力
                        requestHelp(dataId);
                    }
                }
                break;

            case R.id.help_goods_lets_go:
                if (AppLike.isLogin(this)) {
                    // Skipped when CommonUtils.isFastClick() returns true. The request sends the
                    // district, this goods id and the current helpMemberRefId, which is still null
                    // if no help has been started.
                    if (!CommonUtils.isFastClick()) {
                        createHelpOrder(AppLike.merchantDistrictId, dataId, goods.getHelpMemberRefId());
                    }
                }
                break;

            case R.id.right_shop_phone:
                // The dialer opens only when the merchant has a contact number.
                if (goods.getMerchant().getContactMobile() != null) {
                    dialPhone(goods.getMerchant().getContactMobile());
                }
                break;

            case R.id.right_to_shop:
                if (!CommonUtils.isFastClick()) {
                    startActivity(new Intent(HelpGoodsActivity.this, HiShopDetailActivity.class)
                            .putExtra("Data", goods.getMerchantId()));
                }
                break;

            case R.id.to_view_cancel_shop:
                if (!CommonUtils.isFastClick()) {
                    // The redemption shop list is keyed by goods.getId().
                    startActivity(new Intent(HelpGoodsActivity.this, CanUseShopListActivity.class)
                            .putExtra("Data", goods.getId()));
                }
                break;
        }
    }

    /*
     *助力邀请
     */
    private void requestHelp(String id) {

        // Asks the server to create a help for this goods id, then opens StartHelpActivity with
        // the id it returns.
        LoadingDialog.show(this);

        ApiFactory.mainApi().createHelp(id)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if (AppLike.DEBUG) {
                            Log.e(simpleName + "发起助力：", response.toString());
                        }

                        if (response.getCode().equals("0")) {

                            if (response.getData() != null) {
                                try {
                                    // The untyped data is turned back into JSON with Gson and read
                                    // with JSONObject to get "id". If that field is absent,
                                    // StartHelpActivity receives an empty id; a parse failure only
                                    // prints the stack trace.
                                    JSONObject object = new JSONObject(new GsonBuilder().create().toJson(response.getData()));
                                    String dataId = object.has("id") ? object.getString("id") : "";

                                    startActivity(new Intent(HelpGoodsActivity.this, StartHelpActivity.class)
                                            .putExtra("Data", dataId));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        } else {
                            // Any non-"0" code shows the server's message.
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

    /*
     * 拨打商家电话
     */
    private void dialPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /*
     *助力商品下单
     */
    private void createHelpOrder(String merchantDistrictId, String id, String helpMemberRefId) {

        // On success, the created order's id is passed to GoodPayActivity. A null order opens
        // nothing, and a non-"0" code shows the server's message.
        LoadingDialog.show(this);

        ApiFactory.mainApi().getMyHelpOrder(merchantDistrictId, id, helpMemberRefId)
                .enqueue(new BaseCallback<BaseBean<HelpOrder>>() {
                    @Override
                    protected void onSuccess(BaseBean<HelpOrder> response) {
                        if (AppLike.DEBUG) {
                            Log.e(simpleName + "助力商品下单：", response.toString());
                        }

                        if (response.getCode().equals("0")) {

                            HelpOrder order = response.getData();

                            if (order != null) {
                                startActivity(new Intent(HelpGoodsActivity.this, GoodPayActivity.class)
                                        .putExtra("Data", order.getId()));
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
