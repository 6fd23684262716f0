/*
 * Shows a phone number passed in by launch and lets the user bind the account named by the
 * memberId, openid and unionId extras through MallApi.updateStatus. It can also hand off to
 * BindPhoneActivity so a different number can be used. launch writes the four strings into the
 * Intent, and onCreate, bindAccount and onViewClicked read them back by the same keys. While the
 * screen lives it is registered with EventBus and closes on any LoginResultEventBean with code 0,
 * whether it posted the event itself or BindPhoneActivity did after a login.
 */
package io.dcloud.H52915761.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.service.api.MallApi;
import io.dcloud.H52915761.core.user.entity.LoginResultEventBean;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 绑定手机号
 */
public class BindPhone2Activity extends BaseActivity {
    //日志TAG
    protected final String tag = BindPhone2Activity.class.getSimpleName();


    SuperTextView phoneLoginTitle;
    Button btLogin;
    TextView tvLoginLogo;
    Button btToPasswordLogin;
    TextView tvPhone;
    RelativeLayout rlOtherPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone2);
        // Binding has to follow setContentView, because it looks up the views inflated from
        // activity_bind_phone2 and throws if a required one is missing.
        ButterKnife.bind(this);
        initTitle();
        tvPhone.setText(getIntent().getStringExtra("mobile"));
        // Paired with the unregister in onDestroy; without it a successful login posted by
        // BindPhoneActivity would not close this screen.
        EventBus.getDefault().register(this);
    }

    private void initTitle() {
        phoneLoginTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    /**
     * Called from the binding's debounced listener on bt_login; isFastClick also drops quick
     * repeats, so one tap sends one update request.
     */
    public void Clicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login://账号绑定
                if (!CommonUtils.isFastClick()) {
                    bindAccount();
                }
                break;

        }
    }

    // 绑定账号
    private void bindAccount() {
        // The order of ids here (memberId, openid, unionId) differs from launch's parameter order,
        // so match them by key. The Empty reply carries no data: success alone posts code 0 and
        // closes the screen, and failures are left to ErrorObserver.
        MallApi.updateStatus(getIntent().getStringExtra("memberId"),
                getIntent().getStringExtra("openid"),
                getIntent().getStringExtra("unionId")).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                onSuccess((Empty) o);
            }

            public void onSuccess(Empty bean) {
                EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                finish();
            }
        });
    }


    /**
     * Every value is stored under its own key; a null argument is stored as a null extra and comes
     * back as null from getStringExtra.
     */
    public static void launch(Context context, String mobile,
                              String unionId, String openid, String memberId) {
        Intent intent = new Intent(context, BindPhone2Activity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("unionId", unionId);
        intent.putExtra("openid", openid);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }


    /**
     * Bound to the rl_other_phone click; it passes only unionId and openid, which
     * BindPhoneActivity.submit then prefers over the stored user's ids.
     */
    public void onViewClicked() {
        BindPhoneActivity.launchWithIds(this, getIntent().getStringExtra("unionId"),
                getIntent().getStringExtra("openid"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //登录结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginResultEventBean bean) {
        if (bean.getCode() == 0) {
            AppLike.loginBean = AppLike.getLoginBean();
            finish();
        }
    }
}
