/*
 * Sorts a synchronous HTTP reply into success, error or failure callbacks for a subclass.
 * onReceive checks the status code first: 300 and above goes to onFailure, 204 goes to onSuccess
 * with nothing parsed, and any other code below 300 has its body checked by isError. A normal body
 * is parsed into the class held in type. An error body is parsed into BaseResponse when it
 * contains msgcde and into ResponseErrorAps when it does not. Its text is passed through
 * getErrorMsg, which can clear the session. The static parse helpers turn every exception into a
 * BocopException, and onReceive catches it.
 */
package com.welmenix.bocop.container.nfc.utils;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.container.activity.register.LoginRegisterActivityNEW;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.core.bean.BaseResponse;
import com.welmenix.bocop.container.core.bean.ResponseErrorAps;
import com.welmenix.bocop.container.utils.LoginChecker;
import com.welmenix.bocop.container.utils.SessionUtils;
import com.welmenix.bocop.container.view.ToastUtil;
import com.dratania.ofa.exception.BocopException;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

/**
 * Turns a synchronous HTTP reply into exactly one of onSuccess, onError or onFailure. A body that
 * fails to parse is logged and then reported through onFailure.
 */
public abstract class SyncHttpResponseHandler<BEAN> implements ISyncHttpResponseHandler {
    protected static final String TAG = SyncHttpResponseHandler.class.getSimpleName();

    /**
     * Passed to parseResponse so that the generic BEAN type can still be built at runtime.
     */
    private Class<BEAN> type;

    public SyncHttpResponseHandler(Class<BEAN> type) {
        this.type = type;
    }

    /**
     * Final so that subclasses cannot change the dispatch. resultBean must be non-null for any
     * code below 300 other than 204, because isError calls contains() on it.
     */
    @Override
    public final void onReceive(Context context, StatusLine status, Header[] headers, String resultBean) {
        int statusCode = status.getStatusCode();
        // Every code below 300, including 1xx, is treated as a reply to inspect. For example, 200
        // reaches the body checks and 302 goes straight to onFailure.
        if (statusCode < 300) {
            // 204 has no content, so the body is neither checked nor parsed, and onSuccess
            // receives null for both the text and the bean.
            if (statusCode != 204) {
                if (!isError(resultBean)) {
                    try {
                        BEAN bean = parseResponse(resultBean, type);
                        Logger.d(TAG, "onSuccess: " + resultBean);
                        this.onSuccess(context, statusCode, headers, resultBean, bean);
                    } catch (BocopException e) {
                        // Both parse failures end here and are reported to the subclass through
                        // onFailure.
                        fireParseFailure(statusCode, headers, resultBean, e);
                        this.onFailure(context, statusCode, headers, resultBean, e);
                    }
                } else {
                    try {
                        // The msgcde key selects the BaseResponse format. Other flagged bodies,
                        // such as errcode/errmsg ones, are parsed as ResponseErrorAps.
                        if (resultBean.contains("msgcde")) {
                            BaseResponse error = parseError(resultBean);
                            Logger.d(TAG, "onError: " + resultBean);
                            // The error bean is parsed from the original body, but the string
                            // passed on comes from getErrorMsg and may be a fixed JSON message
                            // instead.
                            this.onError(context, statusCode, headers, getErrorMsg(resultBean), error);
                        } else {
                            ResponseErrorAps error = parseErrorAPS(resultBean);
                            Logger.d(TAG, "onError: " + resultBean);
                            this.onError(context, statusCode, headers, getErrorMsg(resultBean), error);
                        }

                    } catch (BocopException e) {
                        fireParseFailure(statusCode, headers, resultBean, e);
                        this.onFailure(context, statusCode, headers, resultBean, e);
                    }
                }
            } else {
                Logger.d(TAG, "onSuccess: " + resultBean);
                this.onSuccess(context, statusCode, headers, null, null);
            }
        } else {
            // The raw body is still passed to onFailure, and the reason phrase becomes the
            // HttpResponseException message.
            Logger.d(TAG, "onFailure: exception. response: " + resultBean + ";StatusCode:" + statusCode + ":ReasonPhrase" + status.getReasonPhrase());
            this.onFailure(context, statusCode, headers, resultBean,
                    new HttpResponseException(statusCode, status.getReasonPhrase()));
        }
    }

    /**
     * && binds tighter than ||, so this is true when either format carries a non-success code.
     * That means msgcde and rtnmsg without ASR-000000, or errcode and errmsg without the text
     * errcode":"0. For example, {"errcode":"0","errmsg":"ok"} is not an error.
     */
    public static boolean isError(String res) {
        return res.contains("msgcde") && res.contains("rtnmsg") && !res.contains("ASR-000000") || res.contains("errcode") && res.contains("errmsg") && !res.contains("errcode\":\"0");
    }

    /**
     * Only when the body holds one of the listed messages or ASR-000005 and LoginChecker grants
     * login permission does this clear the session, toast and return fixed JSON. Otherwise the
     * body comes back unchanged.
     */
    public static String getErrorMsg(String res) {
        if (res.contains("无效刷新令牌") || res.contains("无效访问令牌") || res.contains("访问令牌过期")
                || res.contains("无效令牌") || res.contains("ASR-000005")) {

            if (LoginChecker.getInstance().hasLoginPermission(IApplication.appContext, 1)) {

                SessionUtils.clearSession(IApplication.appContext);
                if (IApplication.getInstance().isFaceIdEnabled()){
                    ToastUtil.showToast(IApplication.appContext, "身份已经失效，请切换账号，重新支付");
                    Logger.d("startActivity------>PayWidgetActivity");
                } else {
                    ToastUtil.showToast(IApplication.appContext, "身份已经失效，请注销后重新登录");

                    // The login screen is started only when push is disabled. NEW_TASK is required
                    // because startActivity is called on the application context, not an Activity.
                    if (!IApplication.getInstance().isPushEnabled()) {
                        Intent intent = new Intent(IApplication.appContext, LoginRegisterActivityNEW.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IApplication.appContext.startActivity(intent);
                        Logger.d("Logger", "注销");
                    }
                }
                // Returned after either toast branch, so callers get the same msgcde/rtnmsg JSON
                // in both cases.
                return "{\"msgcde\":\"sap\",\"rtnmsg\":\"身份已经失效，请注销后重新登录\"}";
            } else {
                // Without permission, the session is left alone and the original body is returned.
                Logger.w(TAG, "getErrorMsg - current user has no login permission");
            }
        }
        return res;
    }

    /**
     * The null-result BocopException is thrown inside the try, so the catch wraps it a second
     * time. Any BeanUtils exception is wrapped once.
     */
    public static BaseResponse parseError(String resultInfo) {
        try {
            BaseResponse error = BeanUtils.jsonToObject(resultInfo, BaseResponse.class);
            if (error == null) {
                throw new BocopException("解析出的ResponseError对象为null");
            }
            return error;
        } catch (Exception e) {
            throw new BocopException(e);
        }
    }
    public static ResponseErrorAps parseErrorAPS(String resultInfo) {
        try {
            ResponseErrorAps error = BeanUtils.jsonToObject(resultInfo, ResponseErrorAps.class);
            if (error == null) {
                throw new BocopException("解析出的ResponseError对象为null");
            }
            return error;
        } catch (Exception e) {
            throw new BocopException(e);
        }
    }

    /**
     * Used for the success body. The null-result message always uses Object's simple name rather
     * than type's.
     */
    public static <TYPE> TYPE parseResponse(String resultInfo, Class<TYPE> type) {
        try {
            TYPE result = BeanUtils.jsonToObject(resultInfo, type);
            if (result == null) {
                throw new BocopException("解析出的" + Object.class.getSimpleName() + "对象为null");
            }
            return result;
        } catch (Exception e) {
            throw new BocopException(e);
        }
    }

    /**
     * response and resultBean are both null for status 204. Otherwise they hold the raw body and
     * its parsed bean.
     */
    public abstract void onSuccess(Context context, int statusCode, Header[] headers,
                                   String response, BEAN resultBean);

    /**
     * Which onError overload runs depends on the static type of the parsed error: BaseResponse for
     * msgcde bodies, ResponseErrorAps for the others.
     */
    public abstract void onError(Context context, int statusCode, Header[] headers, String response,
                                 BaseResponse errorInfo);

    public abstract void onError(Context context, int statusCode, Header[] headers, String response,
                                 ResponseErrorAps errorInfo);

    /**
     * e is a BocopException for parse failures and an HttpResponseException for status 300 and
     * above.
     */
    public abstract void onFailure(Context context, int statusCode, Header[] headers, String response,
                                   Throwable e);

    /**
     * Only logs the body and the exception message. The subclass is told separately through
     * onFailure.
     */
    private static void fireParseFailure(int statusCode, Header[] headers, String resposeBody, Throwable e) {
        Logger.d(TAG, "parse response thrown an problem:  " + resposeBody + "  exception: " + e.getMessage());
    }
}
