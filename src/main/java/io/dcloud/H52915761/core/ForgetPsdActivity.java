/*
 * First step of password recovery: it takes a phone number and asks for a verification code
 * through MallApi.removeItem. On submit it passes the number and code to SetPsdActivity without
 * checking the code here. The countdown on the get-code text starts only after the code request
 * succeeds and is cancelled in onDestroy. The screen stays registered with EventBus from onCreate
 * to onDestroy and closes on any LoginResultEventBean with code 0, so a successful login posted
 * elsewhere, for example by BindPhoneActivity, also closes it.
 */
package io.dcloud.H52915761.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.guide.AgreementActivity;
import io.dcloud.H52915761.core.service.api.MallApi;
import io.dcloud.H52915761.core.user.entity.LoginResultEventBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.KeyboardUtil;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.CountDownButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 忘记密码 - 验证手机号
 */
public class ForgetPsdActivity extends BaseActivity {

    //日志TAG
    protected final String tag = ForgetPsdActivity.class.getSimpleName();

    SuperTextView phoneLoginTitle;
    EditText edtPhone;
    EditText edtCode;
    TextView tvGetCode;
    Button btLogin;
    CheckBox chAgreement;
    TextView tvLoginLogo;
    Button btToPasswordLogin;

    private CountDownButton countDownTimer; //倒计时控件
    private String phoneNumber;//输入的手机号

    private int loginType; //登录类型
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every id that ForgetPsdActivity_ViewBinding requires, or binding
        // throws.
        setContentView(R.layout.activity_phone5);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; EventBus throws if the same instance registers
        // twice, and without the unregister the finished screen would keep receiving events.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        userBean = AppLike.getLoginBean();
        // Defaults to 1; only 3 changes the screen, hiding the logo and password-login button and
        // setting the bind-phone title.
        loginType = getIntent().getIntExtra("LOGIN_TYPE", 1);
        if (loginType == 3) {//绑定手机号
            tvLoginLogo.setVisibility(View.INVISIBLE);
            btToPasswordLogin.setVisibility(View.INVISIBLE);
            phoneLoginTitle.setCenterString("绑定手机号");
        }
        countDownTimer = new CountDownButton(tvGetCode, 60000, 1000);
        countDownTimer.setStyle(R.drawable.base_centdg_bg, R.drawable.red_corner_bg, R.color.lightRedColor, R.color.white);

        phoneLoginTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        // Checking the box also opens the agreement screen; setChecked with the box's current
        // state does not call this listener again.
        chAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chAgreement.setChecked(true);
                    startActivity(new Intent(ForgetPsdActivity.this, AgreementActivity.class));
                } else {
                    chAgreement.setChecked(false);
                }
            }
        });
    }

    public void Clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode://获取验证码
                if (!CommonUtils.isFastClick()) {
                    sendCode();
                }
                break;
            // Submit needs the agreement box checked first; the fast-click guard applies only once
            // that check passes.
            case R.id.bt_login://登录
                KeyboardUtil.hideKeyboard(edtCode);
                if (!chAgreement.isChecked()) {
                    ToastUtil.show("请阅读并同意用户注册协议");
                } else {
                    if (!CommonUtils.isFastClick()) {
                        submit();
                    }
                }
                break;
            case R.id.bt_toPasswordLogin://转到密码登录
                // Finishing here keeps this screen out of the back stack behind password login.
                PassWordLoginActivity.start(this);
                finish();
                break;
        }
    }

    /**
     * Trims both inputs and returns silently on an empty or invalid number or an empty code. This
     * screen stays open after starting SetPsdActivity until a login event closes it.
     */
    private void submit() {
        phoneNumber = edtPhone.getText().toString().trim();
        String verificationCode = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (!CommonUtils.isValidPhone(phoneNumber)) {
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            return;
        }
        SetPsdActivity.start(this, phoneNumber, verificationCode);
    }

    /**
     * Checks and stores the number the same way submit does; only a successful removeItem reply
     * starts the countdown, so after a failure the user can ask again.
     */
    private void sendCode() {
        phoneNumber = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (!CommonUtils.isValidPhone(phoneNumber)) {
            return;
        }

        MallApi.removeItem(phoneNumber).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                onSuccess((Empty) o);
            }

            public void onSuccess(Empty empty) {
                super.onNext(empty);
                // The timer is gone once the screen is destroyed, and the answer may come after that.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the field after cancel makes the null check in sendCode's callback skip a reply
        // that arrives after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public static void launch(Context context) {
        Intent i = new Intent(context, ForgetPsdActivity.class);
        context.startActivity(i);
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
