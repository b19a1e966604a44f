/*
 * Checks whether the device can share by NFC and builds the NDEF message that carries the current
 * user's id, account and real name, separated by ";". checkNfcStatus tells the view which state
 * applies. buildNdefMessage reads the session and the app-wide wavepay info at call time, so the
 * message reflects whatever values are set then.
 */
package com.welmenix.bocop.container.pay.mvp.presenter.nfc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.pay.PayApplication;
import com.welmenix.bocop.container.pay.mvp.view.nfc.NfcGetView;

import java.nio.charset.Charset;
import java.util.Locale;

public class NfcMessageBuilder {
    private Context context;
    private NfcGetView view;
    NfcAdapter nfcAdapter;

    public NfcMessageBuilder(NfcGetView view, Context context, NfcAdapter nfcAdapter) {
        this.view = view;
        this.context = context;
        this.nfcAdapter = nfcAdapter;
    }

    /**
     * There are three outcomes: no adapter, adapter off, or adapter on. In the last case NDEF push
     * is enabled only while the application's nfcWaiting flag is set; otherwise nothing happens.
     */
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
     * Builds a well-known Text record by hand: byte 0 is the status byte, followed by the language
     * code and then the UTF-8 text. With the code "zh" and payload "ab", data is {2, 'z', 'h',
     * 'a', 'b'}.
     */
    public NdefRecord createTextRecord(String payload) {
        byte[] langBytes = Locale.CHINA.getLanguage().getBytes(
                Charset.forName("US-ASCII"));
        Charset utfEncoding = Charset.forName("UTF-8");
        // Get the Text
        byte[] textBytes = payload.getBytes(utfEncoding);
        // Bit 7 of the status byte marks UTF-16, so leaving it 0 declares UTF-8, which matches
        // textBytes. The low bits hold the length of the language code.
        int utfBit = 0;
        // status byte: encoding flag plus the length of the language code
        char status = (char) (utfBit + langBytes.length);
        byte[] data = new byte[1 + langBytes.length + textBytes.length];
        data[0] = (byte) status;
        System.arraycopy(langBytes, 0, data, 1, langBytes.length);
        System.arraycopy(textBytes, 0, data, 1 + langBytes.length, textBytes.length);
        NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN,
                NdefRecord.RTD_TEXT, new byte[0], data);
        return record;
    }

    @SuppressLint("NewApi")
    public NdefMessage buildNdefMessage() {
        String text = SessionStore.getCurrentEasyPayUserId(context) + ";" + BaseApplication.getInstance().getWavepayInfo().getGetAccount() + ";" + BaseApplication.getInstance().getWavepayInfo().getGetRealname();
        // From API 16, one MIME record of type "bocop/nfc" carries the raw text. Older versions
        // send a Text record plus an Android application record built from the same string.
        // getBytes() here uses the platform default charset.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN) {
            NdefRecord textRecord = NdefRecord.createMime("bocop/nfc", text.getBytes());
            return new NdefMessage(new NdefRecord[]{textRecord});
        } else {
            return new NdefMessage(new NdefRecord[]{createTextRecord(text), NdefRecord.createApplicationRecord("bocop/nfc")});
        }
    }
}
