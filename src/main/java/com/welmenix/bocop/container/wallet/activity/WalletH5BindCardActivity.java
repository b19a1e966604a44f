/*
 * Hosts the H5 bind-card page in a WebView and lets that page call back through a JavaScript
 * bridge named android. init reads the access token and user id from the session, loads the
 * configured bind-card URL and wires up the back button and touch listeners. The bridge hands the
 * page a JSON blob with the client id, and adds the user id and token only while the current page
 * shares scheme, host and port with the bind-card URL. Bind results and exit requests are posted
 * to the handler as messages 2 and 1. The WebViewClient records each started page URL for that
 * origin check.
 */
package com.welmenix.bocop.container.wallet.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.container.wallet.R;
import com.welmenix.bocop.container.wallet.WalletUrls;
import com.welmenix.bocop.container.wallet.bean.WalletBindCardInfoH5;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;

/**
 * H5 绑定银行卡页面
 */
public class WalletH5BindCardActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    private String url = "";
    private String accessToken = "";
    private String userId = "";
    /**
     * Written in onPageStarted and read by bridge calls, which WebView runs on a thread other than
     * the UI thread, hence volatile.
     */
    private volatile String currentPageUrl = "";
    /**
     * Set by bindCardDone just before message 2 is sent, so the handler can read it when it
     * handles that message.
     */
    int bindResult;
    Handler handler = new H5BindCardHandler(this);
    @Override
    public void init() {
        webView = (WebView)findViewById(R.id.web_view_bindcard);
        progressBar = (ProgressBar)findViewById(R.id.webview_bindcard_progressbar);


        setupWebView();
        // Registered before the first load so the page can reach the bridge as window.android.
        webView.addJavascriptInterface(new BindCardJsBridge(), "android");
        accessToken = SessionStore.getAccessToken(this);
        userId = SessionStore.getCurrentEasyPayUserId(this);
        // Only when both session values are present does url become the bind-card address;
        // otherwise it stays empty for the load below.
        if (accessToken != null && userId != null) {
            url = WalletUrls.BIND_CARD_H5_URL;
            Logger.e("URL==============" + url);
        }
        webView.loadUrl(url);
        getTitlebarView().getLeftBtn().setOnClickListener(new H5BindCardBackClickListener(this));

        // 设置 WebView 的触摸事件
        webView.setOnTouchListener(new H5BindCardTouchListener(this));
    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.wallet_activity_h5_logedin_bindcard);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setWebViewClient(new BindCardWebViewClient());
        webView.setWebChromeClient(new BindCardWebChromeClient());
    }

    /**
     * Counts a page as the bind-card page when its scheme and host match the configured URL
     * case-insensitively and its port is equal; path and query are ignored. A page on the same
     * host with a different path matches, while the same host over another scheme or port does
     * not. getPort is -1 when no port is written, so a URL that names the default port explicitly
     * does not match one that omits it. Null or empty input returns false.
     */
    private boolean isBindCardPage(String pageUrl) {
        String baseUrl = WalletUrls.BIND_CARD_H5_URL;
        if (StringUtils.isEmpty(pageUrl) || StringUtils.isEmpty(baseUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(baseUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    /**
     * js 与 java 交互接口，使用 @JavascriptInterface 表示允许 JS 调用相应方法
     * */
    public class BindCardJsBridge {
        @JavascriptInterface
        public void bindCardDone(String value) {
            // Integer.valueOf throws on a null or non-numeric value, so the page must pass digits.
            // Surrounding spaces are trimmed first, so " 1 " is read as 1.
            bindResult = Integer.valueOf(value.trim());
            handler.sendEmptyMessage(2);

        }
        @JavascriptInterface
        public void exitBindCard() {
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public String appInfoForBindCard() {
            WalletBindCardInfoH5 bindCardInfoH5 = new WalletBindCardInfoH5();
            bindCardInfoH5.setClientId(ServerConfig.containerAppId);
            // Credentials are added only while the loaded page passes isBindCardPage, so a page
            // from another origin receives just the client id and the header flag.
            if (isBindCardPage(currentPageUrl)) {
                bindCardInfoH5.setUserId(userId);
                bindCardInfoH5.setAccessToken(accessToken);
            }
            bindCardInfoH5.setHasHeaderBar("0");
            return new Gson().toJson(bindCardInfoH5);
        }
    }

    /**
     * 自定义 WebViewClient，跳转的链接在当前 WebView 中加载
     * */
    private class BindCardWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Recorded as soon as loading starts, so appInfoForBindCard checks the page now
            // loading rather than the previous one.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same WebView, and the bridge is added again before each
            // load.
            webView.addJavascriptInterface(new BindCardJsBridge(), "android");

            Logger.d("MyWebViewClient", "url: "+ url);
            webView.loadUrl(url);
            return true; // 返回为true的时候，表示已经处理請求；如果返回为false，则還是由webview自己加載對應的url
        }

        // 页面加载出错时记录错误码
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("lsg_mes", errorCode+"");
        }
    }
    private class BindCardWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            System.out.println(newProgress + "----------onProgressChanged");
            progressBar.setProgress(newProgress);
            // The bar hides only at exactly 100 and shows again for any lower value, for example
            // when the next page starts loading.
            progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!StringUtils.isEmpty(title)) {
                // One fixed page title is replaced by the local add-card title, and any other
                // non-empty title is shown as received. Both cases make the left button visible
                // and set the title text size to 16.
                if(title.equals("中银开放平台-触屏版")){
                    getTitlebarView().getLeftBtn().setVisibility(View.VISIBLE);
                    getTitlebarView().getTextView().setTextSize(16);
                    getTitlebarView().setTitle("添加银行卡");
                }else {
                    getTitlebarView().getLeftBtn().setVisibility(View.VISIBLE);
                    getTitlebarView().getTextView().setTextSize(16);
                    getTitlebarView().setTitle(title);
                }
            }
        }

    }

    @Override
    public int getPermission() {
        return 1;
    }

    /**
     * 防止点击返回按钮 直接跳出页面；
     * 重写 Activity的 onKeyDown 方法
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and finishes the activity only when there is
        // nothing left to go back to; either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回上一页面
            } else {
                finish();
            }
            return true;// 已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
