/*
 * Receives push broadcasts, stores the messages they carry and raises notifications. onReceive
 * either clears the notification ids it tracked or passes the intent to dispatchMessage, which
 * splits single online messages from offline batches. Public-account bodies go to the pubno tables
 * through savePubNoMsg; the rest get an owning user id and an unread state, then PushMessageStore
 * saves them. Messages are saved whether or not receiving is switched on, and the
 * "isReceiveMessage" preference only decides whether notifications appear. After dispatch, any
 * open list screen is told to reload.
 */
package com.welmenix.bocop.container.more.gopush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.pubno.PubNoMsg;
import com.welmenix.bocop.base.db.pubno.PnoDao;
import com.welmenix.bocop.base.db.pubno.PnoMsgDao;
import com.welmenix.bocop.base.db.PushMessageStore;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.gopush.constant.MessageType;
import com.welmenix.bocop.base.gopush.util.MsgParser;
import com.welmenix.bocop.base.gopush.bean.TradeMsgContent;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.bean.PayWaveTradeBillFields;
import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.bean.PushMessageMap;
import com.bocop.gopushlibrary.service.GoPushService;
import com.bocop.gopushlibrary.utils.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.dratania.ofa.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MoreMyPushReceiver extends BroadcastReceiver {
	
	/**
	 * context and notificationManager are set at the start of onReceive and used by getUserId and
	 * showNotification, so those methods depend on onReceive having run first.
	 */
	private Context context;
	private int notificationId = 0;
	private NotificationManager notificationManager;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if(intent.getAction().equals(GoPushService.ACTION_CLEAR_NOTIFIC_MSG)){
			Logger.i("GoPush", "MyReceiver<==>清理通知栏消息。。");
			BaseApplication.getInstance().delNotificID(notificationManager);
		} else{
			boolean isReceiveMessage = SharedPreferenceUtils.getBooleanValueFromSP("Bocop_Config", "isReceiveMessage", true);//检查设置是否接收消息
			// The new-message flag is set even when receiving is switched off; the list screen
			// clears it in onResume.
			BaseApplication.getInstance().setNewMsgPush(true);//提示有新消息
			if(isReceiveMessage){
				Logger.i("GoPush", "MyReceiver<==>【打开】状态中-数据传递中。。。");
			}else{
				Logger.i("GoPush", "MyReceiver<==>【关闭】状态中-不处理消息");
			}
			
			dispatchMessage(context, intent, isReceiveMessage);//分在线消息 跟 离线消息
			// This runs after dispatchMessage, so the list screen in the foreground reloads a
			// store that already holds the new messages.
			if(MoreMsgList2Activity.isForeground){
				MoreMsgList2Activity.handler.sendEmptyMessage(0);
			}
			// The public-account list screen is told to refresh by broadcast, gated on its own
			// foreground flag kept in the "spInfo" preferences.
			if (SharedPreferenceUtils.getBooleanValueFromSP("spInfo", "PubNoMsgListisForeground", false)) {
				context.sendBroadcast(new Intent("com.welmenix.bocop.container.intent.REFRESH_PUBNO_MSGLIST"));
			}
		}
		
	}
	
	private void dispatchMessage(Context context,Intent intent, boolean isReceiveMessage){

		// 分在线消息和离线消息
		if(intent.getAction().equals(GoPushService.ACTION_GET_ONLINE_MSG)){
			PushMessage message = (PushMessage) intent.getExtras().get(GoPushService.ONLINE_Extra);
			// Public-account messages stop here, so they are neither stored as regular messages
			// nor notified.
			if (savePubNoMsg(context, message)) {
				return;
			}
			
			// The owning user id decides whose list shows the message, because the list screen
			// queries by user id.
			message.userId = getUserId(message);
			message.isRead="0";
			PushMessageStore messageStore = new PushMessageStore(context);
			messageStore.saveMessage(message);
			// 碰一碰收款等待中：收款方(type 0)的交易账单交给等待页(151)
			TradeMsgContent trade = MsgParser.parseTradeMsg(context, message);
			Handler nfcCallback = PayApplication.getInstance2().getNfcCallback();
			// All four conditions must hold: the body parses as a trade, the type is 0, a callback
			// is registered, and the pay module reports that it is waiting. The raw body is then
			// parsed again into PayWaveTradeBillFields for the callback.
			if (trade != null && trade.type == 0 && nfcCallback != null && PayApplication.getInstance2().getNfcWaiting()) {
				nfcCallback.obtainMessage(151, new Gson().fromJson(message.msg, PayWaveTradeBillFields.class)).sendToTarget();
			}
			
			if (isReceiveMessage) { //弹出通知
				startListActivity(message);
			}

		} else if(intent.getAction().equals(GoPushService.ACTION_GET_OFFLINE_MSG)){
			
			@SuppressWarnings("unchecked")
			ArrayList<PushMessageMap> messages = (ArrayList<PushMessageMap>) intent.getExtras().get(GoPushService.OFFLINE_Extra);
			
			ArrayList<PushMessage> updateMsgs = new ArrayList<>();
			// Each map holds a batch of messages. Public-account ones are filtered out, and the
			// rest are saved together with one saveAllMessages call.
			for (PushMessageMap message : messages) {
				for (PushMessage msg : message.pushMessages) {
					if (savePubNoMsg(context, msg)) {
						continue;
					}
					msg.userId=getUserId(msg);
					msg.isRead="0";
					updateMsgs.add(msg);
				}
			}

			if(updateMsgs.size()>0){
				PushMessageStore messageStore = new PushMessageStore(context);
				messageStore.saveAllMessages(updateMsgs);
				if (isReceiveMessage) { //弹出通知
					// One notification is raised per saved offline message, each with its own id.
					notifyOfflineMessages(updateMsgs);
				}
			}
		} 
	}
	
	/**
	 * A body with msgType is a public-account message: it is kept, unread, in the pubno message
	 * table when that account is subscribed (has a local row), and never goes to PushMessageStore.
	 */
	private boolean savePubNoMsg(Context context, PushMessage message) {
		try {
			// A body that is not JSON, or that lacks msgType, is a regular message, so returning
			// false lets the caller store it.
			if (!new JSONObject(message.msg).has("msgType")) {
				return false;
			}
		} catch (JSONException e) {
			return false;
		}
		PubNoMsg msg;
		try {
			msg = new Gson().fromJson(message.msg, PubNoMsg.class);
		} catch (JsonParseException e) {
			// A body that has msgType but that Gson cannot read is still reported as handled, so
			// it is not stored anywhere.
			return true;
		}
		if (new PnoDao(context).query(msg.getPnoId()) != null) {
			msg.setIsRead("0");
			new PnoMsgDao(context).save(msg);
		}
		return true;
	}

	/**
	 * Picks the user a message belongs to. When both ids are present, type 0 gives incomeUsrId,
	 * type 1 gives payUsrId, and any other type gives "". When either id is missing, the logged-in
	 * session user is used if there is one. A body that does not parse as trade content yields "".
	 */
	public String getUserId(PushMessage pushMessage){
		String target ="";
		TradeMsgContent tradeMsgContent = MsgParser.parseTradeMsg(context, pushMessage);
		if(tradeMsgContent!=null){
			if(!StringUtils.isEmpty(tradeMsgContent.incomeUsrId) && !StringUtils.isEmpty(tradeMsgContent.payUsrId)){
				switch (tradeMsgContent.type) {
				case 0:
					target = tradeMsgContent.incomeUsrId;
					break;
				case 1:
					target = tradeMsgContent.payUsrId;
					break;
				default:
					break;
				}
			} else {
      if(!StringUtils.isEmpty(SessionStore.getCurrentEasyPayUserId(context)) && SessionStore.isLoggedIn(context)){
					target = SessionStore.getCurrentEasyPayUserId(context);
				}
			}
		}
		return target;
		
	}
	
	public void startListActivity(PushMessage message){
		Intent intent = new Intent(context, MoreMsgList2Activity.class);
		// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context;
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing list screen to the front instead of stacking
		// another one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		intent.putExtra("msg", message);
		intent.putExtra("tag", "MsgList");
		
		showNotification(message, intent);
	}
	
	public void notifyOfflineMessages( ArrayList<PushMessage> msgs){
		for (PushMessage message : msgs) {
			Intent intent = new Intent(context, MoreMsgList2Activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			intent.putExtra("msg", message);
			intent.putExtra("tag", "MsgList");
			
			showNotification(message, intent);
		}
		
	}
	
	public void showNotification(PushMessage pushMessage, Intent intent){
		
		//pushMessage.mid 去掉末四位后为毫秒时间戳
		String string = pushMessage.mid+"";
		// mid without its last four digits is read as epoch milliseconds, the same way the list
		// and detail screens read it, and is shown here as month/day and time.
		string=string.substring(0, string.length()-4);
		long millis=Long.parseLong(string);
		
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss");
		String messageTime = sdf.format(new Date(millis));
		
		TradeMsgContent tradeMsgContent=MsgParser.parseTradeMsg(context, pushMessage);
		
		// No notification is shown when the body does not parse as trade content.
		if(tradeMsgContent!=null){
			
			int trantype=-1;
			if(!TextHelper.isBlank(tradeMsgContent.trantype)){
				try {
					trantype = Integer.parseInt(tradeMsgContent.trantype);
				} catch (NumberFormatException e) {
					// TODO 消息类型分类错误！！！此处应记录错误日志
					e.printStackTrace();
				}
			}
			String typeLbl = MessageType.labelOf(trantype);
			
			//自定义layout
			RemoteViews contentView = new RemoteViews(
					context.getPackageName(), R.layout.more_view_msg_notification2);
			contentView.setImageViewResource(R.id.notific_icon, R.drawable.flat_icon_logo);
			contentView.setViewVisibility(R.id.notific_top, View.VISIBLE);
			contentView.setTextViewText(R.id.notific_title, typeLbl);
			contentView.setTextViewText(R.id.notific_time, messageTime);
			contentView.setTextViewText(R.id.notific_content, tradeMsgContent.msg);
			
			// The id is read from preferences and written back, so it keeps counting across
			// broadcasts. It is both the notification id and the PendingIntent request code, and
			// distinct request codes stop FLAG_UPDATE_CURRENT from overwriting an earlier
			// notification's extras. Example: a stored 5 posts notification 5, then 6 is stored.
			notificationId = SharedPreferenceUtils.getIntValueFromSP("Bocop_Config", "NOTIFIC_ID", 0);
			PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setSmallIcon(R.drawable.more_flat_ic_boc_log_dialog);
			mBuilder.setTicker("您有一条新消息！");
			mBuilder.setWhen(System.currentTimeMillis());
			mBuilder.setAutoCancel(true);
			mBuilder.setDefaults(Notification.DEFAULT_ALL);
			
			mBuilder.setContent(contentView);
			mBuilder.setContentIntent(contentIntent);
			notificationManager.notify(notificationId, mBuilder.getNotification());
			// Recording each id lets the clear action remove these notifications later through
			// delNotificID.
			BaseApplication.getInstance().addNotificID(notificationId);
			notificationId+=1;
			SharedPreferenceUtils.setIntDataIntoSP("Bocop_Config", "NOTIFIC_ID", notificationId);
			
		}
	}
}
