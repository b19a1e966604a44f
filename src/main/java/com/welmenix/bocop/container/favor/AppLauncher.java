/*
 * Launches another installed app by explicit component, passing user and token data as intent
 * extras, and checks whether a package is installed. Both methods query PackageManager with
 * GET_ACTIVITIES and treat NameNotFoundException as the package being absent.
 */
package com.welmenix.bocop.container.favor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用启动的处理类
 */
public class AppLauncher {

    public void launchApp(final Context context, final String packageName,
                          final String userInfo, final String accessToken,
                          final long expiresTime, final String refreshToken) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // Only the first activity that PackageManager lists for the package is started; a package
        // listing no activities causes no launch and no error.
        if (pi.activities != null && pi.activities.length > 0) {
            ActivityInfo ai = pi.activities[0];
            if (ai == null)
                try {
                    throw new Exception(packageName + "未找到Activity");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            String name = ai.name;
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, name));
            // The extras use the keys accesstoken, refreshtoken, expiresTime (a long) and user,
            // and the launched app must read exactly these keys.
            intent.putExtra("accesstoken", accessToken);
            intent.putExtra("refreshtoken", refreshToken);
            intent.putExtra("expiresTime", expiresTime);
            intent.putExtra("user", userInfo);
            context.startActivity(intent);
        }
    }

    public boolean isAppInstalled(Context context, String appName) {
        // Starts as true and turns false only when the package lookup throws
        // NameNotFoundException.
        boolean ret = true;
        try {
            context.getPackageManager().getPackageInfo(appName,
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }
}
