/*
 * Shows one set package's detail, fetched by the id passed under "Data". onCreate binds the views,
 * registers with EventBus and builds two adapters over the same setsGoodsList: one lists the
 * contained goods, the other shows usage notices per good. Each onResume refetches through
 * loadDetail, which stores the result in setsDetail and passes it to fillViews to fill both lists
 * and the header. onViewClicked goes to goToPay, which opens SetsGoodsPay2Activity only once a
 * fetch has succeeded. A "pay_failed" string event closes the screen.
 */
package io.dcloud.H52915761.core.home.setsgoods;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.code.CanUseShopListActivity;
import io.dcloud.H52915761.core.home.setsgoods.entity.SetsDetailBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.RichText;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 套餐详情
 */
public class SetsDetailActivity extends BaseActivity {
    protected final String TAG = SetsDetailActivity.class.getSimpleName();

    /**
     * View fields assigned by the ButterKnife binding in onCreate.
     */
    SuperTextView setsDetailTitle;
    ImageView setsDetailCover;
    TextView tvSetsDetailName;
    TextView tvSetsDetailLimit;
    TextView tvSetsDetailInvent;
    RecyclerView rvSetsContain;
    TextView tvSetsSave;
    TextView tvSetsLimitDate;
    NestedScrollView scroSetsDetail;
    TextView tvSetsDetailPrice;
    TextView tvSetsDetailOriginalPrice;
    RecyclerView rvSetsUseNotice;
    RichText tvSetsTips;


    /**
     * Both adapters are created over setsGoodsList. fillViews later gives each one the fetched
     * package list.
     */
    private BaseQuickAdapter<SetsDetailBean.SetsGoods, BaseViewHolder> packageAdapter, useNoticeAdapter;
    private List<SetsDetailBean.SetsGoods> setsGoodsList = new ArrayList<>();
    /**
     * An empty string means no id. onResume and onViewClicked then do nothing.
     */
    private String setsId = "";
    /**
     * Null until loadDetail succeeds. goToPay depends on it.
     */
    private SetsDetailBean setsDetail; //套餐信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sets_detail);
        ButterKnife.bind(this);
        // Registration lets Event receive posted strings. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        // Reads the id under the same "Data" key that SelectSetsActivity puts. A missing key
        // yields "".
        setsId = this.getIntent().getExtras().getString("Data", "");

        setsDetailTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        packageAdapter = new BaseQuickAdapter<SetsDetailBean.SetsGoods, BaseViewHolder>(R.layout.item_set_goods, setsGoodsList) {
            @Override
            protected void convert(BaseViewHolder helper, SetsDetailBean.SetsGoods item) {
                bindItem(helper, item);
            }

            // Every field except the quantity comes from the nested package SKU.
            protected void bindItem(BaseViewHolder helper, SetsDetailBean.SetsGoods item) {
                SetsDetailBean.SetsGoods.PackageSkuBean packageSkuBean = item.getPackageSku();
                ImageView img = helper.getView(R.id.sets_goods_picture);
                // A null image URL becomes "", so the empty_card placeholder is shown.
                Glide.with(mContext).load(packageSkuBean.getMainImages() != null ? packageSkuBean.getMainImages() : "").placeholder(R.drawable.empty_card)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade()
                        .into(img);
                helper.setText(R.id.sets_goods_name, packageSkuBean.getTitle() != null ? packageSkuBean.getTitle() : "");
                helper.setText(R.id.sets_goods_discount, "¥" + (packageSkuBean.getDiscountPrice() != null ? packageSkuBean.getDiscountPrice() : "0"));
                helper.setText(R.id.sets_goods_original_price, "¥" + (packageSkuBean.getOriginalPrice() != null ? packageSkuBean.getOriginalPrice() : "0"));
                // The quantity is prefixed with "x". For example, skuNum 2 shows "x2" and null
                // shows "x0".
                helper.setText(R.id.tv_sets_goods_number, "x" + (item.getSkuNum() != null ? item.getSkuNum() : "0"));
            }

        };

        rvSetsContain.setLayoutManager(new OKLinearLayoutManager(this));
        rvSetsContain.setHasFixedSize(true);
        rvSetsContain.setNestedScrollingEnabled(false);
        rvSetsContain.setAdapter(packageAdapter);
        ((SimpleItemAnimator) rvSetsContain.getItemAnimator()).setSupportsChangeAnimations(false);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 10);
        rvSetsContain.addItemDecoration(spaceItemDecoration);

        // Second view over the same goods: per good, it shows the merchants allowed to accept it
        // and its usage rules.
        useNoticeAdapter = new BaseQuickAdapter<SetsDetailBean.SetsGoods, BaseViewHolder>(R.layout.item_set_use_notice, setsGoodsList) {
            @Override
            protected void convert(BaseViewHolder helper, SetsDetailBean.SetsGoods item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, SetsDetailBean.SetsGoods item) {
                final SetsDetailBean.SetsGoods.PackageSkuBean packageSkuBean = item.getPackageSku();
                helper.setText(R.id.tv_sets_goods_name, packageSkuBean.getTitle() != null ? packageSkuBean.getTitle() : "");
                ( helper.<TextView>getView(R.id.canuse_shop_name)).setText("可使用商户："+(packageSkuBean.getMerchantNames()!=null?packageSkuBean.getMerchantNames():""));
                RichText richText = helper.getView(R.id.tv_set_use_rule);
                richText.setRichText("使用规则：" + (packageSkuBean.getInfo() != null ? packageSkuBean.getInfo() : ""));
                richText.setLineSpacing(22, 1.0f);
                // setLetterSpacing exists only from API 21 (Lollipop). Older devices keep the
                // default spacing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    richText.setLetterSpacing(0.08f);
                }
                richText.setTextSize(14);
                helper.setOnClickListener(R.id.to_view_canuse_shop, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the merchant list only when CommonUtils.isFastClick() returns
                        // false.
                        if (!CommonUtils.isFastClick()) {
                            Intent intent = new Intent(SetsDetailActivity.this, CanUseShopListActivity.class);
                            // Passes the SKU's spuId under "Data" to CanUseShopListActivity.
                            intent.putExtra("Data", packageSkuBean.getSpuId());
                            startActivity(intent);
                        }
                    }
                });
            }

        };

        rvSetsUseNotice.setLayoutManager(new OKLinearLayoutManager(this));
        rvSetsUseNotice.setHasFixedSize(true);
        rvSetsUseNotice.setNestedScrollingEnabled(false);
        rvSetsUseNotice.setAdapter(useNoticeAdapter);
        ((SimpleItemAnimator) rvSetsUseNotice.getItemAnimator()).setSupportsChangeAnimations(false);
        rvSetsUseNotice.addItemDecoration(new SpaceItemDecoration(0, 10));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so stock and prices are current after returning from another
        // screen.
        if (!TextUtils.isEmpty(setsId)) {
            loadDetail(setsId);
        }
    }

    private void loadDetail(String setsId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getSetGoodsDetail(setsId).enqueue(new BaseCallback<BaseBean<SetsDetailBean>>() {
            @Override
            protected void onSuccess(BaseBean<SetsDetailBean> pageBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "精选套餐详情：", pageBean.toString());
                }
                // Only code "0" with non-null data updates the screen. Anything else leaves the
                // previous content.
                if (pageBean.getCode().equals("0")) {
                    if (pageBean.getData() != null) {
                        // Stored before filling the views so goToPay can use it.
                        setsDetail = pageBean.getData();
                        fillViews(setsDetail);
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

    private void fillViews(SetsDetailBean setDetail) {
        // A null package list leaves both lists as they were. The header fields are still
        // refreshed.
        if (setDetail.getPackageList() != null) {
            setsGoodsList.clear();
            setsGoodsList.addAll(setDetail.getPackageList());
            packageAdapter.setNewData(setDetail.getPackageList());
            useNoticeAdapter.setNewData(setDetail.getPackageList());
        }
        //套餐封面
        Glide.with(this).load(setDetail.getMainImg() == null ? "" : setDetail.getMainImg()).placeholder(R.drawable.place_holder)
                .bitmapTransform(new RoundedCornersTransformation(this, 15, 0, RoundedCornersTransformation.CornerType.ALL))
                .crossFade()
                .into(setsDetailCover);
        //套餐信息
        tvSetsDetailName.setText(setDetail.getTitle() != null ? setDetail.getTitle() : "");
        // Limit and stock are shown as given, with "0" when null.
        tvSetsDetailLimit.setText(setDetail.getMaxBuyNum() != null ? setDetail.getMaxBuyNum() : "0");
        tvSetsDetailInvent.setText(setDetail.getStock() != null ? setDetail.getStock() : "0");
        // Savings are the market price minus the package price, each null counting as 0. For
        // example, "98" and "68" give 30.0, shown as "30.0". A non-numeric price string makes
        // parseDouble throw.
        double dis = (setDetail.getMarketPrice() != null ? Double.parseDouble(setDetail.getMarketPrice()) : 0) - (setDetail.getPrice() != null ? Double.parseDouble(setDetail.getPrice()) : 0);
        tvSetsSave.setText(dis + "");
        // Shown as "有效期：<begin>至<end>". A missing end renders as an empty string.
        tvSetsLimitDate.setText("有效期：" + (setDetail.getBeginTime() != null ? setDetail.getBeginTime() : "")
                + "至" + (setDetail.getEndTime() != null ? setDetail.getEndTime() : ""));
        tvSetsTips.setRichText("其他说明：" + (setDetail.getDescription() != null ? setDetail.getDescription() : ""));
        tvSetsTips.setLineSpacing(22, 1.0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvSetsTips.setLetterSpacing(0.08f);
        }
        tvSetsTips.setTextSize(14);
        tvSetsDetailPrice.setText(" 套餐价：¥" + (setDetail.getPrice() != null ? setDetail.getPrice() : "0"));
        tvSetsDetailOriginalPrice.setText("门市价：¥" + (setDetail.getMarketPrice() != null ? setDetail.getMarketPrice() : "0"));


    }

    /**
     * Returns early for a rapid repeat tap or when no id was passed.
     */
    public void onViewClicked() {
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(setsId)) {
            return;
        }
        goToPay(setsId);
    }

    private void goToPay(String setsId) {
        // No fetch has succeeded yet, so there is nothing to pay for.
        if (setsDetail == null) {
            return;
        }
        SetsGoodsPay2Activity.start(this, setsDetail);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish can be called directly. Any string other than
     * "pay_failed" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String pay_suc) {
        if (TextUtils.equals(pay_suc, "pay_failed")) {
            finish();
        }
    }
}
