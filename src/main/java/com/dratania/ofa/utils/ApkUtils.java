package com.dratania.ofa.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用安装包信息工具类
 */
public class ApkUtils {

    /**
     * 当前应用的版本名（versionName），取不到时为""
     */
    public static String getCurrentVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
