/*
 * Receives the intents WeChat sends back to the app and hands each one to the shared AppLike.api,
 * which calls onReq or onResp here. A successful login stores the returned code in the static
 * AppLike.CODE and then posts the string event is_auth_login on the default EventBus, so
 * subscribers read the code from that field. Failed logins only show a toast. Login, share and
 * mini-program responses close the activity, and onNewIntent closes it after every redelivered
 * intent.
 */
package io.dcloud.H52915761.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    private String logTag = WXEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理微信回调
        try {
            // Any exception while parsing the launch intent is printed and swallowed, and the
            // activity stays open.
            AppLike.api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        AppLike.api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(logTag, "微信发送请求");
    }

    /**
     * 微信请求结果返回
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Response types other than 1, 2 and 19 match no case and do not call finish.
        switch (baseResp.getType()) {
            case 1://登录
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // The cast holds only for type 1 responses. The code is assigned before
                        // the event is posted so that subscribers already see it.
                        AppLike.CODE = ((SendAuth.Resp) baseResp).code;
                        Log.e(logTag, "微信code=" + AppLike.CODE);
                        EventBus.getDefault().post("is_auth_login");
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        ToastUtil.show("登录被拒绝");
                        break;
                    case BaseResp.ErrCode.ERR_UNSUPPORT:
                        ToastUtil.show("登录不支持");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ToastUtil.show("登录取消");
                        break;
                    default:
                        ToastUtil.show("登录返回");
                        break;
                }
                finish();
                break;
            case 2://分享结果
                finish();
                break;
            case 19: // 微信小程序
                String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                Log.e(logTag, "微信小程序请求" + extMsg);
                finish();
                break;
        }
    }

}
