/*
 * Mutable holder for one AID list entry, with code, type, last modifier and modification time as
 * strings starting empty. aidVal holds an AIDFmt and starts null, unlike the string fields, so
 * callers must null-check getAidVal before use.
 */
package com.welmenix.bocop.container.nfc.bean;

public class AIDListResponse {

    private String aidCode = "";    // AID

    private String aidType = "";        // 应用类型标识
    private AIDFmt aidVal = null;       // AID信息
    private String modTlr = "";        // 最后修改柜员
    private String modDtm = "";        // 最后修改时间

    public String getAidCode() {
        return aidCode;
    }

    public void setAidCode(String aidCode) {
        this.aidCode = aidCode;
    }

    public String getAidType() {
        return aidType;
    }

    public void setAidType(String aidType) {
        this.aidType = aidType;
    }

    public AIDFmt getAidVal() {
        return aidVal;
    }

    public void setAidVal(AIDFmt aidVal) {
        this.aidVal = aidVal;
    }

    public String getModTlr() {
        return modTlr;
    }

    public void setModTlr(String modTlr) {
        this.modTlr = modTlr;
    }

    public String getModDtm() {
        return modDtm;
    }

    public void setModDtm(String modDtm) {
        this.modDtm = modDtm;
    }
}
