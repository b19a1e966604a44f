package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Stand-in for the app-side ShareSDK helper, which no registry serves: each call opens Android's
 * share chooser through OnekeyShare. Without a text of its own the app's name is shared.
 */
public class ShareUtil {

    public static void showShare(Context context) {
        showShare(context, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }

    public static void showShare(Context context, String text) {
        showShareQrcode(context, null, text, null);
    }

    public static void showShareQrcode(Context context, String title, String text, String imgPath) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(text);
        oks.setImagePath(imgPath);
        oks.show(context);
    }
}
