/*
 * Static string helpers: blank checks that also count "null" and "NULL" as empty, space stripping,
 * name masking, decoding of backslash escapes, and file deletion through a rename. formatAmount
 * turns an amount in hundredths, whose last two digits are the fraction, into a two-decimal
 * string. It relies on stripLeadingZeros, which expects input ending in '.' and two digits.
 */
package com.welmenix.bocop.base.widget;

import android.content.Context;

import com.welmenix.bocop.base.R;
import com.dratania.ofa.utils.StringUtils;

import java.io.File;

/**
 * 对文本处理
 */
public class TextHelper {

    /**
     * 判断字符串是否为空或为"null"
     *
     * @param text
     * @return
     */
    public static boolean isBlank(String text) {
        // Comparison is case-sensitive, so "Null" or whitespace-only text is not blank.
        if (text == null || text.equals("") || text.equals("null") || text.equals("NULL")) {
            return true;
        }
        return false;
    }

    /**
     * 去除字符串首尾空白及其中的空格
     *
     * @param text
     * @return
     */
    public static String trimSpaces(String text) {
        if (!isBlank(text)) {
            // Only the ASCII space is removed from inside; tabs and other whitespace remain, and
            // blank input, including null, is returned unchanged.
            text = text.trim().replaceAll(" ", "");
        }
        return text;
    }

    /**
     * 屏蔽姓名
     *
     * @param name
     * @return
     */
    public static String maskName(Context context, String name) {
        String mark = context.getResources().getString(R.string.wavepay_trade_star);
        // The mask resource replaces the first character, so for "AB" the result is the mask
        // followed by "B"; a null, empty or one-character name yields the mask alone.
        if (!StringUtils.isEmpty(name) && name.length() >= 2) {
            String temp = name.substring(1);
            mark += temp;
        }
        return mark;
    }


    /**
     * unicode转字符串
     *
     * @param theString
     * @return
     */
    public static String unescapeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outBuffer.append((char) value);
                } else {
                    // Any escaped character other than t, r, n or f, such as a backslash or quote,
                    // is appended as itself.
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }


    /**
     * 格式化金额，保留两位小数，分离符“.”
     *
     * @param amount 金额
     * @return
     */
    public static String formatAmount(String amount) {
        //判断是否为负数，如果为负数先去掉负号
        String negativeSign = "";
        if (!StringUtils.isEmpty(amount)){
            // Every '-' is removed, not only a leading one, and the result is marked negative.
            if (amount.contains("-")) {
                amount = amount.replace("-", "");
                negativeSign = "-";
            }
            if (amount.length() == 0) {
                return "0.00";
            }
            // parseDouble throws NumberFormatException for non-numeric text; a zero amount in any
            // form, such as "000", returns "0.00" with no sign.
            if (Double.parseDouble(amount) == 0d) {
                return "0.00";
            }
            // Short amounts are hundredths: "5" becomes "0.05" and "42" becomes "0.42".
            if (amount.length() <= 2) {
                if (amount.length() == 1) {
                    amount = "0.0" + amount;

                } else if (amount.length() == 2) {
                    amount = "0." + amount;

                } else {
                    return "0.00";
                }
            } else {
                // The last two digits become the fraction: "12345" splits into "123" and "45",
                // giving "123.45".
                String left = amount.substring(amount.length() - 2, amount.length());
                String right = amount.substring(0, amount.length() - 2);
                amount = right + "." + left;
            }

            return stripLeadingZeros(negativeSign + amount);
        }
        return "0.00";
    }

    /**
     * 去除金额相关运算结果数字串左边的0.(当整数位数大于1并且整数首位为0的时候）
     *
     * @param amount
     * @return
     */
    public static String stripLeadingZeros(String amount) {
        // tmp is everything before the final '.' and two decimals, and input shorter than three
        // characters throws. If tmp holds only zeros, the last four characters are kept, so
        // "000.05" gives "0.05". Otherwise leading zeros are removed, so "007.89" gives "7.89".
        String tmp = amount.substring(0, amount.length() - 3);
        tmp = tmp.replaceAll("0", "");
        if ("".equals(tmp)) {
            return amount.substring(amount.length() - 4);
        } else {
            return amount.replaceAll("^(0+)", "");
        }
    }

    /**
     * 去除负数前面的负号
     *
     * @param amount
     * @return
     */
    public static String removeNegativeSign(String amount) {
        // Returns everything after the first '-', so any text before it is dropped too.
        if (amount.contains("-")){
            return amount.substring(amount.indexOf("-")+1);
        }else {
            return amount;
        }
    }


    /**
     * 安全删除文件
     *
     * @param file
     * @return
     */
    public static boolean deleteFile(File file) {
        boolean isSuccess = false;
        File fdir = null;
        if (file != null) {
            final String extName = file.getParent();
            // The file is renamed in its own directory to the current time in milliseconds, and
            // the result reflects only deleting that new path. If the rename fails, the original
            // file stays in place.
            fdir = new File(extName + File.separator + System.currentTimeMillis());
            file.renameTo(fdir);
            isSuccess = fdir.delete();
        }
        return isSuccess;
    }
}
