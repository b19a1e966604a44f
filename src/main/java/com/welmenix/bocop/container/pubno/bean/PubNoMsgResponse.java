package com.welmenix.bocop.container.pubno.bean;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoMsg;

import java.util.List;

/**
 * 历史消息的一页：criteria 带回页码与总页数。
 */
public class PubNoMsgResponse extends BaseBean {

    private PubNoInfoCriteria criteria;
    private List<PubNoMsg> list;

    public PubNoInfoCriteria getCriteria() {
        return criteria;
    }

    public List<PubNoMsg> getList() {
        return list;
    }
}
