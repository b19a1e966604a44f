package com.welmenix.bocop.container.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.activity.login.EbankLoginActivityTest;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.more.MoreUrls;

import java.net.URL;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 登录密码、支付密码的 H5 页面：页面从桥拿到用户，提交表单改登录密码（旧密码错误则不改）、设支付密码，
 * 再调桥的完成方法，界面两秒后关闭；设了支付密码记入 ifSetPayPwd。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MorePasswordPagesTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void pagesChangeTheLoginAndPayPasswords() throws Exception {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		MorePasswordManagerActivity login = Robolectric.buildActivity(MorePasswordManagerActivity.class).setup().get();
		assertEquals(MoreUrls.VALIDATE_OLD_PWD_URL, shadowOf(login.webView).getLastLoadedUrl());
		MorePasswordManagerActivity.PwdJsInterface edit = (MorePasswordManagerActivity.PwdJsInterface) shadowOf(login.webView)
				.getJavascriptInterface("android");
		String user = JsonParser.parseString(edit.appInfoForEditPwd()).getAsJsonObject().get("userId").getAsString();
		URL page = new URL(MoreUrls.VALIDATE_OLD_PWD_URL);
		try (java.io.InputStream html = page.openStream()) { // the page the screen opens calls this bridge
			assertTrue(new String(html.readAllBytes(), "UTF-8").contains("appInfoForEditPwd"));
		}
		assertEquals("ASR-100002", form(page, "editpwd.do", "userId", user, "oldPassword", "wrong123", "newPassword", "new12345").get("msgcde").getAsString());
		assertEquals("0", form(page, "editpwd.do", "userId", user, "oldPassword", "abc12345", "newPassword", "new12345").get("result").getAsString());
		assertEquals("0", form(page, "editpwd.do", "userId", user, "oldPassword", "new12345", "newPassword", "abc12345").get("result").getAsString());
		edit.webAppEditPwd("{\"result\":\"0\"}");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(login.isFinishing());

		MoreSetPayPwdActivity pay = Robolectric.buildActivity(MoreSetPayPwdActivity.class).setup().get();
		assertEquals(MoreUrls.GET_PAY_VALIDATE_ID_URL, shadowOf(pay.webView).getLastLoadedUrl());
		MoreSetPayPwdActivity.PayPwdJsBridge bridge = (MoreSetPayPwdActivity.PayPwdJsBridge) shadowOf(pay.webView).getJavascriptInterface("android");
		assertEquals(user, JsonParser.parseString(bridge.appInfoForPayCode()).getAsJsonObject().get("userId").getAsString());
		assertEquals("0", form(page, "setpaypwd.do", "userId", user, "password", "abc12345", "payPassword", "246810").get("result").getAsString());
		bridge.webAppPayCode("{\"result\":\"0\"}");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(pay.isFinishing() && SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "ifSetPayPwd"));
	}

	@Test
	public void outsideLinksOpenInTheBrowser() throws Exception {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		MoreReSetPayPwdActivity reset = Robolectric.buildActivity(MoreReSetPayPwdActivity.class).setup().get();
		EbankLoginActivityTest.assertOpensInBrowser(reset, reset.webView, "https://www.example.com/help.html");
		assertFalse(shadowOf(reset.webView).getWebViewClient().shouldOverrideUrlLoading(reset.webView, MoreUrls.GET_PAY_VALIDATE_ID_URL));
	}

	private static JsonObject form(URL page, String path, String... fields) throws Exception {
		return EbankLoginActivityTest.post(new URL(page, path), fields);
	}
}
