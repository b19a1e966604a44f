/*
 * Validates an 18-character identity number. The first 17 characters must be digits, and the last
 * must equal a check character computed from them.
 */
package com.welmenix.bocop.container.remote.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardValidator {

    /**
     * Each of the first 17 digits is multiplied by the weight at the same position.
     */
    private final static int[] factor = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1 };
    private final static int[] result = { 1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2 };

    public static boolean isValid(String text) {
        // A lowercase x is uppercased so it can match the "X" that check returns.
        if (text.contains("x"))
            text = text.replace("x", "X");

        // The order of the checks matters. Length is tested first so substring cannot fail, and
        // hasPrefix runs before check so parseInt never sees a non-digit. Null text throws.
        return text.length() == 18 && hasPrefix(text)
                && text.substring(17, 18).equals(check(text));
    }

    // 计算第18位校验码
    private static String check(String text) {
        int sum = 0;
        String substring = text.substring(0, 17);
        int[] content = new int[17];

        // 筛选出身份证字符串中的17位字符,并始值转为数据形式存储
        for (int i = 0; i < 17; i++)
            content[i] = Integer.parseInt(substring.substring(i, i + 1));

        for (int i = 0; i < 17; i++)
            sum += factor[i] * content[i];

        // The weighted sum modulo 11 selects the check character. Index 2 returns "X" directly, so
        // the table entry at that index is never read.
        int index = sum % 11;
        if (index == 2)
            return "X";
        else
            return String.valueOf(result[index]);
    }

    private static boolean hasPrefix(String text) {
        String substring = text.substring(0, 17);
        // matches requires the whole 17-character prefix to be digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher match = pattern.matcher(substring);
        return match.matches();
    }
}
