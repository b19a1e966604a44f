/*
 * Carries a user id, an application system id, a phone number and a time as text, filled and read
 * through plain setters and getters with no checks.
 */
package com.welmenix.bocop.container.bean.user;

/**
 * <p>[短信发送请求Response]</p> <br>
 **/
public class SendMessageToPdsResponse {
    private String usrid;      //客户IID，用户id
    private String apsid;      //应用系统ID，应用系统id
    private String usrtel;     //手机号码，手机号码  (11位）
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
     * The 11-digit length noted above is not enforced; any string, including null, is stored.
     */
    public void setUsrtel(String usrtel) {
        this.usrtel = usrtel;
    }
    public String getUsrtel() {
        return usrtel;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

}
