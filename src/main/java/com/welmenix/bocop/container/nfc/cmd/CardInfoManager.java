/*
 * Eagerly created singleton holding one CardBalanceInfo, built in the private constructor and
 * never replaced. setCardInfo copies each field from its argument into that object. As a result, a
 * reference obtained from getCardInfo keeps showing the latest values after every update.
 */
package com.welmenix.bocop.container.nfc.cmd;

import com.welmenix.bocop.container.nfc.bean.CardBalanceInfo;

/**
 * 卡片信息保持
 * 
 */
public class CardInfoManager {
	private CardBalanceInfo cardInfo = null;
	private static CardInfoManager INSTANCE = new CardInfoManager();

	public static CardInfoManager getInstance() {
		return INSTANCE;
	}

	private CardInfoManager() {
		cardInfo = new CardBalanceInfo();
	}

	public void setCardInfo(CardBalanceInfo info) {
		// A null argument throws here, before any field is copied.
		this.cardInfo.setCardBalance(info.getCardBalance());
		this.cardInfo.setCardCount(info.getCardCount());
		this.cardInfo.setCardCurrency1(info.getCardCurrency1());
		this.cardInfo.setCardCurrency2(info.getCardCurrency2());
		this.cardInfo.setCardDate(info.getCardDate());
		this.cardInfo.setCardDlimit1(info.getCardDlimit1());
		this.cardInfo.setCardDlimit2(info.getCardDlimit2());
		this.cardInfo.setCardEcash1(info.getCardEcash1());
		this.cardInfo.setCardEcash2(info.getCardEcash2());
		this.cardInfo.setCardId(info.getCardId());
		this.cardInfo.setCardSn(info.getCardSn());
		this.cardInfo.setCardIdx(info.getCardIdx());
		this.cardInfo.setCardTlimit1(info.getCardTlimit1());
		this.cardInfo.setCardTlimit2(info.getCardTlimit2());
		this.cardInfo.setCardType(info.getCardType());
	}

	public CardBalanceInfo getCardInfo() {
		return this.cardInfo;
	}

}
