/*
 * Base response handler that reads an HTTP text body, uses substring checks to decide whether it
 * is a success or an error, parses it with BeanUtils into the matching bean, and passes it to a
 * subclass hook. Success bodies go to onSuccessData. Service errors that carry msgcde go to
 * onServiceErrorBody and then onServiceFailure, other errors go to onOtherErrorBody, and rejected
 * response codes go to onCodedBody. A BocopException from any parse is turned into onFailure and
 * then onRequestFailure. Error text first passes through checkTokenExpired, which can log the user
 * out and replace the text.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Context;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ResponseText;
import com.welmenix.bocop.base.core.http.ServiceResponseHolder;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.welmenix.bocop.container.trans.R;
import com.dratania.ofa.exception.BocopException;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 具有 JSON 响应体解析动作的回调 Bean 类型相关性
 * <p\>
 * @param <JSON_TYPE> 封装json内容的JavaBean的类型
 */
@SuppressWarnings("unchecked")
public abstract class JsonResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {

	// 响应内容要解析成的JavaBean类型
	private Class<JSON_TYPE> beanClass;

	/**
	 * @param beanClass 响应内容封装的JavaBean类型
	 */
	public JsonResponseHandler(Class<JSON_TYPE> beanClass) {
		super();
		this.beanClass = beanClass;
	}

	/**
	 * 解析出来ResponseError对象后的回调
	 * @param statusCode The status code of the HTTP response
	 * @param headers The headers of the HTTP response
	 * @param errorText HTTP response body
	 * @param error Parsed {@link com.welmenix.bocop.base.core.http.ResponseError} or null
	 */
	public void onServiceErrorBody(int statusCode, Header[] headers, String errorText, ResponseError error) {
		try{
            if (error != null){
                if(!"3800015".equals(error.getMsgcde())){
					if(error.getRtnmsg()!=null&&!error.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_one))
							&&!error.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_two))
							&&!error.getRtnmsg().contains(BaseApplication.mContext.getString(R.string.error_msg_three))){
					}
            	}
            }
		}catch (Exception e){
			e.printStackTrace();
		}
		// Exceptions thrown by the subclass's onServiceFailure are printed and swallowed, so they
		// never reach onSuccess.
		try{
			onServiceFailure(statusCode, headers, error);
		}catch (Exception e){
			e.printStackTrace();
		}
    }

    /**
     * Empty by default. It receives error bodies that have no msgcde, parsed as ResponseText.
     */
    public void onOtherErrorBody(int statusCode, Header[] headers, String errorText, ResponseText error) {
    }

    /**
     * Empty by default. It receives bodies whose responseCode is not one of the accepted success
     * codes.
     */
    public void onCodedBody(int statusCode, Header[] headers, String errorText, ServiceResponseHolder responseHolder) {
    }

	/**
	 * 解析出来JSON为JavaBean对象后的回调
	 * @param statusCode The status code of the HTTP response
	 * @param headers The headers of the HTTP response
	 * @param responseText HTTP response body
	 * @param object 封装responseText中json内容的JavaBean
	 */
	public abstract void onSuccessData(int statusCode, Header[] headers, String responseText, JSON_TYPE object);

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String responseText) {
		// Status 204 skips all parsing and calls onSuccessData with null text and a null object,
		// so subclasses must accept nulls.
		if (statusCode != 204) {
			if (!isErrorBody(responseText)) {
				try {
					// A body that mentions responseCode is first read as a ServiceResponseHolder.
					// Without that word, the whole body is parsed straight into beanClass.
					if (responseText.contains("responseCode")) {
						ServiceResponseHolder responseHolder = parseCodedBody(responseText);
						// Counts as success when the holder has no response object, or when its
						// code is 0000000, msg.0000, card.0000, transfer.0000 or 0. Example:
						// "card.0001" goes to onCodedBody, and a response with a null code does
						// too.
						if (responseHolder.getResponse() != null && responseHolder.getResponse().getResponseCode() != null && (responseHolder.getResponse().getResponseCode().equals("0000000")
								|| responseHolder.getResponse().getResponseCode().equals("msg.0000")
								|| responseHolder.getResponse().getResponseCode().equals("card.0000")
								|| responseHolder.getResponse().getResponseCode().equals("transfer.0000")
								|| responseHolder.getResponse().getResponseCode().equals("0")
						) || responseHolder.getResponse() == null){
							Logger.d(TAG, "onSuccess: " + responseText);
							JSON_TYPE object = parseBody(responseText);
							onSuccessData(statusCode, headers, responseText, object);
						}else{
							Logger.e(TAG, "onError: " + responseText);
							// The text passed on may be replaced by checkTokenExpired, but
							// responseHolder still holds what was parsed from the original body.
							String responseText1 = checkTokenExpired(responseText);
							onCodedBody(statusCode, headers, responseText1, responseHolder);
						}
					}else{
						Logger.d(TAG, "onSuccess: " + responseText);
						JSON_TYPE object = parseBody(responseText);
						onSuccessData(statusCode, headers, responseText, object);
					}
				} catch (BocopException e) {
					reportParseError(statusCode, headers, responseText, e);
				}
			} else {
				try {
					// Error bodies that contain msgcde are parsed as ResponseError; all others are
					// parsed as ResponseText.
					if (responseText.contains("msgcde")) {
						Logger.d(TAG, "onError: " + responseText);
						ResponseError error = parseServiceError(responseText);
						String responseText1 = checkTokenExpired(responseText);
						onServiceErrorBody(statusCode, headers, responseText1, error);
					} else {
						Logger.d(TAG, "onError: " + responseText);
						ResponseText error = parseOtherError(responseText);
						String responseText1 = checkTokenExpired(responseText);
						onOtherErrorBody(statusCode, headers, responseText1, error);
					}
				} catch (BocopException e) {
					reportParseError(statusCode, headers, responseText, e);
				}
			}
		} else { // no body
			Logger.d(TAG, "onSuccess: " + responseText);
			try {
				// Subclass exceptions here are printed, not propagated, so the finish call below
				// is still reached.
				onSuccessData(statusCode, headers, null, null);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		RequestManager2.getInstance().onRequestFinished(this);
	}

	/**
	 * Logs the raw text and the exception message, then reuses onFailure so that parse problems
	 * follow the same path as transport failures.
	 */
	private void reportParseError(int statusCode, Header[] headers, String responseText, Throwable e) {
		Logger.d(TAG, "parse response thrown an problem:  " + responseText + "  exception: " + e.getMessage());
		onFailure(statusCode, headers, responseText, e);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseText, Throwable e) {
		Logger.d(TAG, "onFailure: exception: " + e.getMessage() + " response: " + responseText);
		// The body text is not passed on; subclasses only get the status, headers and exception.
		onRequestFailure(statusCode, headers, e);
		RequestManager2.getInstance().onRequestFinished(this);
	}

	/**
	 * A body is an error if it has msgcde and rtnmsg but not ASR-000000, or has errcode and errmsg
	 * but not the text errcode":"0. Example: {"errcode":"12","errmsg":"x"} is an error, while
	 * "errcode":"0" is not. Because this is a substring test, "errcode":"05" also counts as
	 * success.
	 */
	public boolean isErrorBody(String responseText) {
		return (responseText.contains("msgcde") && responseText.contains("rtnmsg") && !responseText.contains("ASR-000000"))||
				(responseText.contains("errcode") && responseText.contains("errmsg") && !responseText.contains("errcode\":\"0"));//responseError
	}

	/**
	 * If the text carries one of the token phrases, ASR-000005 or invalid_token, and
	 * hasAllPermission(context, 1) is true, this logs the user out, shows a toast and returns a
	 * fixed msgcde "sap" body. Otherwise the text comes back unchanged.
	 */
	public String checkTokenExpired(String errorText){
		if (errorText.contains("无效刷新令牌") || errorText
				.contains("无效访问令牌")
				|| errorText.contains("访问令牌过期") || errorText
				.contains("无效令牌")
				|| errorText.contains("ASR-000005")
				|| errorText.contains("invalid_token")) {
			Context context = BaseApplication.mContext;
			if(!PermissionManager.getInstance().hasAllPermission(context, 1)) {
				Logger.w(TAG, "getErrorMsg - current user has no login permission");
			}else{
				LoginManager.logout(context);
				// Pay-widget mode shows a message asking the user to switch account and pay again.
				// Otherwise the message asks the user to log out and log in again.
				if (BaseApplication.getInstance().isPayWidget()) {
					ToastUtil.showLongToast(context,
							"身份已经失效，请切换账号，重新支付");
				} else {
					ToastUtil.showLongToast(context,
							"身份已经失效，请注销后重新登录");
					if(!BaseApplication.getInstance().getIsWavePull()) {
						Logger.d("Logger", "注销");
					}
				}
				// The replacement keeps the msgcde/rtnmsg shape, but any object already parsed
				// from the original text is not rebuilt.
				errorText =
						"{\"msgcde\":\"sap\",\"rtnmsg\":\"身份已经失效，请注销后重新登录\"}";
			}
		}
		return errorText;
	}

	/**
	 * Turns any parse exception, or a null result, into a BocopException, which onSuccess catches
	 * and reports as a failure.
	 */
	public ResponseError parseServiceError(String responseText) {
		try {
			ResponseError error = BeanUtils.jsonToObject(responseText, ResponseError.class);
			if (error == null) {
				throw new BocopException("解析出的ResponseError对象为null");
			}
			return error;
		} catch (Exception e) {
			throw new BocopException(e);
		}
	}

	/**
	 * Same contract as parseServiceError, but parses into ResponseText.
	 */
	public ResponseText parseOtherError(String responseText) {
		try {
			ResponseText error = BeanUtils.jsonToObject(responseText, ResponseText.class);
			if (error == null) {
				throw new BocopException("解析出的ResponseError对象为null");
			}
			return error;
		} catch (Exception e) {
			throw new BocopException(e);
		}
	}


	/**
	 * Same contract as parseServiceError, but parses into ServiceResponseHolder.
	 */
	public ServiceResponseHolder parseCodedBody(String responseText) {
		try {
			ServiceResponseHolder error = BeanUtils.jsonToObject(responseText, ServiceResponseHolder.class);
			if (error == null) {
				throw new BocopException("解析出的ResponseError对象为null");
			}
			return error;
		} catch (Exception e) {
			throw new BocopException(e);
		}
	}

	/**
	 * Parses into the beanClass given at construction. The cast to JSON_TYPE is unchecked, which
	 * is what the class-level SuppressWarnings covers.
	 */
	public JSON_TYPE parseBody(String responseText) {
		try {
			JSON_TYPE object = (JSON_TYPE) BeanUtils.jsonToObject(responseText, beanClass);
			if (object == null) {
				throw new BocopException("解析出的" + beanClass.getSimpleName() + "对象为null");
			}
			return object;
		} catch (Exception e) {
			throw new BocopException(e);
		}
	}

	/**
	 * The log tag is named after the base http package's JsonResponseHandler, not after this
	 * class.
	 */
	protected static final String TAG = com.welmenix.bocop.base.core.http.JsonResponseHandler.class.getSimpleName();

	/**
	 * Called from onServiceErrorBody with the parsed ResponseError.
	 */
	public abstract void onServiceFailure(int statusCode, Header[] headers, ResponseError errorBody);

	/**
	 * Called from onFailure for parse and transport failures.
	 */
	public abstract void onRequestFailure(int statusCode, Header[] headers, Throwable error);
}
