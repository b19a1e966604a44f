package com.welmenix.bocop.container.more;

import com.welmenix.bocop.base.config.ServerConfig;

/**
 * 更多模块网络请求地址 
 *
 */
public class MoreUrls extends ServerConfig {
    /**
     * 反馈
     */
    public static final String FEEDBACK_URL = ENVIRONMENT.serverUrl + "/appserver/addFeedback";// 反馈
    /**
     *  根据电话号码查找userID
     */
    public static final String USER_ID_QUERY_URL = ENVIRONMENT.serverUrl + "/appserver/asrToAccess/unlogin/useridquery";
    /**
     *  解绑E令
     */
    public static final String UNTIE_ETOKEN_UNLOGIN_URL = ENVIRONMENT.serverUrl + "/appserver/asrToAccess/unlogin/series/untieetoken";
    /**
     * 上传手机号/说明信息修改的接口
     */
    public static final String UPDATE_USER_NORM_URL  = ENVIRONMENT.serverUrl + "/appserver/asr/updateusernorm";
    /**
     * 上传修改小额信息
     */
    public static final String SMALL_LIMIT_URL = ENVIRONMENT.serverUrl + "/appserver/asr/smalllimit";
    /**
     * 上传头像
     */
    public static final String UPLOAD_HEAD_IMAGE_URL = ENVIRONMENT.serverUrl + "/appserver/asr/uploaduserheadimage";
    /**
     * 查询头像
     */
    public static final String QUERY_HEAD_IMAGE_URL = ENVIRONMENT.serverUrl + "/appserver/asr/queryuserheadimage";
    /**
     * 修改电子邮箱
     */
    public static final String NEW_EMAIL_UPDATE_URL =  ENVIRONMENT.serverUrl + "/appserver/asr/new_emailupdate";
    /**
     * 设置默认银行卡
     */
    public static final String SET_DEFAULT_BANK_URL = ENVIRONMENT.serverUrl + "/appserver/asr/setdefaultbance";
    /**
     * 查询密码强度
     */
    public static final String QUERY_PASSWORD_INTENSITY_URL = ENVIRONMENT.serverUrl + "/appserver/asr/querypasswdintensitylevel";
    /**
     * 登录密码重置、修改
     */
    public static final String UPDATE_USER_PWD_URL =  ENVIRONMENT.serverUrl + "/appserver/asrToAccess/unlogin/series/updateuserpwd";
    /**
     * 保存贷记卡还款方式
     */
    public static final String SAVE_CRED_REPAY_URL = ENVIRONMENT.serverUrl + "/appserver/asr/savecredrepay";
    /**
     * 账号信息验证
     */
    public static final String MESSAGE_VALIDATE_URL = ENVIRONMENT.serverUrl + "/appserver/asr/messvalidate";
    /**
     * 解绑E令
     */
    public static final String UNTIE_ETOKEN_V2_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/untieetoken";
    /**
     * 绑定E令
     */
    public static final String BIND_ETOKEN_V2_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/bindetoken";
    /**
     * 查询E令
     */
    public static final String QUERY_ETOKEN_V2_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/queryetoken";
    /**
     * 选择找回支付密码方式
     */
     public static final String SELECT_GET_WAY_URL = ENVIRONMENT.webUrl + "/bocop/#/app/selectGetWay/";
    /**
     * 获取校验密码标识码
     */
    public static final String GET_PAY_VALIDATE_ID_URL = ENVIRONMENT.webUrl + "/bocop/#/app/getPayValidateID/";
    /**
     * 校验原交易密码
     */
    public static final String VALIDATE_OLD_PWD_URL = ENVIRONMENT.webUrl + "/bocop/#/app/validateOldPwd/";
    // ----------------------------修改E信邮箱-----------------------------------

    /**
     * 获取邮箱安全码
     */
    public static final String GET_EMAIL_CODE_URL = ENVIRONMENT.serverUrl + "/appserver/unlogin/v2/getemailcode";

    /**
     * 修改E信邮箱
     */
    public static final String UPDATE_USER_EMAIL_URL = ENVIRONMENT.serverUrl + "/appserver/asrToAccess/series/update_user_email";

    // ----------------------------快捷支付-----------------------------------

    /**
     * 查询快捷支付状态
     */
    public static final String CUSTOMER_INFO_QUERY_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/customer_info_query";

    /**
     * 获取修改信息
     */
    public static final String GET_QUICKPASS_AUTH_INFO_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/get_quickpass_authinfo";

    /**
     * 开通关闭快捷支付
     */
    public static final String OPEN_CLOSE_QUICKPASS_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/open_or_close_quickpass";

    /**
     * 设置快捷支付限额
     */
    public static final String CUSTOM_SINGLE_UPAMT_URL = ENVIRONMENT.serverUrl + "/appserver/asr/v2/custom_single_upamt_by_quickpass";
}
