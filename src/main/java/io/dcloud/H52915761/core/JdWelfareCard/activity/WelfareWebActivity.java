/*
 * Web screen that opens a login page with a POST request instead of a GET. initBeforeContent reads
 * a WelfareLoginInfo from the "info" extra. onCreate, after the parent web setup, turns that
 * object into request parameters, encodes them to bytes and posts them to its loginUrl through the
 * inherited agentWeb loader.
 */
package io.dcloud.H52915761.core.JdWelfareCard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.dcloud.H52915761.R;
import io.dcloud.H52915761.core.JdWelfareCard.info.WelfareLoginInfo;
import io.dcloud.H52915761.core.web.CommonWebActivity;
import io.dcloud.H52915761.core.web.PostParamEncoder;

import java.io.UnsupportedEncodingException;

/**
 * Opens the login page by posting the login parameters to it.
 */

public class WelfareWebActivity extends CommonWebActivity {


    /**
     * The extra key "info" must match the key read in initBeforeContent.
     */
    public static void start(Context context, WelfareLoginInfo loginInfo) {
        Intent starter = new Intent(context, WelfareWebActivity.class);
        starter.putExtra("info", loginInfo);
        context.startActivity(starter);
    }

    private WelfareLoginInfo loginInfo;

    @Override
    public void initBeforeContent() {
        super.initBeforeContent();
        loginInfo = (WelfareLoginInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
    }

    /**
     * Needs both loginInfo and agentWeb, so it runs only after super.onCreate.
     */
    private void initImmersionBar() {

        try {
            // The encoded parameters become the request body. loginUrl is the target, and it is
            // not sent as a parameter.
            byte[] data = PostParamEncoder.encode(PostParamEncoder.toParams(loginInfo));
            agentWeb.getUrlLoader().postUrl(loginInfo.loginUrl, data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getBackIconRes() {
        return R.drawable.zhgl_gbtc;
    }

}
