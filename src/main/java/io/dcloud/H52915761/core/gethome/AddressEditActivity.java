/*
 * Loads one saved delivery address into the form inherited from AddNewAddressActivity and sends
 * the edited form back as an update. onCreate takes the id, loadAddress fills the inherited fields
 * asynchronously, and the overridden saveAddress reuses the parent's readForm and adds the id.
 */
package io.dcloud.H52915761.core.gethome;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.gethome.entity.AddressInfoDetailBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.Map;

/**
 * 编辑收货地址: the form of AddNewAddressActivity. The address id arrives as "Data"; its detail
 * (getAddressDetail) fills the form and the edited form is sent with updateAddress. On success the
 * screen closes with result 10001, which makes DeliveryAddressActivity reload its list.
 */
public class AddressEditActivity extends AddNewAddressActivity {

    /**
     * Stays "" when the intent has no "Data" extra; the form is then left empty and saveAddress
     * still sends "id" as "".
     */
    private String addressId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first; the detail callback later writes into the form fields this activity
        // inherits.
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra("Data");
        if (!TextUtils.isEmpty(data)) {
            addressId = data;
            loadAddress(addressId);
        }
    }

    /**
     * Asynchronous: the form stays as built until the reply arrives, and a reply with any code
     * other than "0" or with no data leaves it unchanged without a message.
     */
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
                    // Each null field is shown as empty text rather than passed on.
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
                // The base handling runs first, then the error text is shown as a toast.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Replaces the parent's save: the same form values go to updateAddress instead of a create
     * call.
     */
    @Override
    protected void saveAddress() {
        Map<String, Object> param = readForm();
        // A null form stops the save before any request is sent or dialog shown.
        if (param == null) {
            return;
        }
        // The id is what makes the server update the existing address.
        param.put("id", addressId);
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
                    // Any code other than "0" keeps the screen open with the server's message.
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
