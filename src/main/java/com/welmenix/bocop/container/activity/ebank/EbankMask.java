package com.welmenix.bocop.container.activity.ebank;

/**
 * Masks of the binding screens: an account keeps its first and last two characters, a certificate
 * number its first and last four; what lies between becomes one '*' a character.
 */
final class EbankMask {

	private EbankMask() {
	}

	static String maskAccount(String account) {
		return mask(account, 2);
	}

	static String maskCertNum(String certNum) {
		return mask(certNum, 4);
	}

	private static String mask(String text, int keep) {
		if (text == null || text.length() <= 2 * keep) {
			return text == null ? "" : text;
		}
		StringBuilder out = new StringBuilder(text.substring(0, keep));
		for (int i = keep; i < text.length() - keep; i++) {
			out.append('*');
		}
		return out.append(text.substring(text.length() - keep)).toString();
	}
}
