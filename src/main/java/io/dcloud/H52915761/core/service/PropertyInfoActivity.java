/*
 * Shows the fee details of one property account. The string passed in the "Data" extra is sent to
 * getPropertyInfo, and a successful reply fills the text fields. The reply is also kept so the
 * recharge button can hand it to PropertyFeeRechargeActivity. The request runs again on every
 * onResume, so the screen is refreshed whenever the user returns to it; nothing is fetched while
 * the extra is empty.
 */
package io.dcloud.H52915761.core.service;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.service.entity.PropertyInfoBean;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

public class PropertyInfoActivity extends BaseActivity {
    protected final String tag = PropertyInfoActivity.class.getSimpleName();
    SuperTextView propertyInfoTitle;
    TextView infoAccountNo;
    TextView infoCustomerName;
    TextView infoContact;
    TextView infoPhone;
    TextView infoRoomNo;
    TextView infoRoomArea;
    TextView infoPrice;
    TextView infoDateDue;
    /**
     * Key sent to getPropertyInfo. It starts empty and is set once in setupViews from the
     * launching intent, so onResume, which runs after onCreate, already sees the real value.
     */
    private String data = "";
    /**
     * Last successfully loaded details. It stays null until a reply with code "0" and non-null
     * data arrives, and that null is what the recharge button forwards if tapped before then.
     */
    private PropertyInfoBean propertyInfo;
    Button btToRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_info);
        // Fills the view fields through PropertyInfoActivity_ViewBinding. It must follow
        // setContentView and come before setupViews, which dereferences propertyInfoTitle and
        // btToRecharge.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        data = getIntent().getExtras().getString("Data", "");

        propertyInfoTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        btToRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PropertyInfoActivity.this, PropertyFeeRechargeActivity.class).putExtra("Data", propertyInfo));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details load on every resume rather than once in onCreate, so the values shown are
        // re-fetched each time the screen becomes visible again.
        if (!TextUtils.isEmpty(data)) {
            loadPropertyInfo(data);
        }

    }

    private void loadPropertyInfo(String data) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getPropertyInfo(data)
                .enqueue(new BaseCallback<BaseBean<PropertyInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseBean<PropertyInfoBean> bean) {
                        if (AppLike.DEBUG) {
                            Log.e(tag + "获取物业费详情：", bean.toString());
                        }
                        // Only code "0" counts as success; any other code is ignored without a
                        // message, and the previous values stay on screen.
                        if (bean.getCode().equals("0")) {
                            if (bean.getData() != null) {
                                propertyInfo = bean.getData();
                                showPropertyInfo(bean.getData());
                            }
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });
    }

    private void showPropertyInfo(PropertyInfoBean data) {
        // A null field blanks its view instead of keeping old text.
        infoAccountNo.setText(data.getNewDoorno() == null ? "" : data.getNewDoorno());
        infoCustomerName.setText(data.getCustomerName() == null ? "" : data.getCustomerName());
        infoRoomNo.setText(data.getTheRoomName() == null ? "" : data.getTheRoomName());
        infoContact.setText(data.getContactsName() == null ? "" : data.getContactsName());
        infoPhone.setText(data.getContactsMobile() == null ? "" : data.getContactsMobile());
        // A null price shows nothing; otherwise the unit suffix is appended, so a price of 2.5 is
        // shown as 2.5 followed by that suffix.
        infoPrice.setText(data.getUnitPrice() == null ? "" : data.getUnitPrice() + "元/平方");
        infoRoomArea.setText(data.getRoomArea() == null ? "" : data.getRoomArea());
        infoDateDue.setText(data.getFeeDueTime() == null ? "" : data.getFeeDueTime());
    }



}
