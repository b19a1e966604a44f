package com.dratania.ofa.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratania.ofa.application.BocopApplication;

/**
 * SharedPreferences读写工具，使用应用的Context
 */
public class SharedPreferenceUtils {

    private static SharedPreferences getSP(String fileName) {
        return BocopApplication.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getStringValueFromSP(String fileName, String key) {
        return getStringValueFromSP(fileName, key, "");
    }

    public static String getStringValueFromSP(String fileName, String key, String defaultValue) {
        return getSP(fileName).getString(key, defaultValue);
    }

    public static boolean getBooleanValueFromSP(String fileName, String key) {
        return getBooleanValueFromSP(fileName, key, false);
    }

    public static boolean getBooleanValueFromSP(String fileName, String key, boolean defaultValue) {
        return getSP(fileName).getBoolean(key, defaultValue);
    }

    public static int getIntValueFromSP(String fileName, String key) {
        return getIntValueFromSP(fileName, key, 0);
    }

    public static int getIntValueFromSP(String fileName, String key, int defaultValue) {
        return getSP(fileName).getInt(key, defaultValue);
    }

    public static long getLongValueFromSP(String fileName, String key) {
        return getSP(fileName).getLong(key, 0L);
    }

    public static void setStringDataIntoSP(String fileName, String key, String value) {
        getSP(fileName).edit().putString(key, value).commit();
    }

    public static void setBooleanDataIntoSP(String fileName, String key, boolean value) {
        getSP(fileName).edit().putBoolean(key, value).commit();
    }

    public static void setIntDataIntoSP(String fileName, String key, int value) {
        getSP(fileName).edit().putInt(key, value).commit();
    }

    public static void deleteValueInSP(String fileName, String key) {
        getSP(fileName).edit().remove(key).commit();
    }
}
