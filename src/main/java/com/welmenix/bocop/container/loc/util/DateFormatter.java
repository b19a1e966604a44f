package com.welmenix.bocop.container.loc.util;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * 网点模块的显示格式：距离、预约日期和时段的编号、状态栏高度。
 * 日期显示为 "yyyy.MM.dd"，编号为 "yyyyMMdd"；时段显示为 "HH:mm-HH:mm"，编号为 "HHmmHHmm"（与服务端返回的时段一致）。
 */
public class DateFormatter {

    /** 距离(米)：不足1公里显示 "850米"，否则 "1.2公里" */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            return (int) meters + "米";
        }
        return new DecimalFormat("0.#").format(meters / 1000) + "公里";
    }

    /** "2026.12.14" -> "20261214" */
    public static String toDateId(String date) {
        return date.replace(".", "");
    }

    /** "09:00-10:00" -> "09001000" */
    public static String toTimeId(String time) {
        return time.replace(":", "").replace("-", "");
    }

    /** "09001000" -> "09:00-10:00" */
    public static String formatTime(String timeId) {
        return timeId.substring(0, 2) + ":" + timeId.substring(2, 4) + "-"
                + timeId.substring(4, 6) + ":" + timeId.substring(6, 8);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
