/*
 * Shows one coupon's detail and lets the user claim it. onCreate reads the id extra, starts
 * loadCouponDetail and adds a CouponGoodsFragment for the same id below it, so the two requests
 * run independently. The detail response fills the image, price, date and explanation; non-empty
 * money and date extras take the place of fee and validity. The generated binding wires the
 * explanation text to onViewClicked2, which opens a dialog with the loaded description. It wires
 * the claim button to onViewClicked, which calls receiveCoupon and shows a result dialog or a
 * toast depending on status.
 */
package io.dcloud.H52915761.core.coupon.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.coupon.entity.CouponDetail;
import io.dcloud.H52915761.core.coupon.entity.GetResult;
import io.dcloud.H52915761.core.coupon.fragment.CouponGoodsFragment;
import io.dcloud.H52915761.core.coupon.widget.CouponExplainDialog;
import io.dcloud.H52915761.core.coupon.widget.GetCouponResultDialog;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

/**
 * 券详情
 */
public class CouponDetailActivity extends BaseActivity {
    private String mId;
    /**
     * Null until the detail request succeeds with data; while it is null, onViewClicked2 does
     * nothing.
     */
    private CouponDetail mCouponDetail;
    /**
     * These view fields are filled by CouponDetailActivity_ViewBinding during ButterKnife.bind and
     * are null before that.
     */
    FrameLayout frame_layout;
    ImageView ivCover;
    SuperTextView msgListTitle;
    TextView tvDate;
    TextView tvExplain;
    TextView tvGetYouhuiquan;
    TextView tvPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        // bind must run before msgListTitle is used on the next line, or that field would still be
        // null.
        ButterKnife.bind(this);
        msgListTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                CouponDetailActivity.this.finish();
            }
        });
        mId = getIntent().getStringExtra("id");
        loadCouponDetail();
        // The fragment reads the id extra again instead of using mId; both come from the same
        // intent, so they match.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, CouponGoodsFragment.newInstance(getIntent().getStringExtra("id")), "CouponGoodsFragment")
                .commit();
    }

    /**
     * Starts the screen with only an id, so fee and validity come from the response.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * money、date 非空时代替接口返回的面额和有效期显示
     */
    public static void start(Context context, String id, String money, String date) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("money", money);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    /**
     * Claim action, reached from the claim button through the binding's debounced listener.
     */
    public void onViewClicked() {
        receiveCoupon();
    }

    /**
     * Opens the explanation dialog; taps before the detail has arrived are ignored.
     */
    public void onViewClicked2() {
        CouponDetail detail = mCouponDetail;
        if (detail == null) {
            return;
        }
        new CouponExplainDialog(this, detail.discription).show();
    }

    /**
     * Fetches the detail for mId and fills the header views when code "0" arrives with data.
     */
    private void loadCouponDetail() {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getCashCouponDetail(mId).enqueue(new BaseCallback<BaseBean<CouponDetail>>() {
            @Override
            protected void onSuccess(BaseBean<CouponDetail> bean) {
                // Only code "0" is handled; any other code leaves the screen unchanged, with no
                // toast.
                if ("0".equals(bean.getCode())) {
                    CouponDetailActivity.this.mCouponDetail = bean.getData();
                    if (CouponDetailActivity.this.mCouponDetail == null) {
                        return;
                    }
                    // An exception while filling views is swallowed, and any view after the
                    // failing step stays unset.
                    try {
                        Glide.with(CouponDetailActivity.this).load(CouponDetailActivity.this.mCouponDetail.mainImg)
                                .placeholder(R.drawable.place_holder).centerCrop()
                                .into(CouponDetailActivity.this.ivCover);
                        // tvDate is set from validity here and again below, so a non-empty date
                        // extra wins.
                        CouponDetailActivity.this.tvDate.setText(CouponDetailActivity.this.mCouponDetail.validity);
                        CouponDetailActivity.this.tvExplain.setText(CouponDetailActivity.this.mCouponDetail.discription);
                        // A money extra of "20" shows 20 instead of fee; an empty or missing extra
                        // falls back to fee.
                        if (!TextUtils.isEmpty(CouponDetailActivity.this.getIntent().getStringExtra("money"))) {
                            CouponDetailActivity.this.tvPrice.setText(CouponDetailActivity.this.getIntent()
                                    .getStringExtra("money"));
                        } else {
                            CouponDetailActivity.this.tvPrice.setText(String.valueOf(CouponDetailActivity.this.mCouponDetail.fee));
                        }
                        if (!TextUtils.isEmpty(CouponDetailActivity.this.getIntent().getStringExtra("date"))) {
                            CouponDetailActivity.this.tvDate.setText(CouponDetailActivity.this.getIntent()
                                    .getStringExtra("date"));
                        } else {
                            CouponDetailActivity.this.tvDate.setText(CouponDetailActivity.this.mCouponDetail.validity);
                        }
                        // 说明超过一行时显示“查看更多”图标
                        CouponDetailActivity.this.tvExplain.post(new Runnable() {
                            @Override
                            public void run() {
                                // getLineCount is only meaningful after layout, which is why this
                                // check runs in a posted Runnable and not straight after setText.
                                try {
                                    if (CouponDetailActivity.this.tvExplain.getLineCount() > 1) {
                                        CouponDetailActivity.this.tvExplain.setCompoundDrawablesWithIntrinsicBounds(null,
                                                null,
                                                CouponDetailActivity.this.getResources()
                                                        .getDrawable(R.drawable.hyfl_ckgd), null);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                // Network or parse errors only toast; mCouponDetail stays null, so the explanation
                // dialog stays disabled.
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Sends the claim for mId and reacts to the status in the returned data.
     */
    private void receiveCoupon() {
        LoadingDialog.show(this);
        ApiFactory.mainApi().receiveCashCoupon(mId).enqueue(new BaseCallback<BaseBean<GetResult>>() {
            @Override
            protected void onSuccess(BaseBean<GetResult> result) {
                // The response code is not checked here. Only the data matters, and null data
                // shows nothing.
                if (result.getData() == null) {
                    return;
                }
                // Status 0 opens the result dialog with the data and its type. Status 1 toasts
                // that the coupon was already claimed, and any other value toasts a came-too-late
                // message.
                if (result.getData().status == 0) {
                    new GetCouponResultDialog(CouponDetailActivity.this, result.getData(), result.getData().type).show();
                } else {
                    ToastUtil.show(result.getData().status == 1 ? "领取失败，您已领过优惠" : "抱歉来晚了");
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
