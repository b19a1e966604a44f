/*
 * Callbacks for choosing the card to bind: the loaded card list, its failure or null data,
 * protocol steps, and passing one card to a handler by type (debit, credit with one brand, or
 * credit with two brands flagged as UP, Visa or Master).
 */
package com.welmenix.bocop.container.hce.activity.iview;

import com.welmenix.bocop.base.bean.cardinfo.SaplistResponse;

import java.util.List;

/**
 * @Title: IHceBindCardView.java
 */
public interface IHceBindCardView {
	void notSupportCreditCardHandle();
	void getCardDataSuccess(List<SaplistResponse> sapList);
	void oneCardBrandCreditCardHandle(SaplistResponse saplistResponse,String cardBrandFirst);
	void twoCardBrandCreditCardHandle(SaplistResponse oneListResponse, boolean isCardBrandUP, boolean isCardBrandVisa, boolean isCardBrandMaster);
	void noMainCard();
	void notConfirmProtocol();
	void addMainCard();
	void debitCardHandle(SaplistResponse responses);
	void jumpToHceProtocol(String protocolUrl);
	void hintMsg(String string);
	void hintNoBandedCard();
	void getCardDataFailed();
	void responseDataIsNull();
	void ifAgreeHceProtocol(boolean ifAgree);
}
