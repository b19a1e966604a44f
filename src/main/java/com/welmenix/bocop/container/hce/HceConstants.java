package com.welmenix.bocop.container.hce;

import static com.welmenix.bocop.base.config.ServerConfig.ENVIRONMENT;

/**
 * HCE模块常量：卡组织与接口地址
 */
public class HceConstants {

    /**
     * 卡组织。ordinal()+1 即本地卡数据中的应用号（1-4），顺序不可改；org 为后台的关联卡机构代码（afficardOrg/plateNum）。
     */
    public enum CardOrg {
        PBOC_Debit("12"), PBOC_Credit("11"), VISA("03"), MasterCard("01");

        public final String org;

        CardOrg(String org) {
            this.org = org;
        }
    }

    public static final String urlQueryCardBrand = ENVIRONMENT.serverUrl + "/appserver/asr/hce/querycardbrand";
    public static final String urlApplyHceCard = ENVIRONMENT.serverUrl + "/appserver/asr/hce/applycard";
    public static final String urlWriteCardNotice = ENVIRONMENT.serverUrl + "/appserver/asr/hce/writecardnotice";
    public static final String urlCreditQueryAndEdit = ENVIRONMENT.serverUrl + "/appserver/asr/hce/creditqueryandedit";
    public static final String urlActivateHceCard = ENVIRONMENT.serverUrl + "/appserver/asr/hce/activatecard";
    public static final String urlGetHceMsg = ENVIRONMENT.serverUrl + "/appserver/asr/hce/sendchit";
    public static final String urlHceCardList = ENVIRONMENT.serverUrl + "/appserver/asr/hce/cardlist";
    public static final String urlHceCardCancel = ENVIRONMENT.serverUrl + "/appserver/asr/hce/cardcancel";
    public static final String urlSgnlTransAmntLmt = ENVIRONMENT.serverUrl + "/appserver/asr/hce/sgnltransamntlmt";
    public static final String urlHceRandom = ENVIRONMENT.serverUrl + "/appserver/asr/hce/random";
    public static final String urlHceCardUnlock = ENVIRONMENT.serverUrl + "/appserver/asr/hce/cardunlock";
    public static final String urlApplyHceCardKey = ENVIRONMENT.serverUrl + "/appserver/asr/hce/applycardkey";
}
