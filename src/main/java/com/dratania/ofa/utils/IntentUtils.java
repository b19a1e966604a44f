package com.dratania.ofa.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 常用系统Intent
 */
public class IntentUtils {

    /**
     * 用浏览器打开网址
     */
    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 打开拨号界面，号码可带或不带"tel:"前缀
     */
    public static void callPhoneDail(Context context, String phone) {
        String uri = phone.startsWith("tel:") ? phone : "tel:" + phone;
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
    }
}
