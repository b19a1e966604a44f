/*
 * Computes whole years between a birthday and a reference date from the calendar year, month and
 * day of each, using one Calendar for both reads.
 */
package com.welmenix.bocop.container.remote.util;

import java.util.Calendar;
import java.util.Date;

/**
 * @title: AgeCalculator.java
 * @description: 根据生日信息获取年龄
 */
public class AgeCalculator {

    /**
     * 根据生日信息获取年龄
     * @param birthday:生日
     * @param today:参考日期，通常为当前时间
     * @return 年龄；参考日期早于生日时返回 -1
     */
    public static int getAge(Date birthday, Date today) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        int yearNow = cal.get(Calendar.YEAR);  // 当前年
        int monthNow = cal.get(Calendar.MONTH) + 1; // 当前月（注意：月份从零开始）
        int dayNow = cal.get(Calendar.DAY_OF_MONTH); // 当前月中的第几天

        cal.setTime(birthday);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Any reference date before the birthday gives -1. Otherwise the year difference is
        // lowered by one when the birthday's month and day are not yet reached.
        if (today.before(birthday)) {
            return -1;
        } else {
            if (monthNow > monthBirth) {
            	return yearNow - yearBirth;
            } else if (monthNow == monthBirth) {
                // With the same month, the day decides. A birthday on the 20th gives one year less
                // on the 19th and the full difference on the 20th. A birthday on February 29
                // therefore counts as reached only from March 1 in a non-leap year.
                if (dayNow >= dayBirth) {
                    return yearNow - yearBirth;
                } else {
                    return yearNow - yearBirth - 1;
                }
            } else {
                return yearNow - yearBirth - 1;
            }
        }
    }
}
