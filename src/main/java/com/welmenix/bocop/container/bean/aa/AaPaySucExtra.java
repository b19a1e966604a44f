/*
 * Serializable set of values describing a payment: the other party's user id, card number and
 * name, the user's own account and name, the amount, the time and an isContacts flag. All values
 * are supplied in one constructor call and can be changed later through the setters.
 */
package com.welmenix.bocop.container.bean.aa;

import java.io.Serializable;

public class AaPaySucExtra implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String targetUserid; //对方userid
    private String targetAccount; //对方卡号
    private String targetName; //对方姓名

    private String myAccount ;
    private String myName ;
    /**
     * amount and time are stored as the text given; nothing here formats or checks them.
     */
    private String amount ;
    private String time ;

    /**
     * Because the boolean is named isContacts, its accessors are isContacts() and setContacts().
     */
    private boolean isContacts;

    /**
     * Takes eight positional arguments, seven of them strings, so swapping adjacent values such as
     * targetAccount and targetName still compiles; the class has no no-argument constructor.
     */
    public AaPaySucExtra(String targetUserid, String targetAccount, String targetName, String myAccount, String myName, String amount, String time, boolean isContacts) {
        this.targetUserid = targetUserid;
        this.targetAccount = targetAccount;
        this.targetName = targetName;
        this.myAccount = myAccount;
        this.myName = myName;
        this.amount = amount;
        this.time = time;
        this.isContacts = isContacts;
    }

    public String getTargetUserid() {
        return targetUserid;
    }

    public void setTargetUserid(String targetUserid) {
        this.targetUserid = targetUserid;
    }

    public String getTargetAccount() {
        return targetAccount;
    }

    public void setTargetAccount(String targetAccount) {
        this.targetAccount = targetAccount;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getMyAccount() {
        return myAccount;
    }

    public void setMyAccount(String myAccount) {
        this.myAccount = myAccount;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isContacts() {
        return isContacts;
    }

    public void setContacts(boolean isContacts) {
        this.isContacts = isContacts;
    }
}
