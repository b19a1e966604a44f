/*
 * Endpoint URLs for the NFC server calls. Each one joins the inherited ENVIRONMENT.serverUrl with
 * a path under /appserver/asr/. The strings are built once as static final fields and never
 * rebuilt, so a later change to the server URL source does not reach them. NfcNet reads these
 * fields for each request it sends.
 */
package com.welmenix.bocop.container.nfc;

import com.welmenix.bocop.base.config.ServerConfig;

/**
 * Extends ServerConfig, which is where the unqualified ENVIRONMENT reference comes from; it
 * declares only constants.
 */
public class NfcConstants extends ServerConfig{
    /**
     * AID和RID查询
     */
    public static final String urlQueryaidridinfo = ENVIRONMENT.serverUrl + "/appserver/asr/queryaidridinfo";

    /**
     * 通用接口 - 查询是否添加了卡片的接口
     */
    public static final String urlQueryCardProperty = ENVIRONMENT.serverUrl + "/appserver/asr/querycardproperty";

    /**
     * IC卡加钞接口–查询加钞账户接口
     */
    public static final String urlQueryICCardReplenishing = ENVIRONMENT.serverUrl + "/appserver/asr/querymendcredamount";

    /**
     * IC卡加钞接口–IC账户加钞接口
     */
    public static final String urlMendcredforload = ENVIRONMENT.serverUrl + "/appserver/asr/mendcredforload";

    /**
     * IC卡加钞接口–IC账户加钞冲正接口
     */
    public static final String urlUpdatemendcredload = ENVIRONMENT.serverUrl + "/appserver/asr/updatemendcredload";

    /**
     * NFC管理接口-ABCPay给IC账户加钞
     */
    public static final String urlAppointaccountcred = ENVIRONMENT.serverUrl + "/appserver/asr/appointaccountcred";

    /**
     * NFC管理接口-ABCPay给IC账户加钞冲正接口
     */
    public static final String urlUpdateappaccountcred = ENVIRONMENT.serverUrl + "/appserver/asr/updateappaccountcred";

    /**
     * NFC管理接口-IC账户预约记账接口
     */
    public static final String urlAccountEarmarking = ENVIRONMENT.serverUrl + "/appserver/asr/accountearmarking";

    /**
     * NFC管理接口-IC账户预约记账冲正接口
     */
    public static final String urlAccountReversal = ENVIRONMENT.serverUrl + "/appserver/asr/accountearmarkingreversal";

    /**
     * NFC管理接口-查询卡是否属于本人接口
     */
    public static final String urlQueryIsSelfCard = ENVIRONMENT.serverUrl + "/appserver/asr/ifowncard";

    /**
     * NFC管理接口-NFC短信验证接口
     */
    public static final String urlMessvalidate = ENVIRONMENT.serverUrl + "/appserver/asr/messvalidate";
    /**
     * nfc管理接口-IC卡合同查询接口
     */
    public static final String urlICContract = ENVIRONMENT.serverUrl + "/appserver/asr/ifownccard";
}
