/*
 * Shows one shop's detail page and lets the user call the shop or toggle it as a favorite.
 * initData reads the shop id from the launching intent and builds four tab fragments, each given
 * that id. Every onResume refetches the shop detail, stores it in shopInfo and fills the header
 * views. shopInfo is the shared state: the phone click and the favorite toggle read it, and the
 * favorite callbacks update both it and the heart image, so the next tap sends the opposite
 * request. The view fields are filled by the ButterKnife binding, which must run before initData.
 */
package io.dcloud.H52915761.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.adapter.IndexPagerAdapter;
import io.dcloud.H52915761.core.home.hishop.FrgHiShopCut;
import io.dcloud.H52915761.core.home.hishop.FrgHiShopGood;
import io.dcloud.H52915761.core.home.hishop.FrgHiShopGroup;
import io.dcloud.H52915761.core.home.hishop.FrgHiShopLimit;
import io.dcloud.H52915761.core.home.hishop.entity.HiShopInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HiShopDetailActivity extends BaseActivity {
    /**
     * Prefix for the debug log lines written in the network callbacks.
     */
    protected final String tag = HiShopDetailActivity.class.getSimpleName();
    TextView tvShopBack;
    TextView tvShopName;
    ImageView tvShopFavorite;
    ImageView rightShopCover;
    TextView rightShopName;
    TextView rightTime;
    TextView rightAddress;
    TextView rightShopPhone;
    ExpandableTextView epShopDescribe;
    /**
     * Stays null until the first successful detail load, which is why every click handler checks
     * it for null first.
     */
    private HiShopInfoBean shopInfo;
    /**
     * Defaults to empty, and onResume skips the network load while it is empty.
     */
    private String shopId = "";
    public static String defaultCode = "0";
    private IndexPagerAdapter pagerAdapter;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hi_shop_detail2);
        // Binding has to come before initData, because initData attaches a listener to
        // rightShopPhone.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The id is read from the intent extra keyed "Data". It falls back to "" when that key is
        // absent.
        shopId = getIntent().getExtras().getString("Data", "");
        // titles and fragments are parallel lists. The title at index i labels the fragment at
        // index i, so the add order here is the tab order.
        titles.add("优质好货");
        titles.add("疯狂砍价");
        titles.add("全民拼团");
        titles.add("限时折扣");
        fragments.add(new FrgHiShopGood(shopId));
        fragments.add(new FrgHiShopCut(shopId));
        fragments.add(new FrgHiShopGroup(shopId));
        fragments.add(new FrgHiShopLimit(shopId));
        pagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), titles, fragments);
        rightShopPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until the detail has loaded and the shop has a contact
                // mobile.
                if (shopInfo != null && shopInfo.getContactMobile()!=null) {
                    dialPhone(shopInfo.getContactMobile());
                }
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in from the tel: URI. The user
     * still has to place the call.
     */
    public void dialPhone(String phone) { //拨打电话逻辑
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, not only once in onCreate, so the favorite state
        // and other fields refresh after the user returns from another screen.
        if (!TextUtils.isEmpty(shopId)) {
            loadShopDetail(shopId);
        }
    }

    private void loadShopDetail(String shopId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getHiShopDetail(shopId).enqueue(new BaseCallback<BaseBean<HiShopInfoBean>>() {
            @Override
            protected void onSuccess(BaseBean<HiShopInfoBean> t) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "获取悦店详情：", t.toString());
                }
                String code = t.getCode();
                // "0" is the success code. Any other code, or missing data, leaves the previous
                // shopInfo and the views as they were.
                if (code.equals("0") && t.getData() != null) {
                    shopInfo = t.getData();
                    bindShopInfo(shopInfo);
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void bindShopInfo(HiShopInfoBean shopInfo) {

        // The description is written only when the shop has no floor image. A null remarks value
        // gives empty content, and otherwise the remarks get a label prefix.
        if (shopInfo.getMerchantFloorImg() == null) {
            epShopDescribe.setContent(shopInfo.getRemarks() == null ? "" : "悦店简介：" + shopInfo.getRemarks());
        }
        // The logo gets a radius of 10 on all corners with no margin, and it fades in over the
        // placeholder.
        Glide.with(getApplicationContext()).load(TextUtils.isEmpty(shopInfo.getMerchantLogo()) ? "" : shopInfo.getMerchantLogo())
                .placeholder(R.drawable.place_holder)
                .bitmapTransform(new RoundedCornersTransformation(getApplicationContext(), 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade().into(rightShopCover);
        // A null or empty name or address is shown as blank text.
        rightShopName.setText(TextUtils.isEmpty(shopInfo.getMerchantName()) ? "" : shopInfo.getMerchantName());
        rightAddress.setText(TextUtils.isEmpty(shopInfo.getContactAddress()) ? "" : shopInfo.getContactAddress());
        // The heart image's selected state mirrors the server's favorite flag for this member.
        if (shopInfo.isMemberFavorite()) {
            tvShopFavorite.setSelected(true);
        } else {
            tvShopFavorite.setSelected(false);
        }
    }

    /**
     * Receives both the back and the favorite clicks wired by the binding class and tells them
     * apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_favorite:
                // Repeated taps within the fast-click window are dropped, so a quick double tap
                // cannot send two favorite requests.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                if (shopInfo != null) {
                    // The current flag chooses the request: a favorited shop is removed and any
                    // other shop is added. The flag flips only in the success callback.
                    if (shopInfo.isMemberFavorite()) {
                        removeFavorite(AppLike.merchantDistrictId, shopInfo.getId());
                    } else {
                        addFavorite(AppLike.merchantDistrictId, shopInfo.getId());
                    }
                }
                break;
            case R.id.tv_shop_back:
                finish();
                break;
            default:

                break;
        }
    }


    /**
     * 商家收藏
     */
    private void addFavorite(String busdId, String merchantId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().followMerchant(busdId, merchantId).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean t) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "收藏悦店：", t.toString());
                }
                String code = t.getCode();
                // On success both the image and shopInfo are updated, so the next tap sends a
                // removal.
                if (code.equals("0") && tvShopFavorite != null) {
                    ToastUtil.show("收藏悦店成功！");
                    tvShopFavorite.setSelected(true);
                    shopInfo.setMemberFavorite(true);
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
     * 删除商家收藏
     */
    private void removeFavorite(String busdId, String merchantId) {
        LoadingDialog.show(this);
        // Unlike followMerchant, which takes the two ids as separate arguments, the cancel call
        // sends them as a map keyed "busdId" and "merchantId".
        Map<String, Object> params = new HashMap<>();
        params.put("busdId", busdId);
        params.put("merchantId", merchantId);
        ApiFactory.mainApi().cancelMerchantFollow(params).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean t) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "删除收藏：", t.toString());
                }
                String code = t.getCode();
                // Success clears both the selection and the flag, so the next tap adds the
                // favorite again. Unlike an add, no toast is shown.
                if (code.equals("0")) {
                    tvShopFavorite.setSelected(false);
                    shopInfo.setMemberFavorite(false);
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
