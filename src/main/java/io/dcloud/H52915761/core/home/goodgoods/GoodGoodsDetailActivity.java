/*
 * Shows one product's detail page and lets the user pick its spec, buy it, add it to the cart,
 * share it or claim coupons. Each time the page resumes it fetches the product and the cart count,
 * then fills the header text, merchant panel, spec selectors, detail pictures and banner. Spec
 * choices are kept per attribute in selectedOptions. Once every attribute has a choice, the option
 * IDs are joined with commas and sent to the SKU lookup, whose answer sets the price, the stock
 * and selectedSkuId. Buying and adding to the cart both need that SKU ID, and goodsDetail, set by
 * the detail request, is read later by the share and navigation handlers.
 */
package io.dcloud.H52915761.core.home.goodgoods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.youth.banner.Banner;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.ShareListener;
import io.dcloud.H52915761.core.coupon.entity.Coupon;
import io.dcloud.H52915761.core.coupon.widget.GetCouponDialog;
import io.dcloud.H52915761.core.code.CanUseShopListActivity;
import io.dcloud.H52915761.core.home.adapter.RvAdapter;
import io.dcloud.H52915761.core.home.adapter.RvHolder;
import io.dcloud.H52915761.core.home.goodgoods.entity.GoodGoodsDetailBean;
import io.dcloud.H52915761.core.home.goodgoods.entity.ProPertyGoodsBean;
import io.dcloud.H52915761.core.home.goodgoods.entity.ShopCount;
import io.dcloud.H52915761.core.home.hishop.HiShopDetailActivity;
import io.dcloud.H52915761.core.home.shoppingcar.ShopCarPay2Activity;
import io.dcloud.H52915761.core.user.ShopCarActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class GoodGoodsDetailActivity extends BaseActivity {

    /**
     * 标记
     */
    protected final String tag = GoodGoodsDetailActivity.class.getSimpleName();

    @BindView(R.id.right_shop_cover)
    ImageView rightShopCover;
    @BindView(R.id.right_shop_name)
    TextView rightShopName;
    @BindView(R.id.cancel_shop_name)
    TextView cancelShopName;
    @BindView(R.id.right_time)
    TextView rightTime;
    @BindView(R.id.right_address)
    TextView rightAddress;
    @BindView(R.id.rg_sort)
    RecyclerView rvGoodsSort;
    @BindView(R.id.rg_sort2)
    RecyclerView rvGoodsHotAbout;
    @BindView(R.id.bt_goods_buy)
    Button btGoodsBuy;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_price_rang)
    TextView goodsPriceRang;
    @BindView(R.id.goods_inventory)
    TextView goodsInventory;
    @BindView(R.id.goods_limit)
    TextView goodsLimit;
    @BindView(R.id.goods_limit_date)
    TextView goodsLimitDate;
    @BindView(R.id.goods_tips)
    RichText goodsTips;
    @BindView(R.id.right_shop_name_address)
    LinearLayout llGoodsOneShop;
    @BindView(R.id.tv_add_shoppingcar)
    TextView tvAddShoppingcar;
    @BindView(R.id.tv_badge)
    TextView tvBadge;
    @BindView(R.id.goods_limit_date2)
    TextView goodsLimitDate2;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_you_hui_quan)
    RelativeLayout rlYouHuiQuan;//优惠券
    @BindView(R.id.ll_goods_more_shop)
    LinearLayout llGoodsMoreShop;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.tv_shouqin)
    TextView tvShouqin;

    /**
     * Comes from the "Data" intent extra. When it is empty, onResume skips the detail request and
     * the page stays unfilled.
     */
    private String goodsId = "";//商品ID
    /**
     * Null until the first detail request succeeds. The share, phone, shop-list and SKU-lookup
     * code all read it, so those paths depend on that request having finished.
     */
    private GoodGoodsDetailBean goodsDetail;//商品详情
    /**
     * Set only when a SKU lookup succeeds. The buy and add-to-cart handlers refuse to act while it
     * is empty, and a failed lookup leaves the previous value in place.
     */
    private String selectedSkuId = "";//选择的sku_id

    private BaseQuickAdapter<GoodGoodsDetailBean.AttributeListBean, BaseViewHolder> propertyAdapter;//规格属性
    private BaseQuickAdapter<Map, BaseViewHolder> picturesAdapter;//详情图片
    private List<GoodGoodsDetailBean.AttributeListBean> attributeList = new ArrayList<>();//规格属性列表
    /**
     * Key is the attribute's position in attributeList, and the value is a one-element list
     * holding the chosen option's position. The LinkedHashMap keeps keys in insertion order, which
     * for the default selections is attribute order. Putting a new value under an existing key
     * keeps that key's position, so the joined SKU string stays in the same order.
     */
    private Map<Integer, List<Integer>> selectedOptions = new LinkedHashMap<>();//每个规格属性选中的选项下标
    /**
     * Shared scratch buffer for joining option IDs. It is reset to length zero before each join,
     * so leftovers from an earlier selection never leak into a new request.
     */
    private StringBuilder skuIdBuilder = new StringBuilder();

    private UMShareListener shareListener = new ShareListener(this);//分享操作的接口

    /**
     * Tapping the coupon row fetches this product's coupons and opens the claim dialog once they
     * arrive.
     */
    @OnClick(R.id.rl_you_hui_quan)
    public void onViewClicked() {
        loadCoupons(goodsId);
    }

    /**
     * Reused across taps. It is refilled only when the server returns a non-empty list; otherwise
     * the earlier contents stay and are shown again.
     */
    private List<Coupon> coupons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initViews, because initViews configures the injected
        // RecyclerViews and banner.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // Registration lasts until onDestroy, which pairs it with unregister so the bus does not
        // keep delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives plain String events on the main thread. Only "pay_failed" is acted on, and it
     * closes this page; every other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        if (TextUtils.equals(msg, "pay_failed")) {
            finish();
        }
    }

    /**
     * Builds the spec selectors before any data exists. The outer adapter draws one row per
     * attribute, and each row gets its own horizontal adapter for that attribute's options.
     */
    private void initViews() {
        goodsId = getIntent().getExtras().getString("Data", "");//商品ID

        rvGoodsSort.setLayoutManager(new OKLinearLayoutManager(this));
        propertyAdapter = new BaseQuickAdapter<GoodGoodsDetailBean.AttributeListBean, BaseViewHolder>(R.layout.item_goods_property, attributeList) {
            @Override
            protected void convert(BaseViewHolder helper, GoodGoodsDetailBean.AttributeListBean item) {
                bindProperty(helper, item);
            }

            // Rebuilds the option adapter on every bind. Its click handler updates selectedOptions
            // and, once all attributes are chosen, starts the SKU lookup.
            protected void bindProperty(BaseViewHolder holder, final GoodGoodsDetailBean.AttributeListBean attribute) {
                holder.setText(R.id.item_tv_property, attribute.getAttributeName() != null ? attribute.getAttributeName() + "：" : "");

                final List<GoodGoodsDetailBean.AttributeListBean.OptionBean> options;
                if (attribute.getOptionList() != null) {
                    options = attribute.getOptionList();
                    // Each option cell reads the shared selectedOptions map, so redrawing with
                    // notifyDataSetChanged is enough to move the highlight.
                    RvAdapter optionAdapter = new RvAdapter<GoodGoodsDetailBean.AttributeListBean.OptionBean, RvHolder>(R.layout.item_goods_std, options) {
                        @Override
                        protected void convert(RvHolder holder, final GoodGoodsDetailBean.AttributeListBean.OptionBean option) {
                            holder.setText(R.id.item_tv_goods_std, option.getOptionName());

                            // This list holds the current choice for this attribute as seen at
                            // bind time. The click handler below reuses it and stores it back into
                            // the map.
                            final List<Integer> o = new ArrayList<>();
                            // The selected state is only written when the map has an entry for
                            // this attribute. Without one, a recycled cell keeps whatever
                            // highlight it last had.
                            if (!selectedOptions.isEmpty() && selectedOptions.get(attributeList.indexOf(attribute)) != null) {
                                o.clear();
                                o.addAll(selectedOptions.get(attributeList.indexOf(attribute)));
                                if (o.contains(options.indexOf(option))) {
                                    holder.setSelected(R.id.item_tv_goods_std, true);
                                } else {
                                    holder.setSelected(R.id.item_tv_goods_std, false);
                                }
                            }

                            holder.setOnClickListener(R.id.item_tv_goods_std, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // indexOf on the options list gives the option's position,
                                    // which is what the map stores, rather than its ID.
                                    int index = options.indexOf(option);
                                    // Tapping the option that is already chosen does nothing, so
                                    // it causes no redraw and no repeat SKU request.
                                    if (o.contains(index)) {
                                        return;
                                    }
                                    o.clear();
                                    o.add(index);
                                    selectedOptions.put(attributeList.indexOf(attribute), o);
                                    // Redraws this option row so the highlight moves from the old
                                    // choice to the new one.
                                    notifyDataSetChanged();

                                    //所有规格都已选择时，拼接选中的SKU ID
                                    if (selectedOptions.size() == attributeList.size()) {
                                        skuIdBuilder.setLength(0);
                                        for (Map.Entry<Integer, List<Integer>> entry : selectedOptions.entrySet()) {
                                            int optionIndex = entry.getKey();
                                            int skuIndex = entry.getValue().get(0);
                                            String skuId = attributeList.get(optionIndex).getOptionList().get(skuIndex).getId();
                                            skuIdBuilder.append(skuId).append(",");
                                        }
                                        // Drops the trailing comma. Example: option IDs "11" and
                                        // "20" build "11,20," and this yields "11,20". The map is
                                        // known to be non-empty here, because its size equals the
                                        // attribute count and at least one entry was just put.
                                        String selectedOption = skuIdBuilder.toString().substring(0, skuIdBuilder.toString().length() - 1);
                                        loadPropertyGoods(selectedOption, goodsDetail.getId());
                                    }
                                }
                            });
                        }
                    };
                    // The option RecyclerView sits inside the outer row, so it gets a horizontal
                    // layout manager and has nested scrolling turned off to leave scrolling to the
                    // page.
                    RecyclerView rvProperty = (RecyclerView) holder.getView(R.id.item_rv_property);
                    rvProperty.setLayoutManager(new OKLinearLayoutManager(mContext, OKLinearLayoutManager.HORIZONTAL, false));
                    rvProperty.setAdapter(optionAdapter);
                    // Rows are recycled and this code runs on every bind. The view tag marks a
                    // RecyclerView that already has its spacing decoration, because adding it
                    // again would stack the gaps.
                    if (rvProperty.getTag(R.id.item_rv_property) == null) {
                        rvProperty.addItemDecoration(new SpaceItemDecoration(15, 0));
                        rvProperty.setTag(R.id.item_rv_property, Boolean.TRUE);
                    }
                    rvProperty.setNestedScrollingEnabled(false);
                }
            }

        };
        rvGoodsSort.setAdapter(propertyAdapter);
        rvGoodsSort.setNestedScrollingEnabled(false);

        // The banner needs an image loader before setImages and start are called with URL strings
        // in bindGoodsDetail.
        banner = (Banner) findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the page, not only the first, so the detail and the cart
        // badge are refetched after coming back from the cart or checkout.
        if (!TextUtils.isEmpty(goodsId)) {
            //加载商品详情
            loadGoodsDetail(goodsId);
        }
        loadCartCount(AppLike.merchantDistrictId);

    }

    /**
     * URLs for the top banner, taken from the product's imgs JSON. The list is cleared before each
     * refill.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * 获取商品详情
     */
    private void loadGoodsDetail(String id) {
        // Fetches the product by ID. Only a response with code "0" and non-null data is used, and
        // it is stored in goodsDetail before binding so later handlers can read it. Any other code
        // is ignored without a message.
        LoadingDialog.show(this);
        Call<BaseBean<GoodGoodsDetailBean>> call = ApiFactory.mainApi().getGoodInfo(id);
        call.enqueue(new BaseCallback<BaseBean<GoodGoodsDetailBean>>() {
            @Override
            protected void onSuccess(BaseBean<GoodGoodsDetailBean> result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "优质好货详情：", result.toString());
                }
                if (result.getCode().equals("0")) {
                    if (result.getData() != null) {
                        goodsDetail = result.getData();
                        bindGoodsDetail(goodsDetail);
                    }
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
     * ui
     * 绑定商品详情
     */
    private void bindGoodsDetail(GoodGoodsDetailBean data) {
        // Fills every section of the page from one detail response. It also resets the default
        // spec choices, which sends a SKU lookup, and rebuilds the picture adapter each time it
        // runs.
        if (data == null) {
            return;
        }

        goodsName.setText(data.getTitle() == null ? "" : data.getTitle());

        try
        {
            // Stock arrives as a string. A value of zero or below switches to the sold-out look
            // and disables buying and the cart, while a null value falls through to the in-stock
            // branch. A non-numeric value throws inside parseInt, is swallowed, and leaves the
            // buttons in their previous state.
            String stock = data.getStock();
            if(stock!=null && Integer.parseInt(stock)<=0)
            {
                iv1.setVisibility(View.VISIBLE);
                btGoodsBuy.setBackgroundResource(R.drawable.bg3);
                btGoodsBuy.setEnabled(false);
                tvAddShoppingcar.setEnabled(false);
                llCart.setBackgroundResource(R.drawable.bg2);
                tvShouqin.setVisibility(View.VISIBLE);
            }else
            {
                iv1.setVisibility(View.GONE);
                btGoodsBuy.setEnabled(true);
                tvAddShoppingcar.setEnabled(true);
                llCart.setBackgroundResource(R.drawable.bg1);
                tvShouqin.setVisibility(View.GONE);
            }
        }catch (Exception e)
        {

        }


        goodsInventory.setText(data.getStock() == null ? "" : data.getStock());
        // When the server gives no purchase limit, 1 is shown as the per-person limit.
        goodsLimit.setText("每人限购" + (data.getMaxBuyNum() != null ? data.getMaxBuyNum() : 1) + "单");

        goodsLimitDate.setText("" + (data.buyBeginTime != null ? data.buyBeginTime : "") + " 至 " + (data.buyEndTime != null ? data.buyEndTime : ""));
        goodsLimitDate2.setText("" + (data.getBeginTime() != null ? data.getBeginTime() : "") + " 至 " + (data.getEndTime() != null ? data.getEndTime() : ""));

        //商家信息
        if (data.getMerchant() != null) {
            final GoodGoodsDetailBean.MerchantBean merchant = data.getMerchant();
            Glide.with(this.getApplicationContext())
                    .load(TextUtils.isEmpty(merchant.getMerchantLogo()) ? "" : merchant.getMerchantLogo())
                    .placeholder(R.drawable.place_holder)
                    .bitmapTransform(new RoundedCornersTransformation(this.getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .crossFade()
                    .into(rightShopCover);
            rightShopName.setText(TextUtils.isEmpty(merchant.getMerchantName()) ? "" : merchant.getMerchantName());
            String startTime = TextUtils.isEmpty(merchant.getStartBusinessTime()) ? "" : merchant.getStartBusinessTime();
            String endTime = TextUtils.isEmpty(merchant.getEndBusinessTime()) ? "" : merchant.getEndBusinessTime();
            rightTime.setText("营业时间：" + startTime + "—" + endTime);
            rightAddress.setText(TextUtils.isEmpty(merchant.getContactAddress()) ? "" : merchant.getContactAddress());
            llGoodsOneShop.setVisibility(View.VISIBLE);
        }else
        {
            llGoodsMoreShop.setVisibility(View.VISIBLE);
            cancelShopName.setText(data.getMerchantNames());
        }

        //商品规格
        if (data.getAttributeList() != null) {
            // attributeList is the same list the property adapter holds, so it is cleared and
            // refilled in place before the adapter is told about the new data.
            attributeList.clear();
            attributeList.addAll(data.getAttributeList());
            propertyAdapter.setNewData(attributeList);

            //默认选中第一个
            for (GoodGoodsDetailBean.AttributeListBean attribute : attributeList) {
                if (attribute.getOptionList() == null) {
                    continue;
                }
                List<Integer> skus = new ArrayList<>();
                skus.add(0);
                selectedOptions.put(attributeList.indexOf(attribute), skus);
            }
            propertyAdapter.notifyDataSetChanged();
            //拼接选中的SKU ID
            skuIdBuilder.setLength(0);
            // Joins the default option IDs in map order, the same way the click handler does, so
            // the page opens with a price and SKU for the first option of each attribute.
            for (Map.Entry<Integer, List<Integer>> entry : selectedOptions.entrySet()) {
                int optionIndex = entry.getKey();
                int skuIndex = entry.getValue().get(0);
                String skuId = attributeList.get(optionIndex).getOptionList().get(skuIndex).getId();
                skuIdBuilder.append(skuId).append(",");
            }
            // Skips the lookup when no attribute contributed an ID, because substring on an empty
            // builder would be given an end of -1. goodsDetail is the same object as data at this
            // point, since loadGoodsDetail assigns it before binding.
            if (skuIdBuilder.length() > 0) {
                loadPropertyGoods(skuIdBuilder.toString().substring(0, skuIdBuilder.toString().length() - 1), goodsDetail.getId());
            }

        }

        //商品详情图片
        List<Map> pictures = new ArrayList<>();

        // The detail pictures come from one of two sources. A comma-separated imgDescription
        // becomes one map per URL under the key "img"; otherwise the imgs JSON array of maps is
        // parsed. Example: "a.jpg,b.jpg" gives two maps, {img=a.jpg} and {img=b.jpg}.
        if (!TextUtils.isEmpty(data.imgDescription)) {
            String banner = data.imgDescription;
            try {
                String[] bannerArr = banner.split(",");
                for (String item : bannerArr) {
                    Map item_ = new HashMap();
                    item_.put("img", item);
                    pictures.add(item_);
                }
            } catch (Exception e) {
            }
        } else {
            if (data.getImgs() != null) {
                try {
                    Gson gson = new Gson();
                    // Gson can return null for input such as the JSON literal null, which is why
                    // the later visibility check tests pictures for null before using it.
                    pictures = gson.fromJson(data.getImgs(), new TypeToken<List<Map>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A new adapter is built on every bind. Each row loads its map's "img" value with a
        // placeholder shown while it loads.
        picturesAdapter = new BaseQuickAdapter<Map, BaseViewHolder>(R.layout.item_goods_picture, pictures) {
            @Override
            protected void convert(BaseViewHolder helper, Map map) {
                bindPicture(helper, map);
            }

            protected void bindPicture(BaseViewHolder holder, Map map) {
                String imgUrl = (String) map.get("img");
                Glide.with(mContext).load(imgUrl)
                        .placeholder(R.drawable.empty_card)
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.item_ticket_info_cover));
            }
        };

        rvGoodsHotAbout.setLayoutManager(new OKLinearLayoutManager(this));
        rvGoodsHotAbout.setHasFixedSize(true);
        rvGoodsHotAbout.setAdapter(picturesAdapter);
        ((SimpleItemAnimator) rvGoodsHotAbout.getItemAnimator()).setSupportsChangeAnimations(false);

        // The picture list is only made visible when there is at least one picture; an empty
        // result leaves its visibility as the layout set it.
        if (pictures != null && !pictures.isEmpty()) {
            rvGoodsHotAbout.setVisibility(View.VISIBLE);
            picturesAdapter.setNewData(pictures);
        }
        rvGoodsHotAbout.setNestedScrollingEnabled(false);

        // The banner always reads the imgs JSON, even when imgDescription fed the detail pictures.
        // Each map's "img" value becomes one banner slide, and the banner is restarted with the
        // new list.
        if (!TextUtils.isEmpty(data.getImgs())) {
            imageUrls.clear();
            try {
                Gson gson = new Gson();
                List<Map> ims = gson.fromJson(data.getImgs(), new TypeToken<List<Map>>() {
                }.getType());

                for (Map s : ims) {
                    imageUrls.add((String) s.get("img"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            banner.setImages(imageUrls);
            banner.start();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is needed.
     */
    private void dialPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick({R.id.goods_back, R.id.tv_share_good, R.id.right_shop_phone, R.id.right_to_shop, R.id.bt_goods_buy, R.id.tv_add_shoppingcar, R.id.tv_to_shoppingcar, R.id.to_view_cancel_shop})
    public void Clicked(View v) {
        switch (v.getId()) {
            case R.id.goods_back:
                finish();
                break;
            case R.id.tv_share_good:
                // Sharing is ignored until the detail has loaded, because the share content is
                // built from goodsDetail.
                if (goodsDetail != null) {
                    shareGoods(AppLike.merchantDistrictId);
                }
                break;
            case R.id.right_shop_phone:
                if (goodsDetail.getMerchant().getContactMobile() != null) {
                    dialPhone(goodsDetail.getMerchant().getContactMobile());
                }
                break;
            case R.id.to_view_cancel_shop://查看可用商家
                if (CommonUtils.isFastClick()) return;
                Intent shopListIntent = new Intent(this, CanUseShopListActivity.class).putExtra("Data", goodsDetail.getId());
                startActivity(shopListIntent);
                break;
            case R.id.right_to_shop:
                if (CommonUtils.isFastClick()) return;
                Intent shopIntent = new Intent(GoodGoodsDetailActivity.this, HiShopDetailActivity.class).putExtra("Data", goodsDetail.getMerchant().getId());
                startActivity(shopIntent);
                break;
            case R.id.bt_goods_buy://立即购买
                if (CommonUtils.isFastClick()) return;
                // Buying needs a SKU from a successful lookup. Until then the user only gets a
                // prompt to choose a spec.
                if (TextUtils.isEmpty(selectedSkuId)) {
                    ToastUtil.show("请选择相应的规格");
                    break;
                }
                createOrder(selectedSkuId);
                break;
            case R.id.tv_add_shoppingcar://加入购物车
                if (TextUtils.isEmpty(selectedSkuId)) {
                    ToastUtil.show("请选择相应的规格");
                    break;
                }
                // Adds exactly one unit of the selected SKU in the current district, and the badge
                // is refreshed once the server accepts it.
                addToCart(AppLike.merchantDistrictId, "1", selectedSkuId);
                break;
            case R.id.tv_to_shoppingcar://跳转到购物车
                ShopCarActivity.launch(this, "from_go_shop");
                break;
        }
    }

    /**
     * Network
     * 获取sku对应的商品
     */
    private void loadPropertyGoods(String sku, String goodsId) {
        LoadingDialog.show(this);
        Call<BaseBean<ProPertyGoodsBean>> call = ApiFactory.mainApi().getPropertyGoodsInfo(sku, goodsId);
        call.enqueue(new BaseCallback<BaseBean<ProPertyGoodsBean>>() {
            @Override
            protected void onSuccess(BaseBean<ProPertyGoodsBean> result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "规格确定商品：", result.toString());
                }
                if (result.getCode().equals("0")) {
                    if (result.getData() != null) {
                        ProPertyGoodsBean data = result.getData();
                        goodsPriceRang.setText("" + data.getDiscountPrice());
                        goodsInventory.setText(data.getStock().getStock());
                        selectedSkuId = data.getId();
                    }
                } else {
                    ToastUtil.show(result.getMsg());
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
     * Network
     * 分享商品
     */
    private void shareGoods(String district) {
        LoadingDialog.show(this);
        Call<BaseBean> call = ApiFactory.mainApi().getOriginalVersionId(district);
        call.enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "获取优质好货分享小程序ID：", result.toString());
                }
                if (result.getCode().equals("0")) {
                    if (result.getData() != null) {
                        // The response data has no declared type, so it is written back to JSON
                        // with Gson and read as a JSONObject to pull out "originalid". The ID
                        // stays empty when that key is absent.
                        Object o = result.getData();
                        Gson gson = new GsonBuilder().create();
                        String json = gson.toJson(o);

                        try {
                            JSONObject jobj = new JSONObject(json);
                            //小程序原始ID
                            String originalid = "";
                            if (jobj.has("originalid")) {
                                originalid = jobj.getString("originalid");
                            }

                            UMMin umin = new UMMin("https://app-download.example/share");
                            UMImage thumb = new UMImage(GoodGoodsDetailActivity.this, goodsDetail.getMainImg());
                            //添加内容
                            umin.setThumb(thumb);
                            umin.setTitle(goodsDetail.getTitle());
                            umin.setDescription("想要免费悦卡不？想就来");
                            umin.setPath(goodsDetail.getDetailUrl());
                            umin.setUserName(originalid);

                            new ShareAction(GoodGoodsDetailActivity.this)
                                    .withMedia(umin)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(shareListener)
                                    .share();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.show(result.getMsg());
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
     * Network
     * sku直接购买
     */
    private void createOrder(final String sku) {
        LoadingDialog.show(this);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("skuId", sku);

        Call<BaseBean<PreGoShopOrderProduct>> call = ApiFactory.mainApi().getProductPreOrder(params);
        call.enqueue(new BaseCallback<BaseBean<PreGoShopOrderProduct>>() {
            @Override
            protected void onSuccess(BaseBean<PreGoShopOrderProduct> result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "优质好货商品下单：", result.toString());
                }
                if (result.getCode().equals("0")) {
                    if (result.getData() != null) {
                        ShopCarPay2Activity.startWithSku(GoodGoodsDetailActivity.this, result.getData(), sku, "0");
                    }
                } else {
                    ToastUtil.show(result.getMsg());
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
     * Network
     * 加入购物车
     */
    private void addToCart(String district, String nums, final String id) {
        LoadingDialog.show(this);

        Call<BaseBean> call = ApiFactory.mainApi().addCart(district, nums, id);
        call.enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "加入购物车：", result.toString());
                }
                if (result.getCode().equals("0")) {
                    ToastUtil.show("加入购物车成功！");
                    // Refetches the cart count so the badge includes the item just added.
                    loadCartCount(AppLike.merchantDistrictId);
                } else {
                    ToastUtil.show(result.getMsg());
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
     * Network
     * 购物车数量
     */
    private void loadCartCount(String dis) {
        LoadingDialog.show(this);

        Call<BaseBean<ShopCount>> call = ApiFactory.mainApi().getGoodProductQuantity(dis);
        call.enqueue(new BaseCallback<BaseBean<ShopCount>>() {
            @Override
            protected void onSuccess(BaseBean<ShopCount> result) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "加入购物车：", result.toString());
                }
                if (result.getCode().equals("0") && result.getData() != null) {
                    ShopCount shopCount = result.getData();
                    if (shopCount.quantity > 0) {
                        tvBadge.setVisibility(View.VISIBLE);
                        tvBadge.setText(String.valueOf(shopCount.quantity));
                    } else {
                        tvBadge.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(result.getMsg());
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
     * network
     * 获取本商品所有的优惠卷
     */
    private void loadCoupons(String id) {
        LoadingDialog.show(this);

        Call<BaseBean<List<Coupon>>> call = ApiFactory.mainApi().getSpuCashCoupons(id);
        call.enqueue(new BaseCallback<BaseBean<List<Coupon>>>() {
            @Override
            protected void onSuccess(BaseBean<List<Coupon>> result) {
                if ("0".equals(result.getCode())) {
                    if (result.getData() != null && result.getData().size() != 0) {
                        coupons.clear();
                        coupons.addAll(result.getData());
                    }
                    GetCouponDialog Dialog = new GetCouponDialog(GoodGoodsDetailActivity.this, coupons);
                    Dialog.show();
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
