/*
 * Date helpers. One gives the whole-day difference between two yyyy-MM-dd strings; the other gives
 * a current-time string taken from the device clock or, in production, from a server time string.
 */
package com.welmenix.bocop.container.bocopshell.util;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.container.bocopshell.ShellApiUrls;
import com.dratania.ofa.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {

	public DateUtil() {
	}

	public static int daysBetween(String smdate, String bdate) {

		// Parsed in the default time zone at midnight, so differences are whole days except across
		// daylight-saving shifts.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date sdate = null;
		try {
			sdate = sdf.parse(smdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date bedate = null;
		try {
			bedate = sdf.parse(bdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar cal = new GregorianCalendar();
		Calendar cal1 = new GregorianCalendar();
		cal.setTime(sdate);
		cal1.setTime(bedate);
		long time1 = cal.getTimeInMillis();
		// The difference is divided by 8.64E7 (86,400,000 ms per day) and truncated toward zero:
		// dates two days apart give 2, or -2 when the arguments are swapped.
		long time2 = cal1.getTimeInMillis();
		// 一天的毫秒数
		return (int) ((time2 - time1) / 8.64E7);
	}

    public static String formatCurrentDate(String serverTime) {
        // 默认取系统时间
        String current = DateUtils.datetoString(new Date(), DateUtils.COMPLETE_FORMAT_THREE);
        // 生产环境取服务器时间
        if (ShellApiUrls.ENVIRONMENT == ServerConfig.Environment2.PRO) {
            // Only production parses serverTime with DEFAULT_FORMAT and re-formats it; other
            // environments ignore the argument.
            current = DateUtils.datetoString(DateUtils.stringToDate(serverTime, DateUtils.DEFAULT_FORMAT), DateUtils.COMPLETE_FORMAT_THREE);
        }
        return current;
    }
}
