/*
 * Shows a web page in an AgentWeb view placed inside the layout's container. start() packs a title
 * and URL into the intent, and initBeforeContent reads them back. onCreate then builds the web
 * view, loads the URL and registers CashierJsBridge under the name "android", so page scripts can
 * call jumpcashier. getTitleText supplies the intent title, and the chrome client overwrites
 * tvTitle with each title the page reports. The back key and the pause, resume and destroy events
 * are passed on to AgentWeb.
 */
package io.dcloud.H52915761.core.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import io.dcloud.H52915761.BaseToolBarActivity;
import io.dcloud.H52915761.R;

public class CommonWebActivity  extends BaseToolBarActivity {
    protected AgentWeb agentWeb;

    LinearLayout container;
    TextView tvTitle;

    private String url;
    private String title;

    /**
     * Both extras are read back by initBeforeContent; a null url or title is stored as-is.
     */
    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, CommonWebActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    public void initBeforeContent() {
        url =  getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public String getTitleText() {
        return title;
    }


    /**
     * tvTitle is set by the generated view binding and must be bound before the first page title
     * arrives.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String s) {
            super.onReceivedTitle(view, s);
            tvTitle.setText(s);
        }
    };

    /**
     * Both overrides keep the parent's URL handling, and nothing runs when a page starts.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // container must already be bound here. The web view fills it with -1, -1 (MATCH_PARENT)
        // params and gets a blue progress indicator of height 1. It uses a strict security check,
        // asks before other pages or apps open links, and intercepts unknown URLs.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#1890FF"), 1)
                .setWebViewClient(webViewClient)
                .setWebChromeClient(chromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);


        //添加js桥
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new CashierJsBridge(agentWeb, this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example to go back in page history. Only keys it does
        // not handle reach the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before, and resumed before, the activity's own callbacks.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unlike pause, the web view is torn down only after the activity's onDestroy has run.
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }
}
