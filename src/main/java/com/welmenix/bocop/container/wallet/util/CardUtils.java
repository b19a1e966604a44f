/*
 * Helpers for card screens: an integer parse that never throws, and a debit or credit label chosen
 * from the length of the card number.
 */
package com.welmenix.bocop.container.wallet.util;

import android.content.Context;

import com.welmenix.bocop.container.wallet.R;

public class CardUtils {
	
    /**
     * Any parse failure, such as null, "" or "12a", returns 0, the same as parsing "0".
     */
    public static int parseIntSafe(String str) {
    	int result = 0;
    	try {
    		result = Integer.parseInt(str);
		} catch (Exception e) {
			// 解析失败时返回0
		}
    	return result;
    }

    public static String getCardType(Context context, String cardNo) {
        String cardTypeDebit = context.getResources().getString(R.string.card_debit);
        String cardTypeCredit = context.getResources().getString(R.string.card_credit);

        // Only a trimmed length of exactly 19 counts as debit; for example, a 16-digit number gets
        // the credit label. A null cardNo throws here.
        if (cardNo.trim().length() != 19) {
            return cardTypeCredit;
        } else {
            return cardTypeDebit;
        }
    }
}
