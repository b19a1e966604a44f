/*
 * Static helpers that convert amount strings between cents and yuan, pad them to fixed-width digit
 * fields and format them with grouping or currency rules. The methods share no state; formatAmount
 * finishes through trimLeadingZeros and centsToYuan through formatDecimal. Blank or bad input is
 * handled per method: some return "0.00", some an empty string, some null, and some let a
 * NumberFormatException through.
 */
package com.welmenix.bocop.base.widget;

import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class AmountFormatter {

    // 金额显示格式化，以分为单位转为元(1112->11.12)
    public static String formatAmount(String src) {
        String result;
        if (!StringUtils.isEmpty(src)) {
            boolean isNegative = false;
            // Any "-" anywhere marks the amount negative, and every "-" is removed, e.g. "-250"
            // becomes "250".
            if (src.contains("-")) {
                src = src.replace("-", "");
                isNegative = true;
            }
            if (src.length() == 0) {
                result = "0.00";
            } else if (Double.parseDouble(src) == 0) {
                result = "0.00";
            } else {
                // Splits by digit position rather than arithmetic: "5" gives "0.05", and "1112"
                // gives "11" and "12", joined as "11.12".
                if (src.length() <= 2) {
                    if (src.length() == 1) {
                        result = "0.0" + src;
                    } else if (src.length() == 2) {
                        result = "0." + src;
                    } else {
                        return "0.00";
                    }
                } else {
                    String head = src.substring(0, src.length() - 2);
                    String tail = src.substring(src.length() - 2, src.length());
                    result = head + "." + tail;
                }
                // The sign is added before trimming, so "-250" ends as "-2.50".
                result = trimLeadingZeros(isNegative ? "-" + result : result);
            }
        } else {
            result = "0.00";
        }
        return result;
    }

    private static String trimLeadingZeros(String src) {
        // Everything before the last three characters (the dot and two decimals) is the integer
        // part. If it holds only zeros, the last four characters are kept, e.g. "00.05" gives
        // "0.05"; otherwise leading zeros go, e.g. "0011.12" gives "11.12".
        String first = src.substring(0, src.length() - 3).replaceAll("0", "");
        if ("".equals(first)) { // 几乎被去光
            return src.substring(src.length() - 4);
        } else {
            return src.replaceAll("^(0+)", "");
        }
    }

    /**
     * 将金额字符串转为以分为单位，并在左侧补0至12位
     */
    public static String padToTwelveDigits(String str) {
        try {
            String result = "000000000000";
            if (str == null || "".equals(str.trim())) {
                return result;
            }
            // E.g. "12.3" splits into "12" and "3", the decimals become "30", and the last twelve
            // characters of the joined string give "000000001230"; "5" gives "000000000500".
            // Decimals beyond two are cut, not rounded, and any exception yields twelve zeros.
            String[] ss = str.split("\\.");
            if (ss.length < 2) {
                String returnMoney = result + ss[0] + "00";
                return returnMoney.substring(returnMoney.length() - 12);
            }
            String decimalStr = ss[1];
            String tmp;
            if (decimalStr.length() > 1) {
                tmp = decimalStr.substring(0, 2);
            } else {
                tmp = decimalStr + "00";
                tmp = tmp.substring(0, 2);
            }
            String returnMoney = result + ss[0] + tmp;
            return returnMoney.substring(returnMoney.length() - 12);
        } catch (Exception e) {
            Logger.d(e.toString() + e.getMessage());
        }
        return "000000000000";
    }

    /**
     * 格式化金额保留到小数点后两位
     */
    public static String formatCurrency(double dValue) {
        if (dValue == 0) {
            return "0.00";
        }

        String str = Double.toString(dValue);
        StringBuffer sb = new StringBuffer(str);
        try {
            // The currency format rounds to two decimals and adds grouping. substring(1) drops the
            // leading currency symbol; for negatives, substring(2) also drops the sign or
            // parenthesis before a "-" is put back.
            NumberFormat df = NumberFormat.getCurrencyInstance(Locale.CHINA);
            if (dValue >= 0) {
                return df.format(Double.parseDouble(sb.toString())).substring(1);
            } else {
                String money = df.format(Double.parseDouble(sb.toString())).substring(2);
                if (money.contains(")")) {
                    money = money.replace(")", "");
                }
                money = "-" + money;
                return money;
            }

        } catch (Exception e) {
            // Falls back to Double.toString of the value.
            return sb.toString();
        }
    }

    /**
     * 格式化金额保留到小数点后两位
     */
    public static String formatCurrencyString(String str) {
        // Formatting the BigDecimal keeps the text's exact digits; the double only decides the
        // sign. Invalid or null input throws.
        BigDecimal decimal = new BigDecimal(str);
        Double dValue = Double.valueOf(str);

        NumberFormat df = NumberFormat.getCurrencyInstance(Locale.CHINA);
        if (dValue >= 0) {
            return df.format(decimal).substring(1);
        } else {
            String money = df.format(decimal).substring(2);
            if (money.contains(")")) {
                money = money.replace(")", "");
            }
            money = "-" + money;
            return money;
        }

    }

    /**
     * 对输入的数字进行格式化(15965.24)
     */
    public static String formatDecimal(Double value) {
        // Gives at least one integer digit, exactly two decimals and no grouping, e.g. 15965.236
        // gives "15965.24".
        DecimalFormat df = new DecimalFormat("######0.00");

        return df.format(value);
    }

    /**
     * 将以分为单位的金额字符串转为元，无法解析时返回默认的0.00
     */
    public static String centsToYuan(String amt) {
        String result = "0.00";

        if (!TextHelper.isBlank(amt)) {
            String amtn = TextHelper.removeNegativeSign(amt);

            double amtl;
            try {
                amtl = Double.parseDouble(amtn);
            } catch (Exception ex) {
                return result;
            }

            // Divides cents by 100, e.g. 1112 becomes 11.12.
            amtl = amtl / 100.0;
            result = formatDecimal(amtl);

        }

        return result;
    }

    /**
     * 截取字符串的小数点前部分，格式化成整数类型
     */
    public static String parseIntegerPart(String src) {
        String result = null;
        try {
            // E.g. "0012.50" gives "12"; null, non-numeric or out-of-int-range text gives null
            // because the exception is swallowed.
            String[] parts = src.split("\\.");
            int intPart = Integer.parseInt(parts[0]);
            result = String.valueOf(intPart);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 将金额的整数部分左侧补0至十位，后接两位小数
     */
    public static String toPaddedAmount(Double input) {
        String result = "";
        if (input != null) {
            DecimalFormat df = new DecimalFormat("#0.00");
            // E.g. 123.456 formats as "123.46", needs seven zeros, and returns "000000012346",
            // twelve characters.
            String inputStr = df.format(input);
            String[] inputStrs = inputStr.split("\\.");

            int zeroCount = 10 - inputStrs[0].length();

            StringBuffer sb = new StringBuffer();
            while (sb.length() != zeroCount) {
                sb.append("0");
            }

            result = sb.toString() + inputStrs[0] + inputStrs[1];
        }

        return result;
    }

    /**
     * 比较两个表示金额的字符串大小，第一个大于第二个返回true，其它为false
     */
    public static boolean isGreaterThan(String balance, String amt) {
        // Blank input on either side gives false; non-numeric text throws NumberFormatException.
        if (!TextHelper.isBlank(balance) && !TextHelper.isBlank(amt)) {
            int result = Double.compare(Double.parseDouble(balance), Double.parseDouble(amt));

            return result > 0;
        } else {
            return false;
        }
    }

    public static String formatWithThousands(String amount) {
        String result = "";
        if (TextHelper.isBlank(amount)) {
            return result;
        }

        // Groups by three with two decimals, e.g. "1234567.891" gives "1,234,567.89"; unparseable
        // text gives an empty string.
        DecimalFormat df = new DecimalFormat(",##0.00");

        try {
            BigDecimal amountF = new BigDecimal(amount);

            result = df.format(amountF);
        } catch (Exception e) {
            // ignore
        }

        return result;
    }
}
