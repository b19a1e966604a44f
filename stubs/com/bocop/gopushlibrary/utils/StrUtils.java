package com.bocop.gopushlibrary.utils;

/**
 * Stand-in for the GoPush push client's string helper, which no registry serves.
 */
public class StrUtils {

    /** True for null, "" or blanks only. */
    public static boolean StringIsEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
