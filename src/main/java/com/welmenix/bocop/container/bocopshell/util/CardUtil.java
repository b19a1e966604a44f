/*
 * Classifies bank card numbers purely by character count after trimming. No check is made that the
 * characters are digits.
 */
package com.welmenix.bocop.container.bocopshell.util;

import android.text.TextUtils;

public class CardUtil {

    /**
     * 判断是信用卡还是借记卡
     */
    public static String getCardType(String userCardNo) {
        String cardLxStr;
        // Trimming comes first, so surrounding spaces do not change the count; a null argument
        // throws here.
        userCardNo = userCardNo.trim();
        // 借记卡的位数是19位，信用卡的位数是16位
        if (userCardNo.length() == 19) {
            cardLxStr = "借记卡";
        } else {
            // Every length other than 19 is reported as credit, so 15- or 18-character numbers
            // also count as credit.
            cardLxStr = "信用卡";
        }
        return cardLxStr;
    }

    /**
     * 是否是短卡 16卡或者15卡
     */
    public static boolean isShortCardNumber(String cardNumber) {
        // Null or empty input is not trimmed; an empty string has length 0 and gives false.
        cardNumber = TextUtils.isEmpty(cardNumber) ? cardNumber : cardNumber.trim();
        // True for 15 or 16 characters after trimming, so a 16-character number is short and a
        // 19-character one is not.
        return cardNumber.length() == 15 ||  cardNumber.length() == 16;
    }

    /**
     * 是否是长卡 19卡
     */
    public static boolean isLongCardNumber(String cardNumber) {
        cardNumber = TextUtils.isEmpty(cardNumber) ? cardNumber : cardNumber.trim();
        return cardNumber.length() == 19;
    }

}
