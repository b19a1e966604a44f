package com.bocop.gopushlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the GoPush push client's date helper, which no registry serves. NFC card dates are
 * yyMMdd and times HHmmss (hex of the card's BCD bytes); shown dates are yyyy-MM-dd HH:mm:ss.
 */
public class DateFormatUtil {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    public static String toString(Date date) {
        return new SimpleDateFormat(FULL).format(date);
    }

    /** A yyyy-MM-dd HH:mm:ss time as 刚刚 / n分钟前 / n小时前 / 昨天 / 前天 / n天前, later ones as its day. */
    public static String friendly_time(String sdate) {
        Date time = parse(sdate, FULL);
        if (time == null) {
            return sdate;
        }
        long diff = System.currentTimeMillis() - time.getTime();
        SimpleDateFormat day = new SimpleDateFormat(DAY);
        long days = Math.round((parse(day.format(new Date()), DAY).getTime()
                - parse(day.format(time), DAY).getTime()) / 86400000.0);
        if (diff < 0 || days < 0) {
            return day.format(time);
        } else if (days == 0) {
            if (diff < 60000L) {
                return "刚刚";
            }
            return diff < 3600000L ? diff / 60000L + "分钟前" : diff / 3600000L + "小时前";
        } else if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        } else if (days <= 10) {
            return days + "天前";
        }
        return day.format(time);
    }

    /** Whether a yyMMdd card date is today. */
    public static boolean isNfcToday(String date) {
        return new SimpleDateFormat("yyMMdd").format(new Date()).equals(date);
    }

    /** yyMMdd to yyyy-MM-dd. */
    public static String changeNfcDate(String date) {
        return reformat(date, "yyMMdd", DAY);
    }

    /** HHmmss to HH:mm:ss. */
    public static String changeNfcTime(String time) {
        return reformat(time, "HHmmss", "HH:mm:ss");
    }

    /** yyMMddHHmmss to yyyy-MM-dd HH:mm:ss. */
    public static String changeNfcDateTime(String dateTime) {
        return reformat(dateTime, "yyMMddHHmmss", FULL);
    }

    /** Puts the slashes back into a date that lost them: yyyyMMdd... to yyyy/MM/dd... */
    public static String changeNoneToSolidus(String date) {
        if (date == null || !date.matches("\\d{8}.*")) {
            return date;
        }
        return date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6);
    }

    /** The text in the other pattern, or the text itself where it does not fit the first. */
    private static String reformat(String text, String from, String to) {
        Date date = parse(text, from);
        return date == null ? text : new SimpleDateFormat(to).format(date);
    }

    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
