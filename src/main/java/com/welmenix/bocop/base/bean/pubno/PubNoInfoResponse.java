package com.welmenix.bocop.base.bean.pubno;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;

import java.util.List;

/**
 * 公众号列表的一页：criteria 带回页码与总页数；精选列表另带 pubNoMsg，为其中公众号尚未收取的消息。
 */
public class PubNoInfoResponse extends BaseBean {

	private PubNoInfoCriteria criteria;
	private List<PubNoInfoFields> list;
	private List<PubNoMsg> pubNoMsg;

	public PubNoInfoCriteria getCriteria() { return criteria; }
	public List<PubNoInfoFields> getList() { return list; }
	public List<PubNoMsg> getPubNoMsg() { return pubNoMsg; }
}
