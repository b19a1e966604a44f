/*
 * Sends each transfer-related backend call through the shared RequestManager2 singleton, always
 * with headers from RequestHeaders.buildCommonHeaders for the given context, and hands the outcome
 * to the caller's ResponseHandlerInterface. Two sending styles are used: some methods pass the
 * criteria bean straight to sendRequest or sendRequestWithBackButton, while the others first turn
 * the bean into a JSON string with Gson, wrap it in a UTF-8 StringEntity typed application/json,
 * and pass that entity to sendEntityRequest or sendEntityRequestWithFlags. Every endpoint address
 * comes from a TransUrls constant. All methods are static and keep no state, so they may be called
 * in any order.
 */
package com.welmenix.bocop.container.trans;

import android.content.Context;

import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.container.trans.bean.TransCheckBOCCustCriteria;
import com.welmenix.bocop.container.trans.bean.TransCommonCriteria;
import com.welmenix.bocop.container.trans.bean.TransDelContactsCriteria;
import com.welmenix.bocop.container.trans.bean.TransInnerCriteria;
import com.welmenix.bocop.container.trans.bean.TransOtherBankCriteria;
import com.welmenix.bocop.container.trans.bean.TransOtherBankNoCriteria;
import com.welmenix.bocop.container.trans.bean.TransOutterCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryContactsCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryIfBindCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryResultCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeCriteria;
import com.welmenix.bocop.container.trans.bean.TransSMSCriteria;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dratania.ofa.log.Logger;
import com.google.gson.Gson;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

/**
 * Description：转账相关的接口类
 */
public class TransApi {

    /**
     * Hands the criteria bean to RequestManager2 unchanged; how it is encoded is decided inside
     * sendRequest.
     */
    public static void requestOnlineBankingCredit(Context context, TransOtherBankCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, TransUrls.onlineBankingCredit, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }

    /**
     * Same path as requestOnlineBankingCredit, sent to the card transfer address.
     */
    public static void requestCardTransfer(Context context, TransCommonCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequest(context, TransUrls.cardTransfer, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler);
    }

    /**
     * Uses the back-button variant with the flags true, false, true; requestDelContacts and
     * requestCheckCustomerValidity pass the same three values.
     */
    public static void requestQueryContacts(Context context, TransQueryContactsCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequestWithBackButton(context, TransUrls.queryContactList, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false, true);
    }

    public static void requestDelContacts(Context context, TransDelContactsCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequestWithBackButton(context, TransUrls.delTransContacts, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false, true);
    }

    /**
     * Builds a fresh empty criteria bean itself, so callers supply only display choices:
     * showLoading is passed negated in the second flag slot and hasBackButton in the last, with
     * the first flag fixed to true.
     */
    public static void requestOtherBankNo(Context context, ResponseHandlerInterface responseHandler, boolean showLoading, boolean hasBackButton) {
        TransOtherBankNoCriteria criteria = new TransOtherBankNoCriteria();
        RequestManager2.getInstance().sendRequestWithBackButton(context, TransUrls.queryOtherBankNo, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, !showLoading, hasBackButton);
    }

    public static void requestAchieveUserNorm(Context context, TransQueryLimitCriteria criteria, ResponseHandlerInterface responseHandler) {
        // Serializes the whole criteria bean to JSON with a new Gson instance; fields holding null
        // are left out, as Gson does by default.
        String quickSwitch = new Gson().toJson(criteria);
        // The full JSON body is written to the log at error level before sending.
        Logger.e("quickSwitch===" + quickSwitch);
        StringEntity entity = null;
        try {
            // The body is encoded as UTF-8 and labelled application/json; this entity is what
            // sendEntityRequest sends in place of a criteria bean.
            entity = new StringEntity(quickSwitch, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestManager2.getInstance().sendEntityRequest(context, TransUrls.achieveUserNorm, RequestHeaders.buildCommonHeaders(context), entity, responseHandler);
    }

    /**
     * Same JSON-entity path as requestAchieveUserNorm, aimed at the quickpass auth-type address.
     */
    public static void requestQuickpassAuthType(Context context, TransQueryVCPsafeCriteria criteria, ResponseHandlerInterface responseHandler) {
        String quickSwitch = new Gson().toJson(criteria);
        Logger.e("quickSwitch===" + quickSwitch);
        StringEntity entity = null;
        try {
            entity = new StringEntity(quickSwitch, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestManager2.getInstance().sendEntityRequest(context, TransUrls.getQuickpassAuthType, RequestHeaders.buildCommonHeaders(context), entity, responseHandler);
    }

    /**
     * Same JSON-entity path, posting the TransInnerCriteria bean to the bocCardTransfer address.
     */
    public static void requestBocCardTransfer(Context context, TransInnerCriteria criteria, ResponseHandlerInterface responseHandler) {
        String quickSwitch = new Gson().toJson(criteria);
        Logger.e("quickSwitch===" + quickSwitch);
        StringEntity entity = null;
        try {
            entity = new StringEntity(quickSwitch, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestManager2.getInstance().sendEntityRequest(context, TransUrls.bocCardTransfer, RequestHeaders.buildCommonHeaders(context), entity, responseHandler);
    }

    /**
     * Same JSON-entity path with a TransOutterCriteria bean, sent to acrossBankTransfer.
     */
    public static void requestAcrossBankTransfer(Context context, TransOutterCriteria criteria, ResponseHandlerInterface responseHandler) {
        String quickSwitch = new Gson().toJson(criteria);
        Logger.e("quickSwitch===" + quickSwitch);
        StringEntity entity = null;
        try {
            entity = new StringEntity(quickSwitch, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestManager2.getInstance().sendEntityRequest(context, TransUrls.acrossBankTransfer, RequestHeaders.buildCommonHeaders(context), entity, responseHandler);
    }

    /**
     * Builds the JSON entity like the other entity methods but sends it through
     * sendEntityRequestWithFlags with false, true; requestAcrossBankTransAccede uses the same
     * pair.
     */
    public static void requestIfBindCard(Context context, TransQueryIfBindCriteria criteria, ResponseHandlerInterface responseHandler) {
        String quickSwitch = new Gson().toJson(criteria);
        Logger.e("quickSwitch===" + quickSwitch);
        StringEntity entity = null;
        try {
            entity = new StringEntity(quickSwitch, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }

        RequestManager2.getInstance().sendEntityRequestWithFlags(context, TransUrls.ifBindCard, RequestHeaders.buildCommonHeaders(context), entity, responseHandler, false, true);
    }

    /**
     * Same JSON-entity path with plain sendEntityRequest, sending the SMS criteria to
     * getMobileCode.
     */
    public static void requestMobileCode(Context context, TransSMSCriteria criteria, ResponseHandlerInterface responseHandler) {
        String quickSwitch = new Gson().toJson(criteria);
        Logger.e("quickSwitch===" + quickSwitch);
        StringEntity entity = null;
        try {
            entity = new StringEntity(quickSwitch, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestManager2.getInstance().sendEntityRequest(context, TransUrls.getMobileCode, RequestHeaders.buildCommonHeaders(context), entity, responseHandler);
    }

    /**
     * JSON-entity path with the flagged sender and the same false, true flags as
     * requestIfBindCard.
     */
    public static void requestAcrossBankTransAccede(Context context, TransQueryResultCriteria criteria, ResponseHandlerInterface responseHandler) {
        String quickSwitch = new Gson().toJson(criteria);
        Logger.e("quickSwitch===" + quickSwitch);
        StringEntity entity = null;
        try {
            entity = new StringEntity(quickSwitch, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        RequestManager2.getInstance().sendEntityRequestWithFlags(context, TransUrls.queryAcrossBankTransAccede, RequestHeaders.buildCommonHeaders(context), entity, responseHandler, false, true);
    }

    /**
     * Unlike the neighbouring entity methods, sends the bean directly rather than as JSON, through
     * the back-button variant with flags true, false, true.
     */
    public static void requestCheckCustomerValidity(Context context, TransCheckBOCCustCriteria criteria, ResponseHandlerInterface responseHandler) {
        RequestManager2.getInstance().sendRequestWithBackButton(context, TransUrls.checkCustomerValidity, RequestHeaders.buildCommonHeaders(context), criteria, responseHandler, true, false, true);
    }
}
