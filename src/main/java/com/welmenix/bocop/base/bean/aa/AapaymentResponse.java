/*
 * Response bean for a transfer that holds the transaction date and the fee as raw strings, both
 * null until set; unlike the request, it is not Serializable.
 */
package com.welmenix.bocop.base.bean.aa;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 
 * 功用说明 : 向服务器公对公转账响应信息
 * 
 */
public class AapaymentResponse extends BaseBean {

    private String trandate;
    
    private String tracfee;// 收取转账手续费

    public void setTrandate(String trandate) {
         this.trandate = trandate;
     }
    public void setTracfee(String tracfee) {
         this.tracfee = tracfee;
     }
    public String getTrandate() {
         return trandate;
     }
    public String getTracfee() {
         return tracfee;
     }

}
