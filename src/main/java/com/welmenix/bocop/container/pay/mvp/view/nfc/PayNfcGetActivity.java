/*
 * Counterpart of PayNfcActivity: it offers this user's NDEF message to the other device and, once
 * the push completes, opens the wait screen. init sets the app-wide waiting flag and builds
 * NfcMessageBuilder with this view and the default adapter; onPostCreate then asks it to check
 * NFC, and the NfcGetView methods are its callbacks. enableNdefPush registers both platform
 * callbacks. createNdefMessage returns the builder's message. The completion callback posts
 * message 1 to GetHandler, which starts PayNfcWaitActivity on the thread the handler was created
 * on.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.presenter.nfc.NfcMessageBuilder;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class PayNfcGetActivity  extends BaseActivity implements NfcAdapter.CreateNdefMessageCallback,NfcAdapter.OnNdefPushCompleteCallback, NfcGetView{
	/**
	 * Set in setLayout so that PayNfcPaySuccessActivity.finishAllNfcActivities can finish this
	 * screen.
	 */
	public static PayNfcGetActivity activeInstance = null;
	
    // Handler
    private GetHandler handler = new GetHandler(this);
    /**
     * Null on a device without an NFC adapter; onPause checks for that.
     */
    NfcAdapter nfcAdapter;
	TextView tipView;
	/**
	 * Built in init after getDefaultAdapter, because it needs the adapter; it supplies the
	 * outgoing message and runs the NFC state check.
	 */
	private NfcMessageBuilder presenter;
	
    @Override
	public int getPermission() {
		return 3;
	}
    
	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pay_activity_nfc);
		activeInstance = this;
	}

	@Override
	@SuppressLint("NewApi")
	public void init() {
		getTitlebarView().setTitle(R.string.pay_nfc_top_get);
		getTitlebarView().getLeftBtn().setOnClickListener(new NfcGetBackClickListener(this));

		tipView = (TextView) findViewById(R.id.pay_tv_nfcpay_tip);
		tipView.setText(R.string.pay_nfc_get);

		// Cleared again only in closeNfc.
		PayApplication.getInstance2().setNfcWaiting(true);
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);

		presenter = new NfcMessageBuilder(this, this, nfcAdapter);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Check if NFC is enabled: after BaseActivity.onCreate, which clears this activity's push-complete callback
		presenter.checkNfcStatus();
	}

	@Override
	public void showNotSupported() {
		Intent intent = new Intent(this, PayNfcNotSupportActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void showNfcDisabledDialog() {
		DialogFactory.createDialog(
		    this, 
		    getString(R.string.pay_nfc_tip_title), 
		    getString(R.string.pay_nfc_disable_nfc), 
		    getString(R.string.pay_nfc_setting),
		    new NfcGetSettingsClickListener(this))
		.show();
	}
    
	@Override
	public void enableNdefPush() {
		// Register callback
		nfcAdapter.setNdefPushMessageCallback(this, this);
		// The push-complete callback is what moves the flow on to the wait screen; without it, a
		// push would finish silently.
		nfcAdapter.setOnNdefPushCompleteCallback(this, this);
	}

	@SuppressLint("NewApi")
	@Override
	public NdefMessage createNdefMessage(NfcEvent event) {
		// The platform asks for the message when a push is about to start; its content comes
		// entirely from the builder.
		return presenter.buildNdefMessage();
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (nfcAdapter != null) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}

	@Override
	public void onNdefPushComplete(NfcEvent event) {
		// This platform callback does not run on the main thread, so the next step is posted as
		// message 1 to GetHandler. GetHandler was created with the activity on the main thread.
		handler.obtainMessage(1).sendToTarget();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeNfc();
		}
		return false;
	}
	
	/**
	 * Shared exit: clears the waiting flag set in init, then finishes.
	 */
	final void closeNfc(){
		PayApplication.getInstance2().setNfcWaiting(false);
		finish();
	}
	
	/**
	 * Static with only a weak reference, so a queued message does not keep a finished activity
	 * from being collected.
	 */
	private static class GetHandler extends Handler {
		WeakReference<PayNfcGetActivity> activityRef;

		public GetHandler(PayNfcGetActivity activity) {
			this.activityRef = new WeakReference<PayNfcGetActivity>(activity);
		}

	    @Override
	    public void handleMessage(Message msg) {
	        PayNfcGetActivity activity = activityRef.get();
	        switch (msg.what) {
	        case 1:
				// go to wait UI
				Intent intent = new Intent(activity, PayNfcWaitActivity.class);
				// A flag of false tells PayNfcWaitActivity that no receiver details come with the
				// intent, so its receiver fields stay empty strings. Because this is a plain
				// start, a 222 result from the wait screen never returns here.
				intent.putExtra("flag", false);
				activity.startActivity(intent);
	            break;
	        }
	    }
	}

}
