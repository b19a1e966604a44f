/*
 * Reads a received NFC message and, when it carries a name and an account, starts the wait screen
 * with them. checkNfcStatus reports the adapter state to the view in the same three steps as the
 * sending side. handleNdefMessages parses the first record and keeps the parts in the name,
 * account and remark fields.
 */
package com.welmenix.bocop.container.pay.mvp.presenter.nfc;

import android.content.Context;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.mvp.view.nfc.NfcPayView;

public class NfcReadPresenter {
    private Context context;
    private NfcPayView view;
    NfcAdapter nfcAdapter;
    private String name = "";
    private String account = "";
    private String remark = "";

    public NfcReadPresenter(NfcPayView view, Context context, NfcAdapter nfcAdapter) {
        this.view = view;
        this.context = context;
        this.nfcAdapter = nfcAdapter;
    }

    public void checkNfcStatus() {
        if(nfcAdapter == null) {
            view.showNotSupported();
        } else {
            if(!nfcAdapter.isEnabled()) {
                view.showNfcDisabledDialog();
            } else {
                if(PayApplication.getInstance2().getNfcWaiting()) {
                    view.enableNdefPush();
                }
            }
        }
    }

    /**
     * Null means no NDEF data and is ignored. Only the first record of the first message is read.
     * Its payload is split on ";" into name, account and remark. Missing parts are empty.
     */
    public void handleNdefMessages(Parcelable[] rawMsgs) {
        if (rawMsgs != null) {
            NdefMessage msg = (NdefMessage) rawMsgs[0];
            NdefRecord[] records = msg.getRecords();
            byte[] payload = records[0].getPayload();
            // The payload is decoded with the platform default charset.
            String text = new String(payload);
            String[] list = text.split(";");
            // The fields are reset on each call so that parts from an earlier message don't carry
            // over.
            name = "";
            account = "";
            remark = "";
            // split drops trailing empty strings, so "Li;;" gives one part; only name is set and
            // no screen opens. "Li;6222" sets name and account and leaves remark empty.
            if (list.length > 2) {
                name = list[0];
                account = list[1];
                remark = list[2];
            } else if (list.length > 1) {
                name = list[0];
                account = list[1];
            } else if (list.length > 0) {
                name = list[0];
            }

            // remark may be empty; only a blank name or account stops the wait screen. The
            // arguments go in the order name, remark, account.
            if (!TextHelper.isBlank(name) && !TextHelper.isBlank(account)) {
                view.startWaitActivity(name,remark,account);
            }
        }
    }
}
