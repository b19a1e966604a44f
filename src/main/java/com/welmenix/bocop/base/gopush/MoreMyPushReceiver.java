/*
 * Receives GoPush broadcasts. It either clears tracked notifications or stores incoming push
 * messages, shows notifications for them, and then broadcasts refresh actions to screens whose
 * foreground flags are set in SharedPreferences. handleMessage splits messages by whether their
 * JSON has a msgType key: public-account messages go to PubNoMsgStore and showPubNoNotification,
 * and the rest go to MsgDao and showNotification. The context and notificationManager fields are
 * set at the start of each onReceive, and the helper methods read them, so those helpers rely on
 * onReceive having run first. Notification ids come from the persisted NOTIFIC_ID counter, which
 * advances after every notification shown.
 */
package com.welmenix.bocop.base.gopush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.pubno.PubNoMsg;
import com.welmenix.bocop.base.core.helper.ActivityHelper;
import com.welmenix.bocop.base.db.MsgDao;
import com.welmenix.bocop.base.db.pubno.PnoDao;
import com.welmenix.bocop.base.db.pubno.PubNoMsgStore;
import com.welmenix.bocop.base.utils.ApkInstaller;
import com.welmenix.bocop.base.utils.ToastUtil;
import com.welmenix.bocop.base.gopush.util.TradeTypeNames;
import com.welmenix.bocop.base.gopush.parser.MsgContentParser;
import com.welmenix.bocop.base.gopush.bean.PubNoMsgContent;
import com.welmenix.bocop.base.gopush.bean.TradeMsgContent;
import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.bean.PushMessageMap;
import com.bocop.gopushlibrary.service.GoPushService;
import com.bocop.gopushlibrary.utils.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 应用接收处理消息 <br/>
 */
public class MoreMyPushReceiver extends BroadcastReceiver {
    /**
     * Only a working copy: each show method reloads it from NOTIFIC_ID before use and writes back
     * the incremented value.
     */
    private int notificationId = 0;
    /**
     * Reassigned on every onReceive, along with context below, and used by the notification and
     * user-id helpers.
     */
    private NotificationManager notificationManager;
    private Context context;
    private boolean isPubNoMessage;


    /**
     * Requires a non-null action, because getAction().equals is called directly. The clear action
     * only removes notifications. Every other action stores messages and then sends the refresh
     * broadcasts.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (intent.getAction().equals(GoPushService.ACTION_CLEAR_NOTIFIC_MSG)) {
            Logger.i("GoPush", "MyReceiver<==>清理通知栏消息。。");
            BaseApplication.getInstance().delNotificID(notificationManager);
        } else {
            // Defaults to true when the key has never been written, so messages are received
            // unless the user turned them off.
            boolean isReceiveMsg = SharedPreferenceUtils.getBooleanValueFromSP(
                    "Bocop_Config",
                    "isReceiveMessage",
                    true);
            // Flags a new push whether or not receiving is enabled.
            BaseApplication.getInstance().setNewMsgPush(true);
            if (isReceiveMsg) {
                Logger.i("GoPush", "MyReceiver<==>【打开】状态中-数据传递中。。。");
            } else {
                Logger.i("GoPush", "MyReceiver<==>【关闭】状态中-不处理消息");
            }
            // Messages are always stored. The flag only suppresses notifications for ordinary
            // messages, because public-account notifications below are shown regardless of it.
            handleMessage(context, intent, isReceiveMsg);
            boolean isMsgListForeground = SharedPreferenceUtils.getBooleanValueFromSP(
                    "spInfo",
                    "MoreMsgList2ActivityisForeground",
                    false);
            if (isMsgListForeground) {
                Intent iMsg = new Intent();
                iMsg.setAction("com.welmenix.bocop.container.intent.REFRESH_MSGLIST");
                context.sendBroadcast(iMsg);
            }
            int curIndex = BaseApplication.getInstance().getCurrentIndex();
            // The home page refresh is sent only when the current index equals 2 and the
            // PubNoForeground flag is also set.
            if (curIndex == 2) {
                boolean isPubNoHomeForeground = SharedPreferenceUtils.getBooleanValueFromSP(
                        "spInfo",
                        "PubNoForeground",
                        false);
                if (isPubNoHomeForeground) {
                    Intent homeIntent = new Intent();
                    homeIntent.setAction("com.welmenix.bocop.container.intent.REFRESH_HOMEPAGE");
                    context.sendBroadcast(homeIntent);
                }
            }
            boolean isPnoMSGForeground = SharedPreferenceUtils.getBooleanValueFromSP(
                    "spInfo",
                    "PubNoMsgListisForeground",
                    false
            );
            if (isPnoMSGForeground) {
                Intent pnoMsgIntent = new Intent();
                pnoMsgIntent.setAction("com.welmenix.bocop.container.intent.REFRESH_PUBNO_MSGLIST");
                context.sendBroadcast(pnoMsgIntent);
            }
        }
    }

    /**
     * 消息处理--分为在线消息和离线消息。
     *
     * @param context     上下文
     * @param intent      意图
     * @param isReceivMsg 是否允许接收消息。true.允许接收；false.不允许接收
     */
    private void handleMessage(Context context, Intent intent, boolean isReceivMsg) {
        // An online broadcast carries a single PushMessage, while an offline broadcast carries a
        // list of PushMessageMap batches.
        if (intent.getAction().equals(GoPushService.ACTION_GET_ONLINE_MSG)) {  //在线消息
            PushMessage message = (PushMessage) intent.getExtras().get(GoPushService.ONLINE_Extra);
            try {
                // If msg is not valid JSON object text, the JSONException is caught below and the
                // message is neither stored nor shown.
                JSONObject jsonObj = new JSONObject(message.msg);
                if (jsonObj.has("msgType")) {  //公众号消息
                    isPubNoMessage = true;
                    com.dratania.ofa.log.Logger.d(jsonObj.toString() + "123");
                    PubNoMsg msg = parsePubNoMsg(context, message);
                    com.dratania.ofa.log.Logger.d((msg != null && isPubNoExists(msg)) + "123");
                    // Stored and shown only when Gson parsing worked and the pnoId is found by
                    // PnoDao, so messages from unsubscribed accounts are dropped. isPubNoExists
                    // also runs once in the log line above, so the lookup happens twice.
                    if (msg != null && isPubNoExists(msg)) {//该公众号已经订阅了
                        msg.setIsRead("0");
                        PubNoMsgStore.save(context, msg);
                        sendToHome(message);
                    }
                } else {
                    isPubNoMessage = false;
                    // The owner id is resolved before saving, so the stored row carries it.
                    message.userId = getUserId(message);
                    message.isRead = "0";
                    new MsgDao(context).save(message);
                    if (isReceivMsg) {//允许消息接收
                        sendToMoreMsgList(message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (intent.getAction().equals(GoPushService.ACTION_GET_OFFLINE_MSG)) {//离线
            ArrayList<PushMessageMap> pushList = (ArrayList<PushMessageMap>) intent.getExtras().get(GoPushService.OFFLINE_Extra);
            ArrayList<PushMessage> normalMessages = new ArrayList<>();
            List<PubNoMsg> pubNoMsgList = new ArrayList<>();
            ArrayList<PushMessage> pubNoMessages = new ArrayList<>();
            // pubNoMsgList and pubNoMessages grow together, one parsed and one raw entry per
            // public-account message, so stores and notifications stay in step.
            for (PushMessageMap messageMap : pushList) {
                for (PushMessage pMsg : messageMap.pushMessages) {
                    try {
                        JSONObject jsonObject = new JSONObject(pMsg.msg);
                        // Unlike the online path, offline public-account messages are not checked
                        // against subscribed accounts before being stored.
                        if (jsonObject.has("msgType")) {
                            PubNoMsg pno = parsePubNoMsg(context, pMsg);
                            if (pno != null) {
                                pno.setIsRead("0");
                                pubNoMsgList.add(pno);
                                pubNoMessages.add(pMsg);
                            }
                            Logger.d("JPush", jsonObject.toString());
                        } else {
                            pMsg.userId = getUserId(pMsg);
                            pMsg.isRead = "0";
                            normalMessages.add(pMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (pubNoMsgList.size() > 0) {
                for (PubNoMsg msg : pubNoMsgList) {
                    PubNoMsgStore.save(context, msg);
                }
                sendOfflineToHome(pubNoMessages);
            }
            // Ordinary offline messages are saved in one batch call before any notification is
            // shown.
            if (normalMessages.size() > 0) {
                new MsgDao(context).save(normalMessages);
                if (isReceivMsg) {//允许消息接收
                    sendOfflineToMsgList(normalMessages);
                }
            }
        }
    }

    /**
     * Returns the income user id for type 0 and the pay user id for type 1, but only when both ids
     * are non-empty. For example, type 1 with incomeUsrId "A" and payUsrId "B" gives "B", and any
     * other type gives "". If either id is empty, the logged-in user's id is used when there is a
     * login. If the trade content fails to parse, the result is "".
     */
    public String getUserId(PushMessage message) {
        String userId = "";
        TradeMsgContent tmc = MsgContentParser.parseTradeContent(context, message);
        if (tmc != null) {
            if (!StringUtils.isEmpty(tmc.incomeUsrId) && !StringUtils.isEmpty(tmc.payUsrId)) {
                switch (tmc.type) {
                    case 0://收款
                        userId = tmc.incomeUsrId;
                        break;
                    case 1://支付
                        userId = tmc.payUsrId;
                        break;
                    default:
                        break;
                }
            } else {
                if (!StringUtils.isEmpty(ActivityHelper.getLoginUserId(context)) && ActivityHelper.isLogin(context)) {
                    userId = ActivityHelper.getLoginUserId(context);
                }
            }
        }
        return userId;
    }

    /**
     * 在线消息发送通知栏。并发送到消息列表
     *
     * @param message 消息内容
     */
    public void sendToMoreMsgList(PushMessage message) {
        // This intent opens when the notification is tapped, and the message rides along as the
        // "msg" extra.
        Intent intent = new Intent();
        intent.setAction("com.android.activity.MOREMSGLIST_ACTION");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("msg", message);
        showNotification(message, intent);
    }

    /**
     * 发送离线消息到我的推送消息列表，并在通知窗口显示推送。
     *
     * @param messages 离线消息
     */
    public void sendOfflineToMsgList(ArrayList<PushMessage> messages) {
        // Shows one notification per message, each under its own id, so offline messages do not
        // replace one another in the notification bar.
        Intent intent = null;
        for (PushMessage msg : messages) {
            intent = new Intent();
            intent.setAction("com.android.activity.MOREMSGLIST_ACTION");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("msg", msg);
            showNotification(msg, intent);
        }
    }

    public void sendToHome(PushMessage message) {
        Intent intent = new Intent();
        intent.setAction("com.android.activity.HOME_ACTION");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("msg", message);
        showPubNoNotification(message, intent);
    }

    public void sendOfflineToHome(ArrayList<PushMessage> messages) {
        Intent intent = null;
        for (PushMessage msg : messages) {
            intent = new Intent();
            intent.setAction("com.android.activity.HOME_ACTION");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("msg", msg);
            showPubNoNotification(msg, intent);
        }
    }

    /**
     * 在通知栏显示交易消息
     *
     * @param message 消息内容
     * @param intent  意图
     */
    public void showNotification(PushMessage message, Intent intent) {
        // 获得消息时间
        String msgTime = String.valueOf(message.mid);
        // Drops the last four digits of mid and reads the rest as epoch milliseconds. For example,
        // 12345678901230000 becomes 1234567890123. The mid must have more than four digits: four
        // digits leave an empty string that Long.parseLong rejects, and fewer make substring
        // throw.
        msgTime = msgTime.substring(0, msgTime.length() - 4);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss");
        msgTime = sdf.format(new Date(Long.parseLong(msgTime)));
        TradeMsgContent tmc = MsgContentParser.parseTradeContent(context, message);
        if (tmc != null) {
            int trantype = -1;
            // trantype stays -1 when the field is not numeric or fails to parse, and that -1 is
            // what reaches getTypeName.
            if (ApkInstaller.isNumeric(tmc.trantype)) {
                try {
                    trantype = Integer.parseInt(tmc.trantype);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            String title = TradeTypeNames.getTypeName(trantype);
            RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.more_view_msg_notification2);
            mRemoteViews.setImageViewResource(R.id.notific_icon, R.drawable.flat_icon_logo);
            mRemoteViews.setViewVisibility(R.id.notific_top, View.VISIBLE);
            mRemoteViews.setTextViewText(R.id.notific_title, title);
            mRemoteViews.setTextViewText(R.id.notific_time, msgTime);
            mRemoteViews.setTextViewText(R.id.notific_content, tmc.msg);
            // The persisted counter serves as both the notification id and the PendingIntent
            // request code, so each notification gets its own PendingIntent, and
            // FLAG_UPDATE_CURRENT refreshes the extras if a code is reused.
            notificationId = SharedPreferenceUtils
                    .getIntValueFromSP("Bocop_Config",
                            "NOTIFIC_ID", 0);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(context);
            mCompatBuilder.setSmallIcon(R.drawable.more_flat_ic_boc_log_dialog);
            mCompatBuilder.setTicker("您有一条新消息！");
            mCompatBuilder.setWhen(System.currentTimeMillis());
            mCompatBuilder.setAutoCancel(true);
            mCompatBuilder.setDefaults(Notification.DEFAULT_ALL);
            mCompatBuilder.setContent(mRemoteViews);
            mCompatBuilder.setContentIntent(resultPendingIntent);
            notificationManager.notify(notificationId, mCompatBuilder.build());
            // 记录通知ID，用于清理通知栏
            BaseApplication.getInstance().addNotificID(notificationId);
            // For example, a stored value of 5 shows this notification as 5 and saves 6 for the
            // next one. When the trade content is null, nothing is shown and the counter stays
            // unchanged.
            notificationId = notificationId + 1;
            SharedPreferenceUtils.setIntDataIntoSP("Bocop_Config",
                    "NOTIFIC_ID", notificationId);
        }
    }

    /**
     * Uses the context field, so it needs onReceive to have set it first.
     */
    public boolean isPubNoExists(PubNoMsg trans) {
        return hasPnoEntry(context, trans.getPnoId());
    }

    /**
     * 在通知栏显示公众号消息
     *
     * @param message
     * @param intent
     */
    public void showPubNoNotification(PushMessage message, Intent intent) {
        // 获得消息时间
        String msgTime = String.valueOf(message.mid);
        // Uses the same mid-to-time conversion as showNotification, with the same digit-length
        // precondition.
        msgTime = msgTime.substring(0, msgTime.length() - 4);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss");
        msgTime = sdf.format(new Date(Long.parseLong(msgTime)));
        // When the content fails to parse, no notification is shown and NOTIFIC_ID is not
        // advanced.
        PubNoMsgContent pmc = MsgContentParser.parsePubNoContent(context, message);
        if (pmc != null) {
            RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.more_view_msg_notification2);
            mRemoteViews.setImageViewResource(R.id.notific_icon, R.drawable.flat_icon_logo);
            mRemoteViews.setViewVisibility(R.id.notific_top, View.VISIBLE);
            mRemoteViews.setTextViewText(R.id.notific_title, pmc.msgTitle);
            mRemoteViews.setTextViewText(R.id.notific_time, msgTime);
            mRemoteViews.setTextViewText(R.id.notific_content, pmc.msgAbstract);
            notificationId = SharedPreferenceUtils
                    .getIntValueFromSP("Bocop_Config",
                            "NOTIFIC_ID", 0);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mCompatBuilder = new NotificationCompat.Builder(context);
            mCompatBuilder.setSmallIcon(R.drawable.more_flat_ic_boc_log_dialog);
            mCompatBuilder.setTicker("您有一条新消息！");
            mCompatBuilder.setWhen(System.currentTimeMillis());
            mCompatBuilder.setAutoCancel(true);
            mCompatBuilder.setDefaults(Notification.DEFAULT_ALL);
            mCompatBuilder.setContent(mRemoteViews);
            mCompatBuilder.setContentIntent(resultPendingIntent);
            notificationManager.notify(notificationId, mCompatBuilder.build());
            // 记录通知ID，用于清理通知栏
            BaseApplication.getInstance().addNotificID(notificationId);
            notificationId = notificationId + 1;
            SharedPreferenceUtils.setIntDataIntoSP("Bocop_Config",
                    "NOTIFIC_ID", notificationId);
        }
    }

    /**
     * 把json格式消息，转换成公众号信息
     *
     * @param message
     * @return
     */
    public static PubNoMsg parsePubNoMsg(Context context, PushMessage message) {
        // Any parse failure shows a toast, logs, and returns null, which callers treat as "skip
        // this message".
        PubNoMsg trans = null;
        try {
            Gson parser = new Gson();
            trans = parser.fromJson(message.msg, PubNoMsg.class);
        } catch (Exception e) {
            ToastUtil.show(context, "消息内容为空或格式错误!");
            Logger.e("GoPush", "json解析异常");
        }
        return trans;
    }

    /**
     * 根据id判断公众号是否存在
     *
     * @param context
     * @param id
     * @return
     */
    public static boolean hasPnoEntry(Context context, String id) {
        // An account counts as existing exactly when PnoDao.query returns a non-null entry for the
        // id.
        boolean isExist = false;
        PnoDao dao = new PnoDao(context);
        if (dao.query(id) != null) {// 根据编号查询在数据库中是否已存在
            isExist = true;
        }
        return isExist;
    }
}
