/*
 * Shows the community merchants for the district in AppLike.merchantDistrictId, fetched again from
 * the server each time the screen resumes. initViews builds a list adapter over the shared
 * services list, and loadServices replaces that list's contents on success. Each row shows a name,
 * introduction, hotline, address and round logo. Tapping the hotline opens the dialer through
 * dialPhone. When the list holds no merchants the adapter shows an empty-state view instead.
 */
package io.dcloud.H52915761.core.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import io.dcloud.H52915761.core.service.entity.CircleMerchantBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 社区商家
 */

public class CircleMerchantActivity extends BaseActivity {

    protected final String tag = CircleMerchantActivity.class.getSimpleName();

    SuperTextView circleServiceTitle;
    RecyclerView rvCirclService;

    private BaseQuickAdapter<CircleMerchantBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter at creation; loadServices clears and refills this same
     * instance rather than swapping in a new one.
     */
    private List<CircleMerchantBean> services = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_merchant_acitivity);
        ButterKnife.bind(this);
        // initViews needs the bound views, so it must run after ButterKnife.bind.
        initViews();
    }

    private void initViews() {

        circleServiceTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        adapter = new BaseQuickAdapter<CircleMerchantBean, BaseViewHolder>(R.layout.item_circle_service, services) {
            @Override
            protected void convert(BaseViewHolder holder, CircleMerchantBean bean) {
                bindItem(holder, bean);
            }

            // Null text fields become "", so a row never shows "null"; the hotline and address
            // labels stay visible even when their value is empty.
            protected void bindItem(final BaseViewHolder holder, final CircleMerchantBean bean) {

                holder.setText(R.id.circle_sv_name, bean.getServiceName() == null ? "" : bean.getServiceName());

                holder.setText(R.id.circle_sv_info, bean.getIntroduction() == null ? "" : bean.getIntroduction());

                holder.setText(R.id.circle_sv_phone, "服务热线：" + (bean.getHotLine() == null ? "" : bean.getHotLine()));

                holder.setText(R.id.circle_sv_address, "服务地址：" + (bean.getPosation() == null ? "" : bean.getPosation()));

                // Only the hotline text is clickable, and a null hotline makes the tap do nothing.
                holder.setOnClickListener(R.id.circle_sv_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 拨打电话
                        if (bean.getHotLine() != null) {
                            dialPhone(bean.getHotLine());
                        }

                    }
                });

                // The logo shows a placeholder until loaded and is cropped to a circle before
                // display.
                Glide.with(mContext)
                        .load(bean.getLogo())
                        .placeholder(R.mipmap.defaulthead)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.service_logo));

            }
        };

        // The empty view is sized to fill the list, so the placeholder covers the whole area when
        // there are no merchants.
        View view = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);

        rvCirclService.setLayoutManager(new OKLinearLayoutManager(this));
        rvCirclService.setHasFixedSize(true);
        rvCirclService.setAdapter(adapter);
        ((SimpleItemAnimator) rvCirclService.getItemAnimator()).setSupportsChangeAnimations(false);
        rvCirclService.addItemDecoration(new SpaceItemDecoration(0, 15));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means returning to this screen fetches the list
        // again.
        loadServices(AppLike.merchantDistrictId); // 加载 商场服务

    }

    /**
     * 拨打电话
     */
    public void dialPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);//用intent启动拨打电话
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }


    private void loadServices(String districtId) {

        LoadingDialog.show(this);
        ApiFactory.mainApi().getDistrictServices(districtId).enqueue(new BaseCallback<BaseBean<List<CircleMerchantBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<CircleMerchantBean>> listBean) {

                if (AppLike.DEBUG) {
                    Log.e(tag + "商场服务列表:", listBean.toString());
                }

                // Only code "0" with non-null data updates the list; any other code or null data
                // leaves the previous rows unchanged and shows nothing.
                if (listBean.getCode().equals("0") && listBean.getData() != null) {
                    // clear then addAll keeps the same list object, and setNewData is given that
                    // same list to refresh the rows.
                    services.clear();
                    services.addAll(listBean.getData());
                    adapter.setNewData(services);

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
