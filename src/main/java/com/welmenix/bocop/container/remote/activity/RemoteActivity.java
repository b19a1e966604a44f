package com.welmenix.bocop.container.remote.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.container.remote.R;
import com.dratania.ofa.utils.IntentUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * 远程办卡：H5 页面。页面经 android.takePhoto('front'|'back') 请拍身份证，
 * CountryCameraActivity 带回照片路径（20 正面，40 反面），确认后交给页面的 getImg(type, path, 照片 Base64)。
 */
public class RemoteActivity extends BaseActivity {

    static final String PAGE = ServerConfig.ENVIRONMENT.h5ServerUrl + "/remote/index.html";

    WebView webView;
    AlertDialog confirmDialog;
    String imageType;
    String imagePath;
    /** 所拍照片的 Base64 */
    String idCardFront;

    @Override
    public int getPermission() {
        return 0;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void setLayout() {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(ServerConfig.ENVIRONMENT.h5ServerUrl + "/")) {
                    return false;
                }
                IntentUtils.openBrowser(RemoteActivity.this, url);
                return true;
            }
        });
        webView.addJavascriptInterface(this, "android");
        setTitleContentView(webView);
    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_open_remote_by_card);
        getTitlebarView().getLeftBtn().setOnClickListener(new RemoteButtonClickListener(this));
        webView.loadUrl(PAGE);
    }

    /** 页面请拍身份证：type 为 front 或 back */
    @JavascriptInterface
    public void takePhoto(String type) {
        Intent intent = new Intent(this, CountryCameraActivity.class);
        intent.putExtra("isZ", "front".equals(type));
        startActivityForResult(intent, 20);
    }

    final void goBackOrExit() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = data == null ? null : data.getStringExtra("path");
        if (requestCode != 20 || path == null || (resultCode != 20 && resultCode != 40)) {
            return;
        }
        imageType = resultCode == 20 ? "front" : "back";
        imagePath = path;
        try {
            idCardFront = Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            showShortToast(R.string.country_take_identity_front);
            return;
        }
        confirmDialog = new AlertDialog.Builder(this)
                .setMessage(resultCode == 20 ? R.string.country_take_identity_front : R.string.country_take_identity_back)
                .setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null)
                .setPositiveButton(R.string.confirm, new RemoteDialogClickListener(this)).create();
        confirmDialog.show();
    }
}
