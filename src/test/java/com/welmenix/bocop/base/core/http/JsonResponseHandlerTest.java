package com.welmenix.bocop.base.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import bankserver.BankServer;
import cfca.mobile.sip.SipBox;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.bean.oauth.OAuthResponseInfo;
import com.welmenix.bocop.base.core.login.OAuthCallback;
import com.welmenix.bocop.base.core.login.OAuthManager;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.SecurePrefs;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JsonResponseHandlerTest {

	/** what a handler or login callback got: "data", "error:<msgcde>", "failure" */
	private final StringBuilder result = new StringBuilder();
	private Object data;

	/**
	 * Through the app's login (random, SipBox encryption, OAuth token, cookie) and BocApiRequests
	 * against the server stand-in: a wrong password is an error response; a responseCode of
	 * "0000000" is success; an invalid session (ASR-000005) logs the user out.
	 */
	@Test
	public void successCodesAndLogoutOnInvalidToken() throws Exception {
		BankServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SipBox box = new SipBox(activity);

		box.setText("wrong999");
		OAuthManager.loginWithBox(activity, "zhangsan01", "wrong999", box, new Login());
		assertEquals("error:ASR-100002", await());

		box.setText("abc12345");
		OAuthManager.loginWithBox(activity, "zhangsan01", "abc12345", box, new Login());
		assertEquals("data", await());
		LoginManager.login(activity, (OAuthResponseInfo) data);
		assertTrue(SessionStore.isLoggedIn(activity));

		BocApiRequests.queryCardListInfo(activity, new CardListInfoCriteria(), new Cards(), true, false);
		assertEquals("data", await());
		assertEquals(3, ((CardListInfoResponse) data).getCustCardList().size());

		SecurePrefs.setLoginCookie("BOCOPSID=expired");
		BocApiRequests.queryCardListInfo(activity, new CardListInfoCriteria(), new Cards(), true, false);
		assertEquals("error:ASR-000005", await());
		assertFalse(SessionStore.isLoggedIn(activity));
	}

	private String await() throws InterruptedException {
		for (int i = 0; i < 500 && result.length() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		String r = result.toString();
		result.setLength(0);
		return r;
	}

	private class Login implements OAuthCallback {
		public void onSuccess(OAuthResponseInfo info) {
			data = info;
			result.append("data");
		}

		public void onFailure(String message) {
			result.append("failure");
		}

		public void onError(ResponseError error) {
			result.append("error:").append(error.getMsgcde());
		}

		public void onCancel() {
			result.append("cancel");
		}
	}

	private class Cards extends JsonResponseHandler<CardListInfoResponse> {
		Cards() {
			super(CardListInfoResponse.class);
		}

		public void onSuccessData(int statusCode, Header[] headers, String body, CardListInfoResponse response) {
			data = response;
			result.append("data");
		}

		public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
			result.append("error:").append(error.getMsgcde());
		}

		public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
			result.append("failure");
		}
	}
}
