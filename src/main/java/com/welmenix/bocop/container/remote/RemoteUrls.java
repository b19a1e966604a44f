/*
 * Endpoint URLs for the remote account and social security card requests, each a fixed path
 * appended to a base URL from ServerConfig's ENVIRONMENT. Most paths sit under /appserver/asr/ or
 * /appserver/unlogin/ on ENVIRONMENT.baseUrl. getRandomNum is the exception: it uses
 * ENVIRONMENT.serviceUrl and a /remote_open_account/ path. getVcpAuthType is declared here
 * alongside the others, although RemoteRequests builds no request on it.
 */
package com.welmenix.bocop.container.remote;

import com.welmenix.bocop.base.config.ServerConfig;

/**
 * ENVIRONMENT.baseUrl is read from an object rather than being a compile-time constant, so each
 * URL is joined once when this class is initialized. Switching ENVIRONMENT after that point does
 * not change these strings.
 */
public class RemoteUrls extends ServerConfig{
    /** 查询是否绑定电子社保卡 */
    public static final String queryElecAgriculturalRelation = ENVIRONMENT.baseUrl+"/appserver/asr/queryelecagriculturalrelation";
    /** 绑定实体社保卡 */
    public static final String submitAgriculturalCard = ENVIRONMENT.baseUrl+"/appserver/asr/submitagriculturalcard";

    /** 社保卡开通电子社保卡 */
    public static final String agriCardOpenElecCard = ENVIRONMENT.baseUrl+"/appserver/asr/agricardopeneleccard";

    /** 开通电子社保卡(合作客户) */
    public static final String ifOpenElectronicCard =ENVIRONMENT.baseUrl+"/appserver/asr/ifopenelectroniccard";

    /** 社保卡交易查询 */
    public static final String queryAgriculturalTrade =ENVIRONMENT.baseUrl+"/appserver/asr/queryagriculturaltrade";

    /** 查询社保卡余额 */
    public static final String queryAgriculturalBalance =ENVIRONMENT.baseUrl+"/appserver/asr/queryagriculturalbalance";
    /** 查询社保卡列表 */
    public static final String queryCardList =ENVIRONMENT.baseUrl+"/appserver/asr/query_card_list";
    /** 查询社保卡信息 */
    public static final String queryAgriculturalCardInfo =ENVIRONMENT.baseUrl+"/appserver/asr/queryagriculturalcardinfo";

    /** 查询限额 */
    public static final String achieveUserNorm =ENVIRONMENT.baseUrl+"/appserver/asr/achieveusernorm";

    /** 获取电子渠道认证方式 */
    public static final String getVcpAuthType =ENVIRONMENT.baseUrl+"/appserver/asr/getvcpauthtype";

    /** 社保卡转账 */
    public static final String agriculturalTransfer =ENVIRONMENT.baseUrl+"/appserver/asr/agriculturaltransfer";

    /** service获取随机数 */
    public static final String getRandomNum =ENVIRONMENT.serviceUrl+"/remote_open_account/get_random_num";

    /** 查询省市 */
    public static final String queryProvinceAndCity = ENVIRONMENT.baseUrl+"/appserver/unlogin/query_province_and_city";

    /** 查询开户行 */
    public static final String queryElecAccOpeningBank = ENVIRONMENT.baseUrl+"/appserver/unlogin/queryelecaccopeningbank";

    /** 影像上传身份证图片 */
    public static final String uploadIdCard = ENVIRONMENT.baseUrl+"/appserver/unlogin/uploadidcard";

    /** 获取picId */
    public static final String remoteOpenAccOnLineCheckOld = ENVIRONMENT.baseUrl+"/appserver/unlogin/remoteOpenAccOnLineCheckOld";

    // 他行1类户全线上开户对比 pivs接口
    public static final String remoteOpenAccOnLineCheck2Pivs = ENVIRONMENT.baseUrl+"/appserver/unlogin/remoteOpenAccOnLineCheck2Pivs";

}
