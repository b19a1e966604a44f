package com.welmenix.bocop.base.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import bankserver.BankServer;
import cfca.mobile.sip.SipBox;

import com.dratania.ofa.application.BocopApplication;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.base.core.login.RequestParams;
import com.welmenix.bocop.base.widget.SecurePrefs;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 请求与应答：ServerConfig 的地址、公共请求头、AsrHttpClient 的 json 请求体，对着服务端替身
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BocopApplication.class)
public class AsrHttpClientTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() {
		BankServer.start();
	}

	/** loopj 把回调投到主线程 Looper：等待时让它跑起来 */
	private static final class Answer extends TextHttpResponseHandler {
		final CountDownLatch done = new CountDownLatch(1);
		int status;
		Header[] headers;
		String body;

		@Override
		public void onSuccess(int statusCode, Header[] headers, String body) {
			onFailure(statusCode, headers, body, null);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
			this.status = statusCode;
			this.headers = headers;
			this.body = body;
			done.countDown();
		}

		JsonObject json() throws InterruptedException {
			for (int i = 0; i < 2000 && done.getCount() > 0; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertEquals("no answer", 0, done.getCount());
			assertEquals(body, 200, status);
			return new Gson().fromJson(body, JsonObject.class);
		}
	}

	private String random() throws Exception {
		Answer answer = new Answer();
		new AsrHttpClient().executeDefault(context, ServerConfig.urlGetTrdNum,
				RequestHeaders.buildCommonHeaders(context), null, answer);
		String random = answer.json().get("random").getAsString();
		assertTrue(random, random.matches("[0-9a-f]{32}"));
		return random;
	}

	/** 登录：OAuth 字段走查询串，rs/rc 走 json 请求体；密码按安全键盘的方式加密 */
	private Answer login(String password, boolean asEntity) throws Exception {
		String rs = Base64.encodeToString(random().getBytes(), Base64.DEFAULT);
		SipBox sipBox = new SipBox(context, null);
		sipBox.setText(password);
		sipBox.setRandomKey_S(rs);
		RequestParams params = new RequestParams().buildOAuthParams(ServerConfig.containerAppId,
				ServerConfig.containerAppSecret, "zhangsan01", sipBox.getValue().getEncryptPassword());
		StringBuilder url = new StringBuilder(ServerConfig.urlOauthToken).append('?');
		for (int i = 0; i < params.size(); i++) {
			url.append(i == 0 ? "" : "&").append(params.getKeyAt(i)).append('=')
					.append(URLEncoder.encode(params.getValueAt(i), "UTF-8"));
		}
		Map<String, String> criteria = new LinkedHashMap<String, String>();
		criteria.put("rs", rs);
		criteria.put("rc", sipBox.getValue().getEncryptRandomNum());
		Answer answer = new Answer();
		if (asEntity) {
			StringEntity entity = new StringEntity(new Gson().toJson(criteria), "UTF-8");
			entity.setContentType("application/json");
			new AsrHttpClient().executeEntity(context, url.toString(),
					RequestHeaders.buildCommonHeaders(context), entity, "", answer);
		} else {
			new AsrHttpClient().executeDefault(context, url.toString(),
					RequestHeaders.buildCommonHeaders(context), criteria, answer);
		}
		return answer;
	}

	@Test
	public void loginGivesTheErrorBodyOrATokenAndTheCookieOpensLoggedInCalls() throws Exception {
		Answer wrong = login("wrong999", true);
		ResponseError error = BeanUtils.jsonToObject(wrong.json().toString(), ResponseError.class);
		assertEquals("ASR-100002", error.getMsgcde());
		assertEquals("用户名或密码错误", error.getRtnmsg());

		Answer right = login("abc12345", false);
		assertNotNull(right.json().get("access_token"));
		String cookie = null;
		for (Header header : right.headers) {
			if ("Set-Cookie".equals(header.getName())) {
				cookie = header.getValue().split(";")[0];
			}
		}
		SecurePrefs.setLoginCookie(cookie);
		Answer cards = new Answer();
		new AsrHttpClient().post(context, ServerConfig.urlFindUsrInfo,
				RequestHeaders.buildCommonHeaders(context), new JsonObject(), cards);
		assertEquals(3, cards.json().getAsJsonArray("custCardList").size());

		SecurePrefs.setLoginCookie("BOCOPSID=unknown");
		Answer unknown = new Answer();
		new AsrHttpClient().post(context, ServerConfig.urlFindUsrInfo,
				RequestHeaders.buildCommonHeaders(context), new JsonObject(), unknown);
		error = BeanUtils.jsonToObject(unknown.json().toString(), ResponseError.class);
		assertEquals("ASR-000005", error.getMsgcde());
		assertEquals("无效访问令牌", error.getRtnmsg());
	}
}
