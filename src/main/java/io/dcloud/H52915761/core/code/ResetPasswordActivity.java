/*
 * Resets a login or payment password using an SMS verification code, with the mode taken from the
 * "From" intent extra. initViews adapts the form to the mode, and onViewClicked handles the
 * get-code view and the reset button by view id. Getting a code sends a signed request and starts
 * a 60-second countdown. The reset path validates the inputs, stores phone and verifyCode in
 * fields, then calls setLoginPassword or setPayPassword, which read those fields and send an MD5
 * value of the new password. On success both return to SecurityActivity and close this screen.
 */
package io.dcloud.H52915761.core.code;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.user.entity.UserBean;
import io.dcloud.H52915761.core.user.safecenter.SecurityActivity;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.KeyboardUtil;
import io.dcloud.H52915761.util.Md5Util;
import io.dcloud.H52915761.util.ParamsSigner;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.CountDownButton;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {
    protected final String TAG = ResetPasswordActivity.class.getSimpleName();
    SuperTextView resetPasswordTitle;
    EditText resetPhone;
    TextView resetTips;
    EditText resetCode;
    TextView resetGetCode;
    EditText resetNewPassword;
    EditText resetConfirmPassword;
    /**
     * Created in initViews, then cancelled and cleared in onDestroy.
     */
    private CountDownButton countDownTimer;
    /**
     * phone and verifyCode are filled in by the reset click and read by the two request methods,
     * so those methods must run after the click handler sets them.
     */
    private String phone;
    private String verifyCode;
    /**
     * Either "支付密码" or "登录密码"; any other value leaves the default form, and the reset button then
     * sends nothing.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // getExtras() must be non-null, so the starting Intent needs at least one extra; a missing
        // "From" key falls back to "".
        from = getIntent().getExtras().getString("From", "");
        if (TextUtils.equals(from, "支付密码")) {
            // Payment mode caps both fields at 6 characters; together with the minimum-length
            // checks on reset, this allows exactly 6.
            resetNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            resetConfirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        if (TextUtils.equals(from, "登录密码")) {
            resetTips.setVisibility(View.GONE);
            resetPasswordTitle.setCenterString("重置登录密码");
            // Login mode switches both fields to masked text input.
            resetNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            resetNewPassword.setHint("请输入新密码");
            resetConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            resetConfirmPassword.setHint("请确认新密码");
        }
        // 60000 ms in total at 1000 ms steps gives a 60-tick countdown on the get-code view.
        countDownTimer = new CountDownButton(resetGetCode, 60000L, 1000L);
        countDownTimer.setStyle(R.drawable.base_centdg_bg, R.drawable.red_corner_bg, R.color.lightRedColor, R.color.white);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset_getCode:
                // A fast repeat tap is refused with a toast instead of sending another code.
                if (CommonUtils.isFastClick()) {
                    ToastUtil.show("请不要重复点击");
                    return;
                }
                sendVerifyCode();
                break;
            case R.id.bt_reset:
                // The keyboard is hidden before the fast-click check, so even an ignored tap
                // dismisses it.
                KeyboardUtil.hideKeyboard(resetConfirmPassword);
                if (CommonUtils.isFastClick()) {
                    return;
                }
                // Kept in fields rather than locals because setLoginPassword and setPayPassword
                // read them when building their requests.
                phone = resetPhone.getText().toString().trim();
                verifyCode = resetCode.getText().toString().trim();
                String resetNewPwd = resetNewPassword.getText().toString().trim();
                String resetConfirmPwd = resetConfirmPassword.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(resetNewPwd)) {
                    ToastUtil.show("请设置新密码");
                    return;
                }
                // Checks run in order and stop at the first failure; for example "12345" fails
                // here with the length toast before the confirmation field is examined.
                if (resetNewPwd.length() < 6) {
                    ToastUtil.show("密码长度不能小于6位");
                    return;
                }
                if (TextUtils.isEmpty(resetConfirmPwd)) {
                    ToastUtil.show("请再输入一次");
                    return;
                }
                if (resetConfirmPwd.length() < 6) {
                    ToastUtil.show("密码长度不能小于6位");
                    return;
                }
                // When both entries match, the mode decides the endpoint; mismatched entries show
                // a toast and send nothing.
                if (TextUtils.equals(resetNewPwd, resetConfirmPwd)) {
                    if (TextUtils.equals(from, "登录密码")) {
                        setLoginPassword(resetNewPwd);
                    }
                    if (TextUtils.equals(from, "支付密码")) {
                        setPayPassword(resetNewPwd);
                    }
                } else {
                    ToastUtil.show("两次密码输入不一致！");
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        // An empty phone stops before anything is sent or the countdown starts.
        phone = resetPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号码！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // ParamsSigner.buildSignHeaders turns the mobile map into the map passed as the call's
        // first argument, alongside the phone itself.
        Map<String, String> signedParams = ParamsSigner.buildSignHeaders(params);
        // The countdown starts when the request is enqueued, before any reply, so it runs even if
        // sending the code fails.
        countDownTimer.start();
        ApiFactory.mainApi().sendCouponVcode(signedParams, phone).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG)
                    Log.e(TAG + "发送验证码：", baseBean.toString());
                // A "0" code confirms the send; otherwise the server message is shown and the
                // countdown keeps running.
                if (baseBean.getCode().equals("0")) {
                    ToastUtil.show("验证码发送成功，请注意查收");
                } else {
                    ToastUtil.show(baseBean.getMsg());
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
     * 重置支付密码
     */
    private void setPayPassword(String newPassword) {
        LoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verifiCode", verifyCode);
        // Only the value returned by Md5Util.md5 is sent, never the typed password.
        params.put("newPassword", Md5Util.md5(newPassword));
        ApiFactory.mainApi().forgetPayPassword(params).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "设置新支付密码:", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    Intent intent = new Intent(ResetPasswordActivity.this, SecurityActivity.class);
                    // If SecurityActivity is already in the task, SINGLE_TOP with CLEAR_TOP
                    // removes the activities above it and reuses that instance instead of creating
                    // a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ToastUtil.show("新支付密码设置成功");
                    finish();
                } else {
                    ToastUtil.show(baseBean.getMsg());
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
     * 重置登录密碼
     */
    private void setLoginPassword(String newPassword) {
        LoadingDialog.show(this);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verifiCode", verifyCode);
        params.put("newPassword", Md5Util.md5(newPassword));
        ApiFactory.mainApi().forgetLoginPassword(params).enqueue(new BaseCallback<BaseBean<UserBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserBean> baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "设置新登录密码:", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    // A successful login reset returns a UserBean that replaces AppLike.loginBean
                    // and is passed to AppLike.setLoginBean, before the same return to
                    // SecurityActivity that the payment path makes.
                    AppLike.loginBean = baseBean.getData();
                    AppLike.setLoginBean(AppLike.loginBean);
                    ToastUtil.show("新登录密码设置成功");
                    Intent intent = new Intent(ResetPasswordActivity.this, SecurityActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(baseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops countdown ticks from reaching the view after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
