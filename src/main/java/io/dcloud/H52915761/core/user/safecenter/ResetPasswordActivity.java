/*
 * Runs the password-reset screen: it sends a verification code to a phone number, then submits a
 * new login or pay password together with that code. onCreate binds views through ButterKnife,
 * then applyFromMode reads the "From" extra into fromMode. That value decides the field limits,
 * the hints and, on submit, which endpoint is called. onViewClicked validates the inputs and
 * stores phone and verifyCode in fields that submitLoginPassword and submitPayPassword read when
 * building the request. On success either submit method returns to SecurityActivity and finishes;
 * onDestroy cancels the countdown on the get-code view.
 */
package io.dcloud.H52915761.core.user.safecenter;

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

/**
 * 重置密码
 */

public class ResetPasswordActivity extends BaseActivity {

  /**
   * Filled by ResetPasswordActivity_ViewBinding during ButterKnife.bind in onCreate, so they are
   * usable only after that call.
   */
  SuperTextView resetPasswordTitle;
  TextView resetTips;
  EditText resetPhone;
  EditText resetCode;
  TextView resetGetCode;
  EditText resetNewPassword;
  EditText resetConfirmPassword;
  private CountDownButton countDownTimer;
  protected final String tag = ResetPasswordActivity.class.getSimpleName();
  /**
   * Set from the inputs in onViewClicked and sendVerifyCode; the submit methods read these rather
   * than the current text of the fields.
   */
  private String phone;
  private String verifyCode;
  /**
   * Stays empty until applyFromMode runs. An empty or unrecognised value keeps the default field
   * setup, and on submit neither mode branch matches, so no request is sent.
   */
  private String fromMode = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_reset_password);
    // Must come after setContentView so the binder can find the views, and before applyFromMode,
    // which touches them.
    ButterKnife.bind(this);
    resetPasswordTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
      @Override
      public void onClickListener() {
        finish();
      }
    });
    applyFromMode();
  }

  private void applyFromMode() {
    Bundle bundle = getIntent().getExtras();
    fromMode = bundle.getString("From", "");
    if (TextUtils.equals(fromMode, "支付密码")) {
      // In pay mode the fields accept at most 6 characters. Combined with the later check for a
      // minimum of 6, a pay password must be exactly 6 characters after trimming: 12345 fails and
      // 123456 passes.
      resetNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
      resetConfirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
    if (TextUtils.equals(fromMode, "登录密码")) {
      resetTips.setVisibility(View.GONE);
      resetPasswordTitle.setCenterString("重置登录密码");
      // Text class with the password variation masks the input while still allowing letters and
      // symbols, which the login rule checked in onViewClicked needs.
      int inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
      resetNewPassword.setInputType(inputType);
      resetNewPassword.setHint("请输入新密码");
      resetConfirmPassword.setInputType(inputType);
      resetConfirmPassword.setHint("请确认新密码");
    }

    // Created here rather than in a field initializer because it wraps resetGetCode, which exists
    // only after binding.
    countDownTimer = new CountDownButton(resetGetCode, 60000L, 1000L);
    countDownTimer.setStyle(R.drawable.base_centdg_bg, R.drawable.red_corner_bg, R.color.lightRedColor,
      R.color.white);// 按钮背景与文字颜色
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.reset_getCode:
        // A too-fast repeat tap on the get-code view shows a toast and sends nothing.
        if (CommonUtils.isFastClick()) {
          ToastUtil.show("请不要重复点击");
          return;
        }
        sendVerifyCode();
        break;
      case R.id.bt_reset:
        // The keyboard is hidden before the fast-click check, so even an ignored tap closes it.
        KeyboardUtil.hideKeyboard(resetConfirmPassword);
        if (CommonUtils.isFastClick()) {
          return;
        }
        // Captured into fields because the submit requests use phone and verifyCode. The phone is
        // not checked for emptiness on this path.
        phone = resetPhone.getText().toString().trim();
        verifyCode = resetCode.getText().toString().trim();
        String newPassword = resetNewPassword.getText().toString().trim();
        String repeatPassword = resetConfirmPassword.getText().toString().trim();
        // Checks stop at the first failure with one toast, in this order: code present; new
        // password present and at least 6 long; repeat present and at least 6 long; then equality.
        // For example, abc123 against abc124 passes every length check and fails only on equality.
        if (TextUtils.isEmpty(verifyCode)) {
          ToastUtil.show("请输入验证码");
          return;
        }
        if (TextUtils.isEmpty(newPassword)) {
          ToastUtil.show("请设置新密码");
          return;
        }
        if (newPassword.length() < 6) {
          ToastUtil.show("密码长度不能小于6位");
          return;
        }
        if (TextUtils.isEmpty(repeatPassword)) {
          ToastUtil.show("请再输入一次");
          return;
        }
        if (repeatPassword.length() < 6) {
          ToastUtil.show("密码长度不能小于6位");
          return;
        }
        if (!TextUtils.equals(newPassword, repeatPassword)) {
          ToastUtil.show("两次密码输入不一致！");
          return;
        }

        // Only login mode applies ChangePasswordActivity.isValidPassword; pay mode relies on the
        // length filter and the checks above.
        if (TextUtils.equals(fromMode, "登录密码")) {
          if (!ChangePasswordActivity.isValidPassword(newPassword)) {
            ToastUtil.show("登录密码必须包含6~20位英文字母、数字或字符两种(含)以上");
            return;
          }
          if (!ChangePasswordActivity.isValidPassword(repeatPassword)) {
            ToastUtil.show("登录密码必须包含6~20位英文字母、数字或字符两种(含)以上");
            return;
          }
          submitLoginPassword(newPassword);
        }
        if (TextUtils.equals(fromMode, "支付密码")) {
          submitPayPassword(newPassword);
        }
        break;
    }
  }

  private void sendVerifyCode() {
    // Reads the phone afresh so the code goes to the number currently typed.
    phone = resetPhone.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtil.show("请输入手机号码！");
      return;
    }
    Map<String, String> stringMap = new HashMap<>();
    stringMap.put("mobile", phone);
    // The headers are signed over the same mobile value that is passed as the request argument.
    Map<String, String> mapHeaders = ParamsSigner.buildSignHeaders(stringMap);
    // The countdown starts before the response arrives, so it keeps running even if sending fails.
    countDownTimer.start();
    ApiFactory.mainApi().sendCouponVcode(mapHeaders, phone)
      .enqueue(new BaseCallback<BaseBean>() {
        @Override protected void onSuccess(BaseBean result) {
          // Responses are logged only while AppLike.DEBUG is true.
          if (AppLike.DEBUG) {
            Log.e(tag + "发送验证码：", result.toString());
          }
          String code = result.getCode();
          // A code of "0" means success; any other code shows the server's message instead.
          if (code.equals("0")) {
            ToastUtil.show("验证码发送成功，请注意查收");
          } else {
            ToastUtil.show(result.getMsg());
          }
        }

        @Override protected void handleError(ApiError error) {
          super.handleError(error);
          ToastUtil.show(error.getMessage());
        }
      });
  }

  private void submitPayPassword(String pwd) {
    LoadingDialog.show(this);
    Map<String, Object> stringMap = new HashMap<>();
    stringMap.put("mobile", phone);
    stringMap.put("verifiCode", verifyCode);
    // Only the MD5 of the new password is sent, under newPassword, alongside the phone and code
    // captured in onViewClicked.
    stringMap.put("newPassword", Md5Util.md5(pwd));
    ApiFactory.mainApi().forgetPayPassword(stringMap)
      .enqueue(new BaseCallback<BaseBean>() {
        @Override protected void onSuccess(BaseBean result) {
          if (AppLike.DEBUG) {
            Log.e(tag + "设置新支付密码:", result.toString());
          }
          String code = result.getCode();
          if (code.equals("0")) {
            Intent intent = new Intent(ResetPasswordActivity.this, SecurityActivity.class);
            // SINGLE_TOP with CLEAR_TOP brings back an existing SecurityActivity in the task, if
            // there is one, and removes the screens above it instead of stacking a new copy.
            // finish then ends this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            ToastUtil.show("新支付密码设置成功");
            finish();
          } else {
            ToastUtil.show(result.getMsg());
          }
        }

        @Override protected void handleError(ApiError error) {
          super.handleError(error);
          ToastUtil.show(error.getMessage());
        }
      });
  }

  private void submitLoginPassword(String pwd) {
    LoadingDialog.show(this);
    Map<String, Object> stringMap = new HashMap<>();
    stringMap.put("mobile", phone);
    stringMap.put("verifiCode", verifyCode);
    stringMap.put("newPassword", Md5Util.md5(pwd));
    ApiFactory.mainApi().forgetLoginPassword(stringMap)
      .enqueue(new BaseCallback<BaseBean<UserBean>>() {
        @Override protected void onSuccess(BaseBean<UserBean> result) {
          if (AppLike.DEBUG) {
            Log.e(tag + "设置新登录密码:", result.toString());
          }
          String code = result.getCode();
          if (code.equals("0")) {
            // The returned user replaces the in-memory login data and is saved through
            // setLoginBean before navigating away.
            AppLike.loginBean = result.getData();
            AppLike.setLoginBean(AppLike.loginBean);
            ToastUtil.show("新登录密码设置成功");
            Intent intent = new Intent(ResetPasswordActivity.this, SecurityActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
          } else {
            ToastUtil.show(result.getMsg());
          }
        }

        @Override protected void handleError(ApiError error) {
          super.handleError(error);
          ToastUtil.show(error.getMessage());
        }
      });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops the countdown from updating resetGetCode after the screen is gone; the null
    // check covers a destroy that happens before applyFromMode created it.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }
}
