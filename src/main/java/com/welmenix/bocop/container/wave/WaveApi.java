/*
 * Static request helpers for the sound-wave payment screens, each sending one call through the
 * shared RequestManager2 instance and handing the reply to the caller's ResponseHandlerInterface.
 * The flow-id, user-info and barcode calls pass their criteria object straight to the request
 * manager with the common headers. The two payment calls instead serialise the criteria to a JSON
 * string with Gson, wrap it in a UTF-8 StringEntity typed application/json, and send it with
 * sendEntityRequest.
 */
package com.welmenix.bocop.container.wave;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.qr.PayDTOCriteria;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.container.wave.bean.WaveBarCodeCriteria;
import com.welmenix.bocop.container.wave.bean.WaveGetFlowIdCriteria;
import com.welmenix.bocop.container.wave.bean.WaveGetUsrInfoCriteria;
import com.welmenix.bocop.container.wave.bean.WavePayCriteria;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dratania.ofa.log.Logger;
import com.google.gson.Gson;

import java.nio.charset.UnsupportedCharsetException;
import java.util.LinkedHashMap;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

/**
 * <p/>
 * 网络请求
 */
public class WaveApi extends BocApiRequests {

    /**
     * 获取flowId
     */
    public static void getFlowId(Context context, WaveGetFlowIdCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, WaveUrls.flowUrl, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }


    /**
     * 获取用户信息
     */
    public static void getUsrInfo(Context context, WaveGetUsrInfoCriteria criteria, ResponseHandlerInterface responseHandler, boolean isShowProgress, boolean isShowProErrorView, boolean isShowErrorToast) {
        // Same target and headers as the plain call, but the three display flags are passed
        // through unchanged so the caller controls the progress, error-view and toast behaviour.
        RequestManager2.getInstance().sendRequestWithBackButton(context, WaveUrls.usrUrl, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, isShowProgress, isShowProErrorView, isShowErrorToast);
    }

    /**
     * 获取条形码
     */
    public static void getBarCode(Context context, WaveBarCodeCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, WaveUrls.barCodeUrl, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }


    /**
     * 声波支付
     */
    public static void soundPay(Context context, WavePayCriteria criteria, ResponseHandlerInterface responseHandler) {
        Gson gson = new Gson();
        // If the StringEntity constructor throws, the exception is only printed, and the entity is
        // still passed on to sendEntityRequest as null.
        StringEntity stringRequest = null;
        String formData = gson.toJson(criteria);
        Logger.e("getSoundPay===" + formData);
        try {
            stringRequest = new StringEntity(formData, HTTP.UTF_8);
            stringRequest.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        // Uses the basic header set, unlike the other calls, which build the common headers.
        RequestManager2.getInstance().sendEntityRequest(context, WaveUrls.soundTransferUrl, RequestHeaders.buildBasicHeaders(context), stringRequest, responseHandler);
    }

    public static void payDTO(Context context, PayDTOCriteria criteria, ResponseHandlerInterface responseHandler) {
        // The same header map is reused as the request headers below, so the uuid put into the
        // body matches the one sent in the headers.
        LinkedHashMap<String, String> hearder = RequestHeaders.buildCommonHeaders(context);
        // Must run before toJson, otherwise the uuid would not appear in the serialised body.
        criteria.setSystemUuid(hearder.get("uuid"));
        Gson gson = new Gson();
        StringEntity stringRequest = null;
        String formData = gson.toJson(criteria);
        Logger.e("goPayDTO===" + formData);
        try {
            stringRequest = new StringEntity(formData, HTTP.UTF_8);
            stringRequest.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestManager2.getInstance().sendEntityRequest(context, WaveUrls.qrPayUrl, hearder, stringRequest, responseHandler);
    }

}
