/*
 * Runs in the background and retries pending card top-up corrections kept in stored preferences.
 * onCreate schedules a repeating alarm whose PendingIntent restarts this same service about every
 * five minutes, and each start runs czRequest. czRequest walks the saved CardChongZhengList for
 * the logged-in user, sends a network correction for eligible entries, posts notifications for
 * entries that cannot proceed, and writes the list back so counters and notify flags persist
 * between passes. updateAutoCZParaIsSuccess marks a matching entry done in the same store, and
 * showCzNotify builds the custom notification that opens NfcChongZhengLstActivity.
 */
package com.welmenix.bocop.container.nfc.ui;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.core.net.ResponseHandler;
import com.welmenix.bocop.container.core.user.UserIdProvider;
import com.welmenix.bocop.container.nfc.bean.AccountReversalCriteria;
import com.welmenix.bocop.container.nfc.bean.AccountReversalResponse;
import com.welmenix.bocop.container.nfc.bean.CardChongZhengList;
import com.welmenix.bocop.container.nfc.bean.CardChongZhengPara;
import com.welmenix.bocop.container.nfc.bean.ReplAddCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplAddCorrInfo;
import com.welmenix.bocop.container.nfc.bean.ReplCorrCriteria;
import com.welmenix.bocop.container.nfc.bean.ReplCorrInfo;
import com.welmenix.bocop.container.nfc.cmd.CardCZManager;
import com.welmenix.bocop.container.nfc.net.ReplenishNet;
import com.welmenix.bocop.container.nfc.ui.activity.NfcChongZhengLstActivity;
import com.welmenix.bocop.container.utils.CardUtils;
import com.welmenix.bocop.container.utils.DateUtils;
import com.dratania.ofa.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//充值后台服务

@SuppressLint("SimpleDateFormat")
public class NfcCZService extends Service {
	// 每隔5分钟检查一次
	private final int timer = 300000;

	AlarmManager mAlarmManager = null;
	PendingIntent mPendingIntent = null;

	public NotificationManager mNotificationManager;

	@Override
	public void onCreate() {
		Intent intent = new Intent(getApplicationContext(),
				NfcCZService.class);
		mAlarmManager = (AlarmManager) this
				.getSystemService(Context.ALARM_SERVICE);
		// FLAG_CANCEL_CURRENT cancels any existing PendingIntent for the same service intent
		// before this one is made.
		mPendingIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		long currentTimeMillis = System.currentTimeMillis();
		// First trigger is now, then roughly every timer ms (300000 ms = 5 minutes); RTC alarms do
		// not wake the device and inexact alarms may be batched, so the interval is approximate.
		mAlarmManager.setInexactRepeating(AlarmManager.RTC, currentTimeMillis, timer,
				mPendingIntent);
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 充值服务
		czRequest();

		// START_STICKY asks the system to recreate the service after it is killed, and onCreate
		// then schedules the alarm again.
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

	// -------------------------充值服务-------------------------

	// 进行充值补登请求
	private void czRequest() {
		Logger.d("czRequest check");
		// With no logged-in user nothing is read or sent; the alarm keeps firing and the check
		// repeats on the next pass.
		if (UserIdProvider.isLoggedIn(getApplicationContext())) {
			Logger.d("czRequest check");
			// 获取SP中值
			CardChongZhengList lstTemp = CardCZManager.readCZSp();

			String usrId = UserIdProvider.getUserId(getApplicationContext());

			if (lstTemp != null) {
				List<CardChongZhengPara> czList = lstTemp.getCardLst();
				if ((czList != null) && (czList.size() != 0)) {
					for (CardChongZhengPara cardAdapter : czList) {
						Logger.d("isSuccess--->" + cardAdapter.isSuccess());
						Logger.d("isFirst--->" + cardAdapter.isGotARQC());
						Logger.d("getCardCorrectTime--->"
								+ DateUtils.isInValidPeriod(cardAdapter
										.getCardCorrectDate()));

						// 当前登录的UsrId等于存储的UsrId才做后续操作
						if (usrId.equals(cardAdapter.getUsrid())) {

							if (!cardAdapter.isSuccess()) {
								// An entry flagged with a wrong ATC is neither retried nor
								// notified, though the list is still re-saved below.
								if (!cardAdapter.isCZWrongATC()) {
									if (DateUtils.isInValidPeriod(cardAdapter.getCardCorrectDate())) {
										// 在有效期时
										if (cardAdapter.isGotARQC()) {
											// 第一次自动冲正时,弹窗提示
											if (1 == cardAdapter
													.getAutoCZCount()) {
												String text = getString(R.string.nfc_czwrite_success_info1)
														+ CardUtils.formatCardNo(this, cardAdapter
																.getTrnpan()) + getString(R.string.nfc_czwrite_failure_got_arqc_info);
												String trnpan = cardAdapter.getTrnpan();
												// The last four characters of the card number are
												// parsed as the notification ID, so a later notice
												// for a card with the same ending replaces the
												// earlier one; for example a number ending in 0123
												// gives ID 123.
												String trnpan4 = trnpan.substring(trnpan.length()-4, trnpan.length());
												showCzNotify(
														getString(R.string.nfc_czwrite_failure_got_arqc_title),
														text, Integer.parseInt(trnpan4));
											}

											// Raised before the request is sent and persisted by
											// the save below whether or not the request later
											// succeeds.
											cardAdapter.setAutoCZCount(cardAdapter
													.getAutoCZCount() + 1);
											// 发送充值/补登请求
											// 补登
											if (4 == cardAdapter
													.getCardCorrectType()) {
												Logger.d("sendCZRequest WRITE_BUDENG--->");
												sendCZRequest(
														4,
														cardAdapter);
												// 圈存
											} else if (2 == cardAdapter
													.getCardCorrectType()) {
												Logger.d("sendCZRequest WRITE_QUANCUN--->");
												sendCZRequest(
														2,
														cardAdapter);
											} else if (7 == cardAdapter
													.getCardCorrectType()) {
												Logger.d("sendCZRequest WRITE_ACCOUNT--->");
												sendCZRequest(
														7,
														cardAdapter);
											}
										} else {
											// 未取到ARQC,生成一条notification
											if (!cardAdapter.isGotARQC()
													&& !cardAdapter
															.isAutoCZNotGotARQCNotify()) {
												// Flag set before notifying so this notice is posted
												// only once per entry; the save below makes it last
												// across passes.
												cardAdapter
														.setAutoCZNotGotARQCNotify(true);
												String text = getString(R.string.nfc_czwrite_success_info1)
														+ CardUtils.formatCardNo(this, cardAdapter
																.getTrnpan()) + getString(R.string.nfc_czwrite_failure_notification_text);

												String trnpan = cardAdapter.getTrnpan();
												String trnpan4 = trnpan.substring(trnpan.length()-4, trnpan.length());
												
												showCzNotify(
														getString(R.string.nfc_czwrite_failure_notification_title),
														text, Integer.parseInt(trnpan4));
												
											}
										}
									} else {
										// 过了充值有效期
										if (!DateUtils.isInValidPeriod(cardAdapter
												.getCardCorrectDate())
												&& !cardAdapter
														.isAutoCZOutofDateNotify()) {
											// Same once-only pattern for entries past their valid
											// period; such entries are never sent again.
											cardAdapter
													.setAutoCZOutofDateNotify(true);
											String text = getString(R.string.nfc_czwrite_success_info1)
													+ CardUtils.formatCardNo(this,  cardAdapter
															.getTrnpan()) + getString(R.string.nfc_czwrite_out_text);
											String trnpan = cardAdapter.getTrnpan();
											String trnpan4 = trnpan.substring(trnpan.length()-4, trnpan.length());
											
											showCzNotify(
													getString(R.string.nfc_czwrite_out_title),
													text, Integer.parseInt(trnpan4));
											
										}
									}
								}
								
								// Clears and re-saves the whole list so the counter and flags
								// changed above survive to the next pass; this runs once for each
								// unsuccessful entry of the current user, inside the loop.
								CardCZManager.clearCZSp();
								CardCZManager.keepCZSp(lstTemp);
							}
						}

					}
				}
			}
		}

	}

	// 判断3种充值业务的请求
	private void sendCZRequest(int type, CardChongZhengPara cardAdapter) {
		// Passed unchanged to whichever of the three requests is made, alongside the typed
		// criteria.
		String origdtcode = cardAdapter.getOrigdtcode();
		// 补登请求
		if (4 == type) {
			// Type 4 (logged as WRITE_BUDENG): copies the stored card and transaction fields into
			// the criteria, and the response goes to mReplAddCorrHandler.
			ReplAddCorrCriteria replAddCorr = new ReplAddCorrCriteria();
			// 处理圈存业务IC卡卡号
			replAddCorr.setTrnpan(cardAdapter.getTrnpan());
			replAddCorr.setPansqn(cardAdapter.getPansqn());
			// 圈存业务前账户信息
			replAddCorr.setCadlmt(cardAdapter.getCadlmt());
			replAddCorr.setTrnlmt(cardAdapter.getTrnlmt());
			replAddCorr.setCadexp(cardAdapter.getCadexp());
			// IC卡数据域
			replAddCorr.setIcdata(cardAdapter.getIcdata());
			// 原圈存申请交易流水号
			replAddCorr.setOldapptraceno(cardAdapter.getOldpno());
			// 圈存前电子现金账户余额
			replAddCorr.setCadamt(cardAdapter.getCadamt());
			// 补登圈存圈存金额
			replAddCorr.setBoardamt(cardAdapter.getReplmt());
			// 交易货币号
			replAddCorr.setCurrency(cardAdapter.getTrncry());

			ReplenishNet.icCardReplenishAddCorr(this, replAddCorr, origdtcode,
					mReplAddCorrHandler);

			// 圈存
		} else if (2 == type) {
			// Type 2 (logged as WRITE_QUANCUN): same stored fields into ReplCorrCriteria, with the
			// response going to mReplCorrHandler.
			ReplCorrCriteria replCorr = new ReplCorrCriteria();
			// 处理圈存业务IC卡卡号
			replCorr.setTrnpan(cardAdapter.getTrnpan());
			replCorr.setPansqn(cardAdapter.getPansqn());
			// 圈存业务前账户信息
			replCorr.setCadlmt(cardAdapter.getCadlmt());
			replCorr.setTrnlmt(cardAdapter.getTrnlmt());
			replCorr.setCadexp(cardAdapter.getCadexp());
			// IC卡数据域
			replCorr.setIcdata(cardAdapter.getIcdata());
			// 原圈存申请交易流水号
			replCorr.setOldapptraceno(cardAdapter.getOldpno());
			// 交易货币号
			replCorr.setCurrency(cardAdapter.getTrncry());
			// 圈存前电子现金账户余额
			replCorr.setCadamt(cardAdapter.getCadamt());
			// 补登圈存圈存金额
			replCorr.setBoardamt(cardAdapter.getReplmt());

			ReplenishNet.icCardReplenishCorr(this, replCorr, origdtcode,
					mReplCorrHandler);

		} else if (7 == type) {
			// Type 7 (logged as WRITE_ACCOUNT) maps the same stored values onto differently named
			// fields, for example getCadamt to setBalance and getOldpno to setApptrcno, and adds a
			// fixed transaction code.
			AccountReversalCriteria accountReversalCriteria = new AccountReversalCriteria();
			accountReversalCriteria.setTracode("MCE008");
			accountReversalCriteria.setIccarno(cardAdapter.getTrnpan());
			accountReversalCriteria.setSerinum(cardAdapter.getPansqn());
			accountReversalCriteria.setBalance(cardAdapter
					.getCadamt());
			accountReversalCriteria.setBalachight(cardAdapter
					.getCadlmt());
			accountReversalCriteria.setLimitamt(cardAdapter
					.getTrnlmt());
			accountReversalCriteria.setCardate(cardAdapter
					.getCadexp());
			accountReversalCriteria.setIcdata(cardAdapter
					.getIcdata());
			accountReversalCriteria.setCurrency(cardAdapter
					.getTrncry());
			accountReversalCriteria.setBoardamt(cardAdapter
					.getReplmt());
			accountReversalCriteria
					.setApptrcno(cardAdapter.getOldpno());
			ReplenishNet.icAccountReversal(this, accountReversalCriteria,
					origdtcode, accountReversalHandler);
		}
	}

	/**
	 * 冲正的请求回调
	 */
	private ResponseHandler<ReplCorrInfo> mReplCorrHandler = new ReplCorrHandler(this, ReplCorrInfo.class);

	/**
	 * 补账的请求回调
	 */
	private ResponseHandler<ReplAddCorrInfo> mReplAddCorrHandler = new ReplAddCorrHandler(this, ReplAddCorrInfo.class);
	
	/**
	 * 补登（账户电子现金）请求回调
	 */
	private ResponseHandler<AccountReversalResponse> accountReversalHandler = new AccountReversalHandler(this, AccountReversalResponse.class);

	/**
	 *  根据卡号和卡序号，更新对应的充值补登条目中的isSuccess为true
	 * @param trnpan
	 * @param pansqn
	 */
	static void updateAutoCZParaIsSuccess(String trnpan, String pansqn) {
		// Reads a fresh copy from storage rather than using any list held by czRequest, which lets
		// it run from a static context.
		CardChongZhengList czList = CardCZManager.readCZSp();
		if (null != czList && 0 != czList.getSize()) {
			List<CardChongZhengPara> cardParams = czList.getCardLst();
			for (CardChongZhengPara cardParam : cardParams) {
				// 卡号和卡序号一致，未成功且在有效期内
				if (cardParam.getTrnpan().equals(trnpan) && cardParam.getPansqn().equals(pansqn)) {
					if ((!cardParam.isSuccess())
							&& (DateUtils.isInValidPeriod(cardParam
									.getCardCorrectDate()))) {
						if (!cardParam.isCZWrongATC()) {
							// 充值，置为true
							cardParam.setSuccess(true);
							cardParam
									.setAutoCZSuccess(true);
							break;
						}
					}
				}
			}
			// The list is rewritten even when no entry changed.
			CardCZManager.clearCZSp();
			CardCZManager.keepCZSp(czList);
		}

	}

	/**
	 * Success notice for a card; it uses the same last-four-digit ID, so it replaces any earlier
	 * notice shown for that card ending.
	 */
	final void showCzNotifyNfc(String trnpan) {
		String text = getString(R.string.nfc_czwrite_success_info1)
				+ CardUtils.formatCardNo(this, trnpan)
				+ getString(R.string.nfc_czwrite_success_info6);

		String trnpan4 = trnpan.substring(trnpan.length()-4, trnpan.length());
		showCzNotify(
				getString(R.string.nfc_czwrite_success_title),
				text, Integer.parseInt(trnpan4));
	}
	

	@SuppressWarnings("deprecation")
	@SuppressLint("SimpleDateFormat")
	public void showCzNotify(String title, String content, int id) {
		RemoteViews contentRemoteViews = new RemoteViews(getPackageName(), R.layout.view_notification);
		contentRemoteViews.setImageViewResource(R.id.custom_icon,R.drawable.flat_icon_logo);
		contentRemoteViews.setTextViewText(R.id.tv_custom_title, title);
		contentRemoteViews.setTextViewText(R.id.tv_custom_content, content);
		// Time shown in the custom layout as hours and minutes, for example 14:05.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		   String time = df.format(new Date(System.currentTimeMillis()));
		contentRemoteViews.setTextViewText(R.id.tv_custom_time, time);

		mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// 设置通知（Notification）的相关属性
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this);
		//设置自定义View
		mBuilder.setContent(contentRemoteViews).setAutoCancel(true)
				.setWhen(System.currentTimeMillis()).setOngoing(true)
				.setDefaults(Notification.DEFAULT_ALL)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.setAutoCancel(true).setSmallIcon(R.drawable.flat_icon_logo);
		
		// Uptime in ms, cast to int, gives each notification its own PendingIntent instead of
		// FLAG_UPDATE_CURRENT overwriting one shared intent.
		int requestCode = (int) SystemClock.uptimeMillis();// 每条通知使用不同的请求码
		
		Intent p = new Intent(this, NfcChongZhengLstActivity.class);
		// NEW_TASK is required to start an activity from a service context; CLEAR_TOP removes
		// activities above an existing instance of the list activity.
		p.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent pt = PendingIntent.getActivity(this,requestCode, p, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(pt);
		
		Notification mNotification =mBuilder.build();
		//设置自定义View
		mNotification.contentView = contentRemoteViews;
		
		// 发送通知
		mNotificationManager.notify(id, mNotification);
	}

}
