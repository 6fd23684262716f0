/*
 * Shows the member level upgrade and downgrade explanation for the district in
 * AppLike.merchantDistrictId, with a title, remark text and a rounded image. onCreate sets the
 * layout and must call ButterKnife.bind before initTitleBar, because the four view fields stay
 * null until that binding fills them. Each onResume requests the level data again through
 * ApiFactory.mainApi(), so returning to the screen refreshes it. The async callback then writes
 * the result straight into the bound views.
 */
package io.dcloud.H52915761.core.user;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.user.entity.UserLevelBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MoreUserRightActivity extends BaseActivity {
    protected final String logTag = MoreUserRightActivity.class.getSimpleName();
    /**
     * Package-private so MoreUserRightActivity_ViewBinding can assign them during
     * ButterKnife.bind.
     */
    SuperTextView userLevelTitle;
    TextView tvUserLevelContent;
    TextView tvUserLevelTitle;
    ImageView imgUserLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_user_right);
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        // Tapping the title bar's left text closes the screen.
        userLevelTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The district id is read at every resume, so the request uses whatever value AppLike
        // holds at that moment.
        loadUserLevel(AppLike.merchantDistrictId);
    }

    /**
     * 获取会员等级升级降级说明
     */
    private void loadUserLevel(String districtId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getMemberLevel(districtId)
                .enqueue(new BaseCallback<BaseBean<UserLevelBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<UserLevelBean> baseBeans) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "会员等级升降说明：", baseBeans.toString());
                        }
                        // Only code "0" with non-null data updates the views. Any other code, or
                        // null data, leaves the previous texts and image untouched and shows no
                        // message.
                        if (baseBeans.getCode().equals("0")) {
                            if (baseBeans.getData() != null) {
                                UserLevelBean userLevelBean = baseBeans.getData();
                                // A null title or remark becomes an empty string, so setText never
                                // receives null.
                                tvUserLevelTitle.setText(userLevelBean.getTitle() != null ? userLevelBean.getTitle() : "");
                                tvUserLevelContent.setText(userLevelBean.getRemark() != null ? userLevelBean.getRemark() : "");
                                // A null image URL becomes an empty string. The place_holder
                                // drawable shows while loading, and the image gets 30-pixel
                                // rounded corners on all four corners with zero margin.
                                Glide.with(MoreUserRightActivity.this).load((userLevelBean.getImg() != null ? userLevelBean.getImg() : ""))
                                        .placeholder(R.drawable.place_holder)
                                        .bitmapTransform(new RoundedCornersTransformation(MoreUserRightActivity.this, 30, 0, RoundedCornersTransformation.CornerType.ALL))
                                        .crossFade()
                                        .into(imgUserLevel);
                            }
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // Runs the base error handling first, then shows the error's message as a
                        // toast.
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }
}
