/*
 * Logs the user in with a phone number and verification code, sending along any openid and unionId
 * known for them. sendCode asks the server for a code through MallApi.cancelOrder and starts the
 * countdown on the get-code text only when that request succeeds. submit checks the inputs and
 * picks the ids, and bindPhone calls MallApi.loginUser, stores the returned UserBean as the login,
 * posts a LoginResultEventBean with code 0 and finishes. The ids come from launchWithIds extras
 * when present, else from the login stored when the screen was created. Login is not attempted
 * until the agreement box is checked.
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

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    //日志TAG
    protected final String tag = BindPhoneActivity.class.getSimpleName();

    SuperTextView phoneLoginTitle;
    EditText edtPhone;
    EditText edtCode;
    TextView tvGetCode;
    Button btLogin;
    CheckBox chAgreement;
    TextView tvLoginLogo;
    Button btToPasswordLogin;

    /**
     * Null before init runs and again after onDestroy.
     */
    private CountDownButton countDownTimer; //倒计时控件
    private String phoneNumber;//输入的手机号

    /**
     * Read from the LOGIN_TYPE extra with default 1; only the value 3 changes the screen.
     */
    private int loginType; //登录类型
    /**
     * Snapshot of the stored login taken in init; it may be null, and submit then uses null for
     * the ids, head image and nickname.
     */
    private UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        userBean = AppLike.getLoginBean();
        loginType = getIntent().getIntExtra("LOGIN_TYPE", 1);
        // INVISIBLE hides the logo and password-login button but keeps their space in the layout.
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
        // Ticking the box also opens the agreement screen, so the user sees it every time they
        // check it. setChecked with the state the box already has does not call this listener
        // again.
        chAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    chAgreement.setChecked(true);
                    startActivity(new Intent(BindPhoneActivity.this, AgreementActivity.class));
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
            // The agreement check comes before the fast-click check, so a tap with the box
            // unchecked only shows the toast.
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
            // Finishing means back from password login does not return to this screen.
            case R.id.bt_toPasswordLogin://转到密码登录
                PassWordLoginActivity.start(this);
                finish();
                break;
        }
    }

    //绑定手机号
    private void bindPhone(String districtId,
                           String cellphone,
                           String phoneType,
                           String verificationCode,
                           String headImage,
                           String nickname,
                           String openid,
                           String unionId) {
        // Sends AppLike.merchantDistrictId, the entered number, unionId, openid, the fixed value
        // "2" and the code, in the order loginUser takes them.
        MallApi.loginUser(AppLike.merchantDistrictId,
                cellphone, unionId,
                openid, "2",
                verificationCode).subscribe(new ErrorObserver() {
            @Override
            public void onNext(Object o) {
                onSuccess((UserBean) o);
            }

            public void onSuccess(UserBean bean) {
                // The user is stored before the event is posted, so subscribers that read
                // AppLike.getLoginBean, as BindPhone2Activity and ForgetPsdActivity do, see the
                // new login.
                AppLike.setLoginBean(bean);
                EventBus.getDefault().post(new LoginResultEventBean(0, "登录成功"));
                finish();
            }
        });

    }

    /**
     * Both inputs are trimmed, so a field of spaces counts as empty. Each failed check returns
     * silently with no message to the user.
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

        Intent intent = getIntent();
        // hasExtra is true after launchWithIds even when a null id was passed, so that null wins
        // over the stored id. With launch() no extras exist, and a stored user's ids are used
        // instead.
        String openid = intent.hasExtra("openid") ? intent.getStringExtra("openid")
                : (userBean == null ? null : userBean.getWxOpenId());
        String unionId = intent.hasExtra("unionId") ? intent.getStringExtra("unionId")
                : (userBean == null ? null : userBean.getWxUnionId());
        bindPhone(AppLike.merchantDistrictId, phoneNumber, "ANDROID", verificationCode,
                userBean == null ? null : userBean.getHeadImg(),
                userBean == null ? null : userBean.getNickName(), openid, unionId);
    }

    /**
     * Uses the same number checks as submit and keeps the number in phoneNumber. Since the
     * countdown starts only on success, a failed request leaves the get-code text ready for
     * another try.
     */
    private void sendCode() {
        phoneNumber = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (!CommonUtils.isValidPhone(phoneNumber)) {
            return;
        }

        MallApi.cancelOrder(phoneNumber).subscribe(new ErrorObserver() {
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
        // Cancelling stops ticks on views that are going away, and clearing the field is what
        // makes sendCode's callback skip a late start.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public static void launch(Context context) {
        Intent i = new Intent(context, BindPhoneActivity.class);
        context.startActivity(i);
    }

    /**
     * Both ids become extras, which submit prefers over the stored user's ids.
     */
    public static void launchWithIds(Context context, String unionId, String openid) {
        Intent i = new Intent(context, BindPhoneActivity.class);
        i.putExtra("unionId", unionId);
        i.putExtra("openid", openid);
        context.startActivity(i);
    }
}
