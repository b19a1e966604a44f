package com.welmenix.bocop.base.core.login;

import android.app.Activity;
import android.content.Context;

import cfca.mobile.sip.SipBox;

import com.welmenix.bocop.base.bean.oauth.OAuthCriteria;
import com.welmenix.bocop.base.bean.oauth.RandomCriteria;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * 登录、应用授权与注销的请求入口
 */
public class OAuthManager {

	/** 本进程内的登录会话标识，登录成功后创建 */
	private static String session;

	public static String getSession() {
		return session;
	}

	public static void createSession() {
		session = UUID.randomUUID().toString();
	}

	/**
	 * 用密码键盘登录：取随机数、加密密码、请求令牌，结果交给callback
	 */
	public static void loginWithBox(Context context, String userId, String password, SipBox sipBox,
			OAuthCallback callback) {
		new LoginHandler().login(context, userId, password, sipBox, callback);
	}

	/** 弹出登录对话框 */
	public static void showLoginDialog(Activity activity, OAuthCallback callback) {
		new LoginDialog(activity, null, null, ServerConfig.urlOauthToken, callback, true, true).show();
	}

	/** 取加密密码用的随机数 */
	public static void requestTrdNum(Context context, RandomCriteria criteria, ResponseHandlerInterface handler) {
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlGetTrdNum,
				RequestHeaders.buildCommonHeaders(context), criteria, handler, true, false);
	}

	/** 请求登录令牌，url已带OAuth参数 */
	public static void requestOAuth(Context context, String url, OAuthCriteria criteria, ResponseHandlerInterface handler) {
		RequestManager2.getInstance().sendRequestWithFlags(context, url,
				RequestHeaders.buildCommonHeaders(context), criteria, handler, true, false);
	}

	/** 已登录用户为应用appId取授权令牌（AppOauthInfo） */
	public static void requestAppLogin(Context context, String appId, ResponseHandlerInterface handler) {
		LinkedHashMap<String, String> headers = RequestHeaders.buildCommonHeaders(context);
		RequestParams params = new RequestParams();
		params.put("client_id", appId);
		params.put("user_id", SessionStore.getCurrentEasyPayUserId(context));
		params.put("response_type", "token");
		params.put("state", headers.get("uuid"));
		RequestManager2.getInstance().sendRequestWithFlags(context,
				ServerConfig.urlAppOauth + "?" + CommonUtils.encodeParams(params), headers, null, handler, true, false);
	}

	/** 注销登录会话 */
	public static void unregisterContainer(Context context, ResponseHandlerInterface handler) {
		RequestManager2.getInstance().sendRequestWithFlags(context, ServerConfig.urlLogout,
				RequestHeaders.buildCommonHeaders(context), null, handler, true, false);
	}
}
