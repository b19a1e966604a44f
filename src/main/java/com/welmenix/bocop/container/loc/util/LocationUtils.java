package com.welmenix.bocop.container.loc.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class LocationUtils {

    /** 打开系统的定位（GPS）设置 */
    public static void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
