/*
 * Routes one synchronous HTTP response to the subclass's callbacks, using the status code and the
 * body text, and parses success bodies into the type given at construction. onReceive is the entry
 * point. Status 204 goes straight to onSuccess, and other codes below 300 are split by isError
 * into a parsed bean or a parsed error object. Codes of 300 or more go to onFailure. The static
 * parse helpers turn any parse exception or null result into BocopException, which onReceive
 * catches and routes to onFailure. getErrorMsg has side effects: token-expiry text can log the
 * user out, show a toast and open the login screen.
 */
package com.welmenix.bocop.container.nfc.utils;

import android.content.Context;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.http.ResponseText;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.nav.ProtocolRouter;
import com.welmenix.bocop.base.manager.PermissionManager;
import com.welmenix.bocop.base.widget.LoginManager;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.exception.BocopException;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

/**
 * 同步请求的响应处理：按状态码和响应内容分发到成功、错误或失败回调
 */
public abstract class NfcSyncHttpResponseHandler<BEAN> implements NfcISyncHttpResponseHandler {

    /**
     * Log tag used by every Logger call in this class that passes a tag.
     */
    protected static final String TAG = NfcSyncHttpResponseHandler.class.getSimpleName();

    /**
     * 解析对象的类型
     */
    private Class<BEAN> type;

    /**
     * This class object is handed to parseResponse, so it must match the JSON shape of a success
     * body.
     */
    public NfcSyncHttpResponseHandler(Class<BEAN> type) {
        this.type = type;
    }

    /**
     * 请求成功后被回调，只在状态码小于300时被调用
     */
    public abstract void onSuccess(Context context, int statusCode, Header[] headers, String response, BEAN responseBody);

    /**
     * 请求失败后被回调
     *
     * @param responseBody 可能为null
     */
    public abstract void onFailure(Context context, int statusCode, Header[] headers, String responseBody, Throwable error);

    public abstract void onError(Context context, int statusCode, Header[] headers, String responseBody, ResponseError responseError);

    public abstract void onError(Context context, int statusCode, Header[] headers, String responseBody, ResponseText responseText);

    /**
     * Status below 300 goes to onSuccess or onError depending on the body, and 300 or above goes
     * to onFailure. If the body cannot be parsed, the failure is logged and onFailure runs.
     */
    @Override
    public final void onReceive(Context context, StatusLine statusLine, Header[] headers, String response) {
        int statusCode = statusLine.getStatusCode();
        if (statusCode < 300) {
            //请求成功
            if(statusCode == 204){
                Logger.d(TAG, "onSuccess: " + response);
                //不处理204范围的状态码
                onSuccess(context, statusCode, headers, /*被忽略*/null, /*被忽略*/null);
                return;
            }
            // From here on, the response must be non-null, because isError and contains call
            // methods on it directly.
            if(!isError(response)){
                try {
                    BEAN responseBody = parseResponse(response, type);
                    Logger.d(TAG, "onSuccess: " + response);
                    onSuccess(context, statusCode, headers, response, responseBody);
                } catch (BocopException e) {
                    // On a parse failure, the error is logged and then reported through onFailure,
                    // with the raw text and the BocopException as the cause.
                    fireParseFailure(statusCode, headers, response, e);
                    onFailure(context, statusCode, headers, response, e);
                }
            }else{
                try {
                    // A body containing "msgcde" is parsed as ResponseError, and any other error
                    // body (the errcode/errmsg form) as ResponseText.
                    if(response.contains("msgcde")){
                        ResponseError responseError = parseError(response);
                        Logger.d(TAG, "onError: " + response);
                        // The text passed as responseBody is getErrorMsg's result, which may be
                        // replaced by a fixed logout message. responseError is still parsed from
                        // the original body.
                        onError(context, statusCode, headers, getErrorMsg(response), responseError);
                    }else{
                        ResponseText responseError = parseErrorAPS(response);
                        Logger.d(TAG, "onError: " + response);
                        onError(context, statusCode, headers, getErrorMsg(response), responseError);
                    }
                } catch (BocopException e) {
                    fireParseFailure(statusCode, headers, response, e);
                    onFailure(context, statusCode, headers, response, e);
                }
            }
        }else{
            //请求失败:3xx 4xx 5xx
            Logger.d(TAG, "onFailure: exception. response: " + response +";StatusCode:"+statusCode+":ReasonPhrase"+statusLine.getReasonPhrase());
            // For 3xx, 4xx and 5xx responses the body is not parsed, and the exception carries the
            // status code and the reason phrase.
            onFailure(context, statusCode, headers, response, new HttpResponseException(statusCode, statusLine.getReasonPhrase()));
        }
    }

    /**
     * 为了适配错误格式返回
     * 例如：
     * {"msgcde":"ASP-112070","rtnmsg":"用户信息不存在"}
     */
    public static boolean isError(String response){
        // These are plain substring checks anywhere in the body.
        // {"msgcde":"ASP-112070","rtnmsg":"x"} gives true. Any body containing ASR-000000 fails
        // the first test. {"errcode":"0","errmsg":"ok"} gives false, and so does any errcode value
        // starting with 0.
        if((response.contains("msgcde") && response.contains("rtnmsg") && !response.contains("ASR-000000")) || (response.contains("errcode") && response.contains("errmsg") && !response.contains("errcode\":\"0"))){
            return true;
        }else{
            return false;
        }
    }

    public static String getErrorMsg(String response) {
        // Any of these token-failure markers triggers the logout handling; other bodies are
        // returned unchanged.
        if (response.contains("无效刷新令牌") || response.contains("无效访问令牌") || response.contains("访问令牌过期") || response.contains("无效令牌") || response.contains("ASR-000005")) {
            PermissionManager privilegeManager = PermissionManager.getInstance();
            // With no login permission, only a warning is logged, and the original response is
            // returned as is.
            if (!privilegeManager.hasAllPermission(BaseApplication.mContext, 1)) {
                // 提示：用户未登录
                Logger.w(TAG, "getErrorMsg - current user has no login permission");
            }else{
                //清除身份体系
                LoginManager.logout(BaseApplication.mContext);
                // In the pay widget, the user only gets a toast asking them to switch account;
                // there is no navigation.
                if (BaseApplication.getInstance().isPayWidget()) {
                    ToastUtil.showLongToast(BaseApplication.mContext,"身份已经失效，请切换账号，重新支付");
                    Logger.d("startActivity------>PayWidgetActivity");
                } else {
                    ToastUtil.showLongToast(BaseApplication.mContext,"身份已经失效，请注销后重新登录");
                    //判断是否在一键唤起身份过期时，还跳转登录
                    if(!BaseApplication.getInstance().getIsWavePull()){
                        ProtocolRouter.navigate(BaseApplication.mContext , "LoginActivity");
                        Logger.d("Logger","注销");
                    }
                }
                // The body is swapped for a fixed JSON message, so onError shows the logout text
                // instead of the server's.
                response = "{\"msgcde\":\"sap\",\"rtnmsg\":\"身份已经失效，请注销后重新登录\"}";
            }
        }
        return response;
    }

    /**
     * 根据请求返回的String类型响应体进行自动解析注册到该类实现的错误ResponseError返回对象
     */
    public static ResponseError parseError(String response) {
        // A null result throws BocopException inside the try. The catch below wraps it again, so
        // callers always see a BocopException, with the real reason as its cause.
        try {
            ResponseError responseError = BeanUtils.jsonToObject(response, ResponseError.class);
            if (responseError != null) {
                return responseError;
            } else {
                throw new BocopException("解析出的ResponseError对象为null");
            }
        } catch (Exception e) {
            throw new BocopException(e);
        }
    }

    /**
     * 根据请求返回的String类型响应体进行自动解析注册到该类实现的错误ResponseError返回对象
     */
    public static ResponseText parseErrorAPS(String response) {
        try {
            // Same null handling and wrapping as parseError, but the result type is ResponseText.
            ResponseText responseError = BeanUtils.jsonToObject(response, ResponseText.class);
            if (responseError != null) {
                return responseError;
            } else {
                throw new BocopException("解析出的ResponseError对象为null");
            }
        } catch (Exception e) {
            throw new BocopException(e);
        }
    }

    /**
     * 根据请求返回的String类型响应体进行自动解析注册到该类实现的返回对象
     */
    public static <TYPE> TYPE parseResponse(String response, Class<TYPE> type) {
        try {
            TYPE responseObj = BeanUtils.jsonToObject(response, type);
            if (responseObj != null) {
                return responseObj;
            } else {
                // The message always names Object, whatever type was requested.
                throw new BocopException("解析出的" + Object.class.getSimpleName() + "对象为null");
            }
        } catch (Exception e) {
            throw new BocopException(e);
        }
    }

    /**
     * Only logs the body and the exception message; the status code and headers are accepted but
     * not logged.
     */
    private static void fireParseFailure(int statusCode, Header[] headers, String response, final Throwable e) {
        Logger.d(TAG, "parse response thrown an problem:  " + response + "  exception: " + e.getMessage());
    }
}
