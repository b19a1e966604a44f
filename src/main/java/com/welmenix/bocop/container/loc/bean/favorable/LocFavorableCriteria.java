package com.welmenix.bocop.container.loc.bean.favorable;

import com.welmenix.bocop.base.bean.BaseBean;

/**
 * 优惠商户查询请求：brchno 商户网点号
 */
public class LocFavorableCriteria extends BaseBean {

    private String brchno;

    public LocFavorableCriteria(String brchno) {
        this.brchno = brchno;
    }
}
