package com.welmenix.bocop.container.nfc.reader;

import com.welmenix.bocop.container.nfc.nfc.SPEC;

/**
 * 读写卡事件的接收者：FINISHED 时 data[0] 为读出的 NfcCard
 */
public interface ReaderListener {
	void onReadEvent(SPEC.EVENT event, Object... data);
}
