/*
 * Turns the JSON text of a received PushMessage into a TradeMsgContent with Gson.
 */
package com.welmenix.bocop.base.gopush.util;

import android.content.Context;

import com.welmenix.bocop.base.gopush.bean.TradeMsgContent;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.utils.Logger;
import com.google.gson.Gson;

public class MsgParser {

    /**
     * Returns null when parsing throws, so callers must null-check the result. On failure it shows
     * a long toast through the given context and logs the error instead of rethrowing.
     */
    public static TradeMsgContent parseTradeMsg(Context context, PushMessage message) {

        TradeMsgContent item = null;
        try {
            Gson gson = new Gson();
            // Logs the raw payload before parsing, so malformed input still shows up in the log.
            Logger.e("GoPush", message.msg);
            item = gson.fromJson(message.msg, TradeMsgContent.class);
        } catch (Exception e) {
            ToastUtil.showLongToast(context, "消息内容为空或格式错误!");
            Logger.e("GoPush", "json解析异常");
        }

        return item;
    }

}
