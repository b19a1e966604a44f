/*
 * Mutable holder of string fields for an application record: an AID, application tag, name, serial
 * number, format flag, PDOL, preferred language and bank code and data. Every field starts as an
 * empty string, so getters return "" rather than null until set. Setters store the given value
 * without checks, so null can still be stored.
 */
package com.welmenix.bocop.container.nfc.bean;

public class ADFRecordResponse {


    private String aid = "";        // AID

    private String appTag = "";        // 应用类型标识

    private String appName = "";        // 应用版本号

    private String appSn = "";        // 应用序列号
    /**
     * Kept as free text; nothing here restricts the value to a yes or no form.
     */
    private String normalFormat = "";    // TLV独立(是/否)
    private String pdol = "";            // PDOL 数据值

    private String first_language = "";    // 首选语言值

    private String card_bank_code = "";    // 卡BankCode 数据

    private String card_bank_data = "";// 卡BankData 数据

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAppTag() {
        return appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppSn() {
        return appSn;
    }

    public void setAppSn(String appSn) {
        this.appSn = appSn;
    }

    public String getNormalFormat() {
        return normalFormat;
    }

    public void setNormalFormat(String normalFormat) {
        this.normalFormat = normalFormat;
    }

    public String getPdol() {
        return pdol;
    }

    public void setPdol(String pdol) {
        this.pdol = pdol;
    }

    public String getFirst_language() {
        return first_language;
    }

    public void setFirst_language(String first_language) {
        this.first_language = first_language;
    }

    public String getCard_bank_code() {
        return card_bank_code;
    }

    public void setCard_bank_code(String card_bank_code) {
        this.card_bank_code = card_bank_code;
    }

    public String getCard_bank_data() {
        return card_bank_data;
    }

    public void setCard_bank_data(String card_bank_data) {
        this.card_bank_data = card_bank_data;
    }


}
