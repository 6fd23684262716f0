/*
 * Shows nearby business circles and returns the one the user taps to the calling activity.
 * onCreate binds the views and builds a list adapter over businessCircles. On each resume the
 * activity may ask for location and storage permissions, and when AppLike already holds a location
 * it fetches circles for that latitude and longitude. A successful response refills the list, and
 * the row whose id equals AppLike.merchantDistrictId shows a check mark. Tapping a row puts that
 * circle into the launching intent under KEY_BCIRCLE, sets result code 106 and closes the screen.
 */
package io.dcloud.H52915761.core.code;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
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

/*
 * Desc: 切换商圈
 */

public class SwitchBusinessCircleActivity extends BaseActivity {
    protected final String TAG = SwitchBusinessCircleActivity.class.getSimpleName();


    SuperTextView switchBcircleTitle;
    RecyclerView rvBcircle;

    /**
     * Backing list handed to the adapter when initViews builds it; it stays empty until the first
     * successful fetch.
     */
    private List<BusinessCircle> businessCircles = new ArrayList<>();
    private BaseQuickAdapter<BusinessCircle, BaseViewHolder> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_business_circle);
        // ButterKnife fills switchBcircleTitle and rvBcircle through the matching _ViewBinding
        // class, so it must run before initViews uses them.
        ButterKnife.bind(this);

        initViews();

    }

    private void initViews() {
        switchBcircleTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                finish();
            }
        });

        // Rows are inflated from item_business_circle; the adapter starts on the empty
        // businessCircles list and is refilled by loadBusinessCircles.
        adapter = new BaseQuickAdapter<BusinessCircle, BaseViewHolder>(R.layout.item_business_circle, businessCircles) {

            @Override
            protected void convert(BaseViewHolder helper, BusinessCircle item) {
                convertBusinessCircle(helper, item);
            }

            protected void convertBusinessCircle(final BaseViewHolder helper, final BusinessCircle circle) {
                helper.setText(R.id.item_Bcircle_name, TextUtils.isEmpty(circle.getBcName()) ? "" : circle.getBcName());
                // The check mark is visible only on the circle whose id matches the district id
                // stored in AppLike.
                helper.setVisible(R.id.item_Bcircle_select, TextUtils.equals(AppLike.merchantDistrictId, circle.getId()));
                // A null or empty distance is passed to formatAmount as an empty string, and the
                // km suffix is appended in every case.
                helper.setText(R.id.item_Bcircle_distance, CommonUtils.formatAmount(TextUtils.isEmpty(circle.getDistance()) ? "" : circle.getDistance()) + " km");

                helper.setOnClickListener(R.id.item_Bcircle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The launching intent is reused as the result data, so any extras it
                        // arrived with go back along with KEY_BCIRCLE; the caller looks for result
                        // code 106.
                        Intent mIntent = getIntent();
                        mIntent.putExtra("KEY_BCIRCLE", circle);
                        setResult(106, mIntent);
                        finish();
                    }
                });
            }
        };

        rvBcircle.setLayoutManager(new OKLinearLayoutManager(this));
        rvBcircle.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime permission prompts exist only from Android 6.0 (M), so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        }
        // The permission request is asynchronous and this fetch does not wait for its answer; it
        // runs only when a location is already stored, and it repeats on every resume.
        if (null != AppLike.location) {
            loadBusinessCircles(AppLike.location.getLatitude(), AppLike.location.getLongitude());
        }
    }

    //获取商圈
    private void loadBusinessCircles(double latitude, double longitude) {
        LoadingDialog.show(this);
        ApiFactory.mainApi()
                .getDistrictList(latitude, longitude)
                .enqueue(new BaseCallback<BaseBean<List<BusinessCircle>>>() {
                    @Override
                    protected void onSuccess(BaseBean<List<BusinessCircle>> result) {
                        if (AppLike.DEBUG) Log.e("商圈列表：", result.toString());
                        // Only code "0" with non-null data updates the list; any other reply
                        // leaves the current rows unchanged.
                        if (result.getCode().equals("0") && result.getData() != null) {
                            // The field is cleared and refilled to mirror the response, while the
                            // adapter is handed the response list itself.
                            businessCircles.clear();
                            businessCircles.addAll(result.getData());
                            adapter.setNewData(result.getData());
                        }
                    }

                    @Override
                    protected void handleError(ApiError error) {
                        // The base error handling runs first, then the error message is also shown
                        // as a toast.
                        super.handleError(error);
                        ToastUtil.show(error.getMessage());
                    }
                });

    }

    /**
     * 权限监听
     */
    private PermissionListener permissionListener = new PermissionListener() {

        // Both callbacks act only for request code 107, the code set in requestLocationPermission;
        // results for other codes are ignored.
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            // 权限申请成功回调。

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == 107) {
                Log.e("请求多个权限" + "  onSucceed", grantPermissions.toString());
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == 107) {
                ToastUtil.show("未全部授权，部分功能可能无法正常运行");
            }
        }
    };

    /**
     * 请求位置相关权限
     */
    private void requestLocationPermission() {

        // Asks only when the location or the storage group is missing, and then requests both
        // groups together under code 107.
        if (!AndPermission.hasPermission(this, Permission.LOCATION) ||
                !AndPermission.hasPermission(this, Permission.STORAGE)) {

            AndPermission.with(this)
                    .requestCode(107)
                    .permission(Permission.LOCATION, Permission.STORAGE)
                    .callback(permissionListener)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // Called when the library reports that a rationale is due; its
                            // built-in dialog is shown for the pending request.
                            AndPermission.rationaleDialog(SwitchBusinessCircleActivity.this, rationale).show();
                        }
                    }).start();

        }

    }

}
