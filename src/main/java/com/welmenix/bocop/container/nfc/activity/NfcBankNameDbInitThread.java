/*
 * Runs off the UI thread to count the rows in the bank-name database and, when none are found,
 * asks the activity to load them from the raw resource nfc_bank_cardno.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.container.nfc.R;
import com.welmenix.bocop.container.nfc.db.NfcBankNameDbHelper;
import com.dratania.ofa.log.Logger;

class NfcBankNameDbInitThread extends Thread {

	NfcBankNameDbInitThread(NfcReadActivity activity) {
		this.activity = activity;
	}
	final NfcReadActivity activity;
	@Override
	public void run() {
		NfcBankNameDbHelper helper = new NfcBankNameDbHelper(activity);
		helper.beginTransaction();
		int count = helper.rows();
		helper.commit();
		helper.close();
		// The helper is already closed before this load, and any count of one or more skips it.
		if(count<1) {
			activity.fileToDb(R.raw.nfc_bank_cardno);
		}
		Logger.i(" db count : " + count);
	}
}
