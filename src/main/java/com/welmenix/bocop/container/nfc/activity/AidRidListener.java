/*
 * Listener handed to NfcAidRidManager for the AID/RID list request of NfcChongZhengLstActivity.
 * Its only actions are debug log lines for success, error and exception. Status and finish events
 * are ignored, so no outcome of the request changes activity state.
 */
package com.welmenix.bocop.container.nfc.activity;

import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.nfc.cmd.NfcAidRidManager;
import com.dratania.ofa.log.Logger;

class AidRidListener implements NfcAidRidManager.AidRidInfoListener{
    final NfcChongZhengLstActivity activity;

    AidRidListener(final NfcChongZhengLstActivity activity){
        this.activity = activity;
    }

    @Override
    public void OnStatus(int status) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onException(String errmessage) {
        Logger.d("genAIDRIDList exception: " + errmessage);
    }

    @Override
    public void onError(ResponseError responseError) {
        Logger.d("genAIDRIDList error: " + responseError.getRtnmsg());
    }

    @Override
    public void OnSuccess() {
        Logger.d("\u6210\u529f\u83b7\u53d6AID\uff0cRID\u5217\u8868!");
    }
    
}
