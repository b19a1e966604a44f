/*
 * Holds the full addresses of the transfer endpoints, each built by appending a fixed path to
 * ENVIRONMENT.baseUrl inherited from ServerConfig. Because the fields are static final, every
 * address is fixed when TransUrls is first initialized, so the base URL must already hold its
 * intended value by then. Paths containing /v2/ sit beside unversioned ones under the same
 * /appserver/asr prefix.
 */
package com.welmenix.bocop.container.trans;

import com.welmenix.bocop.base.config.ServerConfig;

/**
 * Description：转账的请求地址
 */
@SuppressWarnings("unused")
public class TransUrls extends ServerConfig {

    /**
     * Target of TransApi.requestOnlineBankingCredit, which sends its criteria bean directly rather
     * than as a JSON entity.
     */
    public static final String onlineBankingCredit = ENVIRONMENT.baseUrl + "/appserver/asr/onlinebankingcredit";

    // 卡转账
    public static final String cardTransfer = ENVIRONMENT.baseUrl + "/appserver/asr/cardtransfer";

    // 查询常用联系人
    public static final String queryContactList = ENVIRONMENT.baseUrl + "/appserver/asr/v2/querycontactlist";

    // 删除常用联系人
    public static final String delTransContacts = ENVIRONMENT.baseUrl + "/appserver/asr/v2/deltranscontacts";

    // 查询银行机构
    public static final String getBankOrgByIndex = ENVIRONMENT.baseUrl + "/appserver/asr/getbankorgbyindex";

    // 转账结果查询
    public static final String queryBusinessTransactionStatus = ENVIRONMENT.baseUrl + "/appserver/asr/query_business_transaction_status";

    // 查询他行转账行号
    public static final String queryOtherBankNo = ENVIRONMENT.baseUrl + "/appserver/asr/v2/queryotherbankno";

    /**
     * Target of TransApi.requestAchieveUserNorm, which posts a Gson-serialized
     * TransQueryLimitCriteria as an application/json body.
     */
    public static final String achieveUserNorm = ENVIRONMENT.baseUrl + "/appserver/asr/achieveusernorm";

    // 查询VCP安全认证方式
    public static final String getQuickpassAuthType = ENVIRONMENT.baseUrl + "/appserver/asr/v2/get_quickpass_authtype";

    // 中行卡转账
    public static final String bocCardTransfer = ENVIRONMENT.baseUrl + "/appserver/asr/v2/boc_card_transfer";

    // 跨行转账
    public static final String acrossBankTransfer = ENVIRONMENT.baseUrl + "/appserver/asr/v2/across_bank_transfer";

    // 是否绑定银行卡
    public static final String ifBindCard = ENVIRONMENT.baseUrl + "/appserver/asr/v2/ifbindcard";

    // 通过银行卡号查询客户信息
    public static final String queryCustInfoByCardNo = ENVIRONMENT.baseUrl + "/appserver/asr/v2/query_custinfo_bycardno";

    // 获取手机验证码
    public static final String getMobileCode = ENVIRONMENT.baseUrl + "/appserver/asr/v2/getmobilecode";

    // 查询跨行转账协议
    public static final String queryAcrossBankTransAccede = ENVIRONMENT.baseUrl + "/appserver/asr/v2/query_acrossbank_trans_accede";

    // 校验客户有效性
    public static final String checkCustomerValidity = ENVIRONMENT.baseUrl + "/appserver/asr/v2/check_customer_validity";
}
