/*
 * Keeps the current card's balance details in one shared object that setCardInfo fills field by
 * field and getCardInfo hands out.
 */
package com.welmenix.bocop.container.nfc.cmd;

import com.welmenix.bocop.container.nfc.bean.NfcCardBalanceInfo;

/**
 * 
 * @ClassName: NfcCardInfoManager
 * @Description: 管理NFC卡片相关信息
 */
public class NfcCardInfoManager {
	private static NfcCardInfoManager INSTANCE = new NfcCardInfoManager();

	private NfcCardInfoManager() {
		cardInfo = new NfcCardBalanceInfo();
	}

	public static NfcCardInfoManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Field initializers run before the constructor body, so this null is replaced by the object
	 * the constructor creates.
	 */
	private NfcCardBalanceInfo cardInfo = null;

	public void setCardInfo(NfcCardBalanceInfo info) {

		// Values are copied into the held object rather than replacing it, so a reference taken
		// earlier from getCardInfo sees the new values; a null info throws.
		cardInfo.setCardBalance(info.getCardBalance());
		cardInfo.setCardCount(info.getCardCount());
		cardInfo.setCardCurrency1(info.getCardCurrency1());
        cardInfo.setCardCurrency2(info.getCardCurrency2());

		cardInfo.setCardDate(info.getCardDate());
		cardInfo.setCardDlimit1(info.getCardDlimit1());
		cardInfo.setCardDlimit2(info.getCardDlimit2());
		cardInfo.setCardEcash1(info.getCardEcash1());
		cardInfo.setCardEcash2(info.getCardEcash2());

		cardInfo.setCardId(info.getCardId());
		cardInfo.setCardSn(info.getCardSn());
		cardInfo.setCardIdx(info.getCardIdx());
		cardInfo.setCardTlimit1(info.getCardTlimit1());
		cardInfo.setCardTlimit2(info.getCardTlimit2());
		cardInfo.setCardType(info.getCardType());
	}

	public NfcCardBalanceInfo getCardInfo() {
		return cardInfo;
	}

	

}
