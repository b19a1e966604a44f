package com.welmenix.bocop.container.pubno;

import android.content.Context;

import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 公众号各接口的网络请求（pssserver/publics）。showLoading 为 false 时静默请求（下拉刷新自带进度）。
 */
public class PubNoService {

	static final String PUBLICS = ServerConfig.ENVIRONMENT.serverUrl + "/pssserver/publics/";

	private static void send(Context context, String path, Object criteria, ResponseHandlerInterface handler, boolean showLoading) {
		RequestManager2.getInstance().sendRequestWithFlags(context, PUBLICS + path,
				RequestHeaders.buildCommonHeaders(context), criteria, handler, true, !showLoading);
	}

	/** 精选公众号（分页） */
	public static void queryPnoInfoByPick(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler, boolean showLoading) {
		send(context, "querypnoinfobypick", criteria, handler, showLoading);
	}

	/** 我订阅的公众号（分页） */
	public static void queryMyPnoInfo(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler, boolean showLoading) {
		send(context, "querymypnoinfo", criteria, handler, showLoading);
	}

	/** 公众号分类 */
	public static void queryPnoCategory(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler) {
		send(context, "querypnocategory", criteria, handler, true);
	}

	/** 某分类下的公众号（分页） */
	public static void queryPnoInfoByCategory(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler, boolean showLoading) {
		send(context, "querypnoinfobycategory", criteria, handler, showLoading);
	}

	/** 按名称搜索公众号（分页） */
	public static void queryPubNoInfo(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler, boolean showLoading) {
		send(context, "querypubnoinfo", criteria, handler, showLoading);
	}

	/** 大家都在搜的关键字 */
	public static void queryKeywords(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler, boolean showLoading) {
		send(context, "querykeywords", criteria, handler, showLoading);
	}

	/** 一个公众号的详情（含菜单及该用户的订阅状态） */
	public static void queryPnoInfoById(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler, boolean showLoading) {
		send(context, "querypnoinfobyid", criteria, handler, showLoading);
	}

	/** 订阅（subStatus "01"）或取消订阅（"00"）；pnoId 可为逗号分隔的多个 */
	public static void setPnoscription(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler) {
		send(context, "setpnoscription", criteria, handler, true);
	}

	/** 是否接收该公众号的消息 */
	public static void queryReceiveMsg(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler) {
		send(context, "queryreceivemsg", criteria, handler, false);
	}

	/** 设置是否接收该公众号的消息（ifReceiveMsg "01"/"00"） */
	public static void setReceiveMsg(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler) {
		send(context, "setreceivemsg", criteria, handler, true);
	}

	/** 历史消息（分页） */
	public static void queryHistoryMessages(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler, boolean showLoading) {
		send(context, "queryhistorymsg", criteria, handler, showLoading);
	}

	/** 某用户某订阅状态的公众号 */
	public static void getPnoinfobyuserid(Context context, PubNoInfoCriteria criteria, ResponseHandlerInterface handler, boolean showLoading) {
		send(context, "getpnoinfobyuserid", criteria, handler, showLoading);
	}

	/** 告知服务器消息已收到（静默）；handler 为 null 时不关心结果 */
	public static void delPmsgBatchReceived(Context context, String msgId, ResponseHandlerInterface handler) {
		send(context, "delpmsgbatchreceived", java.util.Collections.singletonMap("msgId", msgId),
				handler != null ? handler : new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String body) {
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
					}
				}, false);
	}
}
