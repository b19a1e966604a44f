/*
 * Carries three text values, usrid, apsid and time, as a plain bean filled and read through its
 * setters and getters, with no checks or derived values.
 */
package com.welmenix.bocop.container.bean.user;

/**
 * <p>[短信发送请求Response]</p> <br>
 **/
public class CheckMessageToPdsResponse {
    private String usrid;      //客户IID，用户id
    private String apsid;      //应用系统ID，应用系统id
    private String time;       //时间，时间 （14位）

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }
    public String getUsrid() {
        return usrid;
    }
    public void setApsid(String apsid) {
        this.apsid = apsid;
    }
    public String getApsid() {
        return apsid;
    }
    /**
     * Stored as given, so the 14-digit form noted above is not enforced here.
     */
    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

}
