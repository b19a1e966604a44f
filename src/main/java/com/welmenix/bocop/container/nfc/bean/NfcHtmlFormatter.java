package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.container.nfc.nfc.SPEC;

import java.util.Arrays;

/**
 * 把读出的卡片属性整理成页面用的余额信息或一段HTML
 */
public final class NfcHtmlFormatter {

	private NfcHtmlFormatter() {
	}

	/** 取第一个应用的属性；交通卡填余额（元），银行卡填第一币种的币种、限额与电子现金余额 */
	public static NfcCardBalanceInfo formatCardBalanceInfo(NfcCard card) {
		NfcCardBalanceInfo info = new NfcCardBalanceInfo();
		if (card.isUnknownCard()) {
			return info;
		}
		NfcCardProperty p = card.getCardPara(0);
		info.setCardId(p.getStringProperty(SPEC.PROP.ID));
		info.setCardSn(p.getStringProperty(SPEC.PROP.SERIAL));
		info.setCardDate(p.getStringProperty(SPEC.PROP.DATE));
		info.setCardCount(p.getStringProperty(SPEC.PROP.COUNT));
		if (p.hasProperty(SPEC.PROP.BALANCE)) {
			info.setCardBalance(String.format("%.2f", p.getFloatProperty(SPEC.PROP.BALANCE)));
		}
		info.setCardCurrency1(p.getStringProperty(SPEC.PROP.CURRENCY1));
		info.setCardTlimit1(p.getStringProperty(SPEC.PROP.TLIMIT));
		info.setCardDlimit1(p.getStringProperty(SPEC.PROP.DLIMIT));
		info.setCardEcash1(p.getStringProperty(SPEC.PROP.ECASH));
		Object log = p.getProperty(SPEC.PROP.TRANSLOG);
		info.setCardLog(log == null ? new java.util.ArrayList<String>() : Arrays.asList((String[]) log));
		return info;
	}

	public static String formatCardInfo(NfcCard card) {
		NfcCardBalanceInfo info = formatCardBalanceInfo(card);
		StringBuilder html = new StringBuilder("<b>").append(info.getCardId()).append("</b><br/>")
				.append(info.getCardSn()).append("<br/>").append(info.getCardDate()).append("<br/>")
				.append(info.getCardBalance().isEmpty() ? info.getCardEcash1() : info.getCardBalance());
		for (String line : info.getCardLog()) {
			html.append("<br/>").append(line);
		}
		return html.toString();
	}
}
