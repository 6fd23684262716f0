/*
 * Shows the security screen, with two entries that open ChangePasswordActivity in login-password
 * or pay-password mode. onCreate binds the views, then initData reloads AppLike.loginBean and
 * makes the title's left text close the screen.
 */
package io.dcloud.H52915761.core.user.safecenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;

/**
 * 安全管理：重置登录密码、重置支付密码
 */

public class SecurityActivity extends BaseActivity {
  protected final String tag = SecurityActivity.class.getSimpleName();
  SuperTextView securityTitle;
  SuperTextView securityResetPassword;
  SuperTextView securityResetPay;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_security);
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    AppLike.loginBean = AppLike.getLoginBean();
    securityTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
      @Override
      public void onClickListener() {
        finish();
      }
    });
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.security_reset_password:
        // The "From" extra carries the mode string; these values match the ones
        // ResetPasswordActivity.applyFromMode compares against.
        startActivity(new Intent(this, ChangePasswordActivity.class).putExtra("From","登录密码"));
        break;
      case R.id.security_reset_pay:
        startActivity(new Intent(this, ChangePasswordActivity.class).putExtra("From","支付密码"));
        break;
    }
  }
}
