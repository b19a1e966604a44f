/*
 * Serializable HCE card list reply: a transaction date and time, two serial numbers, a customer
 * number, a card count and a list of HceCardListItemResp entries.
 */
package com.welmenix.bocop.container.bean.hce;

import java.io.Serializable;
import java.util.List;

/**
 * HCE卡列表以及卡信息回复类
 *
 */
public class HceCardListResp implements Serializable {

    /**
     * Same value as in HceCardUnlockOrCancelResp; the number affects only Java serialization of
     * this class.
     */
    private static final long serialVersionUID = -7319614835148089703L;

    private String tranDate;  // 交易日期
    private String tranTime; // 交易时间
    private String tranSerial; // 流水号
    /**
     * A String set apart from items. Nothing checks that it matches items.size(), and items is
     * null until set.
     */
    private String dpanCount; // 卡片数量
    private String custNo;    // 客户号
    private String icpsSerial; // 交易流水号
    private List<HceCardListItemResp> items;

    public String getCustNo() {
        return custNo;
    }
    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }
    public String getDpanCount() {
		return dpanCount;
	}

	public void setDpanCount(String dpanCount) {
		this.dpanCount = dpanCount;
	}

	public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public String getTranTime() {
        return tranTime;
    }

    public void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }

    public String getTranSerial() {
        return tranSerial;
    }

    public void setTranSerial(String tranSerial) {
        this.tranSerial = tranSerial;
    }

    public String getIcpsSerial() {
        return icpsSerial;
    }

    public void setIcpsSerial(String icpsSerial) {
        this.icpsSerial = icpsSerial;
    }

    public List<HceCardListItemResp> getItems() {
        return items;
    }

    public void setItems(List<HceCardListItemResp> items) {
        this.items = items;
    }

}
