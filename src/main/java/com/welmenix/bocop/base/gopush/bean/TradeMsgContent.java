/*
 * Gson-mapped bean for the JSON body of a trade push message, built by MsgParser.parseTradeMsg.
 * Each field is bound to its JSON key by @SerializedName, so a Java field can be renamed without
 * breaking parsing as long as the annotation value stays. Keys absent from the payload leave
 * String fields null and type at 0.
 */
package com.welmenix.bocop.base.gopush.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TradeMsgContent extends BaseBean implements Serializable {

    @SerializedName("state")
    public String state;     //转账状态

    @SerializedName("uid")
    public String uid;           //id

    /**
     * Matched against MessageType codes through MessageType.labelOf; a missing key gives 0, which
     * is ORTHER's code. A non-numeric value here makes Gson throw, so the whole parse fails.
     */
    @SerializedName("type")
    public int type;             //消息类型

    @SerializedName("id")
    public String id;           //流水号

    @SerializedName("trantype")
    public String trantype;    //交易类型

    @SerializedName("sys")
    public String sys;        //消息来源

    @SerializedName("clientId")
    public String clientId;     //当前消息推送到指定的clientid

    @SerializedName("msg")
    public String msg;

    @SerializedName("payAccount")
    public String payAccount;     //	付款账户

    @SerializedName("payRealName")
    public String payRealName;    //付款实名

    @SerializedName("payUsrId")
    public String payUsrId;   //付款用户id

    @SerializedName("payPhone")
    public String payPhone;   //付款用户手机号

    @SerializedName("payToken")
    public String payToken;   //付款tonken

    @SerializedName("incomeAccount")
    public String incomeAccount;  //	收款账户

    @SerializedName("incomeRealName")
    public String incomeRealName; //收款实名

    @SerializedName("incomeUsrId")
    public String incomeUsrId;    //收款用户id

    @SerializedName("incomePhone")
    public String incomePhone; //收款用户手机号

    @SerializedName("incomeToken")
    public String incomeToken; //收款tonken

    /**
     * Kept as the raw string from the payload and never converted here, so any formatting or
     * arithmetic is up to the caller.
     */
    @SerializedName("money")
    public String money;      //金额

    @SerializedName("originateDate")
    public String originateDate;    //时间

    @SerializedName("overDate")
    public String overDate;    //消息到期的时间

    /**
     * A String rather than a boolean, so callers compare the raw value themselves.
     */
    @SerializedName("payLmtamt")
    public String payLmtamt; //付款方是否是限额开通的

    @SerializedName("incomeLmtamt")
    public String incomeLmtamt; //收款方是否是限额开通的
}
