/*
 * Shows one points-mall item's details and lets the user exchange it for an order. onCreate binds
 * the views, registers with EventBus and reads the item id and origin screen from the intent.
 * onResume then fetches the item detail on every resume. A successful fetch stores the item in
 * goodsBean and renders it through bindGoods. The exchange button opens a confirm dialog, and
 * confirming creates an order whose status picks the next screen. A posted "pay_failed" string
 * closes this screen, and onDestroy removes the EventBus registration made in onCreate.
 */
package io.dcloud.H52915761.core.home.creditmall;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.reflect.TypeToken;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.code.CanUseShopListActivity;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditOrderBean;
import io.dcloud.H52915761.core.home.creditmall.entity.CreditsGoodsBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.RichText;
import io.dcloud.H52915761.widgets.YoungDialog;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditsGoodsActivity extends BaseActivity {
    /**
     * 商品封面
     */
    ImageView goodsCover;
    /**
     * 兑换积分商品名
     */
    TextView creditsGoodsName;
    /**
     * 元宝数
     */
    TextView tvGoodsPrice;
    /**
     * 市场价
     */
    TextView tvGoodsOriginalPrice;
    /**
     * 库存
     */
    TextView goodsInventory;
    /**
     * 限兑件数
     */
    TextView goodsLimit;
    /**
     * 有效期
     */
    TextView goodsLimitDate;
    /**
     * 会员等级
     */
    TextView goodsMember;
    /**
     * 可用商户
     */
    TextView canuseShopName;
    /**
     * 使用规则
     */
    RichText goodsTips;
    /**
     * 商品介绍图
     */
    RecyclerView rvGoodsInfoAbout;
    /**
     * 详情
     */
    NestedScrollView creditsGoodsScro;
    /**
     * 商品详情
     */
    LinearLayout llCreditGoodsInfo;
    /**
     * Exchange button; hidden when opened from NotExchangeInfoActivity, and bindGoods sets its
     * label to the same price text as tvGoodsPrice.
     */
    Button btGoodsLetsGo;
    /**
     * Shows the item's attributes; bindGoods hides it when they are empty.
     */
    TextView tvGoodsType;
    protected final String tag = CreditsGoodsActivity.class.getSimpleName();

    /**
     * Null until the first successful detail load; the button and merchant-list clicks return
     * early while it is null.
     */
    private CreditsGoodsBean goodsBean;
    /**
     * Read from the "Data" extra and used both for the detail request and for the exchange order.
     */
    private String goodsId = "";
    /**
     * Rebuilt on every bindGoods call, so each detail reload replaces the picture list.
     */
    private BaseQuickAdapter<Map, BaseViewHolder> goodsPictureAdapter;
    /**
     * Origin screen name from the "From" extra; only compared once, in loadIntentExtras.
     */
    private String fromActivity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits_goods);
        // Must run after setContentView and before loadIntentExtras, which touches btGoodsLetsGo
        // and needs it bound.
        ButterKnife.bind(this);
        // Needed for Event to receive posts; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        // Both extras default to an empty string when the key is absent.
        goodsId = getIntent().getExtras().getString("Data", "");
        fromActivity = getIntent().getExtras().getString("From", "");
        // Hiding the button here means no exchange dialog can be opened from this entry path.
        if (TextUtils.equals(fromActivity, "NotExchangeInfoActivity")) {
            btGoodsLetsGo.setVisibility(View.GONE);
        }
    }

    /**
     * Receives clicks for the three views wired by the binding class and dispatches on the view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_goods_lets_go:
                // Extra guard against repeated taps on top of the binding's debouncing listener.
                if (CommonUtils.isFastClick())
                    return;
                if (goodsBean == null) {
                    return;
                }
                // Passes the point cost so the dialog can show it before the user confirms.
                showExchangeDialog(goodsBean.getPoint());
                break;
            case R.id.goods_back:
                finish();
                break;
            case R.id.to_view_canuse_shop:
                //查看可用商户
                if (CommonUtils.isFastClick())
                    return;
                if (goodsBean == null) {
                    return;
                }
                // The merchant list gets the item's spuId, not the goodsId used by this screen.
                startActivity(new Intent(this, CanUseShopListActivity.class).putExtra("Data", goodsBean.getSpuId()));
                break;
        }
    }

    /**
     * The number only feeds the dialog text; the order request ignores it.
     */
    private void showExchangeDialog(String number) {
        YoungDialog dialog = new YoungDialog(this);
        dialog.setTitleText("");
        dialog.setContentText("" + number + "");
        dialog.setButtons(YoungDialog.DOUBLE_TYPE, "", "");
        dialog.show();
        dialog.setCancelCallback(new YoungDialog.CancelListener() {
            @Override
            public void OnCancel() {
                // Cancel only closes the dialog, with no request made.
                dialog.dismiss();
            }
        });
        dialog.setConfirmCallback(new YoungDialog.ConfirmListener() {
            @Override
            public void OnConfirm() {
                dialog.dismiss();
                // The order uses the app-wide merchantDistrictId together with this screen's
                // goodsId.
                exchangeGoods(AppLike.merchantDistrictId, goodsId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start as well as on every return, so the screen reloads after coming back
        // from the pay or result screens.
        loadGoodsDetail(goodsId);
    }

    private void loadGoodsDetail(String goodsId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getCreditSkuDetail(goodsId).enqueue(new BaseCallback<BaseBean<CreditsGoodsBean>>() {
            @Override
            protected void onSuccess(BaseBean<CreditsGoodsBean> dataBean) {
                if (AppLike.DEBUG)
                    Log.e(tag + "", dataBean.toString());
                // A non-"0" code is ignored without a message, and any earlier goodsBean and views
                // stay as they were.
                if (!dataBean.getCode().equals("0"))
                    return;
                if (dataBean.getData() == null)
                    return;
                goodsBean = dataBean.getData();
                bindGoods(goodsBean);
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void bindGoods(CreditsGoodsBean goods) {
        // An empty main image is passed as an empty URL, leaving the placeholder shown.
        Glide.with(this).load(TextUtils.isEmpty(goods.getMainImages()) ? "" : goods.getMainImages())
                .placeholder(R.drawable.place_holder).crossFade().into(goodsCover);
        creditsGoodsName.setText(TextUtils.isEmpty(goods.getTitle()) ? "" : goods.getTitle());
        // Only decides whether a cash part exists: an empty field counts as 0, and a value above 0
        // makes both price labels join the point cost with the discount price; otherwise they show
        // the point cost alone.
        double discountPrice = !TextUtils.isEmpty(goods.getDiscountPrice()) ? Double.parseDouble(goods.getDiscountPrice()) : 0;
        //元宝
        tvGoodsPrice.setText(discountPrice > 0 ? goods.getPoint() + "" + goods.getDiscountPrice() + "" : goods.getPoint() + "");
        // Strikes through the market price and keeps it anti-aliased.
        tvGoodsOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // An empty market price is shown as 0.
        tvGoodsOriginalPrice.setText("" + (TextUtils.isEmpty(goods.getOriginalPrice()) ? "0" : goods.getOriginalPrice()));

        if (TextUtils.isEmpty(goods.getAttrs()))
            tvGoodsType.setVisibility(View.GONE);
        else
            tvGoodsType.setVisibility(View.VISIBLE);
        //商品属性
        tvGoodsType.setText("" + (goods.getAttrs() != null ? goods.getAttrs() : ""));
        //可用商户
        canuseShopName.setText(goods.getMerchantNames() != null ? goods.getMerchantNames() : "");

        // Stock is only written when both the stock object and its value exist; otherwise the view
        // keeps its previous text.
        if (goods.getStock() != null && goods.getStock().getStock() != null)
            goodsInventory.setText("" + goods.getStock().getStock() + "");
        // A missing purchase limit is shown as 0.
        goodsLimit.setText("" + (goods.getMaxBuyNum() != null ? goods.getMaxBuyNum() : "0") + "");
        // Each spu field is applied only when present, so missing ones leave the view unchanged.
        if (goods.getSpu() != null) {
            //有效期
            if (goods.getSpu().getValidityDateStr() != null)
                goodsLimitDate.setText(goods.getSpu().getValidityDateStr());
            //会员等级
            if (goods.getSpu().getMinBuyLevelName() != null)
                goodsMember.setText("" + goods.getSpu().getMinBuyLevelName() + "");
            //使用规则
            if (goods.getSpu().getDescription() != null) {
                goodsTips.setRichText("" + goods.getSpu().getDescription());
                // Adds 22 pixels of extra line spacing with a multiplier of 1.
                goodsTips.setLineSpacing(22, 1);
                // setLetterSpacing exists only from API 21, so older devices keep default spacing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    goodsTips.setLetterSpacing(0.08f);
                goodsTips.setTextSize(14);
            }
        }
        //下方立即兑换价格
        btGoodsLetsGo.setText(((discountPrice > 0 ? goods.getPoint() + "" + goods.getDiscountPrice() + "" : goods.getPoint() + "") + ""));

        // Each entry is a map whose "img" key holds a picture URL, the shape the adapter reads.
        List<Map> list = new ArrayList<>();
        // A comma-separated imgDescription takes precedence; for example "a.jpg,b.jpg" yields two
        // maps with "img" set to "a.jpg" and "b.jpg".
        if (!TextUtils.isEmpty(goods.imgDescription)) {
            try {
                String[] strings = goods.imgDescription.split(",");
                for (String s : strings) {
                    Map map = new HashMap();
                    map.put("img", s);
                    list.add(map);
                }
            } catch (Exception e) {
            }

        } else if (!TextUtils.isEmpty(goods.getImages())) {
            try {
                Gson gson = new Gson();
                list = gson.fromJson(goods.getImages(), new TypeToken<List<Map>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        goodsPictureAdapter = new BaseQuickAdapter<Map, BaseViewHolder>(R.layout.item_goods_picture, list) {
            @Override
            protected void convert(BaseViewHolder helper, Map item) {
                loadPicture(helper, item);
            }

            protected void loadPicture(BaseViewHolder helper, Map item) {
                // The "img" value is cast to String, so entries must hold text under that key.
                String url = (String) item.get("img");
                Glide.with(mContext).load(url).placeholder(R.drawable.empty_card).crossFade().into((ImageView) helper.getView(R.id.item_ticket_info_cover));
            }
        };
        rvGoodsInfoAbout.setLayoutManager(new OKLinearLayoutManager(this));
        // Lets the RecyclerView skip re-measuring itself when its adapter contents change.
        rvGoodsInfoAbout.setHasFixedSize(true);
        rvGoodsInfoAbout.setAdapter(goodsPictureAdapter);
        // A non-empty list shows the pictures; an empty one hides the whole detail block, and no
        // later call here makes that block visible again.
        if (!list.isEmpty()) {
            rvGoodsInfoAbout.setVisibility(View.VISIBLE);
            goodsPictureAdapter.setNewData(list);
        } else
            llCreditGoodsInfo.setVisibility(View.GONE);
    }

    /**
     * 兑换商品
     */
    private void exchangeGoods(String districtId, String goodsId) {
        LoadingDialog.show(this);
        // Creates an exchange order for the district and item; only a "0" code continues to the
        // status check.
        ApiFactory.mainApi().createCreditExchangeOrder(districtId, goodsId).enqueue(new BaseCallback<BaseBean<CreditOrderBean>>() {
            @Override
            protected void onSuccess(BaseBean<CreditOrderBean> dataBean) {
                if (AppLike.DEBUG)
                    Log.e(tag + "", dataBean.toString());
                // A failed code shows the server's message and stops.
                if (!dataBean.getCode().equals("0")) {
                    ToastUtil.show(dataBean.getMsg());
                    return;
                }

                if (dataBean.getData() != null) {
                    // Status "0" opens the payment screen and "1" the exchange result screen, both
                    // with the order id; "2" shows a toast, and any other status does nothing.
                    if (dataBean.getData().getStatus().equals("0")) {
                        //跳到付款界面
                        startActivity(new Intent(CreditsGoodsActivity.this
                                , CreditsPayActivity.class).putExtra("Data", dataBean.getData().getId()));
                    } else if (dataBean.getData().getStatus().equals("1")) {
                        //已兑换
                        startActivity(new Intent(CreditsGoodsActivity.this
                                , ExchangeResultActivity.class).putExtra("Data", dataBean.getData().getId()));
                    } else if ("2".equals(dataBean.getData().getStatus()))
                        ToastUtil.show("");
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // Shows the error text after the base callback's own handling.
                ToastUtil.show(error.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread for every posted String; only "pay_failed" closes the screen, and
     * any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        if (TextUtils.equals(event, "pay_failed")) {
            finish();
        }
    }
}
