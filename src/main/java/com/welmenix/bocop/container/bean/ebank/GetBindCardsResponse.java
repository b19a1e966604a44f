package com.welmenix.bocop.container.bean.ebank;

import com.welmenix.bocop.base.bean.BaseBean;

import java.util.List;

/**
 * 网银可绑定卡查询应答：本页的卡
 */
public class GetBindCardsResponse extends BaseBean {
	private List<BindCardInfoCriteria> saplist;

	public List<BindCardInfoCriteria> getSaplist() {
		return saplist;
	}
}
