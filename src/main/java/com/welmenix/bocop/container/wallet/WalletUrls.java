package com.welmenix.bocop.container.wallet;

import com.welmenix.bocop.base.config.ServerConfig;

/**
 * 钱包，  常量类
 */

public class WalletUrls extends ServerConfig {

    /**
     * 账户资产, 资产汇总
     */
    public final static String ASSET_SUMMARY_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/querypersonassetsummary";

    /**
     * 通用获取短信验证码
     */
    public final static String SEND_MESSAGE_CODE_URL = ENVIRONMENT.serverUrl + "/appserver/unlogin/send_message_pds";

    /**
     * 绑卡, 包括预约卡签约绑定新卡
     */
    public final static String BIND_CARD_URL = ENVIRONMENT.serverUrl + "/appserver/asr/band_card";

    /**
     * 借记卡修改别名
     */
    public final static String MODIFY_CARD_NAME_URL = ENVIRONMENT.serverUrl + "/appserver/card/modify_card_name";

    /**
     * 修改电子卡前校验
     */
    public final static String BEFORE_MODIFY_ECARD_CHECK_URL = ENVIRONMENT.serverUrl + "/appserver/asr/beforemodifyeleccardcheck";

    /**
     * 卡解绑
     */
    public final static String UNTIE_CARD_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/untiecard";

    /**
     * 信用卡账单查询
     */
    public final static String CREDIT_CARD_BILL_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/querycreditcardbill";

    /**
     * 信用卡已出账单月份列表
     */
    public static final String CREDIT_CARD_BILLED_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/query_creditcard_billed";

    /**
     * 信用卡未出账单明细列表
     */
    public static final String CREDIT_CARD_FUTURE_BILL_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/query_creditcard_futurebill";

    /**
     * 卡转账
     */
    public final static String TRANSFER_URL = ENVIRONMENT.serverUrl + "/appserver/asr/transfer";
    
    /**
     * 查询借记卡交易明细
     */
    public static final String DEBIT_TRADE_QUERY_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/query_debit_trade";

    /**
     * 新增卡H5请求地址
     */
    public static final String ADD_CARD_URL = ENVIRONMENT.h5ServerUrl + "/wap/cardmange.php?act=viewAddCard&clientid=" + containerAppId + "&devicetype=1";

    /**
     * 绑卡H5
     */
    public static final String BIND_CARD_H5_URL = ENVIRONMENT.h5ServerUrl + "/bocop/#/app/bindcard";

    /**
     * 查询借记卡交易明细
     */
    public static final String DEBIT_QUERY_URL = ENVIRONMENT.serverUrl + "/appserver/wav/v2/debitquery";

    /**
     * 网银互联入账接口
     */
    public static final String ONLINE_BANKING_CREDIT_URL = ENVIRONMENT.serverUrl + "/appserver/asr/onlinebankingcredit";
    
    /**
     * 查询交易状态
     */
    public static final String BUSINESS_TRANSACTION_STATUS_URL = ENVIRONMENT.serverUrl + "/appserver/asr/query_business_transaction_status";
    
    /**
     * 查询跨行转账的客户协议
     */
    public static final String ACROSS_BANK_TRANS_ACCEDE_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/query_acrossbank_trans_accede";
}
