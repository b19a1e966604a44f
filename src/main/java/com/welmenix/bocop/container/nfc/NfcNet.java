/*
 * Static wrappers for the NFC server endpoints listed in NfcConstants. Each call builds common
 * headers from the context, sets an origdtcode on the criteria object for most requests, and sends
 * it. The plain variants post through a new AsrHttpClient and deliver the reply to a
 * ResponseHandlerInterface. The Single variants send the same body through
 * NfcHttpManager.openUrlAsr with no handler. Forward operations take origdtcode from the shared
 * ICardPara.origdtcode field, reversal operations take it as an argument, and the card-property
 * query uses a fixed code; in each case the criteria passed in is changed in place.
 */
package com.welmenix.bocop.container.nfc;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.core.http.AsrHttpClient;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.container.nfc.bean.NfcAccountEarmarkingCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcAccountReversalCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcICCardInfoCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcICContractCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplQueryCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcShortMsgVerifyCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcUserCardCriteria;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.utils.NfcHttpManager;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * NFC加钞接口类
 *
 */
public class NfcNet extends BocApiRequests {
    /**
     * 查询是否添加了卡片的接口
     *
     * @param context
     * @param mCardProCriteria
     * @param responseHandler
     */
    public static void queryICCardProperty(Context context,
                                           NfcICCardInfoCriteria mCardProCriteria,
                                           ResponseHandlerInterface responseHandler) {
        // A new client is made for every call, so nothing is shared between requests sent through
        // this class.
        AsrHttpClient asrClient = new AsrHttpClient();
        // This request uses a fixed code, where the others take ICardPara.origdtcode or a caller
        // value; it overwrites anything the caller already set on the criteria.
        mCardProCriteria.setOrigdtcode("00001");
        // The criteria go as the POST body with the common headers; the server's reply reaches
        // only responseHandler, because the method returns nothing.
        asrClient.post(context, NfcConstants.urlQueryCardProperty,
                RequestHeaders.buildCommonHeaders(context), mCardProCriteria,
                responseHandler);
    }

    /**
     * 查询加钞账户接口
     *
     * @param context           Context
     * @param queryCriteria     NfcReplQueryCriteria
     * @param responseHandler
     */
    public static void queryICCardReplenishing(Context context,
                                               NfcReplQueryCriteria queryCriteria,
                                               ResponseHandlerInterface responseHandler) {
        AsrHttpClient asrClient = new AsrHttpClient();
        // The code is read from the shared ICardPara field at call time, so whatever value the
        // field holds now is sent; set it before calling.
        queryCriteria.setOrigdtcode(ICardPara.origdtcode);
        // Example: this posts to ENVIRONMENT.serverUrl + "/appserver/asr/querymendcredamount" with
        // origdtcode equal to ICardPara.origdtcode.
        asrClient.post(context, NfcConstants.urlQueryICCardReplenishing,
                RequestHeaders.buildCommonHeaders(context), queryCriteria,
                responseHandler);
    }

    /**
     * IC卡加钞接口
     *
     * @param context
     * @param icAddCriteria
     * @param responseHandler
     */
    public static void icCardReplenishAdd(Context context,
                                          NfcReplAddCriteria icAddCriteria,
                                          ResponseHandlerInterface responseHandler) {
        AsrHttpClient asrClient = new AsrHttpClient();
        // This uses the same shared code as the query call, so a query and the add that follows it
        // carry the same value unless ICardPara.origdtcode changes between them.
        icAddCriteria.setOrigdtcode(ICardPara.origdtcode);
        asrClient.post(context, NfcConstants.urlMendcredforload,
                RequestHeaders.buildCommonHeaders(context), icAddCriteria,
                responseHandler);
    }

    /**
     * IC卡加钞接口(同步)
     *
     * @param context
     * @param icAddCriteria
     */
    public static void icCardReplenishAddSingle(Context context,
                                                NfcReplAddCriteria icAddCriteria) {
        // The code is set before the request is built, so this variant carries the same code as
        // icCardReplenishAdd.
        icAddCriteria.setOrigdtcode(ICardPara.origdtcode);
        // Same endpoint as icCardReplenishAdd; the method is passed as the literal POST and no
        // handler is given, so the caller gets nothing back from this method.
        NfcHttpManager.openUrlAsr(context, NfcConstants.urlMendcredforload, "POST", RequestHeaders.buildCommonHeaders(context),
                icAddCriteria);
    }

    /**
     * IC卡加钞冲正接口
     *
     * @param context           Context
     * @param icAddCorrCriteria NfcReplAddCorrCriteria
     * @param responseHandler
     */
    public static void icCardReplenishAddCorr(Context context,
                                              NfcReplAddCorrCriteria icAddCorrCriteria,
                                              String orgdtcode,
                                              ResponseHandlerInterface responseHandler) {
        AsrHttpClient asrClient = new AsrHttpClient();
        // A reversal takes its code from the caller instead of ICardPara, so it does not depend on
        // the shared field's current value; a null is passed to the setter unchanged.
        icAddCorrCriteria.setOrigdtcode(orgdtcode);
        // Example: icCardReplenishAddCorr(ctx, c, "X", h) calls c.setOrigdtcode("X") and posts c
        // to ENVIRONMENT.serverUrl + "/appserver/asr/updatemendcredload".
        asrClient.post(context, NfcConstants.urlUpdatemendcredload,
                RequestHeaders.buildCommonHeaders(context), icAddCorrCriteria,
                responseHandler);
    }

    /**
     * IC卡加钞冲正接口(同步)
     *
     * @param context
     * @param icAddCorrCriteria
     */
    public static void icCardReplenishAddCorrSingle(Context context,
                                                    NfcReplAddCorrCriteria icAddCorrCriteria,
                                                    String orgdtcode) {
        // Uses the caller's code, the same as icCardReplenishAddCorr.
        icAddCorrCriteria.setOrigdtcode(orgdtcode);
        // Same reversal endpoint as the handler-based version, sent by openUrlAsr with no handler.
        NfcHttpManager.openUrlAsr(context, NfcConstants.urlUpdatemendcredload, "POST", RequestHeaders.buildCommonHeaders(context),
                icAddCorrCriteria);
    }

    /**
     * ABCPay给IC账户加钞接口
     *
     * @param context           Context
     * @param icReplCriteria    NfcReplCriteria
     * @param responseHandler
     */
    public static void icCardReplenish(Context context,
                                       NfcReplCriteria icReplCriteria,
                                       ResponseHandlerInterface responseHandler) {
        AsrHttpClient asrClient = new AsrHttpClient();
        // Forward call for the appointaccountcred endpoint; like the other forward calls, it uses
        // ICardPara.origdtcode.
        icReplCriteria.setOrigdtcode(ICardPara.origdtcode);
        asrClient.post(context, NfcConstants.urlAppointaccountcred,
                RequestHeaders.buildCommonHeaders(context), icReplCriteria,
                responseHandler);
    }

    /**
     * ABCPay给IC账户加钞接口(同步)
     *
     * @param context        Context
     * @param icReplCriteria NfcReplCriteria
     */
    public static void icCardReplenishSingle(Context context,
                                             NfcReplCriteria icReplCriteria) {
        // Shares ICardPara.origdtcode with icCardReplenish, so both variants send the same code
        // while the field is unchanged.
        icReplCriteria.setOrigdtcode(ICardPara.origdtcode);
        NfcHttpManager.openUrlAsr(context, NfcConstants.urlAppointaccountcred, "POST", RequestHeaders.buildCommonHeaders(context),
                icReplCriteria);
    }

    /**
     * ABCPay给IC账户加钞冲正接口
     *
     * @param context       Context
     * @param icCorrCriteria NfcReplCorrCriteria
     * @param responseHandler
     */
    public static void icCardReplenishCorr(Context context,
                                           NfcReplCorrCriteria icCorrCriteria,
                                           String origdtcode,
                                           ResponseHandlerInterface responseHandler) {
        AsrHttpClient asrClient = new AsrHttpClient();
        // The code comes from the caller, as for every reversal in this class.
        icCorrCriteria.setOrigdtcode(origdtcode);
        asrClient.post(context, NfcConstants.urlUpdateappaccountcred,
                RequestHeaders.buildCommonHeaders(context), icCorrCriteria,
                responseHandler);
    }

    /**
     * ABCPay给IC账户加钞冲正接口(同步)
     *
     * @param context        Context
     * @param icCorrCriteria NfcReplCorrCriteria
     */
    public static void icCardReplenishCorrSingle(Context context,
                                                 NfcReplCorrCriteria icCorrCriteria,
                                                 String origdtcode) {
        icCorrCriteria.setOrigdtcode(origdtcode);
        // Posts to updateappaccountcred, the same endpoint that icCardReplenishCorr uses.
        NfcHttpManager.openUrlAsr(context, NfcConstants.urlUpdateappaccountcred, "POST", RequestHeaders.buildCommonHeaders(context),
                icCorrCriteria);
    }

    /**
     * IC账户预约记账接口
     *
     * @param context           Context
     * @param earmarkingCriteria NfcAccountEarmarkingCriteria
     * @param responseHandler
     */
    public static void icAccountEarmarking(Context context,
                                           NfcAccountEarmarkingCriteria earmarkingCriteria,
                                           ResponseHandlerInterface responseHandler) {
        AsrHttpClient asrClient = new AsrHttpClient();
        // The earmarking request takes the shared ICardPara code; its reversal, icAccountReversal,
        // takes the code as an argument instead.
        earmarkingCriteria.setOrigdtcode(ICardPara.origdtcode);
        asrClient.post(context, NfcConstants.urlAccountEarmarking,
                RequestHeaders.buildCommonHeaders(context), earmarkingCriteria,
                responseHandler);
    }

    /**
     * IC账户预约记账接口(同步)
     *
     * @param context           Context
     * @param earmarkingCriteria NfcAccountEarmarkingCriteria
     */
    public static void icAccountEarmarkingSingle(Context context,
                                                 NfcAccountEarmarkingCriteria earmarkingCriteria) {
        earmarkingCriteria.setOrigdtcode(ICardPara.origdtcode);
        // Same earmarking endpoint without a handler; the code is set first so it goes out with
        // the body.
        NfcHttpManager.openUrlAsr(context, NfcConstants.urlAccountEarmarking, "POST", RequestHeaders.buildCommonHeaders(context),
                earmarkingCriteria);
    }

    /**
     * IC账户预约记账冲正接口
     *
     * @param context            Context
     * @param reversalCriteria   NfcAccountReversalCriteria
     * @param responseHandler
     */
    public static void icAccountReversal(Context context,
                                         NfcAccountReversalCriteria reversalCriteria,
                                         String origdtcode,
                                         ResponseHandlerInterface responseHandler) {
        AsrHttpClient asrClient = new AsrHttpClient();
        // The caller's code is written onto the criteria before the post, overwriting any value
        // already there.
        reversalCriteria.setOrigdtcode(origdtcode);
        // Example: this posts to ENVIRONMENT.serverUrl +
        // "/appserver/asr/accountearmarkingreversal".
        asrClient.post(context, NfcConstants.urlAccountReversal,
                RequestHeaders.buildCommonHeaders(context), reversalCriteria,
                responseHandler);
    }

    /**
     * IC账户预约记账冲正接口(同步)
     *
     * @param context            Context
     * @param reversalCriteria   NfcAccountReversalCriteria
     */
    public static void icAccountReversalSingle(Context context,
                                               NfcAccountReversalCriteria reversalCriteria,
                                               String origdtcode) {
        // Follows the same caller-code rule as icAccountReversal.
        reversalCriteria.setOrigdtcode(origdtcode);
        NfcHttpManager.openUrlAsr(context, NfcConstants.urlAccountReversal, "POST", RequestHeaders.buildCommonHeaders(context),
                reversalCriteria);
    }

    /**
     * AID和RID查询
     *
     * @param context
     * @param mResponseHandler
     */
    public static void queryAidRid(Context context, ResponseHandlerInterface mResponseHandler) {
        AsrHttpClient asrClient = new AsrHttpClient();
        // A GET with headers only: no criteria body and no origdtcode are sent.
        asrClient.get(context, NfcConstants.urlQueryaidridinfo,
                RequestHeaders.buildCommonHeaders(context), mResponseHandler);
    }

    /**
     * NFC管理接口-查询卡是否是本人接口
     *
     * @param context
     * @param mUserCardCriteria
     * @param mResponseHandler
     */
    public static void queryIsSelfCard(Context context, NfcUserCardCriteria mUserCardCriteria,
                                       ResponseHandlerInterface mResponseHandler) {

        AsrHttpClient asrClient = new AsrHttpClient();
        // No origdtcode is set here; the criteria go out exactly as the caller filled them.
        asrClient.post(context, NfcConstants.urlQueryIsSelfCard,
                RequestHeaders.buildCommonHeaders(context), mUserCardCriteria,
                mResponseHandler);
    }

    /**
     * NFC管理接口-NFC短信验证接口
     *
     * @param context
     * @param mUserCardCriteria
     * @param mResponseHandler
     */
    public static void nfcShortMsgVerify(Context context, NfcShortMsgVerifyCriteria mUserCardCriteria,
                                         ResponseHandlerInterface mResponseHandler) {

        AsrHttpClient asrClient = new AsrHttpClient();
        // Likewise sends the caller's criteria untouched, to the messvalidate endpoint.
        asrClient.post(context, NfcConstants.urlMessvalidate,
                RequestHeaders.buildCommonHeaders(context), mUserCardCriteria,
                mResponseHandler);
    }
    
    /**
     * NFC管理接口-IC卡合同查询接口
     * @param context
     * @param mUserCardCriteria
     * @param mResponseHandler
     */
    public static void queryICContract(Context context, NfcICContractCriteria mUserCardCriteria,
            ResponseHandlerInterface mResponseHandler) {

        AsrHttpClient asrClient = new AsrHttpClient();
        // The criteria are sent unchanged, like the other two card checks above.
        asrClient.post(context, NfcConstants.urlICContract,
                RequestHeaders.buildCommonHeaders(context), mUserCardCriteria,
                mResponseHandler);
    }
}
