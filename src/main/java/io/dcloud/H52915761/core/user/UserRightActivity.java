/*
 * Shows the member rights of the district held in AppLike.merchantDistrictId: an image and a block
 * of text. onCreate sets the layout, closes the screen from the title bar's left text and opens
 * the "more" screen from its link. The request runs in onResume, not onCreate, so the data is
 * fetched again whenever the screen returns to the front, for example after coming back from the
 * "more" screen. loadUserRights fills the views only when the reply code is "0" and data is
 * present.
 */
package io.dcloud.H52915761.core.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.user.entity.UserRightBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

/**
 * The member rights of the current district: a picture and the rights text. "More" opens the
 * level upgrade and downgrade explanation.
 */
public class UserRightActivity extends BaseActivity {
    /**
     * Log tag built from the class name, used in debug output of the reply.
     */
    protected final String logTag = UserRightActivity.class.getSimpleName();
    SuperTextView userRightTitle;
    ImageView userRightCover;
    TextView userRightContent;
    TextView tvMoreUserRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_right);
        ButterKnife.bind(this);
        // The left text of the title bar acts as back and just finishes this screen.
        userRightTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        tvMoreUserRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserRightActivity.this, MoreUserRightActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The district id is read on every resume, so a change made while the screen was hidden is
        // picked up.
        loadUserRights(AppLike.merchantDistrictId);
    }

    /**
     * 获取会员权益
     */
    private void loadUserRights(String districtId) {
        // A loading dialog is shown while the request runs.
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getMemberRights(districtId)
                .enqueue(new BaseCallback<BaseBean<UserRightBean>>() {

                    @Override
                    protected void onSuccess(BaseBean<UserRightBean> baseBeans) {
                        if (AppLike.DEBUG) {
                            Log.e(logTag + "会员权益：", baseBeans.toString());
                        }
                        // A code other than "0", or null data, leaves the views as they were
                        // without any message; only network errors show a toast.
                        if (baseBeans.getCode().equals("0")) {
                            if (baseBeans.getData() != null) {
                                UserRightBean userRightBean = baseBeans.getData();
                                // A null rights text is shown as an empty string.
                                userRightContent.setText(userRightBean.getRights() != null ? userRightBean.getRights() : "");
                                // A null image URL is passed as an empty string. The placeholder
                                // shows until the image loads, and crossFade fades it in.
                                Glide.with(UserRightActivity.this).load((userRightBean.getImg() != null ? userRightBean.getImg() : ""))
                                        .placeholder(R.drawable.place_holder)
                                        .crossFade()
                                        .into(userRightCover);
                            }
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // The error's message is shown as a toast.
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }
}
