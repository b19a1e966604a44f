/*
 * Handles broadcasts from GoPushService: the clear action cancels the app's notifications, and the
 * online or offline message actions store each message as unread in PushMessageDao. Stored
 * messages are shown as notifications only while the isReceiveMessage preference is on, and a
 * visible MsgList2Activity is told through its static handler to reload. onReceive saves the
 * Context in a field that resolveUserId and showNotification use, so those must run after
 * onReceive. Notification ids come from a counter kept in preferences across receiver instances.
 */
package com.welmenix.bocop.container.gopush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.app.IApplication;
import com.welmenix.bocop.container.core.login.LoginInfo;
import com.welmenix.bocop.container.db.PushMessageDao;
import com.welmenix.bocop.container.gopush.model.PushMessageInfo;
import com.welmenix.bocop.container.gopush.parser.PushMessageParser;
import com.welmenix.bocop.container.gopush.title.MessageTitles;
import com.welmenix.bocop.container.utils.PreferencesHelper;
import com.welmenix.bocop.container.utils.StringHelper;
import com.welmenix.bocop.container.utils.TimeUtils;
import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.bean.PushMessageMap;
import com.bocop.gopushlibrary.service.GoPushService;
import com.bocop.gopushlibrary.utils.Logger;

import java.util.ArrayList;
import java.util.Date;

/**
 * 自定义接收器,注:用户可以在这里实现自己的功能
 */
public class MyPushReceiver extends BroadcastReceiver {

	private NotificationManager notificationManager;// 通知管理器
	/**
	 * Overwritten from the NOTIFIC_ID preference before every notification, so its starting value
	 * here is not carried between calls.
	 */
	private int notificationId = 0;// 通知显示ID
	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (intent.getAction().equals(GoPushService.ACTION_CLEAR_NOTIFIC_MSG)) {
			Logger.i("GoPush", "MyReceiver<==>清理通知栏消息。。");
			// 清理通知栏消息
			IApplication.getInstance()
					.cancelNotifications(notificationManager);
		} else {
			// 判断接收开关的状态
			boolean isReceivePushMsg = PreferencesHelper
					.getInstance(context).getBoolean("isReceiveMessage", true);
			// 设置应用退出标识true
			IApplication.getInstance().setExitFlag(true);
			if (isReceivePushMsg) {
				Logger.i("GoPush", "MyReceiver<==>【打开】状态中-" + "数据传递中。。。");
			} else {
				Logger.i("GoPush", "MyReceiver<==>" + "【关闭】状态中-不处理消息");
			}

			// 接收到消息后数据存储操作
			handleMessageIntent(context, intent, isReceivePushMsg);

			// Sent after storing, so the refresh reads the new rows; isResumed keeps it from being
			// posted when the list is not in front.
			if (MsgList2Activity.isResumed) {// 如果已经打开,重新接收消息
				MsgList2Activity.handler
						.sendEmptyMessage(0);
			}
		}

	}

	/*
	 * 接收到消息后的意图处理
	 */
	private void handleMessageIntent(Context context, Intent intent,
			boolean isReceivePushMsg) {
		if (intent
				.getAction()
				.equals(GoPushService.ACTION_GET_ONLINE_MSG)) {
			// 在线消息
			PushMessage online = (PushMessage) intent.getExtras().get(
					GoPushService.ONLINE_Extra);
			// The stored user id comes from resolveUserId and may be empty.
			online.userId = resolveUserId(online);// 消息类

			online.isRead = "0";// 未读消息
			PushMessageDao database = new PushMessageDao(
					context);// 消息数据库
			// 将PushMessage消息对象存入数据库中
			database.insertMessage(online);
			// 接收开关开启
			if (isReceivePushMsg) {
				// The message is stored even with the switch off; only the notification depends on
				// the switch.
				launchMessageList(online);// 启动消息列表
			}

		} else if (intent
				.getAction()
				.equals(GoPushService.ACTION_GET_OFFLINE_MSG)) {
			// 离线消息
			Object msgs = intent.getExtras()
					.get(GoPushService.OFFLINE_Extra);
			// Each PushMessageMap holds a list of messages; the loop below flattens them into one
			// list and marks each one unread.
			ArrayList<PushMessageMap> list = (ArrayList<PushMessageMap>) msgs;

			// 遍历所有离线消息
			ArrayList<PushMessage> messages = new ArrayList<PushMessage>();
			for (PushMessageMap messageMap : list) {
				for (PushMessage pushmsg : messageMap.pushMessages) {
					pushmsg.userId = resolveUserId(pushmsg);

					pushmsg.isRead = "0";// 未读消息
					messages.add(pushmsg);
				}
			}
			// 将离线消息存入数据库中
			if (messages.size() > 0) {
				// Inserts in one batch, and notifies only when at least one message was found.
				PushMessageDao database = new PushMessageDao(
						context);
				database.insertMessages(messages);

				// 接收开关开启
				if (isReceivePushMsg) {
					launchMessageLists(messages);// 启动消息列表
				}
			}

		}
	}

	/**
	 * 获取消息所属的用户ID
	 */
	public String resolveUserId(PushMessage online) {
		// Starts empty and stays empty when parsing fails, when a type other than 0 or 1 is given,
		// or when there is no logged-in auto-login user.
		String userId = "";
		PushMessageInfo pushMsgInf = PushMessageParser.parse(
				context, online);
		if (pushMsgInf != null) {
			String clientID = pushMsgInf.clientId;// 消息指定的用户ID
			String clientCardNo = pushMsgInf.cardNo;// 消息指定的卡号
			int type = pushMsgInf.userIdType;// 消息指定的类型

			// 如果指定的ID和卡号都存在的情况
			if (StringHelper.isNotEmpty(clientID) && StringHelper.isNotEmpty(clientCardNo)) {
				// 根据类型判断显示指定的字段值
				switch (type) {
				// When both ids are present, userIdType picks one: 0 gives clientId, 1 gives
				// cardNo, and any other value leaves the id empty.
				case 0:// 用户ID
					userId = clientID;
					break;
				case 1:// 用户卡号
					userId = clientCardNo;
					break;
				}

			} else {
				// 如果用户未登录
				if (StringHelper
						.isEmpty(LoginInfo
								.getUserId(context))) {
					// 用户未登录,消息用户ID,显示字段未定义
				} else {// 如果用户已登录
					// 并判断用户是否自动登录
					boolean isAutoLogin = LoginInfo
							.isAutoLogin(context);
					// Without both ids in the message, the current user is used, but only when
					// that user is logged in with auto-login; a logged-in user without auto-login
					// gets an empty id.
					if (isAutoLogin) {// 自动登录中
						userId = LoginInfo.getUserId(
								context);
					}
				}
			}
		}
		return userId;
	}

	/**
	 * 跳转至消息列表
	 */
	public void launchMessageList(PushMessage message) {
		Intent notifIntent = new Intent(context, MsgList2Activity.class);
		// NEW_TASK is needed to start an activity from a receiver's Context; CLEAR_TOP brings back
		// an existing list screen instead of stacking another.
		notifIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notifIntent.putExtra("msg", message);
		notifIntent.putExtra("tag", "MsgList");

		showNotification(message, notifIntent);
	}

	/**
	 * 跳转至消息列表2
	 */
	public void launchMessageLists(ArrayList<PushMessage> messages) {
		// One notification per offline message, each with its own id.
		for (PushMessage message : messages) {
			Intent notifIntent = new Intent(context, MsgList2Activity.class);
			notifIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			notifIntent.putExtra("msg", message);
			notifIntent.putExtra("tag", "MsgList");

			showNotification(message, notifIntent);
		}
	}

	/**
	 * 显示消息通知
	 */
	public void showNotification(PushMessage message, Intent notifIntent) {
		// ----重构DateTime格式
		String strTime = String.valueOf(message.mid);
		// Same conversion as the list screen: dropping four digits from mid leaves epoch
		// milliseconds, so 14500000000001234 becomes 1450000000000, shown as MM/dd HH:mm:ss.
		String mid = strTime.substring(0, strTime.length() - 4);

		String dateTime = TimeUtils.formatDate(
				new Date(Long.parseLong(mid)), "MM/dd HH:mm:ss");

		// 从数据库获取格式化消息对象
		PushMessageInfo msg = PushMessageParser.parse(
				context, message);
		if (msg != null) {
			int msgType = msg.msgType;
			String title = MessageTitles.getTitle(msgType);// 显示标题
			RemoteViews rViews = new RemoteViews(context.getPackageName(),
					R.layout.view_msg_notification2);// 视图声明
			rViews.setImageViewResource(R.id.notific_icon,
					R.drawable.flat_icon_logo);
			rViews.setViewVisibility(R.id.notific_top, View.VISIBLE);
			rViews.setTextViewText(R.id.notific_title, title);
			rViews.setTextViewText(R.id.notific_time, dateTime);
			rViews.setTextViewText(R.id.notific_content, msg.content);

			// Read fresh from preferences because a receiver instance is not kept between
			// broadcasts, so numbering continues across them.
			notificationId = PreferencesHelper
					.getInstance(context)
					.getInt("NOTIFIC_ID", 0);

			// The id is also the request code; intents for the same activity differ only in their
			// extras, so distinct request codes keep FLAG_UPDATE_CURRENT from replacing an earlier
			// notification's msg extra.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,
					notificationId, notifIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context);
			mBuilder.setSmallIcon(R.drawable.flat_ic_boc_log_dialog);// 设置通知*图标
			mBuilder.setTicker("您有一条新消息！");
			mBuilder.setWhen(System.currentTimeMillis());
			mBuilder.setAutoCancel(true);// 设置点击后自动消失，还可以用Notification.FLAG_AUTO_CANCEL的对象的flags属性设置
			mBuilder.setDefaults(Notification.DEFAULT_ALL);// 提醒方式-声音.震动，需要VIBRATE
															// permission
			mBuilder.setContent(rViews);
			mBuilder.setContentIntent(pendingIntent);

			// 发出一个新的通知
			notificationManager.notify(notificationId, mBuilder.build());
			
			// Recorded with the application object, which the clear action asks to cancel
			// notifications.
			IApplication.getInstance().addNotificationId(notificationId);
			// 增加通知显示的次数
			notificationId++;
			// Saves the next id, so after showing id 5 the stored value becomes 6.
			PreferencesHelper
					.getInstance(context)
					.putInt("NOTIFIC_ID", notificationId);
		}
	}
}
