/*
 * Turns a finished NFC card read into a result Intent, installs it as the host activity's intent,
 * and offers static helpers that recognise and unpack that intent. onReadEvent acts only on
 * FINISHED; buildResult stores a status text under one extra and, for a successful read, the
 * card's bean info under another. Callers should check isSendByMe and isNormalInfo before calling
 * getContent or getCardBalanceInfo.
 */
package com.welmenix.bocop.container.nfc.ui;

import android.app.Activity;
import android.content.Intent;

import com.welmenix.bocop.container.nfc.bean.Card;
import com.welmenix.bocop.container.nfc.bean.CardBalanceInfo;
import com.welmenix.bocop.container.nfc.nfc.SPEC;
import com.welmenix.bocop.container.nfc.reader.ReaderListener;

/**
 * 
 *     该处是挂靠在主界面activity上的nfc操作界面单元
 */
public final class NfcPage implements ReaderListener
{
	/** 获取intent内的标识 **/
	private static final String TAG = "READCARD_ACTION";
	/**
	 * INFO holds the serialized card info and RET the status text; STA is neither written nor read
	 * here.
	 */
	private static final String INFO = "READCARD_INFO";
	private static final String RET = "READCARD_RESULT";
	private static final String STA = "READCARD_STATUS";
	
	private final Activity activity;
	
	/**
	 * 处理nfc卡交易
	 * 初始化构造 activity
	 * 
	 * @param activity
	 */
	public NfcPage(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 接收来自NfcPage的发送intent
	 * @param intent
	 * @return
	 */
	public static boolean isSendByMe(Intent intent) {
		// The action string marks intents built by buildResult.
		return intent != null && TAG.equals(intent.getAction());
	}
	
	/**
	 * 是否包含nfc交易结果
	 * @param intent
	 * @return
	 */
	public static boolean isNormalInfo(Intent intent) {
		// True only for successful reads, since buildResult adds INFO only in that case.
		return intent != null && intent.hasExtra(INFO);
	}
	
	/**
	 * 获取nfc交易结果
	 * @param activity
	 * @param intent
	 * @return
	 */
	public static CharSequence getContent(Activity activity, Intent intent)
	{
		String content = intent.getStringExtra(RET);
		// An empty status is treated the same as a missing one.
		if(content == null || content.length() == 0) {
			return null;
		}else{
			return content;
		}
	}
	
	/**
	 * 获取卡的信息对象
	 * @param activity
	 * @param intent
	 * @return {@link CardBalanceInfo} cb
	 */
	public static CardBalanceInfo getCardBalanceInfo(Activity activity, Intent intent) {
		return (CardBalanceInfo) intent.getSerializableExtra(INFO);
	}
	
	@Override
	public void onReadEvent(SPEC.EVENT event, Object... param) {
		// Events other than IDLE and FINISHED match no case and do nothing.
		switch (event) {
		case IDLE:
			break;
		case FINISHED:
			// A missing or empty parameter array gives a null card, which yields an intent with
			// only the action set.
			Card card = (param != null && param.length>0) ? (Card)param[0] : null;
			// Replaces the activity's current intent, which the host then reads back with the
			// static helpers.
			activity.setIntent(buildResult(card));
			break;
		}
	}

	/** 结果集Intent生成 **/
	private Intent buildResult(Card card) {
		Intent i = new Intent(TAG);
		if(card == null) {
			// No card was delivered: RET and INFO stay absent, so getContent returns null.
		} else if(card.hasReadingException() ) {
			// Checks run in order: reading exception, then ICCD error, then unknown card, and only
			// otherwise success.
			String cardException = card.getStringProperty(SPEC.PROP.EXCEPTION);
			// The first constant that ends with the exception text is stored under RET; when none
			// does, the raw exception text is stored.
			if("CARD_NO_COMPARE".endsWith(cardException)) {
				i.putExtra(RET, "CARD_NO_COMPARE");
			} else if("CARD_NO_TRACE".endsWith(cardException)) {
				i.putExtra(RET, "CARD_NO_TRACE");
			} else if("CARD_CHONGZHENG".endsWith(cardException)){
				i.putExtra(RET, "CARD_CHONGZHENG");
			} else if ("CARD_CZ_NO_COMPARE".endsWith(cardException)) {
				i.putExtra(RET, "CARD_CZ_NO_COMPARE");
			} else if ("CARD_NOT_SUFFICIENT_FUNDS".endsWith(cardException)) {
				i.putExtra(RET, "CARD_NOT_SUFFICIENT_FUNDS");
			} else if ("CARD_ACCOUNT_SUSPENDED".endsWith(cardException)) {
				i.putExtra(RET, "CARD_ACCOUNT_SUSPENDED");
			} else if ("CARD_CZ_NO_COMPARE_CZLST".endsWith(cardException)) {
				i.putExtra(RET, "CARD_CZ_NO_COMPARE_CZLST");
			} else if ("CARD_QC_FAILURE".endsWith(cardException)) {
				i.putExtra(RET, "CARD_QC_FAILURE");
			} else if ("CARD_CZ_FAILURE_WRONG_ATC".endsWith(cardException)) {
				i.putExtra(RET, "CARD_CZ_FAILURE_WRONG_ATC");
			} else if ("CARD_CZ_FAILURE_NO_ARQC".endsWith(cardException)) {
				i.putExtra(RET, "CARD_CZ_FAILURE_NO_ARQC");
			} else if ("CARD_CZ_FAILURE_GOT_ARQC".endsWith(cardException)) {
				i.putExtra(RET, "CARD_CZ_FAILURE_GOT_ARQC");
			} else if ("CARD_IOEXCEPTION".endsWith(cardException)) {
				i.putExtra(RET, "CARD_IOEXCEPTION");
			} else {
				i.putExtra(RET, cardException);
			}
		}else if(card.hasICCDError()) {
			i.putExtra(RET, card.getStringProperty(SPEC.PROP.ICCDERROR));
		}else if(card.isUnknownCard()) {
			i.putExtra(RET, "CARD_UNKNOWN");
		}else{
			// The only path that stores INFO together with the CARD_READ_SUCCESS status.
			i.putExtra(INFO, card.toBeanInfo());
			i.putExtra(RET, "CARD_READ_SUCCESS");
		}
			
		return i;
	}
	
}
