/*
 * Receives WeChat payment callbacks through the shared AppLike.api and turns the pay result into
 * string events on the default EventBus: WX_PAY_SUCCEED on success, pay_failed on error or cancel.
 * Only a pay-type response closes the activity, so an intent redelivered to onNewIntent leaves it
 * open unless it carries a pay result.
 */
package io.dcloud.H52915761.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.H52915761.AppLike;
import io.dcloud.H52915761.base.BaseActivity;
import io.dcloud.H52915761.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private final String logTag = WXPayEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理微信回调
        try {
            // An exception here is printed and swallowed, no response is handled, and the activity
            // stays open.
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
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(logTag, "微信发送请求");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses other than pay are ignored and leave the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//支付
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post("WX_PAY_SUCCEED");
                    break;
                // Error and user cancel both post the same pay_failed event, so subscribers cannot
                // tell them apart. Only the toast differs.
                case BaseResp.ErrCode.ERR_COMM:
                    // The toast text comes straight from the SDK's errStr.
                    ToastUtil.show(baseResp.errStr);
                    EventBus.getDefault().post("pay_failed");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.show("支付取消");
                    EventBus.getDefault().post("pay_failed");
                    break;
                // Other error codes, such as a denied or unsupported request, post no event and
                // show no toast, yet the activity still closes below.
                default:
                    break;
            }
            finish();
        }
    }
}
