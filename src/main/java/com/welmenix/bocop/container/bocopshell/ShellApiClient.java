/*
 * Static helpers that each send one request to a server endpoint from ShellApiUrls through the
 * RequestManager2 singleton, handing over the caller's response handler, which receives the
 * result. Each method picks the body (a criteria bean, a map made from a bean, a JSON entity, or
 * none), the headers (from RequestHeaders.buildCommonHeaders, or none) and one of the manager's
 * send variants with its flags. The class holds no state, so the methods can be called in any
 * order.
 */
package com.welmenix.bocop.container.bocopshell;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.favorate.FavAppListCriteria;
import com.welmenix.bocop.base.bean.favorate.FavoriteListCriteria;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.base.core.login.RequestParams;
import com.welmenix.bocop.base.core.login.CommonUtils;
import com.welmenix.bocop.container.bocopshell.bean.ShellGetOneAppInfoCriteria;
import com.welmenix.bocop.container.bocopshell.bean.ShellSapHeaderCriteria;
import com.welmenix.bocop.container.bocopshell.bean.ShellThreeFieldInfo;
import com.welmenix.bocop.container.bocopshell.bean.ShellUseridOnlyCriteria;
import com.welmenix.bocop.container.bocopshell.bean.bill.ShellIssuedBillQueryCriteria;
import com.welmenix.bocop.container.bocopshell.engine.AppUpdateResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class ShellApiClient extends BocApiRequests {

    /**
     * The version parameter carries current_version only when isResult is true and is empty
     * otherwise, while type is always empty. CommonUtils.encodeParams encodes both into the query
     * string. The body is a map that BeanUtils.object2map builds from a header bean made with the
     * values "", "android" and "".
     */
    public static void checkVersion(Context context, String current_version, boolean isResult,
			AppUpdateResponseHandler responseHandler) {
    	
		RequestParams requestParams = new RequestParams();
		requestParams.put("type", "");
		requestParams.put("version", isResult ? current_version : "");
		
		ShellSapHeaderCriteria requestBean = new ShellSapHeaderCriteria("", "android", "");
		Map<String, String> paraMap = BeanUtils.object2map(requestBean);
		RequestManager2.getInstance().sendRequestWithoutTag(context, 
				ShellApiUrls.versionUrl + "?" + CommonUtils.encodeParams(requestParams),
				paraMap, null, responseHandler, true, false);
	}

	public static void queryCardsByCustomer(Context context, ShellUseridOnlyCriteria requestBean,
			ResponseHandlerInterface responseHandler) {
		
		// Sends the bean with the common headers, which getAppInfo and getFavoriteApps do not
		// attach.
		RequestManager2.getInstance().sendRequestWithFlags(context, ShellApiUrls.cardByCustomerUrl,
				RequestHeaders.buildCommonHeaders(context), requestBean, responseHandler, 
				true, true);
		
	}
	/**
	 * 获取单个应用信息
	 * @param context
	 * @param requestBean
	 * @param responseHandler
	 */
	public static void getAppInfo(Context context,
			ShellGetOneAppInfoCriteria requestBean,
			ResponseHandlerInterface responseHandler) {
		
		// No headers are attached here, only the bean.
		RequestManager2.getInstance().sendRequestWithFlags(context, ShellApiUrls.appInfoUrl, 
				null, requestBean, responseHandler, true, true);
		
	}

    /**
     * 查询客户挂靠状态
     * @param context
     * @param requestBean
     * @param responseHandler
     */
	public static void queryBondStatus(Context context,
			ShellThreeFieldInfo requestBean, ResponseHandlerInterface responseHandler) {
		
		// Uses the back-button variant with the common headers. queryIssuedBills passes the same
		// arguments and flags, and queryCustomerInfo differs only in the last flag.
		RequestManager2.getInstance().sendRequestWithBackButton(context, ShellApiUrls.bondStatusUrl,
				RequestHeaders.buildCommonHeaders(context),
				requestBean, responseHandler, true, false, true);
		
	}

	/**
	 * 获取收藏应用列表
	 * @param context
	 * @param requestBean
	 * @param responseHandler
	 */
	public static void getFavoriteApps(Context context, FavoriteListCriteria requestBean,
			ResponseHandlerInterface responseHandler) {
		
		// Gson turns the bean into JSON text, which is sent as a raw StringEntity body instead of
		// being passed as a bean.
		Gson gson = new Gson();
		String jsonString = gson.toJson(requestBean);
		
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(jsonString);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		RequestManager2.getInstance().sendEntityRequestWithFlags(context, 
				ShellApiUrls.favoriteAppsUrl, null, stringEntity, responseHandler,
				true, true);
	}

	/**
	 * 根据平台号查询应用列表
	 * @param context
	 * @param requestBean
	 * @param responseHandler
	 */
	public static void getAppsByPlatform(Context context, FavAppListCriteria requestBean, 
			ResponseHandlerInterface responseHandler) {
		// Only the bean's type goes out, as a query parameter beside a fixed platform value. For
		// type "2" the URL is appsUrl + "?platform=13&type=2", and no headers or body are sent.
		String detailUrl = ShellApiUrls.appsUrl + "?platform=13&type=" + requestBean.getType();
		RequestManager2.getInstance().sendRequestWithFlags(context, detailUrl, null, null,
				responseHandler, true, true);
	}

	/**
	 * 信用卡已账单查询
	 * @param context
	 * @param requestBean
	 * @param responseHandler
	 */
	public static void queryIssuedBills(Context context, ShellIssuedBillQueryCriteria requestBean,
			ResponseHandlerInterface responseHandler) {
		RequestManager2.getInstance().sendRequestWithBackButton(context, ShellApiUrls.issuedBillUrl,
				RequestHeaders.buildCommonHeaders(context), requestBean,
				responseHandler, true, false, true);
	}

	/**
	 * 查询当前登陆用户信息
	 * @param context
	 * @param requestBean
	 * @param responseHandler
	 */
	public static void queryCustomerInfo(Context context, ShellUseridOnlyCriteria requestBean,
										 ResponseHandlerInterface responseHandler) {
		RequestManager2.getInstance().sendRequestWithBackButton(context, ShellApiUrls.customerInfoUrl,
				RequestHeaders.buildCommonHeaders(context), requestBean,
				responseHandler, true, false, false);
	}

}
