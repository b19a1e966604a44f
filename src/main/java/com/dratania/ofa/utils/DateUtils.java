package com.dratania.ofa.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /** 后台系统时间格式 yyyy-MM-dd HH:mm:ss */
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat YMD_FORMAT_ONE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat YMD_FORMAT_THREE = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
    public static final SimpleDateFormat YMD_FORMAT_SEVEN = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static final SimpleDateFormat COMPLETE_FORMAT_ONE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat COMPLETE_FORMAT_THREE = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat COMPLETE_FORMAT_FOUR = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    /**
     * 日期按格式转字串
     */
    public static String datetoString(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * 字串按格式转日期，解析失败时返回null
     */
    public static Date stringToDate(String str, SimpleDateFormat format) {
        try {
            return format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把日期字串从一种格式转为另一种格式
     */
    public static String changeDateTimeFormat(String str, SimpleDateFormat fromFormat, SimpleDateFormat toFormat) {
        Date date = stringToDate(str, fromFormat);
        if (date == null) {
            throw new IllegalArgumentException("Unparseable date: " + str);
        }
        return datetoString(date, toFormat);
    }

    /**
     * 时间点time与当前时间相差是否在delta毫秒之内
     */
    public static boolean isInDeltaTime(long time, long delta) {
        return Math.abs(System.currentTimeMillis() - time) < delta;
    }
}
