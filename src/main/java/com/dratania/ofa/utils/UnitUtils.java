package com.dratania.ofa.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 尺寸单位换算
 */
public class UnitUtils {

    /**
     * dip转px（按系统屏幕密度，四舍五入）
     */
    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dip转px（按context的屏幕密度）
     */
    public static float dip2px(Context context, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }
}
