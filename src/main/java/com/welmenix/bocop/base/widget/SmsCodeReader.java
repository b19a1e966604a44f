/*
 * Watches for SMS from address 95566 in two ways at once: a ContentObserver on the SMS content
 * provider and a broadcast receiver for SMS_RECEIVED. Either path passes the first run of six
 * digits in the message body to the current listener. The observer path queries the newest
 * matching message from the last ten minutes, while the receiver path reads the message PDUs
 * directly. Both paths share the listener field and extractCode, so one message can reach the
 * listener through both. stopListening unregisters both without checking, so it pairs with an
 * earlier startListening.
 */
package com.welmenix.bocop.base.widget;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

/**
 * 读取95566发来的短信并提取6位验证码
 */
public class SmsCodeReader {
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private Context context;
    private ContentResolver resolver;
    private SmsContentObserver observer;
    /**
     * Created eagerly with a back reference so SmsReceiver can read listener and call extractCode.
     */
    private BroadcastReceiver smsReceiver = new SmsReceiver(this);
    SmsCodeListener listener;

    public SmsCodeReader(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
        // With a null Handler, onChange is delivered on a binder thread, so the listener may be
        // called off the main thread.
        this.observer = new SmsContentObserver(null);
    }

    /**
     * 开启短信监听
     */
    public void startListening(SmsCodeListener listener) {
        this.listener = listener;
        resolver.registerContentObserver(
                SMS_URI,
                true,   // 表示精确匹配还是匹配前缀，精确匹配就用false
                observer   //ContentObserver
        );

        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        context.registerReceiver(
                smsReceiver,  // BroadcastReceiver
                filter        // SMS received action
        );
    }

    /**
     * 停止短信监听
     */
    public void stopListening() {
        // context.unregisterReceiver throws IllegalArgumentException if the receiver is not
        // registered, so this must follow exactly one startListening.
        listener = null;
        resolver.unregisterContentObserver(observer);
        context.unregisterReceiver(smsReceiver);
    }


    private void readLatestSms() {
        String[] projection = new String[]{"body"};
        String selection = "address = ? AND date > ?";
        // Only messages from the last ten minutes count: 10 * 60 * 1000 is 600000 ms, passed as a
        // string because selection arguments are strings.
        String before = String.valueOf(System.currentTimeMillis() - 10 * 60 * 1000);
        String[] selectionArgs = new String[]{"95566" ,before}; //读取95566发来的短信
        String sortOrder = "date desc";
        Cursor cursor = resolver.query(SMS_URI, projection,
                selection, selectionArgs, sortOrder);
        // The rows are sorted newest first, so moveToNext lands on the latest match; a null cursor
        // or an empty result reports nothing.
        if (cursor != null && cursor.moveToNext()) {
            String body = cursor.getString(cursor.getColumnIndex("body"));
            if (listener != null) {
                // The code can be empty or shorter than six digits when no full run exists, and is
                // passed on unchanged.
                String code = extractCode(body);
                listener.onCodeReceived(code);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }
    //---------------- --------------------
    //  Code extract
    //---------------- --------------------

    // 提取短信中连续的6位数字作为验证码
    String extractCode(String sms) {
        // Collects digits and restarts at any non-digit, stopping once six in a row are seen. For
        // "code 12-345678" the run 12 is dropped at '-' and "345678" is returned. If no run
        // reaches six, the trailing partial run is returned: "ab123" gives "123", while "12ab"
        // gives "".
        StringBuilder sb = new StringBuilder();
        if (sms != null && !sms.isEmpty()) {
            for (int i = 0; i < sms.length(); i++) {
                char c = sms.charAt(i);
                if (c >= '0' && c <= '9' ) {
                    sb.append(c);
                    if (sb.length() == 6) {
                        break;
                    }
                } else {
                    if (sb.length() != 0) {
                        sb.delete(0, sb.length());
                    }
                }
            }
        }
        return sb.toString();
    }

    //---------------- --------------------
    //  ContentObserver
    //---------------- --------------------

    class SmsContentObserver extends ContentObserver {
        public SmsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Any change under the SMS URI triggers a fresh query rather than a look at which row
            // changed.
            readLatestSms();
        }
    }

    public interface SmsCodeListener {
        void onCodeReceived(String code);
    }
}
