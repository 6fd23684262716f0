/*
 * Shows one delivery merchant's page: its header details, a paged list of its goods, and a cart
 * badge with a running total. The shop id comes from the launching intent, and each onResume
 * reloads the merchant details, the first goods page and the cart summary as three independent
 * requests. A delayed load-more listener and the goods callbacks share pageNo, so a failed page is
 * retried with the same number. The cart count is set from the server and then adjusted by
 * EventBus cart events, while the total is set from the server and then adjusted by the goods
 * adapter.
 */
package io.dcloud.H52915761.core.gethome;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.common.WeakHandler;
import io.dcloud.H52915761.core.gethome.adapter.HotGoodsAdapter;
import io.dcloud.H52915761.core.gethome.entity.CartInfoBean;
import io.dcloud.H52915761.core.gethome.entity.CartInfoEvent;
import io.dcloud.H52915761.core.gethome.entity.HotGoodsBean;
import io.dcloud.H52915761.core.gethome.entity.HotMerchant;
import io.dcloud.H52915761.core.gethome.entity.HotMerchantGoodsPageBean;
import io.dcloud.H52915761.core.user.ShopCarActivity;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.FloatHotGoodsDialog2;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotShopInfoActivity extends BaseActivity {
    @BindView(R.id.imgShopIcon)
    ImageView imgShopIcon;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvShopIntro)
    TextView tvShopIntro;
    @BindView(R.id.tvShopAddress)
    TextView tvShopAddress;
    @BindView(R.id.tvShopTime)
    TextView tvShopTime;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.ll_shop_info)
    LinearLayout llShopInfo;

    @BindView(R.id.sp_title)
    SuperTextView spTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_shopping_car_count)
    TextView tvShoppingCarCount;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;



    /**
     * Used as a prefix for the debug log tags in each network callback.
     */
    protected final String TAG = HotShopInfoActivity.class.getSimpleName();
    /**
     * Holds the goods currently shown. A first-page load replaces it with a new list, and each
     * load-more page is appended to it.
     */
    private List<HotGoodsBean> goodsList = new ArrayList<>();
    private BaseQuickAdapter<HotGoodsBean, BaseViewHolder> adapter;
    private WeakHandler<HotShopInfoActivity> handler = new WeakHandler<>(this);

    /**
     * Page number of the last goods page requested. It is reset to 1 on every resume, raised
     * before each load-more request and lowered again when that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private final int requestCode = 1000;
    private String shopId = "";

    /**
     * Badge count kept between server refreshes so that cart events can adjust it without another
     * request.
     */
    private int cartCount = 0;
    /**
     * Running cart total. It is overwritten by the cart summary and changed in place by the
     * adapter's onTotalChanged.
     */
    private double totalAmount = 0.0;

    private String shopPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Butter Knife must bind the views before initView touches spTitle, rvList or the adapter
        // callbacks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_shop_info_second);
        ButterKnife.bind(this);

        // Registration is what lets the @Subscribe Event method receive cart changes. It is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {

        // An absent "Data" extra yields an empty id, and onResume then skips every request.
        // getExtras() itself returns null when the intent carries no extras at all.
        shopId = getIntent().getExtras().getString("Data", "");

        spTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // The anonymous subclass hooks the adapter's total callback into this screen's totalAmount
        // field and tvPayTotal label.
        adapter = new HotGoodsAdapter(this, goodsList) {
            @Override
            protected void onTotalChanged(double price) {
                totalAmount += price;
                // Rounds half-up to two decimals so binary double error is not shown. For example,
                // 0.1 + 0.2 gives 0.30000000000000004, which becomes 0.3, and 2.345 becomes 2.35.
                double finalPrice = BigDecimal.valueOf(totalAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvPayTotal.setText("¥" + finalPrice);
            }
        };

        rvList.setLayoutManager(new OKLinearLayoutManager(this));
        rvList.setHasFixedSize(true);
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(false);

        // The adapter calls this when the list scrolls to its end while loading more is still
        // enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is incremented before the request. The failure paths in
                        // loadMoreGoods decrement it, so the next attempt asks for the same page
                        // again.
                        pageNo++;
                        loadMoreGoods(shopId, pageNo, pageSize);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen starts paging over, because loadGoodsPage replaces the list
        // with page 1.
        pageNo = 1;
        if (!TextUtils.isEmpty(shopId)) {
            loadMerchantInfo(shopId);
            loadGoodsPage(shopId, pageNo, pageSize);
            loadCartSummary();
        }
    }

    /**
     * 加载商家信息
     */
    private void loadMerchantInfo(String shopId) {
        LoadingDialog.show(this);

        // Only a response code of "0" with non-null data updates the header. Any other code is
        // silently ignored, and transport errors are shown as a toast.
        ApiFactory.mainApi().getMerchantDetail(shopId).enqueue(new BaseCallback<BaseBean<HotMerchant>>() {
            @Override
            protected void onSuccess(BaseBean<HotMerchant> responseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "到家商家信息：", responseBean.toString());
                }

                if (responseBean.getCode().equals("0")) {
                    if (responseBean.getData() != null) {
                        showMerchantInfo(responseBean.getData());
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());

            }
        });
    }

    /**
     * 显示商家信息到界面
     */
    private void showMerchantInfo(HotMerchant hotMerchant) {

        // Kept for dialShopPhone. A merchant without a phone leaves this null, and dialing then
        // does nothing.
        shopPhone = hotMerchant.getPhone();

        tvShopName.setText(hotMerchant.getMerchantName() != null ? hotMerchant.getMerchantName() : "");
        tvShopIntro.setText(hotMerchant.getMerchantIntro() != null ? hotMerchant.getMerchantIntro() : "");
        tvShopAddress.setText("地址：" + (hotMerchant.getMerchantAddress() != null ? hotMerchant.getMerchantAddress() : ""));
        tvShopTime.setText("营业时间：" + (hotMerchant.getOpeningHours() != null ? hotMerchant.getOpeningHours() : ""));

        // A null image URL is replaced by an empty string, so Glide keeps showing the placeholder
        // drawable.
        Glide.with(this).load(hotMerchant.getMerchantImage() != null ? hotMerchant.getMerchantImage() : "")
                .placeholder(R.drawable.place_holder)
                .crossFade()
                .into(imgShopIcon);

    }

    /**
     * 加载商家商品列表
     */
    private void loadGoodsPage(String shopID, int pageNo, int pageSize) {
        LoadingDialog.show(this);

        // Loads the first page, showing the loading dialog first.
        ApiFactory.mainApi().searchMerchantGoods(shopID, pageNo, pageSize).enqueue(new BaseCallback<BaseBean<HotMerchantGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<HotMerchantGoodsPageBean> responseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "首次到家商家商品列表：", responseBean.toString());
                }

                if (responseBean.getCode().equals("0")) {
                    if (responseBean.getData() != null) {
                        if (responseBean.getData().getRecords() != null) {
                            // A fresh list is created rather than clearing the old one, so any
                            // pages appended earlier are dropped and the adapter receives a new
                            // instance.
                            goodsList = new ArrayList<>();
                            goodsList.addAll(responseBean.getData().getRecords());
                            adapter.setNewData(goodsList);
                            // 如果获取的商品数据 小于 请求的商品数量，则为最后一页数据，否则重新开启加载
                            if (responseBean.getData().getRecords().size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());

            }
        });
    }

    /**
     * 加载更多商品数据
     */
    private void loadMoreGoods(String shopID, int pageNo, int pageSize) {
        // No loading dialog is shown here, because the adapter's own load-more footer shows
        // progress.
        ApiFactory.mainApi().searchMerchantGoods(shopID, pageNo, pageSize).enqueue(new BaseCallback<BaseBean<HotMerchantGoodsPageBean>>() {
            @Override
            protected void onSuccess(BaseBean<HotMerchantGoodsPageBean> responseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "加载更多到家商家商品列表：", responseBean.toString());
                }

                // A non-"0" code, missing data or null records all count as failure and take the
                // else branch.
                if (responseBean.getCode().equals("0") && responseBean.getData() != null && responseBean.getData().getRecords() != null) {
                    if (responseBean.getData() != null) {
                        if (responseBean.getData().getRecords() != null) {
                            // Appends to the same list instance, which is then handed back to the
                            // adapter so it redraws with the new rows.
                            goodsList.addAll(responseBean.getData().getRecords());
                            adapter.setNewData(goodsList);
                            // 如果获取的商品数据 小于 请求的商品数量，则为最后一页数据，否则重新开启加载
                            if (responseBean.getData().getRecords().size() < pageSize) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                } else {
                    // Undoes the increment made in the load-more listener, so the retry triggered
                    // by loadMoreFail requests the same page.
                    HotShopInfoActivity.this.pageNo--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
                HotShopInfoActivity.this.pageNo--;
                adapter.loadMoreFail();

            }
        });
    }

    /**
     * Butter Knife wires all three ids to this one handler when it binds the views in onCreate.
     */
    @OnClick({R.id.tv_shop_phone, R.id.bt_settlement, R.id.rl_shop_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_phone:
                dialShopPhone();
                break;
            case R.id.bt_settlement:
            // Settlement and the cart icon both open the delivery cart.
            case R.id.rl_shop_car:
                ShopCarActivity.launch(this, "from_go_home");
                break;
        }
    }

    /**
     * 查询购物车汇总信息
     */
    private void loadCartSummary() {
        // The cart is queried by the district id held in AppLike rather than by shopId, so the
        // counts cover that district's cart.
        ApiFactory.mainApi().getCartCount(AppLike.merchantDistrictId).enqueue(new BaseCallback<BaseBean<CartInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<CartInfoBean> responseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "获取到家商品种类：", responseBean.toString());
                }

                if (responseBean.getCode().equals("0")) {
                    if (responseBean.getData() != null) {
                        int count = responseBean.getData().getQuantity();// 获取到对应商圈的购物车商品数量
                        // An empty or null amount string is treated as "0". A non-numeric string
                        // makes parseDouble throw NumberFormatException.
                        totalAmount = Double.parseDouble(!TextUtils.isEmpty(responseBean.getData().getAmount()) ? responseBean.getData().getAmount() : "0");
                        cartCount = count;
                        updateCartBadge(count);

                        // Shows the server amount as parsed, with no rounding. For example, "12.5"
                        // displays as "¥12.5".
                        tvPayTotal.setText("¥" + totalAmount);
                    }
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());

            }
        });
    }

    /**
     * 更新购物车商品种类数量标记
     */
    private void updateCartBadge(int count) {
        // Caps the badge text. For example, 99 shows "99" and 150 shows "99+".
        if (count >= 100) {
            tvShoppingCarCount.setText("99+");//设置超过99显示
        } else {
            tvShoppingCarCount.setText("" + count);
        }
    }

    /**
     * 拨打商家电话
     */
    private void dialShopPhone() {
        // Without CALL_PHONE, the method only requests the permission, and only on Android M and
        // later, then returns. The dial happens later from the permission callback.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestCallPermission();
            }
            return;
        } else {
            if (shopPhone == null) {
                return;
            }
            // ACTION_DIAL opens the dialer with the number filled in, using a tel: URI built from
            // the stored phone.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + shopPhone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 请求拨打电话权限
     */
    private void requestCallPermission() {
        // Requests both the phone and storage groups under request code 107, which the listener
        // below checks. If both are already held, nothing is requested.
        if (!AndPermission.hasPermission(this, Permission.PHONE) || !AndPermission.hasPermission(this, Permission.STORAGE)) {
            AndPermission.with(this)
                    .requestCode(107)
                    .permission(Permission.PHONE, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // 在对话框中显示告诉用户要开启什么权限。
                            AndPermission.rationaleDialog(HotShopInfoActivity.this, rationale).show();
                        }
                    })
                    .start();
        }
    }

    // 监听授权回调
    private PermissionListener permissionListener = new PermissionListener() {
        // When the permissions are granted, the dial is retried. This time the CALL_PHONE check
        // passes, so the dialer opens.
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。
            if (requestCode == 107) {
                // Uses the fixed tag string rather than TAG, and logs regardless of AppLike.DEBUG.
                Log.e("请求多个权限  onSucceed", grantedPermissions.toString());
                dialShopPhone();
            }

        }

        // When any requested permission is denied, only a toast is shown and no dial is attempted.
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 107) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }

        }
    };

    /**
     * 监听购物车变化的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CartInfoEvent event) {
        // Code 1 adds one item and code 2 removes one without going below zero. Any other code
        // leaves the count unchanged but still redraws the badge.
        if (event.getCode() == 1) {
            cartCount += 1;
        } else if (event.getCode() == 2) {
            if (cartCount >= 1) {
                cartCount -= 1;
            }
        }

        updateCartBadge(cartCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so no cart events are delivered to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
