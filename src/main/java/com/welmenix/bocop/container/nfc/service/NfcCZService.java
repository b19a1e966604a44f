/*
 * Runs as a background service that retries failed NFC card recharges by sending reversal
 * requests. onCreate schedules an inexact repeating alarm that sends this service a start intent
 * about every five minutes. Each start runs czRequest, which reads the locally stored recharge
 * list and picks the logged-in user's unsuccessful records. For each one it sends the reversal
 * request that fits the record's type, or posts a one-time notice. The three handler classes
 * receive the replies and call back into updateAutoCZParaIsSuccess and showCzNotifyNfc. The stored
 * list is shared state, and every change is saved by clearing it and writing the whole list back.
 */
package com.welmenix.bocop.container.nfc.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.nfc.NfcNet;
import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.activity.NfcChongZhengLstActivity;
import com.welmenix.bocop.container.nfc.bean.NfcAccountReversalCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcAccountReversalResponse;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengList;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengPara;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplAddCorrInfo;
import com.welmenix.bocop.container.nfc.bean.NfcReplCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.NfcReplCorrInfo;
import com.welmenix.bocop.container.nfc.cmd.NfcCardCZManager;
import com.bocop.gopushlibrary.utils.DateFormatUtil;
import com.dratania.ofa.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 自动充正服务：每5分钟检查本地充值记录并发起充正请求
 */
@SuppressLint("SimpleDateFormat")
public class NfcCZService extends Service {
	/** 时间间隔5分钟 */
	private final int timer = 5 * 60 * 1000;
	/**
	 * Alarm and pending intent are set once in onCreate and never cancelled in this class.
	 */
	AlarmManager mAlarmManager = null;
	PendingIntent mPendingIntent = null;

	/**
	 * Fetched afresh in showCzNotify before each notify call.
	 */
	public NotificationManager mNotificationManager;

	/** 账户充正请求回调 */
	private JsonResponseHandler<NfcAccountReversalResponse> accountReversalHandler;
	/** 补登充正请求回调 */
	private JsonResponseHandler<NfcReplAddCorrInfo> replAddCorrHandler;
	/** 圈存充正请求回调 */
	private JsonResponseHandler<NfcReplCorrInfo> replCorrHandler;

	/**
	 * Each handler is created once per service instance, reused for every request, and holds this
	 * service for its callbacks.
	 */
	public NfcCZService() {
		accountReversalHandler = new AccountReversalHandler(this,
				NfcAccountReversalResponse.class);
		replAddCorrHandler = new ReplAddCorrHandler(this,
				NfcReplAddCorrInfo.class);
		replCorrHandler = new ReplCorrHandler(this, NfcReplCorrInfo.class);
	}

	@Override
	public void onCreate() {
		// The intent targets this same service, so every alarm delivery runs onStartCommand and
		// with it czRequest.
		Intent intent = new Intent(getApplicationContext(), NfcCZService.class);

		mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// FLAG_CANCEL_CURRENT cancels any existing matching pending intent with request code 0 and
		// creates a fresh one.
		mPendingIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		long firstime = System.currentTimeMillis();
		// The first trigger is now, then roughly every timer milliseconds (5 * 60 * 1000 =
		// 300000). RTC alarms do not wake a sleeping device; they are delivered once it wakes.
		mAlarmManager.setInexactRepeating(AlarmManager.RTC, firstime,
				timer, mPendingIntent);

		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		czRequest();
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void czRequest() {
		Logger.d("czRequest check");
		// Nothing is read or sent unless a user is logged in.
		if (SessionStore.isLoggedIn(getApplicationContext())) {
			Logger.d("czRequest check");
			NfcCardChongZhengList czList = NfcCardCZManager.readCZSp();
			String userId = SessionStore
					.getCurrentEasyPayUserId(getApplicationContext());
			if (czList != null) {
				List<NfcCardChongZhengPara> cardList = czList.getCardLst();
				if (cardList != null && cardList.size() != 0) {
					for (NfcCardChongZhengPara item : cardList) {
						Logger.d("isSuccess--->" + item.isSuccess());
						Logger.d("isFirst--->" + item.isGotARQC());
						Logger.d(
								"getCardCorrectTime--->"
										+ DateFormatUtil.isNfcToday(item.getCardCorrectDate()));
						// Only records whose usrid equals the current user's id are handled. Other
						// users' records are neither changed nor rewritten by this loop.
						if (userId.equals(item.getUsrid())) {
							if (!item.isSuccess()) {
								// Records flagged with a wrong ATC skip every request and notice
								// branch, but still reach the save below.
								if (!item.isCZWrongATC()) {
									// 充正是当天
									if (DateFormatUtil.isNfcToday(item
											.getCardCorrectDate())) {
										// 获取过arqc，发起充正请求
										if (item.isGotARQC()) {
											// 首次自动充正时通知
											 if(1 ==
											 item.getAutoCZCount()){
											 // The notice appears only when the count is exactly 1
											 // before this attempt. The increment below then
											 // raises it to 2, so later runs skip it.
											 String message =
											 getString(R.string.nfc_czwrite_success_info1)
											 +
											 CardNumberFormatter.tailNumberLabel(
											 this, item.getTrnpan()) +
											 getString(R.string.nfc_czwrite_failure_got_arqc_info);
											 // The notification id is the last four characters of
											 // the card number parsed as an int; a card ending in
											 // 1234 gives id 1234. Later notices for the same card
											 // therefore replace earlier ones.
											 showCzNotify(getString(R.string.nfc_czwrite_failure_got_arqc_title),
											 message,Integer.parseInt(item.getTrnpan().substring(item.getTrnpan().length()
											 - 4,item.getTrnpan().length())));
											 }
											// The attempt is counted before the request is sent,
											// whatever its outcome.
											item.setAutoCZCount(item
													.getAutoCZCount() + 1);
											// Types 4, 2 and 7 map to the sendCZRequest case of
											// the same number. Any other type sends nothing,
											// though the count has already been raised.
											if (4 == item
													.getCardCorrectType()) {
												Logger.d("sendCZRequest WRITE_BUDENG--->");
												// 充正补申协议
												sendCZRequest(
														4,
														item);
											} else if (2 == item
													.getCardCorrectType()) {
												Logger.d("sendCZRequest WRITE_QUANCUN--->");
												// 充正圈存协议
												sendCZRequest(
														2,
														item);
											} else if (7 == item
													.getCardCorrectType()) {
												Logger.d("sendCZRequest WRITE_ACCOUNT--->");
												// 账户充正
												sendCZRequest(
														7,
														item);
											}
										} else {
											// 没有获取过arqc，充正次数不变，只通知一次
											if (!item.isGotARQC()
													&& !item.isAutoCZNotGotARQCNotify()) {
												// The flag is set before the notice and saved by the
												// write below, so later runs skip this notice for
												// the record.
												item.setAutoCZNotGotARQCNotify(true);
												String message = getString(R.string.nfc_czwrite_success_info1)
														+ CardNumberFormatter.tailNumberLabel(
																this,
																item.getTrnpan())
														+ getString(R.string.nfc_czwrite_failure_notification_text);
												showCzNotify(getString(R.string.nfc_czwrite_failure_notification_title),
														 message,Integer.parseInt(item.getTrnpan().substring(item.getTrnpan().length()
														 - 4,item.getTrnpan().length())));
											}
										}
									} else {
										// 过了当天，卡充正周期已过，进入notification提醒
										if (!DateFormatUtil.isNfcToday(item
												.getCardCorrectDate())) {
											// 过期只通知一次
											if (!item.isAutoCZOutofDateNotify()) {
												// As with the no-ARQC flag, this is saved below, so
												// the out-of-date notice appears once per record.
												item.setAutoCZOutofDateNotify(true);
												String message = getString(R.string.nfc_czwrite_success_info1)
														+ CardNumberFormatter.tailNumberLabel(
																this,
																item.getTrnpan())
														+ getString(R.string.nfc_czwrite_out_text);
												showCzNotify(getString(R.string.nfc_czwrite_out_title),
														 message,Integer.parseInt(item.getTrnpan().substring(item.getTrnpan().length()
														 - 4,item.getTrnpan().length())));
											}
										}
									}
								}
								
								// The whole list, carrying this item's changed counter and flags,
								// is written back once for every unsuccessful record of the
								// current user.
								NfcCardCZManager.clearCZSp();
								NfcCardCZManager.keepCZSp(czList);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds one request from the cached record and posts it with the handler for that type. Code
	 * 4 sends the supplementary reversal and code 7 the account reversal. Code 2 and any unlisted
	 * code share the load-reversal branch, because default sits with case 2 and a switch still
	 * jumps straight to case 7 when it matches. All three requests copy the same record fields
	 * under different setter names; in the account request, cadamt becomes balance and oldpno
	 * becomes apptrcno.
	 */
	private void sendCZRequest(int code, NfcCardChongZhengPara cacheBean) {
		switch (code) {
		case 4:// 充正补申协议
			NfcReplAddCorrCriteria bd = new NfcReplAddCorrCriteria();
			bd.setTrnpan(cacheBean.getTrnpan());
			bd.setPansqn(cacheBean.getPansqn());
			bd.setCadlmt(cacheBean.getCadlmt());
			bd.setTrnlmt(cacheBean.getTrnlmt());
			bd.setCadexp(cacheBean.getCadexp());
			bd.setIcdata(cacheBean.getIcdata());
			bd.setOldapptraceno(cacheBean.getOldpno());
			bd.setCadamt(cacheBean.getCadamt());
			bd.setBoardamt(cacheBean.getReplmt());
			bd.setCurrency(cacheBean.getTrncry());
			NfcNet.icCardReplenishAddCorr(this, bd,
					cacheBean.getOrigdtcode(), replAddCorrHandler);
			break;
		case 2:// 充正圈存协议
		default:
			NfcReplCorrCriteria qc = new NfcReplCorrCriteria();
			qc.setTrnpan(cacheBean.getTrnpan());
			qc.setPansqn(cacheBean.getPansqn());
			qc.setCadlmt(cacheBean.getCadlmt());
			qc.setTrnlmt(cacheBean.getTrnlmt());
			qc.setCadexp(cacheBean.getCadexp());
			qc.setIcdata(cacheBean.getIcdata());
			qc.setOldapptraceno(cacheBean.getOldpno());
			qc.setCurrency(cacheBean.getTrncry());
			qc.setCadamt(cacheBean.getCadamt());
			qc.setBoardamt(cacheBean.getReplmt());
			NfcNet.icCardReplenishCorr(this, qc,
					cacheBean.getOrigdtcode(), replCorrHandler);
			break;
		case 7:// 账户充正
			NfcAccountReversalCriteria ac = new NfcAccountReversalCriteria();
			// A fixed code is set on every account reversal request.
			ac.setTracode("MCE008");
			ac.setIccarno(cacheBean.getTrnpan());
			ac.setSerinum(cacheBean.getPansqn());
			ac.setBalance(cacheBean.getCadamt());
			ac.setBalachight(cacheBean.getCadlmt());
			ac.setLimitamt(cacheBean.getTrnlmt());
			ac.setCardate(cacheBean.getCadexp());
			ac.setIcdata(cacheBean.getIcdata());
			ac.setCurrency(cacheBean.getTrncry());
			ac.setBoardamt(cacheBean.getReplmt());
			ac.setApptrcno(cacheBean.getOldpno());
			NfcNet.icAccountReversal(this, ac,
					cacheBean.getOrigdtcode(), accountReversalHandler);
			break;
		}
	}

	/**
	 * 更新充值记录是否充正成功
	 * 
	 * @param trnPan
	 *            卡号
	 * @param panSqn
	 *            Nfc交易流水
	 */
	static void updateAutoCZParaIsSuccess(String trnPan, String panSqn) {
		// Static, so the reply handlers can call it without a service instance. It marks only the
		// first record that matches both card and sequence number and is still unsuccessful, dated
		// today and free of a wrong ATC. A match from an earlier day stays unsuccessful.
		NfcCardChongZhengList czList = NfcCardCZManager.readCZSp();
		// An absent or empty list returns without writing anything back.
		if (czList == null || czList.getSize() == 0) {
			return;
		}
		List<NfcCardChongZhengPara> cardList = czList.getCardLst();
		for (NfcCardChongZhengPara item1 : cardList) {
			if (item1.getTrnpan().equals(trnPan)
					&& item1.getPansqn().equals(panSqn)) {
				if (!item1.isSuccess()) {
					if (DateFormatUtil.isNfcToday(item1.getCardCorrectDate())
							&& !item1.isCZWrongATC()) {
						item1.setSuccess(true);
						item1.setAutoCZSuccess(true);
						// Marking stops at the first hit; later records with the same keys stay
						// unchanged.
						break;
					}
				}
			}
		}
		// The list is written back even when nothing matched, leaving its contents as they were
		// read.
		NfcCardCZManager.clearCZSp();
		NfcCardCZManager.keepCZSp(czList);
	}

	/**
	 * 显示充正成功状态栏通知
	 * 
	 * @param getTrnpan 卡号
	 */
	final void showCzNotifyNfc(String getTrnpan) {
		// This success notice uses the same last-four-characters id as the failure notices, so it
		// replaces any earlier notice for that card.
		String message = getString(R.string.nfc_czwrite_success_info1)
				+ CardNumberFormatter.tailNumberLabel(this, getTrnpan)
				+ getString(R.string.nfc_czwrite_success_info6);
		showCzNotify(getString(R.string.nfc_czwrite_success_title), message,Integer.parseInt(getTrnpan.substring(getTrnpan.length()
		 - 4,getTrnpan.length())));
	}
	
	/**
	 * 充正通知
	 * @param title
	 * @param message
	 * @param id 通知ID
	 */
	public void showCzNotify(String title, String message,int id) {
		//自定义布局
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.nfc_view_notification);
    	// The custom layout is filled with icon, title, message and the current time as HH:mm.
    	contentView.setImageViewResource(R.id.custom_icon, R.drawable.flat_icon_logo);
		contentView.setTextViewText(R.id.tv_custom_title, title);
		contentView.setTextViewText(R.id.tv_custom_content, message);
		//为了版本兼容  选择V4包下的NotificationCompat进行构造
		Notification.Builder builder = new Notification.Builder(this);
		String time = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis())); 
		contentView.setTextViewText(R.id.tv_custom_time, time);
		//ContentView
		builder.setContent(contentView)                           
		//设置点击通知后自动消失
		.setAutoCancel(true) 
		//设置时间
		.setWhen(System.currentTimeMillis())                                                
		//设置为常驻通知
		.setOngoing(true) 
		.setDefaults(Notification.DEFAULT_ALL)  
		.setPriority(Notification.PRIORITY_MAX)  
		.setAutoCancel(true) 
		.setSmallIcon(R.drawable.flat_icon_logo);  //设置状态栏icon

		//点击通知打开充正列表
		int requestCode = (int) SystemClock.uptimeMillis();
		// The request code comes from uptime, so each notice gets its own pending intent instead
		// of updating a shared one through FLAG_UPDATE_CURRENT.
		Intent intent = new Intent(this, NfcChongZhengLstActivity.class);
		// NEW_TASK is required to start an activity from a service context. CLEAR_TOP reuses an
		// existing list screen and drops any activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		builder.setContentIntent(PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));

		Notification notification = null;
		notification = builder.build();
		notification.contentView = contentView;
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Posting with an id that is already shown replaces that notification.
		mNotificationManager.notify(id, notification);
	}

}
