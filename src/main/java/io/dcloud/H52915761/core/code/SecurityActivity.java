/*
 * Shows a security screen that leads to ChangePasswordActivity, either for the login password or
 * for the payment password.
 */
package io.dcloud.H52915761.core.code;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.core.user.safecenter.ChangePasswordActivity;

public class SecurityActivity extends BaseActivity {

  protected final String logTag = SecurityActivity.class.getSimpleName();
  SuperTextView securityTitle;
  SuperTextView securityResetPassword;
  SuperTextView securityResetPay;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_security);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    // Reloads AppLike.loginBean from getLoginBean each time this screen is created.
    AppLike.loginBean = AppLike.getLoginBean();
    securityTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
      @Override
      public void onClickListener() {
        finish();
      }
    });
  }

  /**
   * Both rows open the same screen; only the "From" extra differs, telling ChangePasswordActivity
   * which password to change.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.security_reset_password:
        startActivity(new Intent(SecurityActivity.this, ChangePasswordActivity.class).putExtra("From","登录密码"));
        break;
      case R.id.security_reset_pay:
        startActivity(new Intent(SecurityActivity.this, ChangePasswordActivity.class).putExtra("From","支付密码"));
        break;
    }
  }
}
