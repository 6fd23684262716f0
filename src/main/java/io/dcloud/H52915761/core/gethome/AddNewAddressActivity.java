/*
 * Collects a delivery address in a form and posts it to the server. The save button runs
 * saveAddress, which takes the fields from readForm and stops when readForm returns null.
 * Otherwise it shows a loading dialog and sends the map with addAddress. The callback toasts the
 * outcome and, on code "0", sets the result and finishes. The title's left text finishes without
 * saving or setting a result.
 */
package io.dcloud.H52915761.core.gethome;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增收货地址: the form is sent with addAddress; on success the screen closes with result 10001,
 * which makes the address lists (started for request 10000) reload.
 */
public class AddNewAddressActivity extends BaseActivity {

    /**
     * The form fields and the two form methods are protected; the fields are assigned in onCreate
     * and are null before it runs.
     */
    protected EditText etName;
    protected EditText etMobile;
    protected EditText etProvince;
    protected EditText etCity;
    protected EditText etCounty;
    protected EditText etStreet;
    protected EditText etAddress;
    protected CheckBox cbDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        SuperTextView spTitle = (SuperTextView) findViewById(R.id.sp_title);
        spTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        etName = (EditText) findViewById(R.id.et_address_name);
        etMobile = (EditText) findViewById(R.id.et_address_mobile);
        etProvince = (EditText) findViewById(R.id.et_address_province);
        etCity = (EditText) findViewById(R.id.et_address_city);
        etCounty = (EditText) findViewById(R.id.et_address_county);
        etStreet = (EditText) findViewById(R.id.et_address_street);
        etAddress = (EditText) findViewById(R.id.et_address_detail);
        cbDefault = (CheckBox) findViewById(R.id.cb_address_default);
        Button btSave = (Button) findViewById(R.id.bt_save_address);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    protected void saveAddress() {
        // A null map means a required field was empty and a toast has already been shown, so
        // nothing is sent.
        Map<String, Object> param = readForm();
        if (param == null) {
            return;
        }
        LoadingDialog.show(this);
        ApiFactory.mainApi().addAddress(param).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // The raw response is logged only while AppLike.DEBUG is set.
                if (AppLike.DEBUG) {
                    Log.e(TAG + "添加地址：", response.toString());
                }
                // Success is the code string "0". Any other code shows the server's msg and keeps
                // the form open for another try.
                if (response.getCode().equals("0")) {
                    ToastUtil.show("添加成功");
                    // setResult must come before finish, or the caller gets no 10001 and does not
                    // reload. The back arrow finishes without a result.
                    setResult(10001);
                    finish();
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // On a request or server error the base handling runs first, then the error's
                // message is toasted; the form stays filled.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * The form as request parameters, or null (after a toast) when name, mobile or address is
     * empty.
     */
    protected Map<String, Object> readForm() {
        // Each field is trimmed, so one holding only spaces counts as empty: a name of "  "
        // becomes "" and fails the check below.
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(address)) {
            ToastUtil.show("请填写收货人、手机号和详细地址");
            return null;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("name", name);
        param.put("mobile", mobile);
        // Province, city, county and street are optional and are sent as empty strings when left
        // blank.
        param.put("province", etProvince.getText().toString().trim());
        param.put("city", etCity.getText().toString().trim());
        param.put("county", etCounty.getText().toString().trim());
        param.put("street", etStreet.getText().toString().trim());
        param.put("address", address);
        // addressDefault is sent as a Boolean taken from the checkbox, not as text.
        param.put("addressDefault", cbDefault.isChecked());
        return param;
    }
}
