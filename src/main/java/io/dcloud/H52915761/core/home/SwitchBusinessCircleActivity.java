/*
 * Lets the user pick a business circle near the current position and hands the choice back to the
 * caller. onCreate builds the list, asks for location and storage permissions on API 23 and later,
 * and loads circles at once if AppLike.location already holds a position. startLocation then reads
 * the last known fix from a chosen provider, registers for updates and loads the list again.
 * Tapping an item puts it in the Intent under KEY_BCIRCLE, sets result code 106 and finishes.
 * AppLike.location is shared state written by startLocation and the location listener and read
 * before each list request.
 */
package io.dcloud.H52915761.core.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.common.OKLinearLayoutManager;
import io.dcloud.H52915761.core.home.entity.BusinessCircle;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换商圈
 */

public class SwitchBusinessCircleActivity extends BaseActivity {
    protected final String tag = SwitchBusinessCircleActivity.class.getSimpleName();

    SuperTextView switchBcircleTitle;
    RecyclerView rvBcircle;

    private BaseQuickAdapter<BusinessCircle, BaseViewHolder> bcircleAdapter;
    private List<BusinessCircle> businessCircles = new ArrayList<>();

    /**
     * Created on the first call to startLocation; onDestroy removes updates only when it exists.
     */
    private LocationManager locationManager;
    private String provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_business_circle);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        ButterKnife.bind(this);

        initView();

        // Runtime permission requests are made only on API 23 and later; when the permissions are
        // already held, this leads straight to startLocation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        }
        // startLocation can load the list again, so one opening of the screen may send two list
        // requests.
        if (AppLike.location != null) {
            loadBusinessCircles(AppLike.location.getLatitude(), AppLike.location.getLongitude());
        }
    }

    private void initView() {
        switchBcircleTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        bcircleAdapter = new BaseQuickAdapter<BusinessCircle, BaseViewHolder>(R.layout.item_business_circle, businessCircles) {
            @Override
            protected void convert(BaseViewHolder helper, BusinessCircle item) {
                bindCircle(helper, item);
            }

            protected void bindCircle(BaseViewHolder helper, final BusinessCircle item) {
                helper.setText(R.id.item_Bcircle_name, TextUtils.isEmpty(item.getBcName()) ? "" : item.getBcName());
                // The check mark appears only on the circle whose id equals
                // AppLike.merchantDistrictId; TextUtils.equals gives true when both are null.
                if (TextUtils.equals(AppLike.merchantDistrictId, item.getId())) {
                    helper.setVisible(R.id.item_Bcircle_select, true);
                } else {
                    helper.setVisible(R.id.item_Bcircle_select, false);
                }
                // A missing distance is passed to formatAmount as an empty string, and " km" is
                // always appended.
                helper.setText(R.id.item_Bcircle_distance, CommonUtils.formatAmount(!TextUtils.isEmpty(item.getDistance()) ? item.getDistance() : "") + " km");
                helper.setOnClickListener(R.id.item_Bcircle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reuses the launching Intent as the result data, so any extras it came
                        // with are returned along with the chosen circle.
                        Intent intent = getIntent();
                        intent.putExtra("KEY_BCIRCLE", item);
                        setResult(106, intent);
                        finish();
                    }
                });
            }
        };
        rvBcircle.setLayoutManager(new OKLinearLayoutManager(this));
        rvBcircle.setAdapter(bcircleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates so the listener is not called after the screen is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Requests circles around the given coordinates. On code "0" with non-null data, an empty list
     * is accepted and clears the items; the adapter receives the response list itself, while
     * businessCircles holds a separate copy.
     */
    private void loadBusinessCircles(double latitude, double longitude) {
        LoadingDialog.show(this);
        ApiFactory.mainApi().getDistrictList(latitude, longitude).enqueue(new BaseCallback<BaseBean<List<BusinessCircle>>>() {
            @Override
            protected void onSuccess(BaseBean<List<BusinessCircle>> result) {
                if (AppLike.DEBUG) {
                    Log.e("商圈列表：", result.toString());
                }
                if (result.getCode().equals("0") && result.getData() != null) {
                    businessCircles.clear();
                    businessCircles.addAll(result.getData());
                    bcircleAdapter.setNewData(result.getData());
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
            }
        });
    }

    private void requestPermissions() {
        // If any of camera, storage or location is missing, location and storage are requested
        // with code 107 and the library's rationale dialog is shown when needed; otherwise
        // startLocation runs at once.
        if (!AndPermission.hasPermission(this, Permission.CAMERA)
                || !AndPermission.hasPermission(this, Permission.STORAGE)
                || !AndPermission.hasPermission(this, Permission.LOCATION)) {
            // 申请多个权限。
            AndPermission.with(this)
                    .requestCode(107)
                    .permission(Permission.LOCATION, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(SwitchBusinessCircleActivity.this, rationale).show();
                        }
                    })
                    .start();
        } else {
            startLocation();
        }
    }

    /**
     * 回调监听。
     */
    private PermissionListener permissionListener = new PermissionListener() {
        // Handles the result of request 107: when granted it starts location, and when denied it
        // only shows a toast, so the list depends on whatever AppLike.location already held.
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

            if (requestCode == 107) {
                Log.e("请求多个权限  onSucceed", grantPermissions.toString());
                startLocation();
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 107) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    /**
     * Location is read only when both fine and coarse permission are granted. getLastKnownLocation
     * can return null, and that null replaces any earlier AppLike.location, in which case no list
     * is loaded below.
     */
    private void startLocation() {
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            provider = chooseProvider(locationManager);
            if (!TextUtils.isEmpty(provider)) {
                AppLike.location = locationManager.getLastKnownLocation(provider);
            }
            if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
                // Updates are asked for no more often than every 3000 ms and only after a move of
                // at least 5 metres.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 5, locationListener);
            } else if (LocationManager.GPS_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 5, locationListener);
            }
        }
        // Runs whether or not the permission check passed, using whatever position is stored.
        if (AppLike.location != null) {
            loadBusinessCircles(AppLike.location.getLatitude(), AppLike.location.getLongitude());
        }
    }

    /**
     * Prefers the network provider over GPS. getAllProviders lists providers whether or not they
     * are enabled, so the returned name may be for a disabled provider; null comes with a toast.
     */
    private String chooseProvider(LocationManager locationManager) {
        List<String> providers = locationManager.getAllProviders();
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else {
            ToastUtil.show("没有可用的位置提供器");
            return null;
        }
    }

    /**
     * Only records each new fix in AppLike.location; the circle list is not reloaded when the
     * position changes.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                AppLike.location = location;
            }
            if (AppLike.DEBUG) {
                Log.e("实时定位：", location.toString());
            }
        }
    };
}
