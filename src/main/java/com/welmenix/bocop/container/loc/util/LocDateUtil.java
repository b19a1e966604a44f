package com.welmenix.bocop.container.loc.util;

public class LocDateUtil {

    /** 月、日补足两位：3 -> "03" */
    public static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
