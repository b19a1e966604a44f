/*
 * NFC screen that reads an NDEF message from the other device and moves on to paying. init sets
 * the app-wide NFC waiting flag, gets the default adapter and builds NfcReadPresenter with this
 * view and the adapter, then asks it to check the NFC state; the NfcPayView methods here are the
 * presenter's callbacks. While the activity is resumed, foreground dispatch sends tag intents back
 * to it, and onNewIntent passes their NDEF messages to the presenter. The back key, the title back
 * button and a 222 result all leave through closeNfc, which clears the waiting flag first.
 */
package com.welmenix.bocop.container.pay.mvp.view.nfc;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Parcelable;
import android.view.KeyEvent;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.view.dialog.DialogFactory;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.R;
import com.welmenix.bocop.container.pay.mvp.presenter.nfc.NfcReadPresenter;

@SuppressLint("NewApi")
public class PayNfcActivity extends BaseActivity implements NfcAdapter.CreateNdefMessageCallback, NfcPayView {
	/**
	 * Set in setLayout so that PayNfcPaySuccessActivity.finishAllNfcActivities can finish this
	 * screen.
	 */
	public static PayNfcActivity activeInstance = null;
    /**
     * Null on a device without an NFC adapter; onResume and onPause check for that.
     */
    NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;
	private NfcReadPresenter presenter;
	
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
		getTitlebarView().setTitle(R.string.pay_nfc_top_pay);
		getTitlebarView().getLeftBtn().setOnClickListener(new NfcBackClickListener(this));

		PayApplication.getInstance2().setNfcWaiting(true);
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);

		// Reopens this same activity class. Foreground dispatch uses it so that tag intents arrive
		// in onNewIntent instead of being routed elsewhere.
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()),0);

		// processNdefIntent calls this presenter without a null check, so it must exist before any
		// tag intent arrives.
		presenter = new NfcReadPresenter(this, this, nfcAdapter);
		
		// Check if NFC is enabled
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
		    new NfcSettingsClickListener(this))
		.show();
	}

	@Override
	public void enableNdefPush() {
		// Register callback
		nfcAdapter.setNdefPushMessageCallback(this, this);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// With null filters and tech lists, foreground dispatch sends every discovered tag to this
		// activity while it is in front.
		if (nfcAdapter != null) {
			nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// The platform requires foreground dispatch to be disabled before the activity leaves the
		// foreground, so this call belongs in onPause.
		if (nfcAdapter != null) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		processNdefIntent(intent);
	}

	/**
	 * Returning null means this screen pushes no NDEF message, even after enableNdefPush registers
	 * it; it only reads.
	 */
	@Override
	public NdefMessage createNdefMessage(NfcEvent event) {
		return null;
	}

	void processNdefIntent(Intent intent) {
		// Null when the intent carries no NDEF messages; the presenter receives that null
		// unchanged.
		Parcelable[] receivedArray = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		presenter.handleNdefMessages(receivedArray);
	}

	@Override
	public void startWaitActivity(String userId, String realName, String accNo) {
		// go to wait UI
		Intent intent = new Intent(this, PayNfcWaitActivity.class);
		// These keys match what PayNfcWaitActivity.getDataFromBefore reads. A flag of true tells
		// it that receiver id, name and account follow.
		intent.putExtra("flag", true);
		intent.putExtra("usrid", userId);
		intent.putExtra("realname", realName);
		intent.putExtra("accno", accNo);
		// onActivityResult looks only at the result code, so request code 250 is never compared.
		startActivityForResult(intent, 250);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through closeNfc so the waiting flag is cleared. false is returned for every
		// key, and super.onKeyDown is not called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeNfc();
		}
		return false;
	}
	
	/**
	 * Shared exit: clears the waiting flag that init set to true, then finishes.
	 */
	final void closeNfc(){
		PayApplication.getInstance2().setNfcWaiting(false);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// PayNfcWaitActivity forwards 222 when its own child screen returns it, so this screen
		// closes with it. Any other result leaves this screen open.
		if (resultCode == 222) {
			closeNfc();
		}
	}
}
