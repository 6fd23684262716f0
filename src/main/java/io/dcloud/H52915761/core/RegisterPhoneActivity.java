/*
 * Phone-number screen that collects a number and an SMS code, requires the agreement box to be
 * ticked, and hands both values on to ResetPsdActivity. Every button tap arrives in Clicked
 * through the bindings, which routes it to the password-login screen, to sendCode, or to
 * verifyAndNext. Two places share the CountDownButton built in initView: sendCode starts it on a
 * successful reply, and onDestroy cancels it and nulls it. The activity stays registered with
 * EventBus for its lifetime and closes itself when a LoginResultEventBean with code 0 arrives.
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

public class RegisterPhoneActivity extends BaseActivity {
    SuperTextView phoneLoginTitle;
    EditText edtPhone;
    EditText edtCode;
    TextView tvGetCode;
    Button btLogin;
    CheckBox chAgreement;
    TextView tvLoginLogo;
    Button btToPasswordLogin;

    private CountDownButton countDownTimer;
    protected final String tag = RegisterPhoneActivity.class.getSimpleName();
    private UserBean loginUser;
    private int loginType;//3:绑定手机号
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone3);
        ButterKnife.bind(this);
        //注册EventBus
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        loginUser = AppLike.getLoginBean();
        // LOGIN_TYPE defaults to 1 when the caller sets no extra, as start does, and only the
        // value 3 changes the layout.
        loginType = getIntent().getIntExtra("LOGIN_TYPE", 1);

        if (loginType == 3) {
            tvLoginLogo.setVisibility(View.INVISIBLE);
            btToPasswordLogin.setVisibility(View.INVISIBLE);
            phoneLoginTitle.setCenterString("绑定手机号");
        }

        // 60000 ms in total with a 1000 ms tick, so the code button counts down for one minute.
        countDownTimer = new CountDownButton(tvGetCode, 60000, 1000);
        countDownTimer.setStyle(R.drawable.base_centdg_bg, R.drawable.red_corner_bg,
                R.color.lightRedColor, R.color.white);

        phoneLoginTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        //是否同意协议
        chAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the box to the state it already has does not fire this listener again,
                // so these calls do not loop. AgreementActivity opens every time the box is
                // ticked.
                if (isChecked) {
                    chAgreement.setChecked(true);
                    startActivity(new Intent(RegisterPhoneActivity.this, AgreementActivity.class));
                } else {
                    chAgreement.setChecked(false);
                }
            }
        });
    }

    /**
     * A single handler serves all three clickable views; the bindings pass in the clicked view,
     * and its id picks the branch.
     */
    public void Clicked(View view) {
        switch (view.getId()) {
            case R.id.bt_toPasswordLogin:
                // finish removes this screen, so going back from password login does not return
                // here.
                PassWordLoginActivity.start(this);
                finish();
                break;
            case R.id.tv_getCode:
                // A tap is acted on only when CommonUtils.isFastClick returns false.
                if (!CommonUtils.isFastClick()) {
                    sendCode();
                }
                break;

            case R.id.bt_login:
                KeyboardUtil.hideKeyboard(edtCode);
                // The agreement check runs before the fast-click check, so an unticked box shows
                // the toast on every tap.
                boolean ischeck = chAgreement.isChecked();
                if (!ischeck) {
                    ToastUtil.show("请阅读并同意用户注册协议");
                    return;
                }
                if (!CommonUtils.isFastClick()) {
                    verifyAndNext();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 验证并下一步
     */
    private void verifyAndNext() {
        // The number is kept in the field rather than a local, and sendCode overwrites the same
        // field.
        phoneNumber = edtPhone.getText().toString().trim();
        String smsCode = edtCode.getText().toString().trim();
        //验证手机号
        if (TextUtils.isEmpty(phoneNumber)) {
            // An empty or invalid phone, or an empty code, ends the step without any message; only
            // a complete pair reaches ResetPsdActivity.
            return;
        } else if (!CommonUtils.isValidPhone(phoneNumber)) {
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            return;
        }

        // The raw SMS code travels as an extra, and ResetPsdActivity sends it back with the new
        // password.
        ResetPsdActivity.start(this, phoneNumber, smsCode);
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        phoneNumber = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        } else if (!CommonUtils.isValidPhone(phoneNumber)) {
            return;
        }
        // The countdown starts only after the request succeeds, so a failed call leaves the button
        // ready for another try.
        MallApi.cancelOrder(phoneNumber).subscribe(new ErrorObserver<Empty>() {
            @Override
            public void onNext(Empty empty) {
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
        //解注册EventBus
        EventBus.getDefault().unregister(this);

        // Cancelling stops further ticks on the button, and the null check in sendCode's reply
        // relies on the field being nulled here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * No LOGIN_TYPE is set, so the screen opens in its default mode.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterPhoneActivity.class);
        context.startActivity(starter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)  // 在ui线程执行
    public void Event(LoginResultEventBean event) {
        // Only code 0 closes this screen; any other code leaves it open.
        if (event.getCode() == 0) {
            AppLike.loginBean = AppLike.getLoginBean();
            finish();
        }
    }
}
