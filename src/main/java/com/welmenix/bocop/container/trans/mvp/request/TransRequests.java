/*
 * Gives the transfer screens one static entry point per server call. Each method builds a new
 * response handler for that single request, wrapping the caller's JsonResponseCallback, and passes
 * it with the criteria to TransApi or BocApiRequests. Results arrive through the handler, not as
 * return values. The class keeps no state, so calls share nothing with each other. The handler
 * class chosen decides how each outcome reaches the caller, and the handlers differ.
 */
package com.welmenix.bocop.container.trans.mvp.request;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.bean.AddContactsCriteria;
import com.welmenix.bocop.base.bean.ResultOnlyResponse;
import com.welmenix.bocop.base.bean.ServiceResponseVCP;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoCriteria;
import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceCriteria;
import com.welmenix.bocop.base.bean.traderelated.DebitBalanceResponse;
import com.welmenix.bocop.base.bean.trans.QueryContactCriteria;
import com.welmenix.bocop.base.bean.trans.QueryContactResponse;
import com.welmenix.bocop.container.trans.TransApi;
import com.welmenix.bocop.container.trans.bean.TransCheckBOCCustCriteria;
import com.welmenix.bocop.container.trans.bean.TransCheckBOCCustResponse;
import com.welmenix.bocop.container.trans.bean.TransDelContactsCriteria;
import com.welmenix.bocop.container.trans.bean.TransInnerCriteria;
import com.welmenix.bocop.container.trans.bean.TransInnerResponse;
import com.welmenix.bocop.container.trans.bean.TransOtherBankNoResponse;
import com.welmenix.bocop.container.trans.bean.TransOutterCriteria;
import com.welmenix.bocop.container.trans.bean.TransOutterResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryContactsCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryContactsResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryIfBindCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryIfBindResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryLimitResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryResultCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryResultResponse;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeCriteria;
import com.welmenix.bocop.container.trans.bean.TransQueryVCPsafeResponse;
import com.welmenix.bocop.container.trans.bean.TransSMSCriteria;
import com.welmenix.bocop.container.trans.bean.TransSMSResponse;

/**
 * 转账 所有接口请求
 */
public class TransRequests
{
    /**
     *  请求本年本行上次转账的卖方VCP号、行名
     * @param context
     * @param callback
     */
    public static void queryOtherBankNo(Context context, final JsonResponseCallback<TransOtherBankNoResponse> callback)
    {
        // Passes the two trailing boolean flags as false and false, while queryCardList passes
        // true and true to its own request method; what the flags do is decided in TransApi.
        TransApi.requestOtherBankNo(context, new OtherBankNoCallback(TransOtherBankNoResponse.class,callback),false,false);
    }

    /**
     * 查询是否绑定卡号
     * @param context
     * @param payerNameCriteria
     * @param callback
     */
    public static void queryIfBind(Context context, TransQueryIfBindCriteria payerNameCriteria, final JsonResponseCallback<TransQueryIfBindResponse> callback)
    {
        // Server errors reach the caller through QueryIfBindCallback's handleErrorResponse,
        // because its onErrorResponse does nothing. The typed callback is stored raw there, so its
        // type parameter is not rechecked.
        TransApi.requestIfBindCard(context,payerNameCriteria,new QueryIfBindCallback(TransQueryIfBindResponse.class,callback));
    }

    /**
     * 查询是否登记通讯录
     * @param context
     * @param queryContactCriteria
     * @param callback
     */
    public static void queryContact(Context context, QueryContactCriteria queryContactCriteria, final JsonResponseCallback<QueryContactResponse> callback)
    {
        // Only errors whose message code contains "0003" reach the caller's onError. Other errors
        // produce no call at all; exceptions give onFailure.
        BocApiRequests.queryIfContact(context,queryContactCriteria, new QueryContactCallback(QueryContactResponse.class,callback));
    }

    /**
     * 保存通讯录
     * @param context
     * @param addContactsCriteria
     */
    public static void addContacts(Context context, AddContactsCriteria addContactsCriteria)
    {
        // Takes no caller callback, and AddContactsCallback ignores every outcome, so no one is
        // told whether the save succeeded or failed.
        BocApiRequests.addContacts(context,addContactsCriteria,new AddContactsCallback(ResultOnlyResponse.class));
    }

    /**
     * 查询结果
     * @param context
     * @param transQueryResultCriteria
     * @param callback
     */
    public static void queryResult(Context context, TransQueryResultCriteria transQueryResultCriteria, final JsonResponseCallback<TransQueryResultResponse> callback)
    {
        // Sends the request through TransApi.requestAcrossBankTransAccede; success, error and
        // failure each reach the caller through QueryResultCallback.
        TransApi.requestAcrossBankTransAccede(context,transQueryResultCriteria,new QueryResultCallback(TransQueryResultResponse.class,callback));
    }

    /**
     * 发送短信
     * @param context
     * @param transSMSCriteria
     * @param callback
     */
    public static void sendSms(Context context, TransSMSCriteria transSMSCriteria, final JsonResponseCallback<TransSMSResponse> callback)
    {
        // The caller's onSuccess receives the whole TransSMSResponse, including its service header
        // and the reserved mobile number in screenMobile.
        TransApi.requestMobileCode(context,transSMSCriteria,new SmsCallback(TransSMSResponse.class,callback));
    }

    /**
     * 获取随机数
     * @param context
     * @param callback
     */
    public static void queryRandom(Context context, final JsonResponseCallback<RandomResponse> callback)
    {
        // Passes true as the trailing flag of BocApiRequests.getRandomResult; the call takes no
        // criteria.
        BocApiRequests.getRandomResult(context,new RandomCallback(RandomResponse.class,callback),true);
    }

    /**
     * 行内转账
     * @param context
     * @param transInnerCriteria
     * @param callback
     */
    public static void innerTrans(Context context, TransInnerCriteria transInnerCriteria, final JsonResponseCallback<TransInnerResponse> callback)
    {
        // Success, error and failure all reach the caller; the exception itself is not passed on.
        TransApi.requestBocCardTransfer(context,transInnerCriteria,new InnerTransCallback(TransInnerResponse.class,callback));
    }

    /**
     *  跨行转账
     * @param context
     * @param transOutterCriteria
     * @param callback
     */
    public static void outterTrans(Context context, TransOutterCriteria transOutterCriteria, final JsonResponseCallback<TransOutterResponse> callback)
    {
        // Follows the same pattern as innerTrans, but for cross-bank transfers, sending
        // TransOutterCriteria through TransApi.requestAcrossBankTransfer.
        TransApi.requestAcrossBankTransfer(context,transOutterCriteria, new TransOutterCallback(TransOutterResponse.class,callback));
    }

    /**
     *  查询VCPsafe内容
     * @param context
     * @param transQueryVCPsafeCriteria
     * @param callback
     */
    public static void queryVcpSafe(Context context, TransQueryVCPsafeCriteria transQueryVCPsafeCriteria, final JsonResponseCallback<TransQueryVCPsafeResponse> callback)
    {
        // VcpSafeCallback logs each error and exception at debug level before telling the caller;
        // the response's authCode is the field that carries data back.
        TransApi.requestQuickpassAuthType(context,transQueryVCPsafeCriteria,new VcpSafeCallback(TransQueryVCPsafeResponse.class,callback));
    }

    /**
     *  查询是否达到限制
     * @param context
     * @param transQueryLimitCriteria
     * @param callback
     */
    public static void queryLimit(Context context, TransQueryLimitCriteria transQueryLimitCriteria, final JsonResponseCallback<TransQueryLimitResponse> callback)
    {
        // Only success reaches the caller. QueryLimitCallback logs errors and exceptions without
        // calling onError or onFailure, so code waiting on this result cannot rely on those
        // callbacks.
        TransApi.requestAchieveUserNorm(context,transQueryLimitCriteria, new QueryLimitCallback(TransQueryLimitResponse.class,callback));
    }

    /**
     *  查询已受理卡列表
     * @param context
     * @param cardListInfoCriteria
     * @param callback
     */
    public static void queryCardList(Context context, CardListInfoCriteria cardListInfoCriteria, final JsonResponseCallback<CardListInfoResponse> callback)
    {
        // Passes true and true as the two trailing flags. A server error reaches the caller
        // through CardListCallback.handleErrorResponse, while its onErrorResponse does nothing.
        BocApiRequests.queryCardListInfo(context,cardListInfoCriteria, new CardListCallback(CardListInfoResponse.class,callback),true,true);
    }

    /**
     *  查询通讯录列表
     * @param context
     * @param transQueryContactsCriteria
     * @param callback
     */
    public static void queryContacts(Context context, TransQueryContactsCriteria transQueryContactsCriteria, final JsonResponseCallback<TransQueryContactsResponse> callback)
    {
        // This is the only request here whose handler also forwards onFinish to the caller, in
        // addition to success, error and failure.
        TransApi.requestQueryContacts(context,transQueryContactsCriteria,new QueryContactsCallback(TransQueryContactsResponse.class,callback));
    }

    /**
     *  删除通讯录
     * @param context
     * @param transDelContactsCriteria
     * @param callback
     */
    public static void deleteContacts(Context context, TransDelContactsCriteria transDelContactsCriteria, final JsonResponseCallback<ServiceResponseVCP> callback)
    {
        // Success, error and failure are all passed on to the caller.
        TransApi.requestDelContacts(context,transDelContactsCriteria,new DelContactsCallback(ServiceResponseVCP.class,callback));
    }

    /**
     *  检测客户有效性
     * @param context
     * @param transCheckBOCCustCriteria
     * @param callback
     */
    public static void checkBocCust(Context context, TransCheckBOCCustCriteria transCheckBOCCustCriteria, final JsonResponseCallback<TransCheckBOCCustResponse> callback)
    {
        // Every outcome reaches the caller: success with the parsed TransCheckBOCCustResponse,
        // errors through onError and exceptions through onFailure.
        TransApi.requestCheckCustomerValidity(context,transCheckBOCCustCriteria,new CheckBocCustCallback(TransCheckBOCCustResponse.class,callback));
    }

    /**
     *  查询借记卡余额
     * @param context
     * @param debitBalanceCriteria
     * @param callback
     */
    public static void queryDebitBalance(Context context, DebitBalanceCriteria debitBalanceCriteria, final JsonResponseCallback<DebitBalanceResponse> callback)
    {
        // Goes through BocApiRequests rather than TransApi, as queryRandom, queryContact,
        // addContacts and queryCardList do; DebitBalanceCallback passes the outcomes back.
        BocApiRequests.getPayDebitBalance(context,debitBalanceCriteria,new DebitBalanceCallback(DebitBalanceResponse.class,callback));
    }
}
