/*
 * Changes either the pay password or the login password, depending on the "From" intent extra.
 * onCreate reads that mode; configureInputs then sets the length limits, input types, hints and
 * title, and updateEyeIcons draws the three show/hide icons. Each eye click flips one visibility
 * flag and reruns both methods. Saving validates the three fields, then sends MD5 hashes of the
 * new and old passwords to the endpoint for the mode. On code "0" it returns to SecurityActivity.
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
import android.widget.ImageView;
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
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.regex.Pattern;

public class ChangePasswordActivity extends BaseActivity {

    SuperTextView changePasswordTitle;

    TextView changeTips;

    EditText inputOldPassword;

    EditText setNewPassword;

    EditText confirmPassword;

    ImageView ivOld;

    ImageView ivNew;

    ImageView ivNewRepeat;

    protected final String tag = ChangePasswordActivity.class.getSimpleName();

    /**
     * Holds the mode from the "From" extra. Only the two values tested in configureInputs and
     * onViewClicked change behaviour; any other value leaves the inputs as laid out and makes save
     * do nothing after validation.
     */
    private String fromType = "";

    /**
     * Per-field show-password flags, all hidden at start. configureInputs reads them to pick the
     * input type, and updateEyeIcons reads them to pick the icon.
     */
    private boolean oldVisible = false;
    private boolean newVisible = false;
    private boolean repeatVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initFromIntent();
        updateEyeIcons();
    }

    private void initFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // getExtras() is dereferenced directly, so this activity expects to be started with
        // extras; a missing "From" key gives "".
        fromType = bundle.getString("From","");

        configureInputs();

        changePasswordTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    /**
     * This runs again on every eye toggle, not only at creation, so both the filters and the input
     * types follow the current flags.
     */
    private void configureInputs() {
        // Pay-password mode: every field takes at most 6 characters of numeric input.
        if (TextUtils.equals(fromType,"支付密码")) {
            inputOldPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            setNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            confirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            setDigitInputType(inputOldPassword,oldVisible);
            setDigitInputType(setNewPassword,newVisible);
            setDigitInputType(confirmPassword,repeatVisible);

            // Puts the cursor back at the end of each field's text after its input type has been
            // replaced.
            inputOldPassword.setSelection(inputOldPassword.getText().toString().length());
            setNewPassword.setSelection(setNewPassword.getText().toString().length());
            confirmPassword.setSelection(confirmPassword.getText().toString().length());
        }
        // Login-password mode: up to 20 characters of free text, with the tips hidden and the
        // title and hints switched.
        if (TextUtils.equals(fromType,"登录密码")) {
            inputOldPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            setNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            confirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            changeTips.setVisibility(View.GONE);

            changePasswordTitle.setCenterString("修改登录密码");
            setTextInputType(inputOldPassword,oldVisible);
            setTextInputType(setNewPassword,newVisible);
            setTextInputType(confirmPassword,repeatVisible);

            inputOldPassword.setHint("请输入旧密码");
            setNewPassword.setHint("请输入新密码");
            confirmPassword.setHint("请确认新密码");

            inputOldPassword.setSelection(inputOldPassword.getText().toString().length());
            setNewPassword.setSelection(setNewPassword.getText().toString().length());
            confirmPassword.setSelection(confirmPassword.getText().toString().length());
        }
    }

    private void setDigitInputType(EditText editText, boolean visible) {
        if (editText == null) {
            return;
        }

        if (visible) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            // Without the password variation the digits are shown; with it they are masked.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
    }

    private void setTextInputType(EditText editText, boolean visible) {
        if (editText == null) {
            return;
        }

        if (visible) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public void onViewClicked(View view) {
        String oldPassword, newPassword, confirmPasswd;
        switch (view.getId()) {
            case R.id.forgot_password:
                // The current mode is passed on under the same "From" key that this screen reads,
                // along with CODE_TYPE 2.
                Intent intent = new Intent(ChangePasswordActivity.this, ResetPasswordActivity.class);
                intent.putExtra("CODE_TYPE",2);
                intent.putExtra("From",fromType);
                startActivity(intent);
                break;
            case R.id.bt_save_password:
                // The keyboard is hidden before the fast-click guard, so even a suppressed tap
                // closes it.
                KeyboardUtil.hideKeyboard(confirmPassword);
                if (CommonUtils.isFastClick()) return;
                oldPassword = inputOldPassword.getText().toString().trim();
                newPassword = setNewPassword.getText().toString().trim();
                confirmPasswd = confirmPassword.getText().toString().trim();
                // Checks run in order and stop at the first failure with a toast: old present; new
                // present and at least 6 characters; confirm present and at least 6; then confirm
                // equal to new. For example, a new password of "abc12" stops at the length check
                // before the confirm field is examined.
                if (TextUtils.isEmpty(oldPassword)) {
                    ToastUtil.show("请输入旧密码");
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
                if (TextUtils.isEmpty(confirmPasswd)) {
                    ToastUtil.show("请再输入一次");
                    return;
                }
                if (confirmPasswd.length() < 6) {
                    ToastUtil.show("密码长度不能小于6位");
                    return;
                }
                if (!TextUtils.equals(newPassword, confirmPasswd)) {
                    ToastUtil.show("两次密码输入不一致！");
                    return;
                }

                // Pay mode has no pattern check. Because of the 6-character filter and the length
                // check, any value that reaches this point has exactly 6 characters.
                if (TextUtils.equals(fromType,"支付密码")) {
                    changePayPassword(oldPassword, newPassword);
                }
                // In login mode, the new password must also pass isValidPassword before the
                // request is sent.
                if (TextUtils.equals(fromType,"登录密码")) {
                    if (!isValidPassword(newPassword)) {
                        ToastUtil.show("登录密码必须包含6~20位英文字母、数字或字符两种(含)以上");
                        return;
                    }

                    if (!isValidPassword(confirmPasswd)) {
                        ToastUtil.show("登录密码必须包含6~20位英文字母、数字或字符两种(含)以上");
                        return;
                    }
                    changeLoginPassword(oldPassword,newPassword);
                }
                break;
        }
    }

    /**
     * Accepts 6 to 20 characters, except strings made only of digits, only lowercase letters, only
     * uppercase letters, or only characters from the negated class in the last lookahead. For
     * example, "123456" and "abcdef" fail, while "abc123" and "abcDEF" pass, because no single
     * lookahead covers them.
     */
    public static boolean isValidPassword(String password) {
        String pattern = "^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?!([^(0-9a-zA-Z)])+$).{6,20}$";
        return Pattern.matches(pattern, password);
    }

    private void changePayPassword(String oldPassword, String newPassword) {
        LoadingDialog.show(this);
        // Both values are MD5-hashed on the device, with the new password passed first and the old
        // one second.
        ApiFactory.mainApi().modifyPayPassword(Md5Util.md5(newPassword), Md5Util.md5(oldPassword))
                .enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "修改支付密码:", baseBean.toString());
                }
                if (baseBean.getCode().equals("0")) {
                    ToastUtil.show("支付密码修改成功");
                    Intent intent = new Intent(ChangePasswordActivity.this,SecurityActivity.class);
                    // SINGLE_TOP with CLEAR_TOP returns to an existing SecurityActivity in the
                    // task and closes the activities above it, instead of stacking a new instance;
                    // finish then removes this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Pay-password failures read getErrorMsg, while login-password failures read
                    // getMsg.
                    ToastUtil.show(baseBean.getErrorMsg());
                }
            }

            @Override
            protected void handleError(ApiError ex) {
                super.handleError(ex);
                ToastUtil.show(ex.getMessage());
            }
        });
    }

    private void changeLoginPassword(String oldPassword, String newPassword) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().modifyLoginPassword(Md5Util.md5(newPassword), Md5Util.md5(oldPassword))
                .enqueue(new BaseCallback<BaseBean<UserBean>>() {
            @Override
            protected void onSuccess(BaseBean<UserBean> userBeanBaseBean) {
                if (AppLike.DEBUG) {
                    Log.e(tag + "修改登录密码:", userBeanBaseBean.toString());
                }
                if (userBeanBaseBean.getCode().equals("0")) {
                    // The response's user data replaces the global login bean and is passed to
                    // setLoginBean.
                    AppLike.loginBean = userBeanBaseBean.getData();
                    AppLike.setLoginBean(AppLike.loginBean);
                    ToastUtil.show("登录密码修改成功");
                    Intent intent = new Intent(ChangePasswordActivity.this,SecurityActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(userBeanBaseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError ex) {
                super.handleError(ex);
                ToastUtil.show(ex.getMessage());
            }
        });
    }

    /**
     * Each eye handler flips its own flag, then redraws the icons and reapplies the input types
     * through configureInputs.
     */
    public void onIvOldClicked() {
        oldVisible = !oldVisible;
        updateEyeIcons();
        configureInputs();
    }

    public void onIvNewClicked() {
        newVisible = !newVisible;
        updateEyeIcons();
        configureInputs();
    }

    public void onIvNewRepeatClicked() {
        repeatVisible =  !repeatVisible;
        updateEyeIcons();
        configureInputs();
    }

    /**
     * psd_show marks a field whose text is shown, and psd_hide a masked one.
     */
    private void updateEyeIcons() {
        if (oldVisible) {
            ivOld.setImageResource(R.drawable.psd_show);
        } else {
            ivOld.setImageResource(R.drawable.psd_hide);
        }

        if (newVisible) {
            ivNew.setImageResource(R.drawable.psd_show);
        } else {
            ivNew.setImageResource(R.drawable.psd_hide);
        }

        if (repeatVisible) {
            ivNewRepeat.setImageResource(R.drawable.psd_show);
        } else {
            ivNewRepeat.setImageResource(R.drawable.psd_hide);
        }
    }
}
