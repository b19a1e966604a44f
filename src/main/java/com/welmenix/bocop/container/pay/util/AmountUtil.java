/*
 * Static helpers for money and split amounts: BigDecimal division, a split percentage, per-share
 * text, trimming input to two decimals, and formatting cents for display, plus a generator of
 * distinct random ints. formatPercentText builds on normalizeAmount and divideAmount. The percent
 * helpers catch parsing failures and return default results instead of throwing.
 */
package com.welmenix.bocop.container.pay.util;

import android.text.Editable;

import com.welmenix.bocop.base.widget.AmountFormatter;
import com.welmenix.bocop.base.widget.TextHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AmountUtil {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    //除法
    public static double divideAmount(int num, double amount) {
        // A zero divisor is rejected up front; negative counts pass through.
        if (num == 0) {
            throw new RuntimeException("The num must bigger than zero");
        }
        // Going through Double.toString builds each BigDecimal from the decimal text, so 0.1 stays
        // 0.1 instead of its binary expansion. For example, divideAmount(3, 10.0) rounds half up
        // to 3.33.
        BigDecimal bigNum = new BigDecimal(Double.toString(num));
        BigDecimal bigAmount = new BigDecimal(Double.toString(amount));
        return bigAmount.divide(bigNum, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * @param alltotal+人数
     * @param partAccount个人付款份额
     * @return 返回百分比
     */
    public static int calcPercent(String alltotal, String partAccount) {
        int percent = 0;
        if (alltotal == null || "".equals(alltotal) || partAccount == null || "".equals(partAccount)) {
            return percent;
        }
        try {
            // Integer division: a total of 5 and a share of 2 give 200 / 4 = 50. A total of 1
            // makes the divisor zero; that ArithmeticException, like non-numeric text, is caught
            // and 0 returned.
            percent = Integer.parseInt(partAccount) * 100 / (Integer.parseInt(alltotal) - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    /**
     * @param alltotal+人数
     * @param partAccount个人付款份额
     * @return 返回百分比
     */
    public static String formatPercentText(String alltotal, String partAccount) {
        String result = "0.00";
        if (alltotal == null || "".equals(alltotal) || partAccount == null || "".equals(partAccount)) {
            return result;
        }
        alltotal = normalizeAmount(alltotal);
        try {
            // Here partAccount is the divisor and the normalized alltotal the dividend: 10.0 split
            // by 3 gives 3.33, which is scaled by 100 and formatted again. A partAccount of 0 or
            // non-numeric text lands in the catch and returns 0.00.
            result = AmountFormatter.centsToYuan(divideAmount(Integer.parseInt(partAccount), Double.parseDouble(alltotal)) * 100 + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static final String normalizeAmount(String alltotal) {
        try {
            // On failure the input comes back unchanged, and the later Double.parseDouble decides
            // whether it can be used.
            alltotal = AmountFormatter.centsToYuan(alltotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alltotal;
    }

    //只能输入两个小数
    public static void limitTwoDecimals(Editable s) {
        String temp = s.toString();

        // 删除.后面超过2位后的数据
        int posDot = temp.indexOf(".");
        // posDot > 0 skips a leading dot; only text with more than two digits after the dot is
        // changed.
        if (posDot > 0) {
            if (temp.length() - posDot - 1 > 2) {
                // Deletes a single character, the third after the dot. 12.345 becomes 12.34, but
                // 1.23456 becomes 1.2356 in one call.
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }

    public static String formatMoney(String trandamt) {
        String mTran = "0.00";
        // Blank input returns 0.00 without parsing.
        if (TextHelper.isBlank(trandamt)) {
            return mTran;
        }
        DecimalFormat ft = new DecimalFormat("######0.00");
        mTran = TextHelper.removeNegativeSign(trandamt);
        double tranMoney = Double.parseDouble(mTran);
        // The value is read as cents: 12345 gives 123.45 and 5 gives 0.05. The pattern forces at
        // least one integer digit and exactly two decimals. Text that parseDouble rejects throws,
        // and nothing here catches it.
        mTran = ft.format(tranMoney / 100);
        return mTran;
    }

    /**
     * @param low  N 个不重复的随机数的最小值
     * @param high N 个不重复的随机数的最大值
     * @param n    要生成不重复随机数的个数
     * @return 返回一个长度为 n的 不重复的随机数 列表 存储在 int[] 中
     */
    public static int[] randomDistinct(final int low, final int high, final int n) {

        // 检查N和[low,high]范围
        if (n > (high - low + 1) || low > high) {
            // Null signals an impossible request, such as n 4 from the range 1 to 3.
            return null;
        }

        // 申请数组，用来存放不重复的随机数
        int[] retRandomNums = new int[n];

        // i advances only when a draw is new, so duplicates are drawn again. With n close to the
        // range size, the last picks can take many retries, and n 0 returns an empty array.
        for (int i = 0; i < n; ) {

            // 生成随机数
            int num = (int) (Math.random() * (high - low + 1)) + low;

            boolean flag = true;

            // 判断生成的随机数是否重复
            for (int j = 0; j < i; j++) {
                if (num == retRandomNums[j]) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                retRandomNums[i] = num;
                i++;
            }
        }
        return retRandomNums;
    }

}
