/*
 * Static helpers that send the More module's network calls. Each one picks an endpoint from
 * MoreUrls, attaches headers and hands the request to the RequestManager2 singleton, which reports
 * back through a ResponseHandlerInterface. Most calls pass the request bean together with headers
 * from RequestHeaders.buildCommonHeaders. submitAdvice builds its own header bean and handler,
 * getByUrl sends no headers or body, and updateEmail, switchQuickPass and setQuickPassLimit first
 * serialize the bean to JSON with Gson and send it as a StringEntity. The methods keep no state
 * and return nothing, so results arrive only through the handler.
 */
package com.welmenix.bocop.container.more;

import android.content.Context;
import android.text.TextUtils;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.user.EzucUserInfoCriteria;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.more.bean.MoreBindEtokenCriteria;
import com.welmenix.bocop.container.more.bean.MoreMsgVerifyCriteria;
import com.welmenix.bocop.container.more.bean.MoreSetReayCriteria;
import com.welmenix.bocop.container.more.bean.MoreUploadHeadPortraitCriteria;
import com.welmenix.bocop.container.more.bean.about.MoreAdviceCriteria;
import com.welmenix.bocop.container.more.bean.about.MoreAdviceSapReqHeader;
import com.welmenix.bocop.container.more.bean.email.MoreGetEmailCodeCriteria;
import com.welmenix.bocop.container.more.bean.email.MoreUpdateEmailCriteria;
import com.welmenix.bocop.container.more.bean.quick.MoreQuickLimitCriteria;
import com.welmenix.bocop.container.more.bean.quick.MoreQuickSwitchCriteria;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dratania.ofa.http.asynchttpclient.expand.BeanUtils;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.ApkUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

/**
 * 更多模块网络请求  
 *
 */
public class MoreBocopApi extends BocApiRequests {

    protected static final String CLASS_TAG = MoreBocopApi.class.getSimpleName();

    /*************************************************************************************************
     * 反馈相关      
     *************************************************************************************************/
    /**
     * 提交意见反馈
     *
     */
    public static void submitAdvice(Context context, MoreAdviceCriteria request) {
        // TextUtils.isEmpty treats both null and empty as missing, so a session without a user id
        // falls back to the more_default_user_name string resource.
        String userId = SessionStore.getCurrentEasyPayUserId(context);
        if(TextUtils.isEmpty(userId)){
            userId = context.getString(R.string.more_default_user_name);
        }

        // The feedback header carries the user id, the platform string resource and the app's
        // version name from ApkUtils.getCurrentVersionName.
        MoreAdviceSapReqHeader header = new MoreAdviceSapReqHeader(
                userId, context.getString(R.string.platform), ApkUtils.getCurrentVersionName(context));

        // The header bean is turned into a map by BeanUtils.object2map and passed where the other
        // calls pass the common headers. The response goes to a new FeedbackResponseHandler, so
        // callers of submitAdvice get no callback.
        RequestManager2.getInstance().sendRequestWithFlags(
                context,
                MoreUrls.FEEDBACK_URL,
                BeanUtils.object2map(header),
                request,
                new FeedbackResponseHandler(), true, true);
    }
    

    /**
     * 上传头像
     */
    public static void uploadHeadPortrait(Context context, MoreUploadHeadPortraitCriteria request, ResponseHandlerInterface responseHandler) {
       // Uses the same call shape as verifyMessage, the EToken calls and getEmailCode: common
       // headers, the caller's handler, and the arguments true, false, true.
       RequestManager2.getInstance().sendRequestWithBackButton(
                context,
                MoreUrls.UPLOAD_HEAD_IMAGE_URL,
                RequestHeaders.buildCommonHeaders(context),
                request,
                responseHandler,
                true,
                false,
                true);

    }

    /**
     * 修改还款识别
     */
    public static void setRepayRemind(Context context, MoreSetReayCriteria request, ResponseHandlerInterface responseHandler) {
        // Uses the plain sendRequest overload, without the extra boolean arguments the
        // neighbouring calls pass.
        RequestManager2.getInstance().sendRequest(
                context,
                MoreUrls.SAVE_CRED_REPAY_URL,
                RequestHeaders.buildCommonHeaders(context), request, responseHandler);

    }

    /**
     * 账号验证
     */
    public static void verifyMessage(Context context, MoreMsgVerifyCriteria request, ResponseHandlerInterface responseHandler){
        RequestManager2.getInstance().sendRequestWithBackButton(
                context,
                MoreUrls.MESSAGE_VALIDATE_URL,
                RequestHeaders.buildCommonHeaders(context),
                request,
                responseHandler,
                true,
                false,
                true);
    }
    /*************************************************************************************************
     * 按指定地址发起请求
     *************************************************************************************************/
    public static void getByUrl(Context context, String url, ResponseHandlerInterface handler) {

        // The caller supplies the full URL, and headers and body are both null, so this method
        // attaches nothing from the session.
        RequestManager2.getInstance().sendRequestWithoutTag(
                context,  url , null, null, handler, true,false);
    }

    /*************************************************************************************************
     * 解绑E令相关      
     *************************************************************************************************/
    public static void untieEToken(Context context, EzucUserInfoCriteria request, ResponseHandlerInterface handler) {
        // untieEToken, queryEToken and bindEToken differ only in their URL and request type.
        RequestManager2.getInstance().sendRequestWithBackButton(
                context, MoreUrls.UNTIE_ETOKEN_V2_URL,  RequestHeaders.buildCommonHeaders(context), request,
                handler, true, false, true);
    }

    /*************************************************************************************************
     * 查询E令信息      
     *************************************************************************************************/
    public static void queryEToken(Context context, EzucUserInfoCriteria request, ResponseHandlerInterface handler) {
        RequestManager2.getInstance().sendRequestWithBackButton(
                context, MoreUrls.QUERY_ETOKEN_V2_URL,  RequestHeaders.buildCommonHeaders(context), request,
                handler, true, false, true);
    }

    /*************************************************************************************************
     * 绑定E令      
     *************************************************************************************************/
    public static void bindEToken(Context context, MoreBindEtokenCriteria request, ResponseHandlerInterface handler) {
        // bindEToken takes a MoreBindEtokenCriteria instead of the user-info criteria the other
        // two EToken calls use.
        RequestManager2.getInstance().sendRequestWithBackButton(
                context, MoreUrls.BIND_ETOKEN_V2_URL,  RequestHeaders.buildCommonHeaders(context), request,
                handler, true, false, true);
    }


    // ----------------------------修改E信邮箱-----------------------------------

    /*************************************************************************************************
     * 请求接口工具类      
     *获取邮箱安全码
     *************************************************************************************************/
    public static void getEmailCode(Context context, MoreGetEmailCodeCriteria request, ResponseHandlerInterface handler) {
        RequestManager2.getInstance().sendRequestWithBackButton(
                context, MoreUrls.GET_EMAIL_CODE_URL,  RequestHeaders.buildCommonHeaders(context), request,
                handler, true, false, true);
    }

    // ----------------------------修改E信邮箱-----------------------------------
    /*************************************************************************************************
     * 修改Email接口工具类      
     *************************************************************************************************/
    public static void updateEmail(Context context, MoreUpdateEmailCriteria request, ResponseHandlerInterface handler) {
        // Serializes the whole bean with Gson, so each non-null field becomes a JSON property;
        // Gson leaves null fields out by default.
        Gson gson = new Gson();
        String info = gson.toJson(request);
        Logger.e("UpdateEmail===" + info);

        StringEntity entity = null;
        try {
            // The one-argument constructor leaves the charset and content type at the StringEntity
            // defaults, whereas switchQuickPass and setQuickPassLimit set UTF-8 and
            // application/json.
            entity = new StringEntity(info);
        } catch (UnsupportedEncodingException e) {
            // If construction fails, the trace is printed, entity stays null, and the null entity
            // is still passed on.
            e.printStackTrace();
        }
        // Sent through sendEntityRequestWithFlags with the arguments true, false, unlike the
        // quick-pay calls, which use sendEntityRequest.
        RequestManager2.getInstance().sendEntityRequestWithFlags(
                context, MoreUrls.UPDATE_USER_EMAIL_URL, RequestHeaders.buildCommonHeaders(context), entity, handler, true, false);
    }

    // ----------------------------快捷支付开通关闭-----------------------------------

    /*************************************************************************************************
     * 开通或关闭快捷支付      
     *************************************************************************************************/
    public static void switchQuickPass(Context context, MoreQuickSwitchCriteria request, ResponseHandlerInterface handler) {
        Gson gson = new Gson();
        String info = gson.toJson(request);
        Logger.e("quickSwitch===" + info);

        StringEntity entity = null;
        try {
            // Encoded as UTF-8, so non-ASCII field values keep their bytes; the content type is
            // set only when construction succeeds.
            entity = new StringEntity(info, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            // If the charset is rejected, the entity stays null and the request is still sent with
            // it.
            e.printStackTrace();
        }
        RequestManager2.getInstance().sendEntityRequest(
                context, MoreUrls.OPEN_CLOSE_QUICKPASS_URL, RequestHeaders.buildCommonHeaders(context), entity, handler);
    }
    // ----------------------------设置快捷支付限额-----------------------------------
    /*************************************************************************************************
     * 设置快捷支付限额      
     *************************************************************************************************/
    public static void setQuickPassLimit(Context context, MoreQuickLimitCriteria request, ResponseHandlerInterface handler) {
        // Follows the same JSON-entity steps as switchQuickPass, with a limit bean and the
        // CUSTOM_SINGLE_UPAMT_URL endpoint; the log line reuses the quickSwitch label.
        Gson gson = new Gson();
        String info = gson.toJson(request);
        Logger.e("quickSwitch===" + info);

        StringEntity entity = null;
        try {
            entity = new StringEntity(info, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestManager2.getInstance().sendEntityRequest(
                context, MoreUrls.CUSTOM_SINGLE_UPAMT_URL, RequestHeaders.buildCommonHeaders(context), entity, handler);
    }
}
