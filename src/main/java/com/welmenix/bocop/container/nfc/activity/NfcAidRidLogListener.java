/*
 * Receives the outcome callbacks of an AID/RID list request from NfcAidRidManager and only writes
 * debug log lines for the exception, error and success cases; onFinish and OnStatus do nothing.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.cmd.NfcAidRidManager;
import com.dratania.ofa.log.Logger;

class NfcAidRidLogListener implements NfcAidRidManager.AidRidInfoListener {
	final NfcReadActivity activity;
	NfcAidRidLogListener(NfcReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onException(String error) {
		Logger.d("genAIDRIDList exception: " + error);
	}

	@Override
	public void onError(ResponseError error) {
		// The message is read through getRtnmsg, so error must not be null here.
		Logger.d("genAIDRIDList error: " + error.getRtnmsg());
	}

	@Override
	public void OnSuccess() {
		Logger.d("成功获取AID，RID列表!");
	}

	@Override
	public void OnStatus(int nStatusMsg) {

	}
}
