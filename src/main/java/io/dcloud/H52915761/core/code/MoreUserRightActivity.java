/*
 * Shows an explanation of member levels: a title, a body text and an image with rounded corners,
 * all loaded from the server. onCreate inflates the layout and binds the views with ButterKnife,
 * so the view fields exist before setupListeners uses userLevelTitle. Each onResume requests the
 * level data for AppLike.merchantDistrictId, and the callback writes the result into the three
 * views.
 */
package io.dcloud.H52915761.core.code;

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

    /**
     * Prefix for the debug log lines written in the request callback.
     */
    protected final String tag = MoreUserRightActivity.class.getSimpleName();
    SuperTextView userLevelTitle;
    TextView tvUserLevelTitle;
    TextView tvUserLevelContent;
    ImageView imgUserLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_user_right);
        // Has to come after setContentView, because the views are looked up in the layout it
        // inflated.
        ButterKnife.bind(this);

        setupListeners();
    }

    private void setupListeners() {
        userLevelTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                // The left text of the title bar acts as a back button that closes this screen.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than onCreate reloads the text and image each time the
        // screen comes back to the foreground.
        loadUserLevel(AppLike.merchantDistrictId);
    }

    private void loadUserLevel(String districiId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getMemberLevel(districiId).enqueue(new BaseCallback<BaseBean<UserLevelBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserLevelBean> data) {
                if (AppLike.DEBUG)
                    Log.e(tag + "会员等级升降说明：", data.toString());
                // Only code "0" counts as success. Any other code, or a null data part, leaves the
                // views as they were and shows no message.
                if (data.getCode().equals("0")) {
                    if (data.getData() != null) {
                        UserLevelBean userLevelBean = data.getData();
                        // Null fields fall back to empty strings, so the text views never receive
                        // null.
                        tvUserLevelTitle.setText(userLevelBean.getTitle() != null ? userLevelBean.getTitle() : "");
                        tvUserLevelContent.setText(userLevelBean.getRemark() != null ? userLevelBean.getRemark() : "");
                        // The image gets rounded corners of radius 30 and margin 0 on all four
                        // corners, and the placeholder drawable shows until the load finishes.
                        Glide.with(MoreUserRightActivity.this)
                                .load(userLevelBean.getImg() != null ? userLevelBean.getImg() : "")
                                .placeholder(R.drawable.place_holder)
                                .bitmapTransform(new RoundedCornersTransformation(MoreUserRightActivity.this, 30, 0, RoundedCornersTransformation.CornerType.ALL))
                                .crossFade()
                                .into(imgUserLevel);
                    }
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // The base handling runs first, then the error message is shown as a toast.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }
}
