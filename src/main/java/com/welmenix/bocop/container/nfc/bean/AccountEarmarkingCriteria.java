package com.welmenix.bocop.container.nfc.bean;

/**
 * Mutable request holder for an earmarking transaction: transaction code, card number, serial
 * number, balance and limit fields, then card expiry, transfer amount, currency, IC data, request
 * number and ciphertext. Every field is a string starting empty. No setter validates or converts
 * anything, so amounts and dates keep whatever format the caller supplies.
 */
public class AccountEarmarkingCriteria {

    private String tracode = ""; 		/*交易代码*/
    private String iccarno = ""; 		/*IC卡卡号*/
    private String serinum = ""; 		/*古迹应用序列号*/
    private String balance = ""; 		/*卡余额*/
    private String balachight = ""; 	/*单行最大余额*/
    private String limitamt = ""; 		/*交易限额*/

    /*下面六个必输*/
    private String cardate = ""; 		/*卡有效期*/
    /**
     * Held as a string, so no unit, scale or numeric range is checked here.
     */
    private String trsfamt = ""; 		/*转账金额域*/
    private String currency = "";       /*货币代码*/
    private String icdata = ""; 		/*IC卡关键数据*/
    private String apptrcno = "";	    /*请求序号*/
    private String origdtcode = "";	    /*交易密文*/

    public String getTracode() {
        return tracode;
    }

    public void setTracode(String tracode) {
        this.tracode = tracode;
    }

    public String getIccarno() {
        return iccarno;
    }

    public void setIccarno(String iccarno) {
        this.iccarno = iccarno;
    }

    public String getSerinum() {
        return serinum;
    }

    public void setSerinum(String serinum) {
        this.serinum = serinum;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalachight() {
        return balachight;
    }

    public void setBalachight(String balachight) {
        this.balachight = balachight;
    }

    public String getLimitamt() {
        return limitamt;
    }

    public void setLimitamt(String limitamt) {
        this.limitamt = limitamt;
    }

    public String getCardate() {
        return cardate;
    }

    public void setCardate(String cardate) {
        this.cardate = cardate;
    }

    public String getTrsfamt() {
        return trsfamt;
    }

    public void setTrsfamt(String trsfamt) {
        this.trsfamt = trsfamt;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getIcdata() {
        return icdata;
    }

    public void setIcdata(String icdata) {
        this.icdata = icdata;
    }

    public String getApptrcno() {
        return apptrcno;
    }

    public void setApptrcno(String apptrcno) {
        this.apptrcno = apptrcno;
    }

    public String getOrigdtcode() {
        return origdtcode;
    }

    public void setOrigdtcode(String origdtcode) {
        this.origdtcode = origdtcode;
    }
}
