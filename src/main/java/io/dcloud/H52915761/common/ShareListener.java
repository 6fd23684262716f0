package io.dcloud.H52915761.common;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.dcloud.H52915761.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Share result callback with toasts for the outcome. Screens override onResult for their own
 * success handling. The activity is held weakly; once it is finishing, no toast is shown.
 */
public class ShareListener implements UMShareListener {

    private final WeakReference<Activity> activity;

    public ShareListener(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    private boolean screenGone() {
        Activity a = activity.get();
        return a == null || a.isFinishing();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (screenGone()) {
            return;
        }
        ToastUtil.show("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (t != null) {
            Log.e("ShareListener", platform + " 分享失败", t);
        }
        if (screenGone()) {
            return;
        }
        ToastUtil.show("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (screenGone()) {
            return;
        }
        ToastUtil.show("分享已取消");
    }
}
