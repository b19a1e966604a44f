/*
 * Turns each text HTTP response into one of several callbacks. onSuccess classifies the body by
 * substring checks: a 204 goes straight to onSuccessData with nulls, a body isErrorResponse
 * accepts is parsed as ResponseError or ResponseText, and anything else is parsed into the
 * subclass's type, checking a responseCode field against success codes first. Parse failures go to
 * onFailure, which hands them to onExceptionFailure. onSuccess ends by notifying RequestManager2
 * that the request finished, and onFailure does the same. getErrorMsg logs the user out and
 * replaces the body when it finds token-expiry markers.
 */
package com.welmenix.bocop.base.core.http;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.exception.BocopException;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * <asynchttpclient 封装>
 * <用于处理JSON数据响应的通用handler，解析json>
 *
 */
public abstract class JsonResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {
	
	protected static final String logTag = JsonResponseHandler.class.getSimpleName();
	
	/**
	 * Target class passed to BeanUtils.jsonToObject by parseBody; it must match the JSON of
	 * successful bodies.
	 */
	private Class<JSON_TYPE> responseType;

	public JsonResponseHandler(Class<JSON_TYPE> responseType) {
		super();
		this.responseType = responseType;
	}

	/**
	 * 弹出错误提示后交给onErrorResponse处理；"3800015","82M295","82M657","SM8800"不弹出提示
	 * @param statusCode
	 * @param headers
	 * @param body
	 * @param errorInfo
	 */
	public void handleErrorResponse(int statusCode,Header[] headers,String body,ResponseError errorInfo){ 
	    // The toast and the callback sit in separate try blocks, so a failure while toasting still
	    // lets onErrorResponse run, and neither exception reaches onSuccess.
	    try{
    		// A null errorInfo skips the toast, but onErrorResponse is still called with null.
    		if (errorInfo!=null&&!"3800015".equals(errorInfo.getMsgcde())
    				&&!"82M295".equals(errorInfo.getMsgcde())&&!"82M657".equals(errorInfo.getMsgcde())
    	    		&&!"SM8800".equals(errorInfo.getMsgcde())){
    			// When rtnmsg contains any of three configured error strings, the toast shows a
    			// resource message formatted with msgcde instead of the raw text.
    			if(errorInfo.getRtnmsg()!=null
    					&&(errorInfo.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_one))
    					|| errorInfo.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_two))
    					|| errorInfo.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_three)))){
    				ToastUtil.showLongToast(BaseApplication.mContext, BaseApplication.mContext.getString(R.string.error_msg_show,errorInfo.getMsgcde()));
    			}else{
    				ToastUtil.showLongToast(BaseApplication.mContext, errorInfo.getRtnmsg());
    			}
        	}
	    } catch(Exception e){
	    	e.printStackTrace();
	    }
	    try{
	    	onErrorResponse(statusCode, headers, errorInfo);
	    } catch(Exception e){
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * 处理约定的错误码
	 * @param statusCode
	 * @param headers
	 * @param body
	 * @param serviceResponseHolder
	 */
	public void onErrorCode(int statusCode,Header[] headers,String body,ServiceResponseHolder serviceResponseHolder){
	}
	
	/**
	 * 处理约定的错误码
	 * @param statusCode
	 * @param headers
	 * @param body
	 * @param responseText
	 */
	public void onErrorBody(int statusCode,Header[] headers,String body,ResponseText responseText){
	}

	// don't override this
	@Override
	final public void onSuccess(int statusCode, Header[] headers,String body) {
		String logStr = "onSuccess: ";
		// No parsing for 204: onSuccessData receives null for both body and data.
		if (statusCode == 204) {
			Logger.d(logTag, logStr + body);
			try {
				onSuccessData(statusCode, headers, null, null);
			} catch(Exception e){
				e.printStackTrace();
			}
		} else if (!isErrorResponse(body)) {
			// 请求成功，解析数据
			try {
				// Plain substring test on the raw text, so a body mentioning responseCode anywhere
				// goes through ServiceResponseHolder parsing.
				if(body.contains("responseCode")){
					ServiceResponseHolder serviceResponseHolder = parseResponseCode(body);
					// Success when the holder has no response object or its responseCode is one of
					// the five listed values; a non-null response with a null responseCode counts
					// as an error.
					if((serviceResponseHolder.getResponse() == null)
							||(serviceResponseHolder.getResponse() != null
							&& serviceResponseHolder.getResponse().getResponseCode() != null
							&&  (serviceResponseHolder.getResponse().getResponseCode().
								equals("0000000")
							||  serviceResponseHolder.getResponse().getResponseCode().
								equals("msg.0000")
							||  serviceResponseHolder.getResponse().getResponseCode().
								equals("card.0000")
							||	serviceResponseHolder.getResponse().getResponseCode().
								equals("transfer.0000")
							|| serviceResponseHolder.getResponse().getResponseCode().
								equals("0")))){
						//正常返回
						Logger.d(logTag, logStr + body);
						JSON_TYPE dataObject = parseBody(body);
						onSuccessData(statusCode, headers, body, dataObject);
					}else{
						Logger.e(logTag, "onError: " + body);
						// onErrorCode gets the body after getErrorMsg, which may have logged out
						// and replaced it.
						onErrorCode(statusCode, headers, getErrorMsg(body),serviceResponseHolder);
					}
				}else{
					Logger.d(logTag, logStr + body);
					JSON_TYPE dataObject = parseBody(body);
					onSuccessData(statusCode, headers, body, dataObject);
				}
				
			} catch (BocopException ex) {
				// Only BocopException is caught here; the parse methods wrap all their exceptions
				// in it.
				onParseFailure(statusCode, headers, body, ex);
			}
		} else {
			// 请求没有失败但返回提示错误信息，错误处理后走失败逻辑
			if(body.contains("msgcde")){
				Logger.d(logTag, "onError: " + body);
				try {
					ResponseError errorObject = parseErrorResponse(body);
					handleErrorResponse(statusCode,headers, getErrorMsg(body),errorObject);
				} catch(BocopException ex) {
					onParseFailure(statusCode, headers, body, ex);
				}
			}else{
				Logger.d(logTag, "onError: " + body);
				try {
					ResponseText errorObject = parseErrorBody(body);
					onErrorBody(statusCode, headers, getErrorMsg(body),errorObject);
				} catch(BocopException ex) {
					onParseFailure(statusCode, headers, body, ex);
				}
			}
		}

		// 无论成功还是失败，都是request执行完毕
		RequestManager2.getInstance().onRequestFinished(this);
	}
	
	

	/**
	 * Turns a parse error on a response that reached onSuccess into the ordinary failure path.
	 */
	private void onParseFailure(int statusCode, Header[] headers, String body,Throwable error) {
		Logger.d(logTag,"parse response thrown an problem:  " + body + "  exception: " + error.getMessage());
		// 请求成功但是解析数据失败，走失败流程
		onFailure(statusCode, headers, body, error);
	}

	// 异常在该处捕获，统一在此进行处理
	@Override
	public void onFailure(int statusCode, Header[] headers, String body,Throwable error) {
		// error.getMessage() is read directly, so error must be non-null.
		Logger.d(logTag,"onFailure: " + "exception: " + error.getMessage() + " response: " + body);
		onExceptionFailure(statusCode, headers, error);
		// 走完了返回失败逻辑后，结束流程
		RequestManager2.getInstance().onRequestFinished(this);
	}

	public abstract void onSuccessData(int statusCode, Header[] headers,
			String body, JSON_TYPE data);

	public abstract void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error);
	public abstract void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error);

	/**
	 * Example: a body with msgcde and rtnmsg is an error unless it also contains ASR-000000; one
	 * with errcode and errmsg is not an error when it contains errcode":"0, a prefix test that
	 * also matches values starting with 0.
	 */
	public boolean isErrorResponse(String response) {
		return (response.contains("msgcde") && response
				.contains("rtnmsg")&&!response.contains("ASR-000000"))
				|| (response.contains("errcode") && response
						.contains("errmsg")&&!response.contains("errcode\":\"0"));
	}

	public String getErrorMsg(String response) {
		// Any of these token markers triggers logout, a toast and a fixed replacement body, but
		// only while permission level 1 is still granted; otherwise the body comes back unchanged,
		// so later token errors after logout do not log out again.
		if (response.contains("无效刷新令牌")
				|| response.contains("无效访问令牌")
				|| response.contains("访问令牌过期")
				|| response.contains("无效令牌")
				|| response.contains("ASR-000005")
				|| response.contains("invalid_token")) {
			
			//【权限管理】当前是否为登录态，防止空令牌多次进入，无效退出。
			if(!PermissionManager.getInstance().hasAllPermission(BaseApplication.mContext, 1)){
				Logger.w(logTag, "getErrorMsg - current user has no login permission");
				return response;
			}
			
			LoginManager.logout(BaseApplication.mContext);
			// Toast wording differs in pay-widget mode; getIsWavePull only affects a log line.
			if(BaseApplication.getInstance().isPayWidget()){
				String res = "身份已经失效，请切换账号，重新支付";
				ToastUtil.showLongToast(BaseApplication.mContext,res);
			} else {
				String res = "身份已经失效，请注销后重新登录";
				ToastUtil.showLongToast(BaseApplication.mContext,res);
				if (!BaseApplication.getInstance().getIsWavePull()){
					Logger.d("Logger","注销");
				}
			}
			// Callers receive this replacement, so onErrorCode, onErrorBody and
			// handleErrorResponse's body argument carry the fixed message instead of the server
			// text.
			response = "{\"msgcde\":\"sap\",\"rtnmsg\":\"身份已经失效，请注销后重新登录\"}";
		}
		return response;
	}

	/**
	 * The three error parsers share one pattern: any exception, or a null result from BeanUtils,
	 * becomes a BocopException, which onSuccess sends to onParseFailure.
	 */
	public ResponseError parseErrorResponse(String response) {
		try {
			ResponseError errorObject = BeanUtils.jsonToObject(response,ResponseError.class);
			if (errorObject == null) {
				throw new BocopException("解析出的ResponseError对象为null");
			}
			return errorObject;
		} catch (Exception e) {
			throw new BocopException(e);
		}
	}
	public ResponseText parseErrorBody(String response) {
		try {
			ResponseText errorObject = BeanUtils.jsonToObject(response,ResponseText.class);
			if (errorObject == null) {
				throw new BocopException("解析出的ResponseError对象为null");
			}
			return errorObject;
		} catch (Exception e) {
			throw new BocopException(e);
		}
	}
	public ServiceResponseHolder parseResponseCode(String response) {
		try {
			ServiceResponseHolder errorObject = BeanUtils.jsonToObject(response,ServiceResponseHolder.class);
			if (errorObject == null) {
				throw new BocopException("解析出的ResponseError对象为null");
			}
			return errorObject;
		} catch (Exception e) {
			throw new BocopException(e);
		}
	}

	/**
	 * Same wrapping as the error parsers, using responseType; the null-result message includes its
	 * simple class name.
	 */
	public JSON_TYPE parseBody(String response) {
		try {
			JSON_TYPE dataObject = BeanUtils.jsonToObject(response, responseType);

			if (dataObject == null) {
				throw new BocopException("解析出的" + responseType.getSimpleName() + "对象为null");
			}

			return dataObject;

		} catch (Exception e) {
			throw new BocopException(e);
		}
	}
}
