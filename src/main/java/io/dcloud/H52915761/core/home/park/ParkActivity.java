/*
 * onCreate wires up the title bar, the list adapter and the add-car button, but it loads nothing.
 * Loading happens in onResume, which also runs right after the first onCreate. Both loadCars and
 * unbindCar take the district id from AppLike.merchantDistrictId. After a successful unbind,
 * unbindCar calls loadCars again with the same id, so the list is rebuilt from the server. The
 * cars list is shared by the adapter and the load callback, which refills it in place.
 */
package io.dcloud.H52915761.core.home.park;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.home.park.entity.CarBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Parking: the member's cars in the current business circle. A car opens its parking fee
 * (ParkPayActivity with the plate number as "Data"); a car can be unbound, and new cars are added
 * on BindCarActivity. The list is reloaded on every resume, so cars bound or certified elsewhere
 * show on return.
 */
public class ParkActivity extends BaseActivity {

    /**
     * Prefix for the debug log lines in loadCars.
     */
    protected final String tag = ParkActivity.class.getSimpleName();

    private SuperTextView parkTitle;
    /**
     * The adapter's backing list; loadCars clears and refills this same instance rather than
     * replacing it.
     */
    private List<CarBean> cars = new ArrayList<>();
    private BaseQuickAdapter<CarBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park);
        parkTitle = (SuperTextView) findViewById(R.id.park_title);
        parkTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });
        parkTitle.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                startActivity(new Intent(ParkActivity.this, UseHelpActivity.class));
            }
        });

        adapter = new BaseQuickAdapter<CarBean, BaseViewHolder>(R.layout.item_park_car, cars) {
            @Override
            protected void convert(BaseViewHolder helper, final CarBean item) {
                // A null plate is shown as empty text.
                helper.setText(R.id.tv_car_number, item.getPlateNumber() != null ? item.getPlateNumber() : "");
                helper.setOnClickListener(R.id.ll_park_car, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the plate as it stands, which may be null.
                        startActivity(new Intent(ParkActivity.this, ParkPayActivity.class).putExtra("Data", item.getPlateNumber()));
                    }
                });
                helper.setOnClickListener(R.id.tv_car_unbind, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AppLike.merchantDistrictId is read when the button is tapped, not when
                        // the row is bound.
                        unbindCar(AppLike.merchantDistrictId, item.getPlateNumber());
                    }
                });
            }
        };
        RecyclerView rvParkCar = (RecyclerView) findViewById(R.id.rv_park_car);
        rvParkCar.setLayoutManager(new OKLinearLayoutManager(this));
        rvParkCar.addItemDecoration(new SpaceItemDecoration(0, 15));
        rvParkCar.setAdapter(adapter);

        Button btAddCar = (Button) findViewById(R.id.bt_add_car);
        btAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ParkActivity.this, BindCarActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, which also covers the first display, since onCreate does not
        // load.
        loadCars(AppLike.merchantDistrictId);
    }

    private void loadCars(String districtId) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getCarList(districtId).enqueue(new BaseCallback<BaseBean<List<CarBean>>>() {
            @Override
            protected void onSuccess(BaseBean<List<CarBean>> response) {
                if (AppLike.DEBUG) {
                    // Logs only when AppLike.DEBUG is set.
                    Log.e(tag + "车辆列表：", response.toString());
                }
                // Only code "0" counts as success; any other code shows the server's message and
                // leaves the current list untouched.
                if (response.getCode().equals("0")) {
                    cars.clear();
                    // Null data is treated as no cars, so the list ends up empty instead of
                    // keeping the old rows.
                    if (response.getData() != null) {
                        cars.addAll(response.getData());
                    }
                    // Hands the adapter the same list instance it already holds, so it redraws
                    // with the refilled contents.
                    adapter.setNewData(cars);
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                // The base handling runs first, then the error message is shown as a toast.
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * districtId is final because the callback reuses it to reload the same district after a
     * successful unbind.
     */
    private void unbindCar(final String districtId, String plateNumber) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().unBindCar(districtId, plateNumber).enqueue(new BaseCallback<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                if (response.getCode().equals("0")) {
                    ToastUtil.show("解绑成功");
                    // Reloads from the server rather than removing the row locally, so the list
                    // matches the server's state.
                    loadCars(districtId);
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
