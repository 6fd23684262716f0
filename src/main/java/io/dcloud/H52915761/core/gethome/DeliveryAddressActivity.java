/*
 * Manages the user's saved delivery addresses: it lists them, marks the default, and lets each row
 * be edited, deleted or set as default. Each action that changes data on the server is followed by
 * loadAddresses. Those actions are delete, set default, and coming back from the add or edit
 * screen with result 10001. loadAddresses refetches the whole list and refills addressList in
 * place, so the adapter and its empty view match what the server returned. The rows and the
 * add-new row both open their screens with request code 10000.
 */
package io.dcloud.H52915761.core.gethome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.gethome.entity.AddressInfoBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeliveryAddressActivity extends BaseActivity {

    /**
     * Prefix for the debug-only logs of server responses.
     */
    protected final String TAG = DeliveryAddressActivity.class.getSimpleName();
    @BindView(R.id.sp_title)
    SuperTextView spTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_add_new_address)
    LinearLayout llAddNewAddress;
    /**
     * Shared with the adapter as its data and refilled in place by loadAddresses.
     */
    private List<AddressInfoBean> addressList = new ArrayList<>();
    private boolean hasData = false;
    private String dataExtra;
    private BaseQuickAdapter<AddressInfoBean, BaseViewHolder> addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        // Must follow setContentView so the annotated views exist, and must come before the init
        // calls that use them.
        ButterKnife.bind(this);

        initTitleBar();
        initRecyclerView();
        loadAddresses();
    }


    private void initRecyclerView() {
        // This row layout carries default, edit and delete icons on top of the name, phone and
        // address text.
        addressAdapter = new BaseQuickAdapter<AddressInfoBean, BaseViewHolder>(R.layout.item_adress_detail, addressList) {

            @Override
            protected void convert(BaseViewHolder holder, AddressInfoBean item) {
                convertItem(holder, item);
            }

            // Concatenates the non-empty address parts, in the order province, city, county,
            // street and address, with no separators, so null or empty parts disappear; for
            // example, "P", "" and "S" give "PS".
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
                // The icon shows whether this address is the default, and tapping it asks the
                // server to make this one the default.
                if (item.isAddressDefault()) {
                    Glide.with(mContext).load(R.mipmap.address_selece)
                            .crossFade()
                            .into((ImageView) holder.getView(R.id.iv_default));
                } else {
                    Glide.with(mContext).load(R.mipmap.address_unselect)
                            .crossFade()
                            .into((ImageView) holder.getView(R.id.iv_default));
                }
                holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
                holder.setText(R.id.tv_phone, TextUtils.isEmpty(item.getMobile()) ? "" : item.getMobile());
                holder.setText(R.id.tv_addressdetail, TextUtils.isEmpty(addressdetail) ? "" : addressdetail);
                // Listeners are set again on every bind because rows are recycled; each listener
                // captures the item the row now shows.
                holder.setOnClickListener(R.id.iv_default, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setDefaultAddress(item);
                    }
                });
                holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DeliveryAddressActivity.this, AddressEditActivity.class);
                        // Only the address id is passed, under the "Data" key, and the request
                        // code matches the one onActivityResult checks.
                        intent.putExtra("Data", item.getId());
                        startActivityForResult(intent, 10000);
                    }
                });
                holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAddress(item);
                    }
                });
                // Tapping the row body opens the edit screen exactly as the edit icon does.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DeliveryAddressActivity.this, AddressEditActivity.class);
                        intent.putExtra("Data", item.getId());
                        startActivityForResult(intent, 10000);
                    }
                });
            }
        };
        // The adapter shows this view, filling the whole list area, when the list is empty; it is
        // set before the adapter is attached.
        View emptyView = getLayoutInflater().inflate(R.layout.rv_goods_empty, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        addressAdapter.setEmptyView(emptyView);

        rvList.setLayoutManager(new OKLinearLayoutManager(this));
        // A fixed size lets RecyclerView skip re-measuring itself when rows change.
        rvList.setHasFixedSize(true);
        rvList.setAdapter(addressAdapter);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 30));
    }

    /**
     * Deletes by id; on code "0" it shows a toast and refetches so the deleted row disappears,
     * while any other code changes nothing on screen.
     */
    private void deleteAddress(AddressInfoBean bean) {
        String id = bean.getId();
        ApiFactory.mainApi().deleteAddress(id).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "删除地址：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    ToastUtil.show("删除成功");
                    loadAddresses();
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
     * Sets the default by id. The refetch after success redraws the icon on every row, since
     * another row's default flag may have changed as well.
     */
    private void setDefaultAddress(AddressInfoBean bean) {
        String id = bean.getId();
        ApiFactory.mainApi().setDefaultAddress(id).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "添加地址：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    ToastUtil.show("设置成功");
                    loadAddresses();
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
     * Each successful fetch replaces the full list, while a failure only shows a toast and keeps
     * the old rows.
     */
    private void loadAddresses() {
        if (getIntent() != null) {
            dataExtra = getIntent().getStringExtra("data");
            if (!TextUtils.isEmpty(dataExtra)) {
                hasData = true;
            }
        }

        LoadingDialog.show(this);
        // The address request is sent with an empty parameter map.
        HashMap<String, Object> param = new HashMap<>();
        ApiFactory.mainApi().getAddress(param).enqueue(new BaseCallback<BaseBean<List<AddressInfoBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<AddressInfoBean>> response) {
                if (AppLike.DEBUG) {
                    Log.e(TAG + "添加地址：", response.toString());
                }
                if (response.getCode().equals("0")) {
                    // The result replaces the rows, so once the last address is deleted the empty
                    // view shows.
                    addressList.clear();
                    addressList.addAll(response.getData());
                    addressAdapter.setNewData(addressList);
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
        // Uses the same request code 10000 as the edit screen, so one result check covers both
        // screens.
        startActivityForResult(new Intent(DeliveryAddressActivity.this, AddNewAddressActivity.class), 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 10001 on request 10000 triggers a reload, whether it comes from the add
        // screen or the edit screen; any other result leaves the list as it is.
        if (requestCode == 10000 && resultCode == 10001) {
            loadAddresses();
        }


    }

}
