/*
 * Carries one string, agreeNum, read and written through a plain getter and setter. It stays null
 * until set.
 */
package com.welmenix.bocop.container.loc.bean.queue;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 预约返回信息
 * 
 * agreeNum 预约号码
 */
public class LocOrderBusinessResponse extends BaseBean {

    public String getAgreeNum() {
        return agreeNum;
    }

    public void setAgreeNum(String agreeNum) {
        this.agreeNum = agreeNum;
    }

    private String agreeNum;
}
