package com.welmenix.bocop.container.nfc.reader.pboc;

import com.welmenix.bocop.container.nfc.nfc.SPEC;

/**
 * 交通类电子钱包（选 DFI_MF 后读21文件、余额、24交易文件）
 */
public class PbocTypeKReader extends NfcStandardPboc {

	@Override
	protected byte[] getMainApplicationId() {
		return DFI_MF;
	}

	@Override
	protected SPEC.APP getApplicationId() {
		return SPEC.APP.TRANSIT;
	}
}
