/*
 * Shows a page in a WebView that is created in code and used as the titled content view. It loads
 * the URL from the "url" extra with JavaScript and pinch zoom on, zoom buttons hidden and file-URL
 * cross access off.
 */
package com.welmenix.bocop.container.pay.activity.qrcode;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welmenix.bocop.base.core.BaseActivity;

public class PayWebViewActivity extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void setLayout() {
        // Created in setLayout so it exists before init configures it.
        webView = new WebView(this);
        setTitleContentView(webView);
    }

    @SuppressLint("NewApi")
    @Override
    public void init() {
        showLoadingDialog();
        webView.getSettings().setJavaScriptEnabled(true);
        final WebSettings setting = webView.getSettings();
        // 下面两个方法嵌入式浏览器显示一个带缩放工具的网页
        setting.setBuiltInZoomControls(true);

        setting.setSupportZoom(true);

        // The scale is given in percent.
        webView.setInitialScale(90);// 90%初始化时显示
        // setDisplayZoomControls exists from API 11, so older devices keep the zoom buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setting.setDisplayZoomControls(false);// 隐藏页面上的控制器
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // These settings exist from API 16; below that, their defaults apply.
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        webView.setWebViewClient(new PayWebViewClient(this));
        PayWebChromeClient client = new PayWebChromeClient(this);
        webView.setWebChromeClient(client);
        url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

}
