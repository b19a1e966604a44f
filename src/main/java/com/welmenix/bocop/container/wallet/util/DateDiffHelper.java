/*
 * Counts whole days between two {year, 1-based month, day} arrays and returns the count as text;
 * for example, {2020,1,1} to {2020,1,31} gives "30". An end date before the start gives a negative
 * count.
 */
package com.welmenix.bocop.container.wallet.util;

import com.dratania.ofa.log.Logger;

import java.util.Calendar;

/**
 * 计算工具
 */
public class DateDiffHelper {

	/**
	 * 计算 相差天数
	 */
	public static String daysBetween(int[] startDate, int[] endDate) {
		long days;

		Calendar cal = Calendar.getInstance();
		// Calendar months are 0-based, so 1 is subtracted. The current time of day stays the same
		// for both dates, so it cancels out in the difference.
		cal.set(startDate[0], startDate[1] - 1, startDate[2]);
		long time1 = cal.getTimeInMillis();
		cal.set(endDate[0], endDate[1] - 1, endDate[2]);
		long time2 = cal.getTimeInMillis();
		// Integer division drops any part of a day.
		days = (time2 - time1) / (1000 * 3600 * 24);
		
		Logger.d("getHeadway--------->startDate  timeOne  " + startDate[0] + "  " + startDate[1] + "  " + startDate[2] );
		Logger.d("getHeadway--------->endDate timeTwo  " + endDate[0] + "  " + endDate[1] + "  " + endDate[2] );
		
		return String.valueOf(days);
	}
}
