package com.welmenix.bocop.container.pubno.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.io.Serializable;

/**
 * 公众号分类。
 */
public class PubNoCategoryCriteria extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String catId;
    private String catDesc;

    public String getCatId() {
        return catId;
    }

    public String getCatDesc() {
        return catDesc;
    }
}
