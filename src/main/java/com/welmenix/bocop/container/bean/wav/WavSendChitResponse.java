/*
 * Returns a phone number and a push result as text; both start as null and are filled only through
 * the setters.
 */
package com.welmenix.bocop.container.bean.wav;

/**
 * <p>查询/推送电子回单返回信息bean</p> <br>
 **/
public class WavSendChitResponse {
    // 手机号
    private String mobleno;
    // 推送结果
    private String result;

    public String getMobleno() {
        return mobleno;
    }

    public void setMobleno(String mobleno) {
        this.mobleno = mobleno;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
