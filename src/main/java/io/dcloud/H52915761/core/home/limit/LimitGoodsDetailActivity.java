/*
 * Shows one time-limited discount product and lets the user pick a specification and pre-order it.
 * Each resume fetches the product by the id passed in the "Data" extra. bindDetail then fills the
 * text fields, the merchant panel, the attribute option lists, the picture list and the banner.
 * Option taps record one option index per attribute in selectedOptions. Once every attribute has a
 * pick, the option ids are joined with commas and sent to loadSkuPrice, which stores the resolved
 * sku id and shows the discounted price. The buy button needs that sku id before submitPreOrder
 * opens the payment screen, and a "pay_failed" EventBus string closes this screen.
 */
package io.dcloud.H52915761.core.home.limit;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.code.CanUseShopListActivity;
import io.dcloud.H52915761.core.home.adapter.RvAdapter;
import io.dcloud.H52915761.core.home.adapter.RvHolder;
import io.dcloud.H52915761.core.home.goodgoods.entity.ProPertyGoodsBean;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.core.home.limit.entity.LimitGoodsDetailBean;
import io.dcloud.H52915761.core.home.shoppingcar.ShopCarPay2Activity;
import io.dcloud.H52915761.core.user.entity.PreGoShopOrderProduct;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.GlideImageLoader;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.RichText;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LimitGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_price_rang)
    TextView goodsPriceRang;
    @BindView(R.id.goods_inventory)
    TextView goodsInventory;
    @BindView(R.id.goods_limit)
    TextView goodsLimit;
    @BindView(R.id.rv_goods_sort)
    RecyclerView rvGoodsSort;
    @BindView(R.id.goods_tips)
    RichText goodsTips;
    @BindView(R.id.rv_goods_hot_about)
    RecyclerView rvGoodsHotAbout;
    @BindView(R.id.goods_scro)
    NestedScrollView goodsScro;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_limit_date)
    TextView goodsLimitDate;
    @BindView(R.id.bt_goods_buy)
    Button btGoodsBuy;
    @BindView(R.id.goods_limit_date2)
    TextView goodsLimitDate2;
    @BindView(R.id.ll_limit_good_price)
    LinearLayout llLimitGoodPrice;
    @BindView(R.id.cancel_shop_name)
    TextView cancelShopName;
    @BindView(R.id.ll_goods_more_shop)
    LinearLayout llGoodsMoreShop;
    @BindView(R.id.right_shop_cover)
    ImageView rightShopCover;
    @BindView(R.id.right_shop_name)
    TextView rightShopName;
    @BindView(R.id.right_time)
    TextView rightTime;
    @BindView(R.id.right_address)
    TextView rightAddress;
    @BindView(R.id.ll_goods_one_shop)
    LinearLayout llGoodsOneShop;
    @BindView(R.id.tv_good_limit_time)
    TextView tvGoodLimitTime;

    /**
     * Rebuilt from scratch on every bindDetail, so it always wraps the picture list of the latest
     * response.
     */
    private BaseQuickAdapter<Map, BaseViewHolder> pictureAdapter;
    private BaseQuickAdapter<LimitGoodsDetailBean.SpuBean.AttributeListBean, BaseViewHolder> attributeAdapter;


    private List<String> bannerImages = new ArrayList<>();
    protected final String TAG = LimitGoodsDetailActivity.class.getSimpleName();
    /**
     * Read once in initAdapters; if it stays empty, onResume never requests the detail and the
     * screen stays unfilled.
     */
    private String dataId = "";
    /**
     * Set only after a successful detail response; the option tap listener, the auto-selection in
     * bindDetail and most click branches read it.
     */
    private LimitGoodsDetailBean detail;
    /**
     * Empty until loadSkuPrice succeeds; the buy branch of Clicked refuses to pre-order while it
     * is empty.
     */
    private String selectedSkuId = "";
    /**
     * Reused for every sku lookup and reset with setLength(0) before each build, so ids from an
     * earlier selection never leak into the next one.
     */
    private StringBuilder skuIdBuilder = new StringBuilder();
    /**
     * Key is an attribute's position in attributeList, value is a one-element list with the chosen
     * option's position. Entries are overwritten, never removed, and the LinkedHashMap keeps
     * first-insertion order. That order is the order option ids are joined in: picking attribute 1
     * before attribute 0 yields "id1,id0".
     */
    private Map<Integer, List<Integer>> selectedOptions = new LinkedHashMap<>();//记录选择的属性
    /**
     * The same list instance backs attributeAdapter; bindDetail clears and refills it rather than
     * replacing it.
     */
    private List<LimitGoodsDetailBean.SpuBean.AttributeListBean> attributeList = new ArrayList<>();

    private ProPertyGoodsBean selectedGoods;
    private WeakHandler<LimitGoodsDetailActivity> handler = new WeakHandler<>(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_goods_detail);
        // Views must be bound before initAdapters, which configures rvGoodsSort.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the registration lets Event receive payment
        // results while this screen exists.
        EventBus.getDefault().register(this);
        initAdapters();
        banner = (Banner) findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
    }

    private void initAdapters() {
        // Calls getExtras() on the launching Intent; a missing "Data" key gives "" and so disables
        // loading.
        dataId = getIntent().getExtras().getString("Data", "");
        rvGoodsSort.setLayoutManager(new OKLinearLayoutManager(LimitGoodsDetailActivity.this));
        // Each row shows one attribute's name and a nested horizontal list of its options.
        attributeAdapter = new BaseQuickAdapter<LimitGoodsDetailBean.SpuBean.AttributeListBean, BaseViewHolder>(R.layout.item_goods_property, attributeList) {
            @Override
            protected void convert(BaseViewHolder holder, LimitGoodsDetailBean.SpuBean.AttributeListBean item) {
                convertAttribute(holder, item);
            }

            protected void convertAttribute(BaseViewHolder holder, final LimitGoodsDetailBean.SpuBean.AttributeListBean attribute) {
                // Appends a full-width colon to the attribute name; a null name leaves the label
                // empty.
                holder.setText(R.id.item_tv_property, attribute.getAttributeName() != null ? attribute.getAttributeName() + "：" : "");
                if (attribute.getOptionList() != null) {
                    final List<LimitGoodsDetailBean.SpuBean.AttributeListBean.OptionBean> optionList = attribute.getOptionList();
                    // A fresh option adapter is created every time the attribute row is bound.
                    RvAdapter<LimitGoodsDetailBean.SpuBean.AttributeListBean.OptionBean, RvHolder> optionAdapter = new RvAdapter<LimitGoodsDetailBean.SpuBean.AttributeListBean.OptionBean, RvHolder>(R.layout.item_goods_std,
                            optionList) {
                        @Override
                        protected void convert(RvHolder holder1, final LimitGoodsDetailBean.SpuBean.AttributeListBean.OptionBean bean) {
                            holder1.setText(R.id.item_tv_goods_std, bean.getOptionName());
                            // Holds this option row's view of the current selection for its
                            // attribute; it is also the list stored into selectedOptions on a tap.
                            final List<Integer> list = new ArrayList<>();
                            // Only when this attribute already has a pick is each option's
                            // highlight set, on if its position matches the stored one and off
                            // otherwise.
                            if (!selectedOptions.isEmpty() && selectedOptions.get(attributeList.indexOf(attribute)) != null) {
                                list.clear();
                                list.addAll(selectedOptions.get(attributeList.indexOf(attribute)));
                                if (list.contains(optionList.indexOf(bean))) {
                                    holder1.setSelected(R.id.item_tv_goods_std, true);
                                } else {
                                    holder1.setSelected(R.id.item_tv_goods_std, false);
                                }
                            }

                            holder1.setOnClickListener(R.id.item_tv_goods_std, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //判断点击的id的位置
                                    int position = optionList.indexOf(bean);
                                    // Tapping the option already chosen changes nothing and
                                    // triggers no new price request.
                                    if (list.contains(position)) {
                                        return;
                                    } else {
                                        // Replaces the attribute's choice with the single tapped
                                        // position, so each attribute holds at most one selected
                                        // option.
                                        list.clear();
                                        list.add(position);
                                        selectedOptions.put(attributeList.indexOf(attribute), list);
                                        // Refreshes the list so the highlight moves to the tapped
                                        // option.
                                        notifyDataSetChanged();
                                    }


                                    //判断所有属性是否都选中了
                                    if (selectedOptions.size() == attributeList.size()) {
                                        skuIdBuilder.setLength(0);


                                        for (Map.Entry<Integer, List<Integer>> entry : selectedOptions.entrySet()) {
                                            //先从选择属性后的Map里取出，某个属性在其属性列表中的位置position
                                            int attributeIndex = entry.getKey();
                                            //取出某个属性的位置在，其选项的List中的位置index
                                            int anInt = entry.getValue().get(0);
                                            //从属性列表中，根据position位置取出某个对象，再从他的属性选项List中根据anInt取他的Id(最终目的为了取到Id)
                                            String optionId = attributeList.get(attributeIndex).getOptionList().get(anInt).getId();

                                            skuIdBuilder.append(optionId).append(",");
                                        }

                                        // Drops the trailing comma, e.g. "a1,b2," becomes "a1,b2".
                                        String s = skuIdBuilder.toString().substring(0, skuIdBuilder.toString().length() - 1);


                                        // Uses detail, so this assumes the detail response has
                                        // already been bound.
                                        loadSkuPrice(s, detail.getSpuId(), detail.getDiscount());
                                    }


                                }
                            });
                        }
                    };

                    RecyclerView view = (RecyclerView) holder.getView(R.id.item_rv_property);
                    view.setLayoutManager(new OKLinearLayoutManager(mContext, OKLinearLayoutManager.HORIZONTAL, false));
                    view.setAdapter(optionAdapter);

                    // The tag marks a recycled RecyclerView that already has its spacing
                    // decoration; without it, every rebind would add another 15-unit gap.
                    if (view.getTag(R.id.item_rv_property) == null) {
                        view.addItemDecoration(new SpaceItemDecoration(15, 0));
                        view.setTag(R.id.item_rv_property, Boolean.TRUE);
                    }
                    // Inner lists must not consume scroll gestures meant for the outer
                    // NestedScrollView.
                    view.setNestedScrollingEnabled(false);
                }
            }
        };
        rvGoodsSort.setAdapter(attributeAdapter);
        rvGoodsSort.setNestedScrollingEnabled(false);

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(dataId)) {
            // Runs on every resume, not only on first creation, so returning to this screen
            // refetches and rebinds the product.
            loadDetail(dataId);
        }
    }

    private void loadDetail(String dataId) {
        LoadingDialog.show(LimitGoodsDetailActivity.this);
        ApiFactory.mainApi().getLimitSalesDetail(dataId).enqueue(new BaseCallback<BaseBean<LimitGoodsDetailBean>>() {
            @Override
            protected void onSuccess(BaseBean<LimitGoodsDetailBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "限时折扣商品详情：", response.toString());
                }
                // Only code "0" with data is bound; any other code is silently ignored here.
                if (response.getCode().equals("0")
                        && response.getData() != null) {
                    detail = response.getData();
                    bindDetail(detail);
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void bindDetail(LimitGoodsDetailBean data) {
        LimitGoodsDetailBean.SpuBean spu = data.getSpu();
        goodsName.setText(spu.getTitle() == null ? "" : spu.getTitle());
        // With min 10 and max 20 this shows "¥10-¥20"; a missing bound leaves its side blank, e.g.
        // "-¥20".
        goodsPriceRang.setText((spu.getMinPrice() != null ? "¥" + spu.getMinPrice() : "") + "-" + (spu.getMaxPrice() != null ? "¥" + spu.getMaxPrice() : ""));
        goodsInventory.setText(spu.getStock() != null ? spu.getStock() : "0");
        // A stock of zero or less shows the iv1 marker and disables the buy button. Non-numeric
        // stock is swallowed by the catch and leaves the button as it was.
        try {
            if (spu.getStock() != null) {
                if (Integer.parseInt(spu.getStock()) <= 0) {
                    iv1.setVisibility(View.VISIBLE);
                    btGoodsBuy.setBackgroundResource(R.drawable.red_corner_bg2);
                    btGoodsBuy.setEnabled(false);
                }
            }
        } catch (Exception e) {

        }
        // Falls back to a limit of 1 when the server sends none.
        goodsLimit.setText("每人限购" + (spu.getMaxBuyNum() != null ? spu.getMaxBuyNum() : 1) + "单");
        goodsTips.setRichText(spu.getDescription() == null ? "" : spu.getDescription());
        //富文本设置间距
        goodsTips.setLineSpacing(22, 1f);
        // setLetterSpacing exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goodsTips.setLetterSpacing(0.08f);//android 5.0以上适用
        }
        goodsTips.setTextSize(14);

        // Both date ranges are joined with " 至 "; a missing end becomes an empty string.
        goodsLimitDate.setText("" + (data.buyBeginTime != null ? data.buyBeginTime : "") + " 至 " + (data.buyEndTime != null ? data.buyEndTime : ""));
        goodsLimitDate2.setText("" + (data.beginTime != null ? data.beginTime : "") + " 至 " + (data.endTime != null ? data.endTime : ""));


        // With a merchant object the single-shop panel is filled and shown; otherwise the
        // multi-shop panel shows the merchant names text instead.
        if (data.getMerchant() != null) {
            LimitGoodsDetailBean.MerchantBean merchant = data.getMerchant();
            Glide.with(getApplicationContext())
                    .load(TextUtils.isEmpty(merchant.getMerchantLogo()) ? "" : merchant.getMerchantLogo())
                    .placeholder(R.drawable.place_holder)
                    .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .crossFade()
                    .into(rightShopCover);
            rightShopName.setText(TextUtils.isEmpty(merchant.getMerchantName()) ? "" : merchant.getMerchantName());
            String start = TextUtils.isEmpty(merchant.getStartBusinessTime()) ? "" : merchant.getStartBusinessTime();
            String end = TextUtils.isEmpty(merchant.getEndBusinessTime()) ? "" : merchant.getEndBusinessTime();
            rightTime.setText("营业时间：" + start + "—" + end);
            rightAddress.setText(TextUtils.isEmpty(merchant.getContactAddress()) ? "" : merchant.getContactAddress());

            llGoodsOneShop.setVisibility(View.VISIBLE);
        } else {
            llGoodsMoreShop.setVisibility(View.VISIBLE);
            cancelShopName.setText(data.getMerchantNames());
        }

        if (spu.getAttributeList() != null) {
            attributeList.clear();
            attributeList.addAll(data.getSpu().getAttributeList());
            attributeAdapter.setNewData(attributeList);

            // A single SKU needs no user choice: option 0 of every attribute is preselected and
            // the price is requested straight away.
            if (spu.getSkuList().size() == 1) {

                for (LimitGoodsDetailBean.SpuBean.AttributeListBean bean : attributeList) {
                    List<Integer> list = new ArrayList<>();
                    list.add(0);
                    selectedOptions.put(attributeList.indexOf(bean), list);
                }
                attributeAdapter.notifyDataSetChanged();
                skuIdBuilder.setLength(0);
                for (Map.Entry<Integer, List<Integer>> entry : selectedOptions.entrySet()) {
                    //先从选择属性后的Map里取出，某个属性在其属性列表中的位置position
                    int attributeIndex = entry.getKey();
                    //取出某个属性的位置在，其选项的List中的位置index
                    int anInt = entry.getValue().get(0);
                    //从属性列表中，根据position位置取出某个对象，再从他的属性选项List中根据anInt取他的Id(最终目的为了取到Id)
                    String optionId = attributeList.get(attributeIndex).getOptionList().get(anInt).getId();

                    skuIdBuilder.append(optionId).append(",");
                }

                // Guards against an empty attribute list, where no ids were appended and substring
                // would fail.
                if (skuIdBuilder.length() > 0) {
                    loadSkuPrice(skuIdBuilder.toString().substring(0, skuIdBuilder.toString().length() - 1), detail.getSpuId(), detail.getDiscount());
                }
            }


        }
        //拿到图片的描述
        List<Map> maps = new ArrayList<>();

        if (!TextUtils.isEmpty(data.imgDescription)) {
            try {
                String[] split = data.imgDescription.split(",");

                for (String description : split) {
                    Map map = new HashMap();
                    map.put("img", description);
                    maps.add(map);
                }
            } catch (Exception e) {
            }
        } else if (spu.getImgs() != null) {
            try {
                // If parsing throws, maps keeps the empty list created above, and the picture list
                // is not made visible.
                maps = new Gson().fromJson(spu.getImgs(), new TypeToken<List<Map>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        pictureAdapter = new BaseQuickAdapter<Map, BaseViewHolder>(R.layout.item_goods_picture, maps) {
            @Override
            protected void convert(BaseViewHolder holder, Map item) {
                convertPicture(holder, item);
            }

            protected void convertPicture(BaseViewHolder holder, Map item) {
                // Each entry's "img" value is loaded by Glide as an image URL.
                String imgs = (String) item.get("img");
                Glide.with(mContext)
                        .load(imgs)
                        .placeholder(R.drawable.empty_card)
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.item_ticket_info_cover));
            }


        };
        rvGoodsHotAbout.setLayoutManager(new OKLinearLayoutManager(LimitGoodsDetailActivity.this));
        rvGoodsHotAbout.setHasFixedSize(true);
        rvGoodsHotAbout.setAdapter(pictureAdapter);
        ((SimpleItemAnimator) rvGoodsHotAbout.getItemAnimator()).setSupportsChangeAnimations(false);
        if (!maps.isEmpty()) {
            // The picture list is made visible only when at least one image was found.
            rvGoodsHotAbout.setVisibility(View.VISIBLE);
            pictureAdapter.setNewData(maps);
        }

        // The banner always uses spu imgs, even when the picture list came from imgDescription. On
        // a parse error it starts with whatever URLs were added before the failure.
        if (!TextUtils.isEmpty(spu.getImgs())) {
            bannerImages.clear();
            try {
                List<Map> mapList = new Gson().fromJson(spu.getImgs(), new TypeToken<List<Map>>() {
                }.getType());
                for (Map map : mapList) {
                    bannerImages.add((String) map.get("img"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            banner.setImages(bannerImages);
            banner.start();
        }


    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void dialPhone(String inputNumber) {
        //调起系统拨号盘
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + inputNumber));
        startActivity(intent);
    }


    /**
     * Dispatches taps by view id. Apart from back and phone, each branch ignores rapid repeats via
     * CommonUtils.isFastClick.
     */
    public void Clicked(View view) {
        switch (view.getId()) {
            case R.id.goods_back:
                finish();
                break;
            case R.id.bt_goods_buy:
                if (!CommonUtils.isFastClick()) {
                    // Buying requires loadSkuPrice to have resolved a sku, either by the user's
                    // picks or by single-SKU auto-selection.
                    if (TextUtils.isEmpty(selectedSkuId)) {//未选择
                        ToastUtil.show("请选择相应的规格");
                        return;
                    }
                    submitPreOrder(selectedSkuId);
                }
                break;
            case R.id.to_view_cancel_shop:
                if (!CommonUtils.isFastClick()) {
                    // Passes the product's spu id so the next screen can list the shops that
                    // accept it.
                    startActivity(new Intent(LimitGoodsDetailActivity.this, CanUseShopListActivity.class).putExtra("Data", detail.getSpuId()));
                }
                break;
            case R.id.right_shop_phone:
                // Dials only when the merchant has a mobile number.
                if (detail.getMerchant().getContactMobile() != null)
                    dialPhone(detail.getMerchant().getContactMobile());
                break;
            case R.id.right_to_shop:
                if (!CommonUtils.isFastClick()) {
                    startActivity(new Intent(LimitGoodsDetailActivity.this, HiShopDetailActivity.class).putExtra("Data", detail.getMerchant().getId()));
                }
                break;
            default:
                break;
        }
    }


    /**
     * 确定商品，加载属性之后的价格
     */
    private void loadSkuPrice(String s, String spuId, final String discount) {
        LoadingDialog.show(LimitGoodsDetailActivity.this);
        // s is the comma-joined option id list; the server resolves it, together with spuId, to
        // one concrete SKU.
        ApiFactory.mainApi().getPropertyGoodsInfo(s, spuId).enqueue(new BaseCallback<BaseBean<ProPertyGoodsBean>>() {
            @Override
            protected void onSuccess(BaseBean<ProPertyGoodsBean> response) {
                if (AppLike.DEBUG) Log.e(TAG + "规格确定商品：", response.toString());
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        selectedGoods = response.getData();

                        // The chosen SKU's stock replaces the product-wide stock shown by
                        // bindDetail.
                        goodsInventory.setText(selectedGoods.getStock().getStock());
                        // Storing the id is what unlocks the buy button's pre-order.
                        selectedSkuId = selectedGoods.getId();
                        //我们拿到了商品，设置金额
                        llLimitGoodPrice.setVisibility(View.VISIBLE);
                        // Both values arrive as strings; the shown price is the SKU's discount
                        // price times the discount factor, e.g. "100" and "0.85" give 85.0.
                        double discount1 = Double.parseDouble(discount);
                        double discount2 = Double.parseDouble(selectedGoods.getDiscountPrice());
                        double v = discount2 * discount1;
                        // Rounding is half-up to 2 places and both decimals are kept, so
                        // 100 × 0.85 shows "¥85.00".
                        goodsPrice.setText("¥" +
                                java.math.BigDecimal.valueOf(v)
                                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                                        .toPlainString());
                        // The button repeats the same rounded price followed by the purchase
                        // label.
                        btGoodsBuy.setText("¥" +
                                java.math.BigDecimal.valueOf(v)
                                        .setScale(2, BigDecimal.ROUND_HALF_UP)
                                        .toPlainString() + " 立即抢购");

                    }
                } else {
                    // On a non-zero code selectedSkuId keeps its previous value, so an earlier
                    // resolved sku can still be bought.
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


    /**
     * 限时折扣商品预下单
     */
    private void submitPreOrder(final String sku) {
        LoadingDialog.show(LimitGoodsDetailActivity.this);
        // The pre-order request body carries only the sku id.
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", sku);
        ApiFactory.mainApi().getSalesPreOrder(map).enqueue(new BaseCallback<BaseBean<PreGoShopOrderProduct>>() {

            @Override
            protected void onSuccess(BaseBean<PreGoShopOrderProduct> response) {
                if (AppLike.DEBUG) Log.e(TAG + "限时折扣预下单：", response.toString());
                if (response.getCode().equals("0")) {
                    if (response.getData() != null) {
                        // Hands the pre-order data and the sku, plus the fixed value "4", to the
                        // payment screen.
                        ShopCarPay2Activity.startWithSku(LimitGoodsDetailActivity.this,response.getData(),sku,"4");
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate so the bus holds no reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for any String posted to the default bus; only "pay_failed" has an
     * effect, closing this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        if (TextUtils.equals(event, "pay_failed")) {
            finish();
        }
    }

}
