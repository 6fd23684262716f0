/*
 * Splash screen that, on first start, shows a privacy agreement dialog; accepting it records the
 * fact, starts the push and analytics or share SDKs and continues, while declining closes the
 * screen. It then asks for storage permission, checks the server for a newer version and either
 * opens the main screen or offers an update. Choosing to update downloads the APK with a visible
 * progress bar and hands it to the system installer. A bad download URL, a failed download, a
 * network error or an unusable version reply all lead to the main screen, so the user always moves
 * on.
 */
package io.dcloud.H52915761.core.guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.beiing.flikerprogressbar.FlikerProgressBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.MainActivity;
import io.dcloud.H52915761.R;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.base.BaseBean;
import io.dcloud.H52915761.core.home.entity.VersionBean;
import io.dcloud.H52915761.network.ApiError;
import io.dcloud.H52915761.network.ApiFactory;
import io.dcloud.H52915761.network.BaseCallback;
import io.dcloud.H52915761.network.FileDownloader;
import io.dcloud.H52915761.util.CommonUtils;
import io.dcloud.H52915761.util.PrefsUtil;
import io.dcloud.H52915761.util.StorageUtils;
import io.dcloud.H52915761.util.ToastUtil;
import io.dcloud.H52915761.widgets.AgreementDialog;
import io.dcloud.H52915761.widgets.LoadingDialog;
import io.dcloud.H52915761.widgets.YoungDialog;

import java.io.File;
import java.util.List;

public class SplashActivitySecond extends BaseActivity {

    /**
     * Hidden by the layout until downloadApk shows it; assigned during binding.
     */
    FlikerProgressBar downloadProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // The firstStart flag defaults to true, so a fresh install sees the agreement until it is
        // accepted.
        if (PrefsUtil.getBoolean(SplashActivitySecond.this, "firstStart", true)) {
            showAgreementDialog();
        } else {
            checkStoragePermission();
        }
    }

    private void showAgreementDialog() {
        AgreementDialog agreementDialog = new AgreementDialog(this);
        agreementDialog.setTitleText("温馨提示");
        agreementDialog.setContentText("为了更好的保护您的权益，同时遵守相关监管要求。我们将通过《隐私协议》向您说明我们会如何收集、存储、保护和使用您的信息。");
        agreementDialog.setButtons(AgreementDialog.DOUBLE_TYPE, "不同意", "同意");
        agreementDialog.show();
        // Declining closes the splash without storing the flag, so the dialog appears again on the
        // next launch.
        agreementDialog.setCancelCallback(() -> finish());
        // The flag is saved and the SDKs are started before the permission check, so they are
        // running before the version request is made.
        agreementDialog.setConfirmCallback(() -> {
            agreementDialog.dismiss();
            PrefsUtil.putBoolean(SplashActivitySecond.this, "firstStart", false);
            initJPush();
            initThirdPartySdks();
            checkStoragePermission();
        });
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(AppLike.appContext);
    }

    private void initThirdPartySdks() {
        // 配置微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("io.dcloud.H52915761.provider");
        //开启友盟日志
        UMConfigure.setLogEnabled(true);
        // 配置友盟
        UMConfigure.init(AppLike.appContext, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // 初始化SDK
        UMShareAPI.get(AppLike.appContext);
        //统计页面自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Request code 101 ties the callbacks to this request; a grant and a denial both go on to the
     * version check, a denial only adds a toast.
     */
    private void checkStoragePermission() {
        AndPermission.with(this)
                .requestCode(101)
                .permission(Permission.STORAGE)
                .rationale((requestCode, rationale) -> showRationale(requestCode, rationale))
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        if (requestCode == 101) {
                            checkAppVersion();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        if (requestCode == 101) {
                            ToastUtil.show("未全部授权，部分功能可能无法正常运行");
                            checkAppVersion();
                        }
                    }
                })
                .start();
    }

    private void showRationale(int requestCode, Rationale rationale) {
        AndPermission.rationaleDialog(this, rationale).show();
    }

    private void openMainActivity() {
        MainActivity.start(this);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void checkAppVersion() {
        LoadingDialog.show(this);
        // The version endpoint is queried with fixed platform and app identifiers.
        ApiFactory.mainApi().version("ANDROID", "YSQ").enqueue(new BaseCallback<BaseBean<VersionBean>>() {
            @Override
            protected void onSuccess(BaseBean<VersionBean> bean) {
                // The update dialog appears only for code "0", non-null data and a negative
                // compareVersion of the local version against the server's; any other reply opens
                // the main screen.
                if (TextUtils.equals("0", bean.getCode()) && bean.getData() != null) {
                    VersionBean versionBean = bean.getData();
                    String versionName = CommonUtils.getVersionName();
                    if (CommonUtils.compareVersion(versionName, versionBean.getVersion()) < 0) {
                        showUpdateDialog(versionBean);
                    } else {
                        openMainActivity();
                    }
                } else {
                    openMainActivity();
                }
            }

            @Override
            protected void handleError(ApiError error) {
                super.handleError(error);
                ToastUtil.show(error.getMessage());
                openMainActivity();
            }
        });
    }


    /**
     * A forced update gets only the confirm button, so the dialog has no not-now choice; the
     * cancel callback goes on to the main screen.
     */
    private void showUpdateDialog(VersionBean versionBean) {
        YoungDialog dialog = new YoungDialog(this);
        dialog.setTitleText("版本更新");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentText("检测到有新版本，是否立即更新？");
        if (versionBean.isForceUpdate()) {
            dialog.setButtons(YoungDialog.SINGLE_TYPE, "", "立即更新");
        } else {
            dialog.setButtons(YoungDialog.DOUBLE_TYPE, "暂不更新", "立即更新");
        }
        dialog.show();
        dialog.setCancelCallback(() -> {
            dialog.dismiss();
            openMainActivity();
        });
        dialog.setConfirmCallback(() -> {
            dialog.dismiss();
            downloadApk(versionBean.getUpdatePath());
        });
    }

    private void downloadApk(String url) {
        // URLUtil.isNetworkUrl accepts only http and https addresses; anything else skips the
        // update for this launch.
        if (!URLUtil.isNetworkUrl(url)) {
            Log.e("文件路径错误", url);
            ToastUtil.show("下载地址错误，下次更新！");
            openMainActivity();
        } else {
            LoadingDialog.show(this);
            downloadProgress.setVisibility(View.VISIBLE);
            // The file is named as the stored VERSION_NAME, an underscore, the current
            // milliseconds and HiBusiness.apk, so each download gets a distinct name.
            String appName = PrefsUtil.getString(SplashActivitySecond.this, "VERSION_NAME", "") +
                    "_" +
                    System.currentTimeMillis() +
                    "HiBusiness" +
                    ".apk";
            FileDownloader.download(url, StorageUtils.apkDir, appName, new FileDownloader.DownloadCallback() {
                @Override
                public void onSuccess(File apkFile) {
                    // The installer is started from the application context, which is why
                    // installApk sets the new-task flag.
                    installApk(getApplicationContext(), apkFile);
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtil.show("下载失败，请下次重试");
                    openMainActivity();
                }

                @Override
                public void onProgress(float progress, long total) {
                    // progress is a fraction scaled to percent for the bar, for example 0.5 shows
                    // 50; finishLoad runs when the scaled progress equals the scaled total.
                    downloadProgress.setProgress(progress * 100);
                    if (progress * 100 == total * 100) {
                        downloadProgress.finishLoad();
                    }
                }
            });
        }
    }

    private void installApk(Context context, File savedFile) {
        Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        // Below Android N a plain file URI works; from N on the APK is shared as a content URI
        // through StorageUtils.getFileUri with read permission granted so the installer can open
        // it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            installIntent.setDataAndType(Uri.fromFile(savedFile), "application/vnd.android.package-archive");
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            // android 7.0 起需通过 FileProvider 共享 apk 文件
            Uri fileUri = StorageUtils.getFileUri(context, savedFile);
            installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        }

        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, which
        // both branches set.
        context.startActivity(installIntent);
    }

}
