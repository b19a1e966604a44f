/*
 * Holds the fields read from a card as strings, plus two static helpers that work out what kind of
 * card it is and whether enough fields were read. parseCardType picks the kind from which fields
 * are non-blank. isCompleteInfo calls parseCardType on the same object, then checks only the
 * fields that kind needs. Blankness is judged by TextHelper.isBlank throughout. Every string field
 * starts as "" and cardLog starts as null, so a fresh instance is classed as single-currency and
 * is incomplete.
 */
package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.base.widget.TextHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 卡余额信息
 *
 */
public class NfcCardBalanceInfo implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after compatible changes such as added
	 * fields, which then come back with their default values.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * These three codes are the only values parseCardType returns, and isCompleteInfo uses them to
	 * choose which fields to require.
	 */
	public static final int TRANSPORTATION = 0;// 交通卡
	public static final int SINGLE_CURRENCY = 1;// 单币种普通卡
	public static final int DOUBLE_CURRENCY = 2;// 双币种金融卡
	
	/**
	 * Starting at "" rather than null keeps toString free of "null" text for fields that were
	 * never set.
	 */
	private String cardId = "";// 应用编号
	private String cardType = "";// 卡型号
	private String cardSn = "";// 卡序列号
	
	private String cardIdx = "";// 索引
	private String cardDate = "";// 失效日期
	private String cardCount = "";// 卡交易计数
	
	/**
	 * The first currency group (currency, two limits, ecash) is required for both single- and
	 * double-currency cards.
	 */
	private String cardCurrency1 = "";
	private String cardTlimit1 = "";
	private String cardDlimit1 = "";
	private String cardEcash1 = "";
	
	/**
	 * A non-blank cardCurrency2 is what makes parseCardType report DOUBLE_CURRENCY, provided the
	 * balance is blank.
	 */
	private String cardCurrency2 = "";
	private String cardTlimit2 = "";
	private String cardDlimit2 = "";
	private String cardEcash2 = "";
	
	/**
	 * A non-blank balance makes the card TRANSPORTATION, whatever the currency fields hold.
	 */
	private String cardBalance = "";
	
	/**
	 * This defaults to null, not an empty list, so callers must null-check it, and toString prints
	 * "null" when it is unset.
	 */
	private List<String> cardLog = null;

	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getCardSn() {
		return cardSn;
	}
	public void setCardSn(String cardSn) {
		this.cardSn = cardSn;
	}
	public String getCardIdx() {
		return cardIdx;
	}
	public void setCardIdx(String cardIdx) {
		this.cardIdx = cardIdx;
	}
	public String getCardDate() {
		return cardDate;
	}
	public void setCardDate(String cardDate) {
		this.cardDate = cardDate;
	}
	public String getCardCount() {
		return cardCount;
	}
	public void setCardCount(String cardCount) {
		this.cardCount = cardCount;
	}
	public String getCardCurrency1() {
		return cardCurrency1;
	}
	public void setCardCurrency1(String cardCurrency1) {
		this.cardCurrency1 = cardCurrency1;
	}
	public String getCardTlimit1() {
		return cardTlimit1;
	}
	public void setCardTlimit1(String cardTlimit1) {
		this.cardTlimit1 = cardTlimit1;
	}
	public String getCardDlimit1() {
		return cardDlimit1;
	}
	public void setCardDlimit1(String cardDlimit1) {
		this.cardDlimit1 = cardDlimit1;
	}
	public String getCardEcash1() {
		return cardEcash1;
	}
	public void setCardEcash1(String cardEcash1) {
		this.cardEcash1 = cardEcash1;
	}
	public String getCardCurrency2() {
		return cardCurrency2;
	}
	public void setCardCurrency2(String cardCurrency2) {
		this.cardCurrency2 = cardCurrency2;
	}
	public String getCardTlimit2() {
		return cardTlimit2;
	}
	public void setCardTlimit2(String cardTlimit2) {
		this.cardTlimit2 = cardTlimit2;
	}
	public String getCardDlimit2() {
		return cardDlimit2;
	}
	public void setCardDlimit2(String cardDlimit2) {
		this.cardDlimit2 = cardDlimit2;
	}
	public String getCardEcash2() {
		return cardEcash2;
	}
	public void setCardEcash2(String cardEcash2) {
		this.cardEcash2 = cardEcash2;
	}
	public String getCardBalance() {
		return cardBalance;
	}
	public void setCardBalance(String cardBalance) {
		this.cardBalance = cardBalance;
	}
	public List<String> getCardLog() {
		return cardLog;
	}
	public void setCardLog(List<String> cardLog) {
		this.cardLog = cardLog;
	}

	@Override
	public String toString() {
		// Prints one "name : value" pair per line, in the order shown here; cardIdx comes before
		// cardSn, unlike the field declarations.
		return "cardId : " + cardId + "\n" +
				"cardType : " + cardType + "\n" +
				"cardIdx : " + cardIdx + "\n" +
				"cardSn : " + cardSn + "\n" +
				"cardDate : " + cardDate + "\n" +
				"cardCount : " + cardCount + "\n" +
				"cardCurrency1 : " + cardCurrency1 + "\n" +
				"cardTlimit1 : " + cardTlimit1 + "\n" +
				"cardDlimit1 : " + cardDlimit1 + "\n" +
				"cardEcash1 : " + cardEcash1 + "\n" +
				"cardCurrency2 : " + cardCurrency2 + "\n" +
				"cardTlimit2 : " + cardTlimit2 + "\n" +
				"cardDlimit2 : " + cardDlimit2 + "\n" +
				"cardEcash2 : " + cardEcash2 + "\n" +
				"cardBalance : " + cardBalance + "\n" +
				"cardLog : " + cardLog;
	}
	
	/**
	 * 获取卡类型
	 */
	public static int parseCardType(NfcCardBalanceInfo cardInfo) {
		// The balance is tested first, so it takes precedence: a card with balance "12.50" and any
		// non-blank cardCurrency2 is still TRANSPORTATION.
		if(TextHelper.isBlank(cardInfo.getCardBalance())) {
			if(TextHelper.isBlank(cardInfo.getCardCurrency2())) {
				return SINGLE_CURRENCY;
			} else {
				return DOUBLE_CURRENCY;
			}
		}
		return TRANSPORTATION;
	}

	/**
	 * 是否是完整的信息
	 */
	public static boolean isCompleteInfo(NfcCardBalanceInfo cardInfo) {
		// Deriving the kind from the same object means adding a value to cardCurrency2 turns a
		// complete single-currency card into an incomplete double-currency one until the second
		// group is filled.
		int currentCardType = NfcCardBalanceInfo.parseCardType(cardInfo);
		if (NfcCardBalanceInfo.SINGLE_CURRENCY == currentCardType) {
			// Single-currency cards need the serial, the expiry date and all four first-group
			// fields.
			if (TextHelper.isBlank(cardInfo.getCardSn())
					|| TextHelper.isBlank(cardInfo.getCardDate())
					|| TextHelper.isBlank(cardInfo.getCardCurrency1())
					|| TextHelper.isBlank(cardInfo.getCardTlimit1())
					|| TextHelper.isBlank(cardInfo.getCardDlimit1())
					|| TextHelper.isBlank(cardInfo.getCardEcash1())) {
				return false;
			}
		} else if (NfcCardBalanceInfo.DOUBLE_CURRENCY == currentCardType) {
			// Double-currency cards need the same six fields plus all four second-group fields.
			if (TextHelper.isBlank(cardInfo.getCardSn())
					|| TextHelper.isBlank(cardInfo.getCardDate())
					|| TextHelper.isBlank(cardInfo.getCardCurrency1())
					|| TextHelper.isBlank(cardInfo.getCardTlimit1())
					|| TextHelper.isBlank(cardInfo.getCardDlimit1())
					|| TextHelper.isBlank(cardInfo.getCardEcash1())
					|| TextHelper.isBlank(cardInfo.getCardCurrency2())
					|| TextHelper.isBlank(cardInfo.getCardTlimit2())
					|| TextHelper.isBlank(cardInfo.getCardDlimit2())
					|| TextHelper.isBlank(cardInfo.getCardEcash2())) {
				return false;
			}
		} else {
			// This branch covers TRANSPORTATION and checks only serial, date and balance; no
			// branch checks cardId, cardType, cardIdx, cardCount or cardLog.
			if (TextHelper.isBlank(cardInfo.getCardSn()) 
					|| TextHelper.isBlank(cardInfo.getCardDate())
					|| TextHelper.isBlank(cardInfo.getCardBalance())) {
				return false;
			}
		}
		return true;
	}
}
