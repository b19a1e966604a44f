/*
 * Static helpers that display, mask, classify and group bank card numbers. Classification uses
 * only the trimmed length: 19 characters means debit, and other lengths count as credit, except in
 * isCreditCardNumber, which accepts only 15 or 16.
 */
package com.welmenix.bocop.base.widget;

import android.content.Context;

import com.welmenix.bocop.base.R;
import com.dratania.ofa.utils.StringUtils;

public class CardNumberFormatter {
    /**
     * 格式化尾号展示
     */
    public static String tailNumberLabel(Context context, String number) {
        if (!StringUtils.isEmpty(number)) {
            // Takes the last four characters, so input shorter than four throws; null or empty
            // input is returned as is.
            return "尾号 " + number.substring(number.length() - 4, number.length());
        }
        return number;
    }

    /**
     * 将卡号中间的用*处理掉
     */
    public static String maskCardNumber(String number) {
        String result = "";
        if (!StringUtils.isEmpty(number)) {
            // Length is checked on the trimmed text, e.g. a 16-digit number ending 5678 gives
            // "**** **** **** 5678"; lengths other than 15, 16 or 19 give an empty string.
            if (number.trim().length() == 15) {
                result = "**** **** *** " + number.substring(number.length() - 4, number.length());
            } else if (number.trim().length() == 16) {
                result = "**** **** **** " + number.substring(number.length() - 4, number.length());
            } else if (number.trim().length() == 19) {
                result = "**** **** **** *** " + number.substring(number.length() - 4, number.length());
            }
        }
        return result;
    }

    /**
     * 只处理后四位
     */
    public static String maskCardLast4(String cardNumber) {
        String result = "";
        if (!StringUtils.isEmpty(cardNumber)) {
            // The mask is the same whatever the length.
            result = "**** **** **** " + cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
        }
        return result;
    }

    /**
     * 卡片的种类编码 借记卡：01 。 信用卡　：02
     */
    public static String cardTypeCode(String cardNumber) {
        // Returns debit code "01" for 19 characters, otherwise credit code "02".
        if (cardNumber.trim().length() == 19) {
            return "01";
        } else {
            return "02";
        }
    }

    /**
     * 判断是否是借记卡
     *
     * @param cardNumber 卡号
     */
    public static boolean isDebitCardNumber(String cardNumber) {
        if (!TextHelper.isBlank(cardNumber)) {
            cardNumber = cardNumber.trim();
        }
        return cardNumber.length() == 19;
    }

    /**
     * 判断是否是信用卡
     */
    public static boolean isCreditCardNumber(String cardNumber) {
        if (!TextHelper.isBlank(cardNumber)) {
            cardNumber = cardNumber.trim();
        }
        return cardNumber.length() == 15 || cardNumber.length() == 16;
    }

    /**
     * 获取卡类型
     * 卡号为19位就是借记卡，否则为信用卡
     *
     * @param cardNumber 卡号
     */
    public static  String cardTypeName(Context  context, String cardNumber){
        String typeDebit = context.getResources().getString(R.string.card_debit);
        String typeCredit = context.getResources().getString(R.string.card_credit);
       // Applies the same 19-character rule and returns the localized debit or credit label.
       return   cardNumber.trim().length() == 19 ? typeDebit : typeCredit ;
    }

    /**
     * 每四位加空格格式化卡号
     */
    public static String formatCardNumber(String cardNo) {
        StringBuffer cardNOBuf = new StringBuffer("");
        String formatedCardNo = TextHelper.trimSpaces(cardNo);
        CharSequence temp = "";

        // Only all-digit text is grouped; anything else gives an empty string.
        if (formatedCardNo.matches("\\d*")) {
            for (int i = 0; i < formatedCardNo.length(); i = i + 4) {
                // The last group may be shorter, e.g. 19 digits give groups of 4, 4, 4, 4 and 3,
                // each followed by a space, including the last.
                temp = formatedCardNo.subSequence(i, (formatedCardNo.length() < (i + 4)) ? formatedCardNo.length() : (i + 4));
                cardNOBuf.append(temp);
                cardNOBuf.append(" ");
            }
        }
        return cardNOBuf.toString();
    }

}
