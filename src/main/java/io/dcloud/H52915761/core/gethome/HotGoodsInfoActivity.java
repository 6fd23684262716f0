/*
 * Shows one goods item: it fetches the item detail by the id passed in the "Data" extra, fills the
 * header and merchant views, builds one row per property with its selectable values, and shows
 * either an image list or an HTML description. selectedValues holds one chosen value per row of
 * nameList, index for index, and selectedSpec holds the SKU matched to those values; add-to-cart
 * and buy-now both refuse to run while selectedSpec is null. The cart badge is read from the
 * server on every resume and then adjusted locally by CartInfoEvent messages on EventBus,
 * including the one this screen posts after a successful add. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package io.dcloud.H52915761.core.gethome;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.MainActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.gethome.entity.CartInfoBean;
import io.dcloud.H52915761.core.gethome.entity.CartInfoEvent;
import io.dcloud.H52915761.core.gethome.entity.GetHomePreOrderInfo;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsInfoBean;
import io.dcloud.H52915761.core.home.adapter.RvAdapter;
import io.dcloud.H52915761.core.home.adapter.RvHolder;
import io.dcloud.H52915761.core.user.ShopCarActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.PhoneUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife in onCreate, so every bound field below is null until that call
 * has run.
 */
public class HotGoodsInfoActivity extends BaseActivity {
    @BindView(R.id.sp_title)
    SuperTextView spTitle;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.rv_goods_sort)
    RecyclerView rvGoodsSort;
    @BindView(R.id.rv_goods_hot_about)
    RecyclerView rvGoodsHotAbout;
    @BindView(R.id.item_shop_cover)
    ImageView itemShopCover;
    @BindView(R.id.item_shop_name)
    TextView itemShopName;
    @BindView(R.id.item_shop_time)
    TextView itemShopTime;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.rl_tocart)
    RelativeLayout rlTocart;
    @BindView(R.id.tv_addcart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.img_hotgoods_cover)
    ImageView imgHotGoodsCover;
    @BindView(R.id.tv_hotgoods_name)
    TextView tvHotgoodsName;
    @BindView(R.id.tv_hotgoods_price)
    TextView tvHotgoodsPrice;
    @BindView(R.id.tv_hotgoods_sale)
    TextView tvHotgoodsSale;
    @BindView(R.id.tv_shopping_car_count)
    TextView tvShoppingCarCount;
    @BindView(R.id.wv_images)
    WebView wvImages;
    /**
     * Prefix for the debug log lines written by the network callbacks.
     */
    protected final String tag = HotGoodsInfoActivity.class.getSimpleName();
    //商品信息
    private HotGoodsInfoBean goodsInfo;
    /**
     * Item id read once in initView and reused on every onResume reload; a missing "Data" key
     * leaves it as the empty string.
     */
    private String dataId = "";
    /**
     * Backing list of nameAdapter, kept as the same instance and refilled in place on each detail
     * load; row i here pairs with entry i of selectedValues.
     */
    private List<HotGoodsInfoBean.NameListBean> nameList = new ArrayList<>();
    private Map<Integer, List<Integer>> selectionMap = new LinkedHashMap<>();
    /**
     * One entry per property row, where the empty string means nothing is chosen; rebuilt by
     * initSelection and overwritten by value clicks. Row binding reads
     * selectedValues.get(position), so this list needs at least as many entries as nameList has
     * rows.
     */
    private List<String> selectedValues = new ArrayList<>();
    /**
     * SKU matching the current selection, or null when none matches; it gates both the add-to-cart
     * and buy-now actions.
     */
    private HotGoodsInfoBean.SpecificationListBean selectedSpec;
    private BaseQuickAdapter<HotGoodsInfoBean.NameListBean, BaseViewHolder> nameAdapter;
    /**
     * Recreated on every detail load that has comma-separated description images.
     */
    private BaseQuickAdapter<Map, BaseViewHolder> pictureAdapter;
    /**
     * Local copy of the server cart quantity, later moved up or down by CartInfoEvent without
     * another request.
     */
    private int cartCount = 0;//购物车数量
    /**
     * Sent to HotShopInfoActivity when the merchant block is tapped.
     */
    private String merchantId;
    /**
     * Taken from the detail response and may be null, in which case callPhone opens no dialer.
     */
    private String shopPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // which touches the bound views.
        setContentView(R.layout.activity_hot_goods_info);
        ButterKnife.bind(this);
        // Registers for the CartInfoEvent and String subscribers below.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        dataId = getIntent().getExtras().getString("Data", "");
        spTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // Each outer row shows one property name and holds its own horizontal list of values.
        rvGoodsSort.setLayoutManager(new OKLinearLayoutManager(HotGoodsInfoActivity.this));
        nameAdapter = new BaseQuickAdapter<HotGoodsInfoBean.NameListBean, BaseViewHolder>(R.layout.item_goods_property, nameList) {
            @Override
            protected void convert(BaseViewHolder helper, HotGoodsInfoBean.NameListBean item) {
                bindName(helper, item);
            }

            //绑定属性
            protected void bindName(BaseViewHolder holder, final HotGoodsInfoBean.NameListBean nameBean) {
                //设置属性名称
                holder.setText(R.id.item_tv_property, nameBean.getName() != null ? nameBean.getName() + "：" : "");
                // Row position captured at bind time and used only for highlighting; the click
                // handler instead looks up the row with nameList.indexOf at click time.
                final int position = holder.getAdapterPosition();
                if (nameBean.getValueList() != null) {
                    final List<String> valueList = nameBean.getValueList();
                    //绑定属性值
                    RvAdapter<String, RvHolder> adapter = new RvAdapter<String, RvHolder>(R.layout.item_goods_std2, valueList) {
                        @Override
                        protected void convert(RvHolder holder, final String value) {
                            TextView tvStd = (TextView) holder.getView(R.id.item_tv_goods_std);
                            tvStd.setText(value);
                            // A value is highlighted only when it equals the selection stored for
                            // this row; an empty selection highlights nothing.
                            if (!TextUtils.isEmpty(selectedValues.get(position))
                                    && selectedValues.get(position).equals(value)) {
                                tvStd.setBackgroundResource(R.drawable.red_round_white_corner_bg);
                                tvStd.setTextColor(Color.parseColor("#FC432A"));
                            } else {
                                tvStd.setBackgroundResource(R.drawable.black_round);
                                tvStd.setTextColor(Color.parseColor("#333333"));
                            }
                            holder.setClickListener(R.id.item_tv_goods_std, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the value that is already selected returns at once,
                                    // so no SKU lookup or redraw happens.
                                    if (selectedValues.get(nameList.indexOf(nameBean)).equals(value))
                                        return;
                                    selectedValues.set(nameList.indexOf(nameBean), value);
                                    // Looks up the SKU whose specification names match the full
                                    // set of chosen values. If none matches, findSpecification
                                    // returns null, so no SKU is selected and price and sales stay
                                    // unchanged.
                                    selectedSpec = findSpecification(goodsInfo.getSpecificationList(), selectedValues);
                                    if (selectedSpec != null)
                                        showSpecDetail(selectedSpec);
                                    // Redraws the values so that the highlight moves to the new
                                    // choice.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    RecyclerView rvProperty = holder.getView(R.id.item_rv_property);
                    // Values run horizontally inside each vertical property row.
                    rvProperty.setLayoutManager(new OKLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    rvProperty.setAdapter(adapter);
                    // Nested scrolling is turned off so that the page, not the inner list, handles
                    // vertical scrolling.
                    rvProperty.setNestedScrollingEnabled(false);
                }


            }
        };
        rvGoodsSort.setAdapter(nameAdapter);
        // Lets this list scroll together with the rest of the page.
        rvGoodsSort.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextUtils.isEmpty(dataId);
        // Both requests run on every resume, so coming back from the cart refreshes the badge.
        // Because each detail load reruns initSelection, the selection also resets to the first
        // SKU.
        loadGoodsDetail(dataId);
        loadCartCount();
    }

    /**
     * 获取商品详情
     */
    private void loadGoodsDetail(String dataId) {
        // The loading dialog is shown before the request is sent.
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getHotGoodDetail(dataId)
                .enqueue(new BaseCallback<BaseBean<HotGoodsInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<HotGoodsInfoBean> hotGoodsInfoBeanBaseBean) {
                        if (AppLike.DEBUG)
                            Log.e(tag + "到家商品详情：", hotGoodsInfoBeanBaseBean.toString());
                        // Only code "0" with non-null data updates the screen; any other reply
                        // leaves the views untouched and shows no message.
                        if (hotGoodsInfoBeanBaseBean.getCode().equals("0") && hotGoodsInfoBeanBaseBean.getData() != null) {
                            // Kept so that value clicks can search its specification list for a
                            // SKU.
                            goodsInfo = hotGoodsInfoBeanBaseBean.getData();
                            showGoodsDetail(hotGoodsInfoBeanBaseBean.getData());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    private void showGoodsDetail(HotGoodsInfoBean data) {
        // A null image URL is passed to Glide as an empty string, and the placeholder drawable is
        // set for the load.
        Glide.with(this).load(data.getMainImage() == null ? "" : data.getMainImage())
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(imgHotGoodsCover);
        tvHotgoodsName.setText(data.getSpuName() == null ? "" : data.getSpuName());
        // The price range shows first and is replaced by the default SKU's price when
        // initSelection finds at least one SKU.
        tvHotgoodsPrice.setText(data.getPriceSection() == null ? "" : data.getPriceSection());
        tvHotgoodsSale.setText("销量：" +
                (data.getSales() == null ? "" : data.getSales()));
        Glide.with(this).load(data.getMerchantImage() == null ? "" : data.getMerchantImage())
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(itemShopCover);
        itemShopName.setText(data.getMerchantName() == null ? "" : data.getMerchantName());
        itemShopTime.setText("营业时间：" + (data.getOpeningHours() != null ? data.getOpeningHours() : ""));
        shopPhone = data.getPhone();
        // Must run before nameAdapter.setNewData, because binding the rows reads selectedValues by
        // position.
        initSelection(data);
        if (data.getNameList() != null) {
            nameList.clear();
            nameList.addAll(data.getNameList());
            // Passes the same nameList instance that the adapter was built with.
            nameAdapter.setNewData(nameList);
        }
        merchantId = data.getMerchantId();
        // Two description formats exist: comma-separated image URLs in imgDescription are shown as
        // an image list, and otherwise the HTML in imgs goes into the WebView.
        if (!TextUtils.isEmpty(data.imgDescription)) {
            // Any exception thrown while building the image list is caught and ignored, so the
            // rest of the detail still shows.
            try {
                List<Map> imgBeans = new ArrayList<>();
                // For example, "a.jpg,b.jpg," yields two maps, {"img":"a.jpg"} and
                // {"img":"b.jpg"}, because String.split drops trailing empty strings.
                String[] split = data.imgDescription.split(",");
                for (String s : split) {
                    Map map = new HashMap<>();
                    map.put("img", s);
                    imgBeans.add(map);
                }
                pictureAdapter = new BaseQuickAdapter<Map, BaseViewHolder>(R.layout.item_goods_picture, imgBeans) {
                    @Override
                    protected void convert(BaseViewHolder helper, Map item) {
                        bindPicture(helper, item);
                    }

                    protected void bindPicture(BaseViewHolder holder, Map imgBean) {
                        String img = (String) imgBean.get("img");
                        Glide.with(mContext)
                                .load(img)
                                .placeholder(R.drawable.empty_card)
                                .crossFade()
                                .into((ImageView) holder.getView(R.id.item_ticket_info_cover));
                    }
                };
                rvGoodsHotAbout.setLayoutManager(new OKLinearLayoutManager(HotGoodsInfoActivity.this));
                // The list's own size does not depend on its contents, so RecyclerView can skip
                // layout work when items change.
                rvGoodsHotAbout.setHasFixedSize(true);
                rvGoodsHotAbout.setAdapter(pictureAdapter);
                ((SimpleItemAnimator) rvGoodsHotAbout.getItemAnimator()).setSupportsChangeAnimations(false);
                // The image list is made visible only when at least one URL was split out.
                if (!imgBeans.isEmpty()) {
                    rvGoodsHotAbout.setVisibility(View.VISIBLE);
                    pictureAdapter.setNewData(imgBeans);
                }
            } catch (Exception e) {

            }
        } else {
            // The WebView is made visible even when imgs is empty, because loadDescription then
            // simply loads nothing.
            loadDescription(data.getImgs());
            wvImages.setVisibility(View.VISIBLE);
        }

    }

    //加载商品描述信息（获取html）
    private void loadDescription(String description) {
        // A null or empty description leaves the WebView as it is.
        if (!TextUtils.isEmpty(description)) {
            String html = wrapHtml(description);
            // Loads the HTML with a null base URL, declared as UTF-8 text/html.
            wvImages.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    private String wrapHtml(String description) {
        // The viewport meta tag and the img rule scale images down to the screen width; the
        // description is inserted into the body unchanged.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                + description + "</body></html>";
        return html;
    }

    //初始化选择的规格属性
    private void initSelection(HotGoodsInfoBean data) {
        // Clears the previous selections, because the detail reloads on every resume.
        if (selectedValues.size() > 0)
            selectedValues.clear();
        // Goods without any SKU: nothing is preselected, each row starts with no value chosen.
        if (data.getSpecificationList() == null || data.getSpecificationList().isEmpty()) {
            selectedSpec = null;
            if (data.getNameList() != null) {
                for (int i = 0; i < data.getNameList().size(); i++) {
                    selectedValues.add("");
                }
            }
            return;
        }
        // The first SKU is the default. Its specification names are copied in order, so value i
        // becomes the selection of property row i.
        HotGoodsInfoBean.SpecificationListBean defaultSpec = getDefaultSpec(data);
        List<String> strings = defaultSpec.getSpecificationName();
        for (int i = 0; i < strings.size(); i++) {
            selectedValues.add(strings.get(i));
        }
        // Replaces the price range and item sales with the default SKU's price and sales.
        showSpecDetail(defaultSpec);

    }

    //默认获取第一个规格
    private HotGoodsInfoBean.SpecificationListBean getDefaultSpec(HotGoodsInfoBean data) {
        // Also stores the first SKU as selectedSpec, so add-to-cart works without any click.
        selectedSpec = data.getSpecificationList().get(0);
        return selectedSpec;
    }

    //显示规格信息
    private void showSpecDetail(HotGoodsInfoBean.SpecificationListBean bean) {
        // Price and sales are shown per SKU, with null values shown as empty text.
        tvHotgoodsPrice.setText(bean.getSkuPrice() == null ? "" : bean.getSkuPrice());
        tvHotgoodsSale.setText("销量：" + (bean.getSales() != null ? bean.getSales() : ""));
    }

    //查找对应商品信息规格
    private HotGoodsInfoBean.SpecificationListBean findSpecification(List<HotGoodsInfoBean.SpecificationListBean> priceList, List<String> property) {
        // When the SKU list or the selection is empty, the current selectedSpec is returned
        // unchanged. Otherwise it is reset and the whole list is scanned, and if several SKUs
        // match, the last one wins. For example, with selections [red, L], SKUs [red,M] and
        // [red,L] give [red,L], and with selections [blue, L] they give null.
        if (priceList != null && !priceList.isEmpty()) {
            if (!property.isEmpty()) {
                selectedSpec = null;
                for (HotGoodsInfoBean.SpecificationListBean bean :
                        priceList) {
                    if (PhoneUtils.matchSpecification(property, bean.getSpecificationName())) {
                        selectedSpec = bean;
                    }
                }
            }
        }
        // Logs the selection on every lookup.
        Log.e(tag, property.toString());
        return selectedSpec;
    }

    /**
     * One handler serves all six clickable views and switches on the view id.
     */
    @OnClick({R.id.iv_home, R.id.rl_tocart, R.id.tv_addcart, R.id.tv_buy, R.id.tv_shop_phone, R.id.ll_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_phone:
                callPhone();
                break;
            case R.id.iv_home://回到首页
                goHome();
                break;
            case R.id.rl_tocart://跳转到购物车
                ShopCarActivity.launch(this, "from_go_home");
                break;
            case R.id.tv_addcart://加入购物车
                if (selectedSpec == null) {
                    ToastUtil.show("请选择相应的规格");
                    return;
                }
                // The add request sends the district id from AppLike together with the chosen SKU
                // id.
                addToCart(AppLike.merchantDistrictId, selectedSpec.getSkuId());
                break;
            case R.id.tv_buy://立即购买
                // Only buy-now is guarded against repeated fast taps; add-to-cart is not.
                if (!CommonUtils.isFastClick()) {
                    if (selectedSpec == null) {
                        ToastUtil.show("请选择相应的规格");
                        return;
                    }
                    buyNow(selectedSpec.getSkuId());
                }
                break;
            case R.id.ll_shop:
                Intent intent = new Intent(HotGoodsInfoActivity.this, HotShopInfoActivity.class);
                // The merchant id is passed under the same "Data" key that this screen reads for
                // its own id.
                intent.putExtra("Data", merchantId);
                startActivity(intent);
                break;
        }
    }

    private void callPhone() {
        // Without the call permission, the request runs only on Android M or later, and nothing
        // happens below M. With the permission, ACTION_DIAL opens the dialer with the shop number
        // filled in.
        if (ActivityCompat.checkSelfPermission(HotGoodsInfoActivity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPhonePermission();
            }

        } else {
            if (shopPhone == null)
                return;
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + shopPhone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    private void requestPhonePermission() {
        // 申请权限。
        if (!AndPermission.hasPermission(HotGoodsInfoActivity.this, Permission.PHONE) ||
                !AndPermission.hasPermission(HotGoodsInfoActivity.this, Permission.STORAGE)) {
            AndPermission.with(HotGoodsInfoActivity.this)
                    .requestCode(107)
                    // 申请拨打电话权限
                    .permission(Manifest.permission.CALL_PHONE)
                    // 设置监听器
                    .callback(permissionListener)
                    // 设置显示提示的dialog
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 显示解释权限的dialog
                            AndPermission.rationaleDialog(HotGoodsInfoActivity.this,
                                    rationale).show(); // 显示这个提示。
                        }
                    })
                    .start();
        }
    }

    /**
     * Once granted, callPhone runs again and now takes the dialing branch; a denial only shows a
     * toast.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (requestCode == 107) {
                Log.e("请求多个权限  onSucceed", grantPermissions.toString());
                callPhone();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            if (requestCode == 107) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };


    /**
     * Sends the district id as "busdId" and the SKU as "skuId"; a non-zero code shows the server
     * message.
     */
    private void addToCart(String busdId, String skuId) {
        LoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("busdId", busdId);
        params.put("skuId", skuId);
        ApiFactory.mainApi()
                .addToCart(params)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        if (AppLike.DEBUG)
                            Log.e(tag + "加入购物车：", baseBean.toString());
                        if (baseBean.getCode().equals("0")) {
                            ToastUtil.show("加入购物车成功");
                            //购物车数量自加一
                            EventBus.getDefault().post(new CartInfoEvent(1, 1));
                        } else {
                            ToastUtil.show(baseBean.getMsg());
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
     * Asks the server for a pre-order of a single SKU and, on code "0" with data, passes that data
     * and the SKU id to GetHomePay2Activity.
     */
    private void buyNow(final String skuId) {
        LoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("skuId", skuId);
        ApiFactory.mainApi()
                .getHomeOrderPreOrder(params)
                .enqueue(new BaseCallback<BaseBean<GetHomePreOrderInfo>>() {
                    @Override
                    protected void onSuccess(BaseBean<GetHomePreOrderInfo> baseBean) {
                        if (AppLike.DEBUG)
                            Log.e(tag + "购买到家商品下单：", baseBean.toString());
                        if (baseBean.getCode().equals("0")) {
                            if (baseBean.getData() != null) {
                                if (baseBean.getData() != null) {
                                    GetHomePay2Activity.launchWithSku(HotGoodsInfoActivity.this,
                                            baseBean.getData(), skuId);
                                }
                            }
                        } else {
                            ToastUtil.show(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    //获取购物车数量
    private void loadCartCount() {
        // A non-zero code or null data leaves the badge unchanged; only transport errors show a
        // toast.
        ApiFactory.mainApi()
                .getCartCount(AppLike.merchantDistrictId)
                .enqueue(new BaseCallback<BaseBean<CartInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<CartInfoBean> baseBean) {
                        if (AppLike.DEBUG)
                            Log.e(tag + "获取到家商品种类：", baseBean.toString());
                        if (baseBean.getCode().equals("0")) {
                            if (baseBean.getData() != null) {
                                int quantity = baseBean.getData().getQuantity();
                                cartCount = quantity;
                                showCartCount(quantity);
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

    //显示购物车数量
    private void showCartCount(int quantity) {
        // Counts of 100 and above show as "99+"; for example, 120 shows "99+" and 99 shows "99".
        if (quantity >= 100) {
            tvShoppingCarCount.setText("99+");
        } else {
            tvShoppingCarCount.setText(quantity + "");
        }
    }

    private void goHome() {
        // Clears the activities above MainActivity, then finishes this screen.
        Intent intent = new Intent(this, MainActivity.class); //你的主界面
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //购物车刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CartInfoEvent event) {
        // Code 1 adds one and code 2 removes one but never goes below zero, so 0 stays 0; any
        // other code only redraws the badge.
        if (event.getCode() == 1) {
            cartCount += 1;
        } else if (event.getCode() == 2) {
            if (cartCount >= 1)
                cartCount -= 1;
        }
        showCartCount(cartCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        // A "pay_failed" message posted on the bus closes this screen.
        if (TextUtils.equals(msg, "pay_failed")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus in onDestroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
