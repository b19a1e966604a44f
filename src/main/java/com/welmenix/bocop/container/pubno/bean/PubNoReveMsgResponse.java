package com.welmenix.bocop.container.pubno.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 公众号是否接收消息的 response。
 */
public class PubNoReveMsgResponse extends BaseBean implements Serializable {

    /**
     * Fixed at 1; changing it stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 1L;
    /** 是否接收消息 */
    private String ifReceiveMsg;

    /**
     * @return the ifReceiveMsg
     */
    public String getIfReceiveMsg() {
        // Raw string from the response, returned unparsed and possibly null.
        return ifReceiveMsg;
    }

    /**
     * @param ifReceiveMsg the ifReceiveMsg to set
     */
    public void setIfReceiveMsg(String ifReceiveMsg) {
        this.ifReceiveMsg = ifReceiveMsg;
    }

}
