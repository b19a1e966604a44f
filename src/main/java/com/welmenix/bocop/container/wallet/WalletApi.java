/*
 * Static calls that send wallet requests to the backend. Each method pairs one WalletUrls endpoint
 * with the common headers built from the caller's Context, then passes the criteria and the
 * response handler to the shared RequestManager2 instance. None of the methods returns anything;
 * the handler is passed along for the response. Most methods hand over the criteria object itself.
 * strengthenContractCard and queryAcrossBankTransAccede instead serialize it with Gson into a
 * UTF-8 JSON StringEntity and use the entity-sending call. Each endpoint passes its own set of
 * trailing boolean flags, which RequestManager2 reads.
 */
package com.welmenix.bocop.container.wallet;

import android.content.Context;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.core.http.RequestManager2;
import com.welmenix.bocop.base.core.login.RequestHeaders;
import com.welmenix.bocop.container.wallet.bean.WalletAccountAssetCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletAlias;
import com.welmenix.bocop.container.wallet.bean.WalletCardTransferCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletCardUnbindCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletContractCardStrengthenCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletCreditCardDetailFastpayCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletEcardCheckCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletGetMessageCodeCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletIssuedBillQueryCriteria;
import com.welmenix.bocop.container.wallet.bean.WalletUnissuedBillQueryCriteria;
import com.welmenix.bocop.container.wallet.bean.bill.WalletTransQueryResultCriteria;
import com.welmenix.bocop.container.wallet.bean.bill.WalletWaveTradeCriteria;
import com.loopj.android.http.ResponseHandlerInterface;
import com.dratania.ofa.log.Logger;
import com.google.gson.Gson;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.entity.StringEntity;

/**
 * 钱包 业务逻辑层
 */
public class WalletApi extends BocApiRequests {

    /**
     * 账户资产, 资产汇总
     */
    public static void queryAccountAsset(final Context context, WalletAccountAssetCriteria criteria, 
                                            ResponseHandlerInterface handler) {
        // Sent through sendRequestWithBackButton with flags (true, false, true). The three
        // credit-card bill queries and queryWaveTrade use the same flags; only queryDebitTrade
        // sets the second flag to true.
        RequestManager2.getInstance().sendRequestWithBackButton(context, 
                WalletUrls.ASSET_SUMMARY_URL,
                RequestHeaders.buildCommonHeaders(context),
                criteria, handler, true, false, true);
    }

    /**
     * 通用获取短信验证码
     */
    public static void sendMessageCode(final Context context, WalletGetMessageCodeCriteria criteria, 
                                            ResponseHandlerInterface handler) {
        // The only method here that uses sendRequestWithFlags. As in the other non-entity calls,
        // the criteria object is passed as it is.
        RequestManager2.getInstance().sendRequestWithFlags(context, 
                WalletUrls.SEND_MESSAGE_CODE_URL,
                RequestHeaders.buildCommonHeaders(context),
                criteria, handler, true, true);
    }
    
    /**
     * 预约卡签约绑定新卡
     */
    public static void strengthenContractCard(final Context context, WalletContractCardStrengthenCriteria criteria, 
            ResponseHandlerInterface handler) {
        // A new Gson instance turns the criteria into a JSON string here, because the entity call
        // below takes a prepared body instead of the criteria object.
        String body = new Gson().toJson(criteria);
        // Logs only the body length, not the body itself.
        Logger.d("签约新卡 body length = " + body.length());
        StringEntity entity = null;
        try {
            // Encodes the JSON as UTF-8, then replaces the content type the constructor set with
            // application/json.
            entity = new StringEntity(body, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            // If this exception is thrown, entity stays null and the call below still runs with
            // it.
            e.printStackTrace();
        }
        // Posts to BIND_CARD_URL with both trailing flags false. The other entity request,
        // queryAcrossBankTransAccede, passes (false, true).
        RequestManager2.getInstance().sendEntityRequestWithFlags(context,
                WalletUrls.BIND_CARD_URL, RequestHeaders.buildCommonHeaders(context), entity, handler, false, false);
    }

    /**
     * 借记卡修改别名
     */
    public static void modifyCardName(final Context context, WalletAlias walletAlias,
            ResponseHandlerInterface handler) {
        // Plain sendRequest with no extra flags, the same call used by unbindCard and checkEcard.
        RequestManager2.getInstance().sendRequest(context, 
                WalletUrls.MODIFY_CARD_NAME_URL, 
                RequestHeaders.buildCommonHeaders(context), 
                walletAlias, handler);
    }

    /**
     * 卡解绑
     */
    public static void unbindCard(final Context context, WalletCardUnbindCriteria cardUnbindCriteria,
            ResponseHandlerInterface handler) {
        RequestManager2.getInstance().sendRequest(context, 
                WalletUrls.UNTIE_CARD_URL, 
                RequestHeaders.buildCommonHeaders(context), 
                cardUnbindCriteria, handler);
    }

    /**
     * 信用卡账单查询
     */
    public static void queryCreditCardBill(final Context context, 
            WalletCreditCardDetailFastpayCriteria walletCreditCardDetailFastpayCriteria,
            ResponseHandlerInterface handler) {
        RequestManager2.getInstance().sendRequestWithBackButton(context, 
                WalletUrls.CREDIT_CARD_BILL_URL, 
                RequestHeaders.buildCommonHeaders(context), 
                walletCreditCardDetailFastpayCriteria, handler, true, false, true);
    }
    
    /**
     * 信用卡已出账单月份列表
     */
    public static void queryIssuedBill(final Context context, WalletIssuedBillQueryCriteria criteria,
            ResponseHandlerInterface handler) {
        RequestManager2.getInstance().sendRequestWithBackButton(context, 
                WalletUrls.CREDIT_CARD_BILLED_URL, 
                RequestHeaders.buildCommonHeaders(context), 
                criteria, handler, true, false, true);
    }
    
    /**
     * 信用卡未出账单明细列表
     */
    public static void queryUnissuedBill(final Context context, WalletUnissuedBillQueryCriteria criteria,
            ResponseHandlerInterface handler) {
        RequestManager2.getInstance().sendRequestWithBackButton(context, 
                WalletUrls.CREDIT_CARD_FUTURE_BILL_URL, 
                RequestHeaders.buildCommonHeaders(context), 
                criteria, handler, true, false, true);
    }
    
    /**
     * 查询借记卡交易明细
     */
    public static void queryDebitTrade(final Context context, 
            WalletCardTransferCriteria criteria,
            ResponseHandlerInterface handler) {
        // The only back-button request that sets the second flag to true.
        RequestManager2.getInstance().sendRequestWithBackButton(context, 
                WalletUrls.DEBIT_TRADE_QUERY_URL, 
                RequestHeaders.buildCommonHeaders(context), 
                criteria, handler, true, true, true);
    }
    
    /**
     * 查询借记卡交易明细
     */
    public static void queryWaveTrade(final Context context, 
            WalletWaveTradeCriteria criteria,
            ResponseHandlerInterface handler) {
        // Targets DEBIT_QUERY_URL under the /wav/ path, a different endpoint from the
        // DEBIT_TRADE_QUERY_URL that queryDebitTrade uses.
        RequestManager2.getInstance().sendRequestWithBackButton(context, 
                WalletUrls.DEBIT_QUERY_URL, 
                RequestHeaders.buildCommonHeaders(context), 
                criteria, handler, true, false, true);
    }
    
    /**
     * 查询跨行转账的客户协议
     */
    public static void queryAcrossBankTransAccede(final Context context, 
            WalletTransQueryResultCriteria criteria,
            ResponseHandlerInterface handler) {
        // Serialized and wrapped the same way as in strengthenContractCard. Here the full JSON
        // body, prefixed with quickSwitch===, is logged at error level.
        String body = new Gson().toJson(criteria);
        Logger.e("quickSwitch===" + body);
        StringEntity entity = null;
        try {
            entity = new StringEntity(body, "UTF-8");
            entity.setContentType("application/json");
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        // Second flag true, unlike the bind-card entity request.
        RequestManager2.getInstance().sendEntityRequestWithFlags(context,
                WalletUrls.ACROSS_BANK_TRANS_ACCEDE_URL, RequestHeaders.buildCommonHeaders(context), entity, handler, false, true);
    }
    
    /**
     * 修改电子卡前校验
     */
    public static void checkEcard(final Context context, WalletEcardCheckCriteria criteria,
            ResponseHandlerInterface handler) {
        RequestManager2.getInstance().sendRequest(context, 
                WalletUrls.BEFORE_MODIFY_ECARD_CHECK_URL, 
                RequestHeaders.buildCommonHeaders(context), 
                criteria, handler);
    }
    
}
