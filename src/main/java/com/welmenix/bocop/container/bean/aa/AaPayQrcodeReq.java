/*
 * Holds PromotersID, TotalAmount, JoinNum, Notes and iostoken as strings; setters store values
 * unchecked, and any field that is not set stays null.
 */
package com.welmenix.bocop.container.bean.aa;

/**
 * 付款二维码生成请求报文实体类
 */
public class AaPayQrcodeReq {
    private String PromotersID;
    private String TotalAmount;
    /**
     * Kept as text like the other fields, and nothing here checks that it holds a number.
     */
    private String JoinNum;
    private String Notes;
    private String iostoken;
    
    
    public AaPayQrcodeReq() {
        super();
    }
    
    /**
     * Values are matched by name, so the promoter id is the last argument even though PromotersID
     * is the first field; swapping two string arguments still compiles.
     */
    public AaPayQrcodeReq(String paymentNo, String totalAmount, String joinNum, String notes, String iostoken,
            String promotersID) {
        super();
        TotalAmount = totalAmount;
        JoinNum = joinNum;
        Notes = notes;
        this.iostoken = iostoken;
        PromotersID = promotersID;
    }
    public String getPromotersID() {
        return PromotersID;
    }
    public void setPromotersID(String promotersID) {
        PromotersID = promotersID;
    }
    public String getTotalAmount() {
        return TotalAmount;
    }
    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }
    public String getJoinNum() {
        return JoinNum;
    }
    public void setJoinNum(String joinNum) {
        JoinNum = joinNum;
    }
    public String getNotes() {
        return Notes;
    }
    public void setNotes(String notes) {
        Notes = notes;
    }
    public String getIostoken() {
        return iostoken;
    }
    public void setIostoken(String iostoken) {
        this.iostoken = iostoken;
    }
    
    
}
