/*
 * Rewrites a card number of at least 15 characters using digits taken from a second card number;
 * shorter input is returned unchanged.
 */
package com.welmenix.bocop.container.trans;

/**
 * 根据卡号规则转换卡号
 */
@SuppressWarnings("unused")
public class TransCardNoUtils {

    public static String transformCardNo(String companyCard, String oldCardNo) {
        if(oldCardNo.length() >= 15) {
            // Joins characters 8 to 10 and then 1 to 4 of companyCard, so companyCard needs at
            // least 11 characters.
            String result = companyCard.substring(8, 11) + companyCard.substring(1, 5);
            long num = Long.parseLong(result);
            long currentNum = Long.parseLong(oldCardNo.replaceAll("\t+", ""));
            num = num + currentNum - 5435;
            oldCardNo = "8" + String.valueOf(num);
        }
        return oldCardNo;
    }

}
