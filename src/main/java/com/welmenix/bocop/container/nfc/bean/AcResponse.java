/*
 * Holder for four AC-related strings. None has an initialiser, so each getter returns null until
 * set. set assigns all four fields at once and overwrites every previous value, even with null.
 */
package com.welmenix.bocop.container.nfc.bean;

public class AcResponse {
    private String acData;          // 银联/外卡AC数据
    private String acTradeTimer;    // 交易时间
    private String acOauthData;     // 外卡数据
    private String acBankData;      // 外卡bankData

    public String getAcData() {
        return acData;
    }

    public void setAcData(String acData) {
        this.acData = acData;
    }

    public String getAcTradeTimer() {
        return acTradeTimer;
    }

    public void setAcTradeTimer(String acTradeTimer) {
        this.acTradeTimer = acTradeTimer;
    }

    public String getAcOauthData() {
        return acOauthData;
    }

    public void setAcOauthData(String acOauthData) {
        this.acOauthData = acOauthData;
    }

    public String getAcBankData() {
        return acBankData;
    }

    public void setAcBankData(String acBankData) {
        this.acBankData = acBankData;
    }

    public void set(String acData, String acTradeTimer, String acOauthData, String acBankData) {
        this.acData = acData;
        this.acTradeTimer = acTradeTimer;
        this.acOauthData = acOauthData;
        this.acBankData = acBankData;
    }
}
