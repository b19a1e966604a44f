/*
 * Holds the user id, phone number, receipt kind and bank account for a request to query or push an
 * electronic receipt. Every field starts with a default, so none is null until a setter stores
 * null.
 */
package com.welmenix.bocop.container.bean.wav;

/**
 * <p>查询/推送电子回单请求bean</p> <br>
 **/
public class WavSendChitCriteria {
    // 当前用户ID
    private String userid = "";
    // 手机号
    private String mobleno = "";
    // 回单种类，默认38
    private String cid = "38";
    // 银行账户
    private String accrem = "";


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMobleno() {
        return mobleno;
    }

    public void setMobleno(String mobleno) {
        this.mobleno = mobleno;
    }

    public String getCid() {
        return cid;
    }

    /**
     * Replacing cid drops the default "38", and nothing checks the new value.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAccrem() {
        return accrem;
    }

    public void setAccrem(String accrem) {
        this.accrem = accrem;
    }
}
