package com.welmenix.bocop.container.nfc.reader.pboc;

import com.welmenix.bocop.container.nfc.nfc.SPEC;

/**
 * 交通类电子钱包（选 DFI_EP 后读21文件、余额、24交易文件）
 */
public class PbocFallbackReader extends NfcStandardPboc {

	@Override
	protected byte[] getMainApplicationId() {
		return DFI_EP;
	}

	@Override
	protected SPEC.APP getApplicationId() {
		return SPEC.APP.TRANSIT;
	}
}
