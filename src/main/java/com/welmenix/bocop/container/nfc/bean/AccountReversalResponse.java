package com.welmenix.bocop.container.nfc.bean;

/**
 * Mutable response holder for a reversal transaction: card numbers, amount, currency, original and
 * new IC sequence numbers, date, time, host and external serial numbers, IC data and serial
 * number. Every field is a string starting empty, so unset values read as "". Setters store values
 * unchecked, null included.
 */
public class AccountReversalResponse {

    private String iccarno = ""; /*IC卡卡号*/
    private String actcarno = ""; /*实卡卡号*/
    private String washamt = ""; /*加值金额*/
    private String currency = ""; /*货币代码*/
    /**
     * The original sequence number sits beside icpstrno; nothing here compares the two.
     */
    private String oricpstrno = ""; /*原IC卡交易序号*/
    private String trandate = ""; /*交易日期*/
    private String trantime = ""; /*交易时间*/
    private String tracno = ""; /*主机交易流水号*/
    private String icpstrno = ""; /*IC卡交易序号*/
    private String outtrno = ""; /*外部交易流水号*/
    private String icdata = ""; /*IC卡关键数据*/
    /**
     * Declared last and without a comment, but it defaults to "" like the rest.
     */
    private String serinum = "";

    public String getIccarno() {
        return iccarno;
    }

    public void setIccarno(String iccarno) {
        this.iccarno = iccarno;
    }

    public String getActcarno() {
        return actcarno;
    }

    public void setActcarno(String actcarno) {
        this.actcarno = actcarno;
    }

    public String getWashamt() {
        return washamt;
    }

    public void setWashamt(String washamt) {
        this.washamt = washamt;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOricpstrno() {
        return oricpstrno;
    }

    public void setOricpstrno(String oricpstrno) {
        this.oricpstrno = oricpstrno;
    }

    public String getTrandate() {
        return trandate;
    }

    public void setTrandate(String trandate) {
        this.trandate = trandate;
    }

    public String getTrantime() {
        return trantime;
    }

    public void setTrantime(String trantime) {
        this.trantime = trantime;
    }

    public String getTracno() {
        return tracno;
    }

    public void setTracno(String tracno) {
        this.tracno = tracno;
    }

    public String getIcpstrno() {
        return icpstrno;
    }

    public void setIcpstrno(String icpstrno) {
        this.icpstrno = icpstrno;
    }

    public String getOuttrno() {
        return outtrno;
    }

    public void setOuttrno(String outtrno) {
        this.outtrno = outtrno;
    }

    public String getIcdata() {
        return icdata;
    }

    public void setIcdata(String icdata) {
        this.icdata = icdata;
    }

    public String getSerinum() {
        return serinum;
    }

    public void setSerinum(String serinum) {
        this.serinum = serinum;
    }

}
