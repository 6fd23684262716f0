/*
 * Lets the user certify a car by typing its details. All five fields must be non-blank. When they
 * are, lockInputs disables them and submitManualCertification sends merchantDistrictId with the
 * plate, engine number and VIN to retrieveCar. A "0" code returns to ParkActivity. Any other reply
 * or an error shows a toast and leaves the fields locked until the re-edit button calls
 * unlockInputs.
 */
package io.dcloud.H52915761.core.home.park;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

public class ManualCertCarActivity extends BaseActivity {

    protected final String tag = ManualCertCarActivity.class.getSimpleName();
    /**
     * These view fields are all assigned by ManualCertCarActivity_ViewBinding during
     * ButterKnife.bind in onCreate.
     */
    SuperTextView manualCertTitle;
    EditText edtCarNo;
    EditText edtCarOwner;
    EditText edtCarVin;
    EditText edtCarEngine;
    EditText edtCarModel;
    Button btUpCertification;
    Button btUpManual;
    LinearLayout llRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_cert_car);
        ButterKnife.bind(this);
        setupTitleBar();
    }

    private void setupTitleBar() {

        manualCertTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    /**
     * Handles the submit and re-edit buttons. Each is guarded by CommonUtils.isFastClick so that
     * fast repeat taps are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_up_certification://提交认证

                if (!CommonUtils.isFastClick()) {
                    // When validation fails the click does nothing at all, and no message tells
                    // the user which field is blank.
                    if (validateInputs()) {//五项均为必填项
                        // The fields are locked before the request goes out, so the submitted
                        // values cannot be edited while the call is pending.
                        lockInputs();
                        // The values are passed in the order carNo, engineNo, VIN.
                        // submitManualCertification then reorders them to engineNo, carNo, VIN for
                        // retrieveCar, so both orders must be kept in step when changing either
                        // signature.
                        submitManualCertification(AppLike.merchantDistrictId, edtCarNo.getText().toString().trim(),
                                edtCarEngine.getText().toString().trim(), edtCarVin.getText().toString().trim());
                    }
                }

                break;
            case R.id.bt_up_manual://重新填写

                //点击重新填写，输入框可输入状态
                if (!CommonUtils.isFastClick()) {


                    unlockInputs();
                }

                break;
        }
    }

    /**
     * 手动提交认证
     */
    private void submitManualCertification(String ownerId, String carNo, String engineNo, String carVin) {

        LoadingDialog.show(this);

        ApiFactory.mainApi().retrieveCar(ownerId, engineNo, carNo, carVin).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean data) {

                if (AppLike.DEBUG) {
                    Log.e(tag + "根据行驶证确认车牌信息：", data.toString());
                }

                if (data.getCode().equals("0")) {

                    Intent i = new Intent(ManualCertCarActivity.this, ParkActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else {
                    // On a non-"0" code the fields remain disabled, and the user has to press
                    // bt_up_manual before correcting them.
                    ToastUtil.show(data.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError apiError) {
                super.handleError(apiError);
                ToastUtil.show(apiError.getMessage());
            }
        });


    }

    /**
     * Each field is trimmed before the emptiness check, so "   " counts as blank. Checking stops
     * at the first blank field. Owner and model are required here even though only plate, VIN and
     * engine number are sent.
     */
    private boolean validateInputs() {

        if (TextUtils.isEmpty(edtCarNo.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(edtCarOwner.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(edtCarVin.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(edtCarEngine.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(edtCarModel.getText().toString().trim())) {
            return false;
        }

        return true;
    }

    /**
     * Each field loses focus before it is disabled. Focus then moves to llRoot so that no locked
     * field stays the focus target.
     */
    private void lockInputs() {

        edtCarNo.clearFocus();
        edtCarNo.setEnabled(false);
        edtCarOwner.clearFocus();
        edtCarOwner.setEnabled(false);
        edtCarVin.clearFocus();
        edtCarVin.setEnabled(false);
        edtCarEngine.clearFocus();
        edtCarEngine.setEnabled(false);
        edtCarModel.clearFocus();
        edtCarModel.setEnabled(false);

        llRoot.requestFocus();

    }

    /**
     * Reverses lockInputs: llRoot gives up focus, focus is requested for the plate field, and all
     * five fields become editable again.
     */
    private void unlockInputs() {

        llRoot.clearFocus();

        edtCarNo.requestFocus();
        edtCarNo.setEnabled(true);
        edtCarOwner.setEnabled(true);
        edtCarVin.setEnabled(true);
        edtCarEngine.setEnabled(true);
        edtCarModel.setEnabled(true);

    }

}
