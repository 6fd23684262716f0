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
import io.dcloud.H52915761.core.gethome.entity.AddressInfoDetailBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑收货地址: the address id arrives as "Data"; its detail (getAddressDetail) fills the form and
 * the edited form is sent with updateAddress. On success the screen closes with result 10001, which
 * makes DeliveryAddressActivity reload its list.
 */
public class AddressEditActivity extends BaseActivity {

    protected final String TAG = AddressEditActivity.class.getSimpleName();
    private String addressId = "";
    private EditText etName;
    private EditText etMobile;
    private EditText etProvince;
    private EditText etCity;
    private EditText etCounty;
    private EditText etStreet;
    private EditText etAddress;
    private CheckBox cbDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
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
                updateAddress();
            }
        });

        String data = getIntent().getStringExtra("Data");
        if (!TextUtils.isEmpty(data)) {
            addressId = data;
            loadAddress(addressId);
        }
    }

    private void loadAddress(String id) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getAddressDetail(id).enqueue(new BaseCallback<BaseBean<AddressInfoDetailBean>>() {
            @Override
            protected void onSuccess(BaseBean<AddressInfoDetailBean> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "地址详情：", response.toString());
                }
                if (response.getCode().equals("0") && response.getData() != null) {
                    AddressInfoDetailBean detail = response.getData();
                    etName.setText(detail.getName() != null ? detail.getName() : "");
                    etMobile.setText(detail.getMobile() != null ? detail.getMobile() : "");
                    etProvince.setText(detail.getProvince() != null ? detail.getProvince() : "");
                    etCity.setText(detail.getCity() != null ? detail.getCity() : "");
                    etCounty.setText(detail.getCounty() != null ? detail.getCounty() : "");
                    etStreet.setText(detail.getStreet() != null ? detail.getStreet() : "");
                    etAddress.setText(detail.getAddress() != null ? detail.getAddress() : "");
                    cbDefault.setChecked(detail.isAddressDefault());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void updateAddress() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(address)) {
            ToastUtil.show("请填写收货人、手机号和详细地址");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("id", addressId);
        param.put("name", name);
        param.put("mobile", mobile);
        param.put("province", etProvince.getText().toString().trim());
        param.put("city", etCity.getText().toString().trim());
        param.put("county", etCounty.getText().toString().trim());
        param.put("street", etStreet.getText().toString().trim());
        param.put("address", address);
        param.put("addressDefault", cbDefault.isChecked());
        LoadingDialog.show(this);
        ApiFactory.mainApi().updateAddress(param).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "修改地址：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    ToastUtil.show("修改成功");
                    setResult(10001);
                    finish();
                } else {
                    ToastUtil.show(response.getMsg());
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
