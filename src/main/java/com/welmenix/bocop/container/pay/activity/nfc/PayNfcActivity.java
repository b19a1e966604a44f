/*
 * Payer-side NFC screen: it raises the application's NFC waiting flag, takes NFC foreground
 * dispatch while resumed, and reads NDEF intents that arrive through onNewIntent. The first
 * record's payload is split on semicolons into user id, account number and real name. When id and
 * account are both non-blank it opens PayNfcWaitActivity for a result, and result code 222 lowers
 * the flag and finishes this screen. The static current field lets PayNfcPaySuccessActivity close
 * this screen from outside. With no NFC adapter it switches to PayNfcNotSupportActivity; with NFC
 * turned off it shows a dialog offering the settings.
 */
package com.welmenix.bocop.container.pay.activity.nfc;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Parcelable;
import android.view.KeyEvent;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.R;

/**
 * NFC使用模块主控件
 */
@SuppressLint("NewApi")
public class PayNfcActivity  extends BaseActivity implements NfcAdapter.CreateNdefMessageCallback {

	/**
	 * 当前activity实例。静态变量
	 */
	public static PayNfcActivity current=null;
	
	/**
	 * NFC适配器对象
	 */
	NfcAdapter nfcAdapter;

	/**
	 * Intent对象
	 */
	private PendingIntent pendingIntent;
	
	/**
	 * 使用C端用户id，用户账户，用户姓名
	 */
	private String userId="";
	private String accountNo="";
	private String realName="";
	
	private boolean ready = false;
	
	@Override
	public int getPermission() {
		return 3;
	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pay_activity_nfc);
		// Published in setLayout so PayNfcPaySuccessActivity.exitAll can finish this screen.
		current=this;
	}

	@SuppressLint("NewApi")
	@Override
	public void init() {
		getTitlebarView().setTitle(R.string.pay_nfc_top_pay);
		getTitlebarView().getLeftBtn().setOnClickListener(new PayNfcActivityClickListener(this));

		// Raised on entry and lowered only by exitPay here; the check further down reads it back
		// before the push callback is registered.
		PayApplication.getInstance2().setNfcWaiting(true);
		this.ready = false;
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// Targets this same activity class, so NFC intents caught by foreground dispatch are
		// routed back here, where onNewIntent hands them to handleNdefIntent.
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), 0);
		if (nfcAdapter == null) {
			startActivity(new Intent(this, PayNfcNotSupportActivity.class));
			finish();
		} else if (!nfcAdapter.isEnabled()) {
			DialogFactory.createDialog(this, getString(R.string.pay_nfc_tip_title), 
					getString(R.string.pay_nfc_disable_nfc), 
					getString(R.string.pay_nfc_setting), 
					new PayNfcActivitySettingsListener(this)).show();
		} else {
			if(PayApplication.getInstance2().getNfcWaiting()) {
				// createNdefMessage returns null, so registering it sends nothing to the other
				// device; this screen only receives.
				nfcAdapter.setNdefPushMessageCallback(this, this);
			}
		}
	}

  @Override
  public void onResume() {
    super.onResume();
    if (nfcAdapter != null) {
      // Null intent filters and tech lists match every NFC intent while this screen is in front.
      nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (nfcAdapter != null) {
      // Foreground dispatch may only be held while resumed, so it is released on every pause.
      nfcAdapter.disableForegroundDispatch(this);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    handleNdefIntent(intent);
  }

  void handleNdefIntent(Intent intent) {
    Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
    // Anything other than a non-empty array whose first element is an NdefMessage is ignored.
    if (rawMsgs != null && rawMsgs.length > 0 && rawMsgs[0] instanceof NdefMessage) {
      // only the first message is read
      NdefMessage msg = (NdefMessage) rawMsgs[0];
      NdefRecord[] records = msg.getRecords();
      if (records == null || records.length == 0 || records[0] == null) {
        return;
      }
      byte[] payload = records[0].getPayload();
      if (payload == null) {
        return;
      }
      // assuming one record in the message: "userId;accountNo;realName"
      String[] details = new String(payload).split(";");
      // Cleared first so a shorter payload cannot leave values from an earlier read; for example
      // "u1;6222" splits into two parts, giving userId "u1", accountNo "6222" and an empty
      // realName.
      userId = "";
      accountNo = "";
      realName = "";
      if (details.length > 2) {
		userId = details[0];
		accountNo = details[1];
		realName = details[2];
      } else if (details.length > 1) {
		userId = details[0];
		accountNo = details[1];
      } else if (details.length > 0) {
		userId = details[0];
      }
      
      // Both id and account are required, while realName may stay empty; otherwise nothing happens
      // and the screen keeps waiting.
      if(!TextHelper.isBlank(userId) && !TextHelper.isBlank(accountNo)){
	      Intent intentPayNfcWaitActivity = new Intent(this, PayNfcWaitActivity.class);
	      intentPayNfcWaitActivity.putExtra("flag", true);
	      intentPayNfcWaitActivity.putExtra("usrid", userId);
	      intentPayNfcWaitActivity.putExtra("realname", realName);
	      intentPayNfcWaitActivity.putExtra("accno", accountNo);
	      // The request code is not checked in onActivityResult; only the result code matters
	      // there.
	      startActivityForResult(intentPayNfcWaitActivity, 250);
      }
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
	  if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	exitPay();
		}
		// Every key, back included, returns false without calling super, so the event is reported
		// as not handled.
		return false;
  }
  
  final void exitPay() {
	PayApplication.getInstance2().setNfcWaiting(false);
    finish();
  }

	@Override
	public NdefMessage createNdefMessage(NfcEvent event) {
		// Returning null means no NDEF message is pushed when a peer device touches this one.
		return null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 222 closes this screen; any other result leaves it open for another
		// read.
		if (resultCode == 222) {
			exitPay();
		}
	}
}
