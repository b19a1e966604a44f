/*
 * Response wrapper for a shake query: a count string plus the list of PayShakeUserInfo entries.
 * totalNum is stored as received, and nothing here checks it against the list size.
 */
package com.welmenix.bocop.container.pay.bean.shake;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.List;

public class PayShakeUserOutterResponse extends BaseBean {
    private String totalNum;//循环个数
    private List<PayShakeUserInfo> saplist;//摇一摇个人信息

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    /**
     * Only the reference is stored, so later changes the caller makes to the list show through
     * getSaplist.
     */
    public void setSapList(List<PayShakeUserInfo> saplist) {
        this.saplist = saplist;
    }

    public List<PayShakeUserInfo> getSaplist() {
        return saplist;
    }
}
