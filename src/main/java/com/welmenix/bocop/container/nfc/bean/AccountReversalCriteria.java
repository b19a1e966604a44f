package com.welmenix.bocop.container.nfc.bean;

/**
 * Mutable request holder for a reversal transaction. Its fields overlap with
 * AccountEarmarkingCriteria but sit in a separate class with no shared base, so a value is copied
 * field by field between the two. Every field is a string starting empty, and setters store values
 * unchecked, null included.
 */
public class AccountReversalCriteria {

    private String tracode = ""; 		/*交易代码*/
    private String iccarno = ""; 		/*IC卡卡号*/
    private String serinum = ""; 		/*古迹应用序列号*/
    private String balance = ""; 		/*卡余额*/
    private String balachight = ""; 	/*单行最大余额*/
    private String limitamt = ""; 		/*交易限额*/

    private String cardate = ""; 		/*卡有效期*/
    private String currency = "";       /*货币代码*/
    /**
     * Unlike the earmarking request, this class has no transfer amount field.
     */
    private String apptrcno = "";	    /*本终端交易流水号*/
    /**
     * Defaults to "" like the other fields and is stored as given.
     */
    private String boardamt = "";
    private String icdata = ""; 		/*IC卡关键数据*/
    /**
     * Like every field here, this stays "" unless a caller sets it, since the class has no
     * required-field check.
     */
    private String origdtcode = "";	    /*原交易密文*/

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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getApptrcno() {
        return apptrcno;
    }

    public void setApptrcno(String apptrcno) {
        this.apptrcno = apptrcno;
    }

    public String getBoardamt() {
        return boardamt;
    }

    public void setBoardamt(String boardamt) {
        this.boardamt = boardamt;
    }

    public String getIcdata() {
        return icdata;
    }

    public void setIcdata(String icdata) {
        this.icdata = icdata;
    }

    public String getOrigdtcode() {
        return origdtcode;
    }

    public void setOrigdtcode(String origdtcode) {
        this.origdtcode = origdtcode;
    }
}
