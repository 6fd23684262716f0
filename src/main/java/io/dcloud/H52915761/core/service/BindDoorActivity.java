/*
 * Lets the user enter a door-number account, look it up on the server, check the found record in a
 * confirmation dialog and, once confirmed, bind that number and close the screen. Control runs
 * from the bind button to queryAccount, whose success callback stores the result in accountBean
 * and calls showConfirmDialog. The dialog's confirm button then calls bindDoor with the same
 * entered text. Views are filled by ButterKnife.bind in onCreate, so they must be bound before any
 * listener is set on them.
 */
package io.dcloud.H52915761.core.service;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.service.entity.ItemAccountBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.YoungContentDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>绑定门牌号
 */

public class BindDoorActivity extends BaseActivity {

    /**
     * Prefix for debug log lines; the lookup and bind callbacks each append their own label to it.
     */
    protected final String tag = BindDoorActivity.class.getSimpleName();

    SuperTextView bindTitle;
    EditText edtAccount;
    Button btBindAccount;

    /**
     * Holds the last record returned by a successful lookup; the dialog receives the record
     * directly as a parameter rather than reading this field.
     */
    private ItemAccountBean accountBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_door);

        // ButterKnife.bind must run after setContentView, since the binding looks views up in the
        // inflated layout; setting the listeners below before it would hit null fields.
        ButterKnife.bind(this);

        bindTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        btBindAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so input of only spaces counts as empty and sends no
                // request.
                String account = edtAccount.getText().toString().trim();
                // Both guards must pass: CommonUtils.isFastClick drops a repeated tap, and empty
                // input is ignored silently with no message.
                if (!CommonUtils.isFastClick() && !TextUtils.isEmpty(account)) {

                    queryAccount(account);
                }
            }
        });

    }

    private void queryAccount(String account) {

        LoadingDialog.show(this);
        ApiFactory.mainApi().searchDoornoMessage(account).enqueue(new BaseCallback<BaseBean<ItemAccountBean>>() {
            @Override
            protected void onSuccess(BaseBean<ItemAccountBean> beanBaseBean) {

                if (AppLike.DEBUG) {
                    Log.e(tag + "户号查询确认：", beanBaseBean.toString());
                }

                // Code "0" marks success; any other code shows the server's message instead.
                // equals is called on getCode, so a null code would throw here.
                if (beanBaseBean.getCode().equals("0")) {

                    // A success with no data does nothing: no dialog and no toast.
                    if (beanBaseBean.getData() != null) {
                        accountBean = beanBaseBean.getData();

                        showConfirmDialog(accountBean, account);
                    }
                } else {
                    ToastUtil.show(beanBaseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // Base handling runs first, then the error text is shown as a toast.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }

        });
    }

    /**
     * Each field falls back to "" when null, so setText never receives null. The entered account
     * is passed separately because the bind request sends the typed text, not the looked-up door
     * number.
     */
    private void showConfirmDialog(ItemAccountBean bean, String account) {

        YoungContentDialog dialog = new YoungContentDialog(this);
        dialog.accountNo.setText(bean.getNewDoorno() == null ? "" : bean.getNewDoorno());
        dialog.meterNo.setText(bean.getContactsMobile() == null ? "" : bean.getContactsMobile());
        dialog.customerName.setText(bean.getContactsName() == null ? "" : bean.getContactsName());
        dialog.roomNo.setText(bean.getTheRoomName() == null ? "" : bean.getTheRoomName());

        // Not cancelable, so back or an outside tap cannot close it; only the cancel and confirm
        // buttons do.
        dialog.setCancelable(false);
        dialog.show();

        dialog.setOnCancelClickListener(new YoungContentDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });

        dialog.setOnConfirmClickListener(new YoungContentDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // The bind request starts before the dialog is dismissed; the dialog closes
                // without waiting for the result.
                bindDoor(account);

                dialog.dismiss();
            }
        });

    }

    private void bindDoor(String account) {

        // The request body is a map with the single key "doorno" holding the entered text.
        Map<String, Object> map = new HashMap<>();
        map.put("doorno", account);

        LoadingDialog.show(this);
        ApiFactory.mainApi().updateDoornoRef(map).enqueue(new BaseCallback<BaseBean<ItemAccountBean>>() {
            @Override
            protected void onSuccess(BaseBean<ItemAccountBean> beanBaseBean) {

                if (AppLike.DEBUG) {
                    Log.e(tag + "户号绑定：", beanBaseBean.toString());
                }

                // On code "0" the screen finishes; otherwise the server message is shown and the
                // user stays on the screen to try again.
                if (beanBaseBean.getCode().equals("0")) {

                    finish();
                } else {
                    ToastUtil.show(beanBaseBean.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

}
