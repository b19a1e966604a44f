package com.welmenix.bocop.base.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.activity.register.ForgetPasswordActivity;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.base.mvp.view.SetGesturePasswordActivity;
import com.welmenix.bocop.base.widget.LoginManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 网银登录：页面把表单提交到 login.do 得到一次性授权码，交给桥 android.waplogin；应用用它换取会话（getlogininfo），
 * 再去设置手势密码。用过的授权码不能再登录。忘记密码页打开它的 H5 地址。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EbankLoginActivityTest {

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    @Test
    public void pageCodeLogsInOnce() throws Exception {
        EbankLoginActivity activity = Robolectric.buildActivity(EbankLoginActivity.class).setup().get();
        WebView web = webView(activity);
        assertEquals(ServerConfig.ebanklogin, shadowOf(web).getLastLoadedUrl());
        EbankLoginActivity.JsBridge bridge = (EbankLoginActivity.JsBridge) shadowOf(web).getJavascriptInterface("android");
        JsonObject app = JsonParser.parseString(bridge.getAppInfo()).getAsJsonObject();
        String code = post(new URL(new URL(ServerConfig.ebanklogin), "login.do"), "user_id", "zhangsan01", "password", "abc12345",
                "client_id", app.get("clientId").getAsString(), "client_secret", app.get("client_secret").getAsString())
                .get("code").getAsString();

        bridge.waplogin("{\"code\":\"" + code + "\"}");
        LoginActivityTest.waitFor(() -> SessionStore.isLoggedIn(activity));
        assertEquals("100000001", SessionStore.getCurrentEasyPayUserId(activity));
        assertEquals(SetGesturePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // 同一授权码再交一次：服务端拒绝，不建立会话
        LoginManager.logout(activity);
        EbankLoginActivity again = Robolectric.buildActivity(EbankLoginActivity.class).setup().get();
        ((EbankLoginActivity.JsBridge) shadowOf(webView(again)).getJavascriptInterface("android")).waplogin("{\"code\":\"" + code + "\"}");
        Dialog request = ShadowDialog.getLatestDialog();
        LoginActivityTest.waitFor(() -> !request.isShowing());
        assertFalse(SessionStore.isLoggedIn(again));
        assertFalse(again.isFinishing());
    }

    @Test
    public void forgetPasswordOpensItsPage() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        assertEquals(ServerConfig.ulrFindPwdAps, shadowOf(webView(activity)).getLastLoadedUrl());
    }

    /** 页面自己的那一步：表单以 x-www-form-urlencoded 提交，返回 JSON */
    public static JsonObject post(URL url, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    public static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
