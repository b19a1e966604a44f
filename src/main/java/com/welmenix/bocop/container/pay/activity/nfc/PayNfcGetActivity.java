/*
 * Payee-side NFC screen: it raises the application's waiting flag and, when NFC is on, registers
 * itself both to build the outgoing NDEF message and to learn when a push has finished. The
 * message carries the current user id, receiving account and real name joined with semicolons, the
 * format PayNfcActivity splits on the payer's device. Push completion is reported on a binder
 * thread, so onNdefPushComplete posts message 1 to WaitHandler. The handler, running on the thread
 * that created it, opens PayNfcWaitActivity with flag false. The static current field lets the
 * success screen close this one.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.R;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * NFC收款界面模块主控件
 */
@SuppressLint("NewApi")
public class PayNfcGetActivity extends BaseActivity implements NfcAdapter.CreateNdefMessageCallback,
	NfcAdapter.OnNdefPushCompleteCallback {
	public static PayNfcGetActivity current = null;

	/**
	 * Created during construction on the main thread, so its messages are handled on the main
	 * thread.
	 */
	private WaitHandler handler = new WaitHandler(this);
	
	/**
	 * NFC适配器对象
	 */
	NfcAdapter nfcAdapter;
	
	TextView tipView;

	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pay_activity_nfc);
		current = this;
	}

	@SuppressLint("NewApi")
	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.pay_nfc_top_get);
		getTitlebarView().getLeftBtn().setOnClickListener(new PayNfcGetClickListener(this));
		tipView=(TextView)findViewById(R.id.pay_tv_nfcpay_tip);
		// Reuses the payer layout and swaps the tip text for the payee wording.
		tipView.setText(R.string.pay_nfc_get);
		
		PayApplication.getInstance2().setNfcWaiting(true);
		
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		
		if (nfcAdapter == null) {
			startActivity(new Intent(this, PayNfcNotSupportActivity.class));
			finish();
		} else {
			if (!nfcAdapter.isEnabled()) {
				DialogFactory.createDialog(
						this, 
						getString(R.string.pay_nfc_tip_title),
						getString(R.string.pay_nfc_disable_nfc), 
						getString(R.string.pay_nfc_setting), 
						new PayNfcGetSettingsListener(this)
				).show();
				
			} else {
				if (PayApplication.getInstance2().getNfcWaiting()) {
					// Both callbacks are registered together and only when NFC is enabled; with
					// NFC off the user is sent to settings instead.
					nfcAdapter.setNdefPushMessageCallback(this, this);
					nfcAdapter.setOnNdefPushCompleteCallback(this, this);
				}
			}
		}
	}

	@SuppressLint("NewApi")
	public NdefMessage createNdefMessage(NfcEvent event) {

		// None of the three values may contain a semicolon or the receiver will split them
		// wrongly, and a null part is concatenated as the text null.
		String res = SessionStore.getCurrentEasyPayUserId(PayNfcGetActivity.this) + ";"
				+ BaseApplication.getInstance().getWavepayInfo().getGetAccount() + ";"
				+ BaseApplication.getInstance().getWavepayInfo().getGetRealname();
		NdefMessage msg;
		//API 4.1及以上使用的创建NdefMessage方式
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			NdefRecord textRecord = NdefRecord
					.createMime("bocop/nfc", res.getBytes());
			msg = new NdefMessage(textRecord);
			
		} else {
			// Older versions get a text record followed by an application record built from the
			// same type string.
			msg = new NdefMessage(new NdefRecord[] { createTextRecord(res),
					NdefRecord.createApplicationRecord("bocop/nfc") });
		}
		return msg;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (nfcAdapter != null) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}

	public void onNdefPushComplete(NfcEvent event) {
		// Message 1 is the only case WaitHandler acts on.
		handler.obtainMessage(1).sendToTarget();
	}

	/**
	 * Builds an NDEF text record payload as a status byte, the language code and the UTF-8 text.
	 * With language "zh" (2 bytes) and the text "a;b;c" (5 bytes), the array is 1 + 2 + 5 = 8
	 * bytes.
	 */
	public NdefRecord createTextRecord(String payload) {
		byte[] langBytes = Locale.CHINA.getLanguage().getBytes(
				Charset.forName("US-ASCII"));
		byte[] textBytes = payload.getBytes(Charset.forName("UTF-8"));
		// length of IANA language code
		int langLength = langBytes.length;
		int textLength = textBytes.length;
		byte[] payload0 = new byte[1 + langLength + textLength];
		// set status byte (see NDEF spec for actual bits)
		payload0[0] = (byte) langLength;
		// copy langbytes and textbytes into payload
		System.arraycopy(langBytes, 0, payload0, 1, langLength);
		System.arraycopy(textBytes, 0, payload0, 1 + langLength, textLength);
		// The record has a well-known TNF, the text RTD and an empty id.
		return new NdefRecord(NdefRecord.TNF_WELL_KNOWN,
				NdefRecord.RTD_TEXT, new byte[0], payload0);
	}
	
	/**
	 * 主线程更新UI
	 *
	 */
	private static class WaitHandler extends Handler {
		/**
		 * Holding the activity weakly keeps a pending message from keeping a closed screen in
		 * memory.
		 */
		WeakReference<PayNfcGetActivity> activityRef;
		public WaitHandler(PayNfcGetActivity activity) {
			activityRef=new WeakReference<PayNfcGetActivity>(activity);
		}
		public void handleMessage(Message msg) {
			PayNfcGetActivity activity=activityRef.get();
			switch (msg.what) {
			case 1://push complete
				Intent intent=new Intent(activity, PayNfcWaitActivity.class);
				// flag false marks the wait screen as the payee side; PayNfcActivity passes true
				// with the payer's details.
				intent.putExtra("flag", false);
				activity.startActivity(intent);
				break;
			}
		};
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPay();
		}
		// Returns false for every key without calling super.
		return false;
	}
	
	final void exitPay() {
		// The waiting flag is lowered before finishing so the shared state no longer shows an NFC
		// wait.
		PayApplication.getInstance2().setNfcWaiting(false);
	    finish();
	  }
}
