package com.welmenix.bocop.base.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.activity.login.EbankLoginActivityTest;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.base.mvp.view.SetGesturePasswordActivity;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * H5 注册：页面提交 register.do 建新客户并得到授权码，交给桥 android.webAppRegister；应用以新客户登录，再去设置手势密码。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RegisterH5ActivityTest {

    @BeforeClass
    public static void startServer() {
        LoginActivityTest.startServer();
    }

    @Test
    public void registeredCustomerIsLoggedIn() throws Exception {
        RegisterH5Activity activity = Robolectric.buildActivity(RegisterH5Activity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.web_view_register);
        assertEquals(ServerConfig.urlh5Register, shadowOf(web).getLastLoadedUrl());
        RegisterH5Activity.javacalljs bridge = (RegisterH5Activity.javacalljs) shadowOf(web).getJavascriptInterface("android");
        JsonObject app = JsonParser.parseString(bridge.appInfoForRegister()).getAsJsonObject();
        String n = String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1); // 8 位，各次运行不同
        String code = EbankLoginActivityTest.post(new URL(new URL(ServerConfig.urlh5Register), "register.do"), "loginName", "reg" + n,
                "mobile", "139" + n, "realName", "注册" + n, "password", "pwd12345",
                "client_id", app.get("clientId").getAsString(), "client_secret", app.get("client_secret").getAsString())
                .get("code").getAsString();

        bridge.webAppRegister("{\"code\":\"" + code + "\"}");
        LoginActivityTest.waitFor(() -> SessionStore.isLoggedIn(activity));
        assertEquals("欢迎您，注册" + n, SharedPreferenceUtils.getStringValueFromSP("spInfo", "loginWelcome"));
        assertEquals(SetGesturePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void outsideLinksOpenInTheBrowser() {
        RegisterH5Activity activity = Robolectric.buildActivity(RegisterH5Activity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.web_view_register);
        EbankLoginActivityTest.assertOpensInBrowser(activity, web, "https://www.example.com/terms.html");
        String own = ServerConfig.urlh5Register + "?from=terms";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own);
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void everyCookieOfTheLoginAnswerIsKept() {
        RegisterH5Activity.saveCookies(new Header[] {new BasicHeader("Set-Cookie", "BOCOPSID=abc; Path=/"),
                new BasicHeader("Set-Cookie", "route=r1")});
        assertEquals("BOCOPSID=abc; route=r1", SecurePrefs.getLoginCookie());
    }
}
