package com.welmenix.bocop.base.bean.cardinfo;

import com.welmenix.bocop.base.bean.BaseBean;
import java.util.List;

/**
 * 用户绑定卡列表的应答
 */
public class CardInfoResponse extends BaseBean {

	private List<CardInfo> custCardList;

	public List<CardInfo> getCustCardList() {
		return custCardList;
	}
}
