/*
 * Runs the e-bank login page in a full-screen WebView and exposes a JavaScript bridge to it under
 * the name "android". The page calls getAppInfo to get the client id, secret, app version and
 * flags as JSON. It then posts its result to waplogin, which takes the code field and sends it
 * through requestLogin to the server; the reply goes to loginCallback. exitlogin closes the
 * screen. The back key steps through the WebView history before finishing. saveCookies is a static
 * helper that joins Set-Cookie values into one cookie string and stores it in SecurePrefs.
 */
package com.welmenix.bocop.base.activity.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.login.AppInfoH5;
import com.welmenix.bocop.base.bean.login.LoginH5Response;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.RequestParams;
import com.welmenix.bocop.base.view.scroll.LoadingDialog2;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.dratania.ofa.utils.ApkUtils;
import com.google.gson.Gson;

import org.apache.http.Header;

/**
 * ebank登录类
 */
@SuppressLint("NewApi")
public class EbankLoginActivity extends BaseActivity {

    /**
     * Created in setLayout, so setLayout must run before init, which configures and loads it.
     */
    private WebView webView;

    LoadingDialog2 loadingDialog;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        // requestWindowFeature has to come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        webView = new WebView(this);
        setContentView(webView);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init() {
        loadingDialog = new LoadingDialog2(getContext());
        loadingDialog.updateButtons(false, true);
        // Not cancelable, so the back key cannot dismiss the dialog while the page loads.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Both file-URL access setters exist only from API 16, hence the version guard.
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
        // 设置WebView属性，能够执行JavaScript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new LoginWebViewClient(this));
        webView.setWebChromeClient(new LoginChromeClient(this));
        // Page script reaches the JsBridge methods as window.android.*; from API 17 only methods
        // annotated @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl(ServerConfig.ebanklogin);
    }

    private String loginJson;

    public class JsBridge {

        /**
         * Bridge methods run on a WebView background thread, not the UI thread.
         */
        @JavascriptInterface
        public String getAppInfo() {
            AppInfoH5 app = new AppInfoH5();
            app.setClientId(ServerConfig.containerAppId);
            app.setClient_secret(ServerConfig.containerAppSecret);
            app.setAppVersion(ApkUtils.getCurrentVersionName(EbankLoginActivity.this));
            app.setHasHeaderBar("1");
            app.setResponseType("code");
            Gson gson = new Gson();
            return gson.toJson(app);
        }

        @JavascriptInterface
        public void waplogin(String loginData) {
            loginJson = loginData;
            Gson gson = new Gson();
            // Gson returns null for an empty string, which leads to the failure toast; malformed
            // JSON throws JsonSyntaxException instead.
            LoginH5Response bean = gson.fromJson(loginJson, LoginH5Response.class);
            if (bean != null) {
                String code = bean.getCode();
                requestLogin(code);
            } else {
                showShortToast("登录初始化失败");
            }
        }

        @JavascriptInterface
        public void exitlogin() {
            // Posting to the WebView moves finishing onto the UI thread, because bridge calls
            // arrive on a background thread.
            webView.post(new FinishActivityRunnable(EbankLoginActivity.this));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path goes through here, including back and exitlogin, so all of them play
        // the bottom slide animation.
        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
    }


    private void requestLogin(String code) {
        RequestParams params = new RequestParams();
        params.put("code", code);
        // The reply is parsed as OAuthResponseInfo and handled by loginCallback, a
        // LoginInfoCallback bound to this activity.
        BocApiRequests.getLoginInfo(this, params, loginCallback);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 点击后退
            // 执行WebView返回事件
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // The back key is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private JsonResponseHandler<OAuthResponseInfo> loginCallback = new LoginInfoCallback(this, OAuthResponseInfo.class);

    /**
     * Keeps only the name=value part of each Set-Cookie header; for example "a=1; Path=/" and
     * "b=2; HttpOnly" become "a=1; b=2". A null array stores nothing, and no matching headers
     * stores an empty string. The header name match is case-sensitive.
     */
    public static void saveCookies(Header[] headers) {
        if (headers != null) {
            String cookie = "";
            for (int i = 0; i < headers.length; i++) {
                String name = headers[i].getName();
                String value = "";
                if (name != null && name.equals("Set-Cookie")) {
                    value = headers[i].getValue();
                    String[] cookies = value.split(";");
                    int length = cookies.length;
                    // A value made only of separators, such as ";", splits to an empty array, so
                    // it adds an empty entry.
                    if (length > 0) {
                        value = cookies[0].trim();
                    } else {
                        value = "";
                    }
                    cookie = cookie.length() == 0 ? value : cookie + "; " + value;
                }
            }
            SecurePrefs.setLoginCookie(cookie);
        }
    }
}
