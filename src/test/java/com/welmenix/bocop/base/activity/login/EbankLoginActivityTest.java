package com.welmenix.bocop.base.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.activity.register.ForgetPasswordActivity;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.base.mvp.view.SetGesturePasswordActivity;
import com.welmenix.bocop.base.view.oauth.BocopSipBox;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

/**
 * 网银登录：页面把表单提交到 login.do 得到一次性授权码，交给桥 android.waplogin；应用用它换取会话（getlogininfo），
 * 再去设置手势密码。用过的授权码不能再登录。
 * 忘记密码：页面发短信验证码、以验证码设新密码，桥 webAppGetPwd 关掉界面；新密码能登录，验证码只能用一次。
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
    public void everyCookieOfTheLoginAnswerIsKept() {
        EbankLoginActivity.saveCookies(new Header[] {new BasicHeader("Set-Cookie", "BOCOPSID=abc; Path=/"),
                new BasicHeader("Set-Cookie", "route=r1")});
        assertEquals("BOCOPSID=abc; route=r1", SecurePrefs.getLoginCookie());
    }

    @Test
    public void forgetPasswordPageSetsNewPassword() throws Exception {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        WebView web = webView(activity);
        assertEquals(ServerConfig.ulrFindPwdAps, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method appInfo = bridge.getClass().getMethod("appInfoForGetPwd");
        Method done = bridge.getClass().getMethod("webAppGetPwd", String.class);
        appInfo.setAccessible(true);
        done.setAccessible(true);
        JsonObject app = JsonParser.parseString((String) appInfo.invoke(bridge)).getAsJsonObject();
        URL page = new URL(ServerConfig.ulrFindPwdAps);
        String id = app.get("clientId").getAsString(), secret = app.get("client_secret").getAsString();
        // 页面的两步：给绑定手机发验证码，再以验证码设新密码（用第二个种子客户，别的测试用 zhangsan01 的原密码）
        post(new URL(page, "sendcode.do"), "loginName", "lisi0002", "mobile", "13900139000", "client_id", id, "client_secret", secret);
        String[] reset = {"loginName", "lisi0002", "mobile", "13900139000", "code", BankServer.lastSmsCode("13900139000"),
                "password", "newpass88", "client_id", id, "client_secret", secret};
        assertEquals("0", post(new URL(page, "reset.do"), reset).get("result").getAsString());
        done.invoke(bridge, "{\"result\":\"0\"}");
        assertTrue(activity.isFinishing());
        assertEquals("ASR-100004", post(new URL(page, "reset.do"), reset).get("msgcde").getAsString()); // 验证码只能用一次

        // 新密码经登录界面（安全键盘加密）登录
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_name)).setText("lisi0002");
        ((BocopSipBox) login.findViewById(R.id.et_password)).setText("newpass88");
        login.findViewById(R.id.btn_login).performClick();
        LoginActivityTest.waitFor(() -> SessionStore.isLoggedIn(login));
        assertEquals("100000002", SessionStore.getCurrentEasyPayUserId(login));
    }

    @Test
    public void outsideLinksOpenInTheBrowser() {
        EbankLoginActivity login = Robolectric.buildActivity(EbankLoginActivity.class).setup().get();
        assertOpensInBrowser(login, webView(login), "https://www.example.com/help.html");
        String own = ServerConfig.ebanklogin + "?from=help";
        shadowOf(webView(login)).getWebViewClient().shouldOverrideUrlLoading(webView(login), own);
        assertEquals(own, shadowOf(webView(login)).getLastLoadedUrl());

        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        assertOpensInBrowser(forget, webView(forget), "https://www.example.com/help.html");
        own = ServerConfig.ulrFindPwdAps + "?from=help";
        shadowOf(webView(forget)).getWebViewClient().shouldOverrideUrlLoading(webView(forget), own);
        assertEquals(own, shadowOf(webView(forget)).getLastLoadedUrl());
    }

    /** 站外的链接交给浏览器，不在带桥的 WebView 里打开 */
    public static void assertOpensInBrowser(Activity activity, WebView web, String url) {
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        assertNotEquals(url, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + url, browser.getAction() + " " + browser.getDataString());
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
