/*
 * Shows a member's sign-in credits screen: the sign-in day count split into three digit views, a
 * horizontal strip of daily reward rules, and an explanation text. Data is fetched each time the
 * screen resumes. The sign-in button posts a sign-in and, on success, calls onResume so the new
 * count and checked days are fetched again. The adapter reads the shared rulesList and signInfo
 * fields, and only the load callback replaces their contents.
 */
package io.dcloud.H52915761.core.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.home.creditmall.CreditsMallActivity;
import io.dcloud.H52915761.core.user.entity.UserSignInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SignCreditsActivity extends BaseActivity {


    SuperTextView signCreditsTitle;
    TextView tvBaiWei;
    TextView tvShiWei;
    TextView tvGeWei;

    RecyclerView rvSignDays;
    TextView tvSignCreditsRule;

    /**
     * Last loaded sign info. It is null until the first successful load, and rulesList only gets
     * items in that same load, so convert never runs before this is set.
     */
    private UserSignInfoBean signInfo;
    private BaseQuickAdapter<UserSignInfoBean.RulesListBean, BaseViewHolder> signAdapter;
    protected final String tag = SignCreditsActivity.class.getSimpleName();
    /**
     * Backing list shared with the adapter; each load with rules clears it and refills it in
     * place.
     */
    private List<UserSignInfoBean.RulesListBean> rulesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_credits);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        signCreditsTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        //签到列表
        rvSignDays.setLayoutManager(new OKLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        signAdapter = new BaseQuickAdapter<UserSignInfoBean.RulesListBean, BaseViewHolder>(R.layout.item_sign_day, rulesList) {

            @Override
            protected void convert(BaseViewHolder helper, UserSignInfoBean.RulesListBean item) {
                // The row position comes from indexOf, and rows before the consecutive-day count
                // are checked. With 3 consecutive days, rows 0, 1 and 2 show as signed.
                int index = rulesList.indexOf(item);
                if (signInfo.getSignDetail() != null && index < signInfo.getSignDetail().getContinuousDays()) {
                    helper.setChecked(R.id.tv_day_sign_state, true);
                } else {
                    helper.setChecked(R.id.tv_day_sign_state, false);
                }
                helper.setText(R.id.tv_day_sign_state, "+" + item.getRulesPoints());
                helper.setText(R.id.tv_day_index, "第" + item.getRulesDays() + "天");
            }
        };
        rvSignDays.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.inner_side_margin), 0));
        rvSignDays.setAdapter(signAdapter);
        rvSignDays.setNestedScrollingEnabled(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen refreshes the counts and
        // rules.
        loadSignInfo(AppLike.merchantDistrictId);
    }

    /**
     * 会员签到积分信息
     *
     * @param districtId
     */
    private void loadSignInfo(String districtId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getSignInfo(districtId)
                .enqueue(new BaseCallback<BaseBean<UserSignInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<UserSignInfoBean> data) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "会员签到详情：", data.toString());
                        }
                        // Only code "0" with data present updates the screen. Other codes are
                        // ignored here with no message.
                        if (data.getCode().equals("0") && data.getData() != null) {
                            signInfo = data.getData();
                            if (signInfo.getSignDetail() != null && signInfo.getSignDetail().getDays() != null) {
                                Long days = signInfo.getSignDetail().getDays();
                                // Splits days into digits. For example, 237 gives 2, then
                                // (237-200)/10 = 3, then 237-200-30 = 7. Values of 1000 or more
                                // put everything above the tens into the first view: 1234 shows
                                // 12, 3, 4.
                                long BaiWei = days / 100;
                                long shiWei = (days - BaiWei * 100) / 10;
                                long geWei = days - BaiWei * 100 - shiWei * 10;
                                tvBaiWei.setText(BaiWei + "");
                                tvShiWei.setText(shiWei + "");
                                tvGeWei.setText(geWei + "");
                            }

                            // A missing or empty list leaves the previous rules in place.
                            if (signInfo.getRulesList() != null && !signInfo.getRulesList().isEmpty()) {
                                rulesList.clear();
                                rulesList.addAll(signInfo.getRulesList());
                                signAdapter.setNewData(rulesList);
                            }
                            // Falls back to empty text, so a missing explanation clears the old
                            // one.
                            tvSignCreditsRule.setText(signInfo.getSginExplain() != null ? signInfo.getSginExplain() : "");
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
     * Click handler for both buttons, wired by the binding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //立即签到
            case R.id.tv_to_sign_credits:
                submitSignIn(AppLike.merchantDistrictId);
                break;
            //积分商城
            case R.id.tv_to_credits_mall:
                startActivity(new Intent(this, CreditsMallActivity.class));
                break;

        }
    }


    /**
     * 会员签到
     *
     * @param districtId
     */
    private void submitSignIn(String districtId) {

        LoadingDialog.show(this);

        ApiFactory.mainApi()
                .createSign(districtId)
                .enqueue(new BaseCallback<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "会员签到：", data.toString());
                        }
                        // On success, runs the same load that onResume does, refreshing the digits
                        // and checked days; on failure, shows the server message.
                        if (data.getCode().equals("0")) {
                            onResume();
                        } else {
                            ToastUtil.show(data.getMsg());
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
