/*
 * Listens for card-reader events and, when reading finishes, packs the result into an Intent that
 * replaces the hosting Activity's intent. The static helpers let that Activity recognise such an
 * intent by its action and pull out the result string and the balance bean. buildResult always
 * sets READCARD_RESULT to an ICardPara status name or an error text. Only a successful read of a
 * known card also adds READCARD_INFO.
 */
package com.welmenix.bocop.container.nfc.common;

import android.app.Activity;
import android.content.Intent;

import com.welmenix.bocop.container.nfc.bean.NfcCard;
import com.welmenix.bocop.container.nfc.bean.NfcCardBalanceInfo;
import com.welmenix.bocop.container.nfc.nfc.SPEC;
import com.welmenix.bocop.container.nfc.reader.ReaderListener;

/**
 * 读卡事件处理器
 */
public final class Page implements ReaderListener {

    private static final String TAG = "READCARD_ACTION";
    private static final String STA = "READCARD_STATUS";
    private static final String INFO = "READCARD_INFO";
	private static final String RET = "READCARD_RESULT";
    
	private final Activity activity;

	/**
     * 构造函数
     * @param act 读卡服务所在的Activity
     */
    public Page(Activity act) {
        this.activity = act;
    }
    
    /**
     * 判断intent是否本读卡器发送
     * @param intent
     * @return true表示是
     */
    public static boolean isSendByMe(Intent intent) {
    	// Intents are matched by action alone, so any intent with the READCARD_ACTION action
    	// passes.
    	return (intent != null) && TAG.equals(intent.getAction());
    }
    
    public static boolean isNormalInfo(Intent intent) {
    	// Intents built by buildResult carry READCARD_INFO only for a successful read of a known
    	// card.
    	return (intent != null) && intent.hasExtra(INFO);
    }
    
    /**
     * 取intent的读卡结果
     * @param intent
     * @return 读卡结果信息，如无返回null
     */
    public static CharSequence getContent(Activity origin, Intent intent) {
    	String s = intent.getStringExtra(RET);
    	// An empty result string is treated the same as a missing one and gives null.
    	return (s == null || s.length() == 0) ? null : s;
    }
    
    /**
     * 取intent的余额信息
     */
    public static NfcCardBalanceInfo getCardBalanceInfo(Activity origin, Intent intent) {
    	// The cast expects the extra written by buildResult from card.toBeanInfo(), and a missing
    	// extra gives null.
    	return (NfcCardBalanceInfo) intent.getSerializableExtra(INFO);
    }

	@Override
	public void onReadEvent(SPEC.EVENT tag, Object... data) {
		// Only FINISHED events produce a result, and the first data item, when present, is taken
		// as the NfcCard.
		if (tag != SPEC.EVENT.IDLE && tag == SPEC.EVENT.FINISHED) {
			NfcCard card = (data != null && data.length > 0) ? (NfcCard)data[0] : null;
			Intent intent = this.buildResult(card);
			// Nothing is started or broadcast here; the result reaches the Activity only through
			// its getIntent.
			this.activity.setIntent(intent);
		}
	}

	private Intent buildResult(NfcCard card) {
		Intent intent = new Intent(TAG);
		// An ICCD error is checked before the unknown-card test, so it takes priority.
		// READCARD_INFO is added only when both checks pass.
		if (card != null && !card.hasReadingException()) {
			if(card.hasICCDError()) {
				intent.putExtra(RET, card.getStringProperty(SPEC.PROP.ICCDERROR));
			} else {
				if(card.isUnknownCard()){
					intent.putExtra(RET, ICardPara.CARD_UNKNOWN);
				} else {
					intent.putExtra(INFO, card.toBeanInfo());
					intent.putExtra(RET, ICardPara.CARD_READ_SUCCESS);
				}
			}
		} else {
			// When the read raised an exception, the message is tested against each ICardPara
			// constant in turn. The first constant that ends with the message wins, and a message
			// that matches none is passed through unchanged. Example: the message "CARD_NO_TRACE"
			// fails the CARD_NO_COMPARE test and yields CARD_NO_TRACE.
			String exceptionMessage = card.getStringProperty(SPEC.PROP.EXCEPTION);
			if(ICardPara.CARD_NO_COMPARE.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_NO_COMPARE);
			} else if(ICardPara.CARD_NO_TRACE.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_NO_TRACE);
			} else if (ICardPara.CARD_CHONGZHENG.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_CHONGZHENG);
			} else if(ICardPara.CARD_CZ_NO_COMPARE.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_CZ_NO_COMPARE);
			} else if (ICardPara.CARD_NOT_SUFFICIENT_FUNDS.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_NOT_SUFFICIENT_FUNDS);
			} else if (ICardPara.CARD_ACCOUNT_SUSPENDED.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_ACCOUNT_SUSPENDED);
			} else if (ICardPara.CARD_CZ_NO_COMPARE_CZLST.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_CZ_NO_COMPARE_CZLST);
			} else if (ICardPara.CARD_QC_FAILURE.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_QC_FAILURE);
			} else if (ICardPara.CARD_CZ_FAILURE_WRONG_ATC.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_CZ_FAILURE_WRONG_ATC);
			} else if (ICardPara.CARD_CZ_FAILURE_NO_ARQC.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_CZ_FAILURE_NO_ARQC);
			} else if (ICardPara.CARD_CZ_FAILURE_GOT_ARQC.endsWith(exceptionMessage)){
				intent.putExtra(RET, ICardPara.CARD_CZ_FAILURE_GOT_ARQC);
			} else if(ICardPara.CARD_IOEXCEPTION.endsWith(exceptionMessage)) {
				intent.putExtra(RET, ICardPara.CARD_IOEXCEPTION);
			} else {
				intent.putExtra(RET, exceptionMessage);
			}
		}
		return intent;
	}
}
