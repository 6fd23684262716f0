/*
 * Shows the user's saved addresses so that one can be picked for a pending order. onCreate binds
 * the views, sets up the list and loads the addresses. Tapping a row sends the chosen address id
 * to the server with the caller's cart ids, SKU id or order number. On success it returns the
 * updated pre-order info to the caller and closes. The add-new-address row opens another screen,
 * and when that screen reports back with result 10001 the list is fetched again; the adapter and
 * addressList share one list object, which loadAddresses refills in place.
 */
package io.dcloud.H52915761.core.gethome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.gethome.entity.AddressInfoBean;
import io.dcloud.H52915761.core.gethome.entity.GetHomePreOrderInfo;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeAddressActivity extends BaseActivity {

    protected final String TAG = ChangeAddressActivity.class.getSimpleName();
    @BindView(R.id.sp_title)
    SuperTextView spTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_add_new_address)
    LinearLayout llAddNewAddress;
    /**
     * This is the list handed to the adapter; it is refilled in place rather than reassigned, so
     * the adapter keeps seeing the same object.
     */
    private List<AddressInfoBean> addressList = new ArrayList<>();
    /**
     * Set by loadAddresses when the caller passed a non-empty "data" extra; it is never cleared
     * afterwards, so it stays true across reloads.
     */
    private boolean hasData = false;
    private String dataExtra;
    private BaseQuickAdapter<AddressInfoBean, BaseViewHolder> addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        ButterKnife.bind(this);

        // loadAddresses also reads the "data" extra into dataExtra and hasData, which
        // selectAddress and submitAddress rely on later.
        initTitleBar();
        initRecyclerView();
        loadAddresses();
    }


    private void initRecyclerView() {
        addressAdapter = new BaseQuickAdapter<AddressInfoBean, BaseViewHolder>(R.layout.item_adress_change, addressList) {

            @Override
            protected void convert(BaseViewHolder holder, AddressInfoBean item) {
                convertItem(holder, item);
            }

            // Joins the non-empty parts province, city, county, street and address in that order
            // with no separator; for example, parts "A", null and "C" give "AC". A missing name or
            // phone shows as blank text.
            protected void convertItem(BaseViewHolder holder, AddressInfoBean item) {
                String addressdetail = "";
                String province = item.getProvince();
                String city = item.getCity();
                String county = item.getCounty();
                String street = item.getStreet();
                String address = item.getAddress();
                if (!TextUtils.isEmpty(province)) {
                    addressdetail += province;
                }
                if (!TextUtils.isEmpty(city)) {
                    addressdetail += city;
                }
                if (!TextUtils.isEmpty(county)) {
                    addressdetail += county;
                }
                if (!TextUtils.isEmpty(street)) {
                    addressdetail += street;
                }
                if (!TextUtils.isEmpty(address)) {
                    addressdetail += address;
                }
                holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
                holder.setText(R.id.tv_phone, TextUtils.isEmpty(item.getMobile()) ? "" : item.getMobile());
                holder.setText(R.id.tv_addressdetail, TextUtils.isEmpty(addressdetail) ? "" : addressdetail);
                // The row's click listener is replaced on each bind, so a recycled row selects the
                // address it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAddress(item);
                    }
                });
            }
        };
        rvList.setLayoutManager(new OKLinearLayoutManager(this));
        // A fixed size lets RecyclerView skip re-measuring itself when rows change.
        rvList.setHasFixedSize(true);
        rvList.setAdapter(addressAdapter);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 30));
    }

    /**
     * Submits only when the caller passed an order number ("data"), a "skuid" or "cartIds" extra.
     * Otherwise a tap does nothing.
     */
    private void selectAddress(AddressInfoBean item) {

        if (hasData || !TextUtils.isEmpty(getIntent().getStringExtra("skuid")) || !TextUtils.isEmpty(getIntent().getStringExtra("cartIds"))) {
            submitAddress(item);
        }

    }

    private void submitAddress(AddressInfoBean bean) {
        // A missing id is sent as an empty string, and the same value is returned to the caller in
        // the result.
        String addressId = TextUtils.isEmpty(bean.getId()) ? "" : bean.getId();
        //提交地址修改预订单地址
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);//地址id
        // Extras absent from the intent go into the map as null values, so the request carries
        // whichever of cartIds, skuId or orderNo the caller supplied.
        params.put("cartIds", getIntent().getStringExtra("cartIds"));//购物车
        params.put("skuId", getIntent().getStringExtra("skuid"));
        params.put("orderNo", dataExtra);
        ApiFactory.mainApi().updateCartOrderAddress(params).enqueue(new BaseCallback<BaseBean<GetHomePreOrderInfo>>() {
            @Override
            protected void onSuccess(BaseBean<GetHomePreOrderInfo> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "订单修改地址：", response.toString());
                }
                // Only code "0" counts as success; any other code leaves the screen open and shows
                // no message.
                if (response.getCode().equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("addressId", addressId);
                    intent.putExtra("preOrderInfo", response.getData());
                    // The calling screen receives result code 102 with the addressId and
                    // preOrderInfo extras.
                    setResult(102, intent);
                    finish();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Reads the caller's extras first and then fetches every address asynchronously, sending an
     * empty parameter map.
     */
    private void loadAddresses() {
        if (getIntent() != null) {
            dataExtra = getIntent().getStringExtra("data");
            if (!TextUtils.isEmpty(dataExtra)) {
                hasData = true;
            }
        }

        LoadingDialog.show(this);
        HashMap<String, Object> param = new HashMap<>();
        ApiFactory.mainApi().getAddress(param).enqueue(new BaseCallback<BaseBean<List<AddressInfoBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<AddressInfoBean>> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "添加地址：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    // An empty result leaves the rows already shown in place rather than clearing
                    // them.
                    if (response.getData().size() > 0) {
                        addressList.clear();
                        addressList.addAll(response.getData());
                        addressAdapter.setNewData(addressList);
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


    private void initTitleBar() {
        spTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
    }

    @OnClick(R.id.ll_add_new_address)
    public void onClick() {
        // Request code 10000 pairs with the check in onActivityResult.
        startActivityForResult(new Intent(ChangeAddressActivity.this, AddNewAddressActivity.class), 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 10001 on this request triggers a reload; cancelling or any other code keeps
        // the current list.
        if (requestCode == 10000 && resultCode == 10001) {
            loadAddresses();
        }


    }

}
