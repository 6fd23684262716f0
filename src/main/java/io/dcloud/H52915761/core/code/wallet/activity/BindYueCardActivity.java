/*
 * Binds a card to the account by its number and password. bindCard checks that both fields are
 * filled, sends them through WalletApi.bindCard and closes the screen on success. The number can
 * also be scanned. scan asks for camera and storage permissions under request code 102, and once
 * they are granted the listener starts CaptureActivity2 for request code 105. onActivityResult
 * then copies the scanned text into the number field.
 */
package io.dcloud.H52915761.core.code.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.zxing.client.android.CaptureActivity2;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.code.wallet.api.WalletApi;
import io.dcloud.H52915761.http.entity.Empty;
import io.dcloud.H52915761.http.observer.ErrorObserver;
import io.dcloud.H52915761.util.ToastUtil;

import java.util.List;

public class BindYueCardActivity extends BaseToolBarActivity {

    EditText etNum;
    EditText etPwd;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindYueCardActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_yue_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        return "绑定悦卡";
    }

    public void bindCard() {
        String num = etNum.getText().toString();
        String pwd = etPwd.getText().toString();
        // The number is checked before the password, so with both empty only the number prompt is
        // shown. Neither value is trimmed, so whitespace alone passes.
        if (TextUtils.isEmpty(num)) {
            ToastUtil.show("请输入您的悦卡卡号");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入您的悦卡密码");
            return;
        }

        // Only success is handled here. A failed request is left to ErrorObserver and keeps the
        // screen open with the entered values.
        WalletApi.bindCard(num,pwd).subscribe(new ErrorObserver<Empty>() {
            @Override
            public void onNext(Empty data) {
                ToastUtil.show("绑定成功");
                finish();
            }
        });
    }

    public void scan() {
        AndPermission.with(this)
                .requestCode(102)
                .permission(Permission.CAMERA, Permission.STORAGE)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale((requestCode, rationale) -> BindYueCardActivity.this.showRationale(requestCode, rationale))
                .start();
    }

    /**
     * 回调监听
     */
    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // Request code 102 ties this callback to the request made in scan, and other codes are
            // ignored.
            if (requestCode == 102) {
                Intent intent = new Intent(BindYueCardActivity.this, CaptureActivity2.class);
                startActivityForResult(intent, 105);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 102) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    /** RationaleListener */
    private void showRationale(int requestCode, Rationale rationale) {

        AndPermission.rationaleDialog(this, rationale).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a successful return from the capture screen started with 105 is read, so a
        // cancelled scan leaves the field unchanged.
        if(requestCode==105&& resultCode==RESULT_OK)
        {
            if(data!=null)
            {
                String result=data.getStringExtra("CaptureIsbn");
                etNum.setText(result);
                // Places the cursor after the last character of the scanned number.
                etNum.setSelection(result.length());
            }
        }
    }

}
