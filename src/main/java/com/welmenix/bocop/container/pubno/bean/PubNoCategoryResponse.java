package com.welmenix.bocop.container.pubno.bean;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.List;

/**
 * 公众号分类列表。
 */
public class PubNoCategoryResponse extends BaseBean {

    private List<PubNoCategoryCriteria> list;

    public List<PubNoCategoryCriteria> getList() {
        return list;
    }
}
