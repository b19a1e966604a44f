package com.welmenix.bocop.container.nfc.nfc;

/**
 * 读卡的常量：卡属性、读卡事件、币种、应用
 */
public final class SPEC {

	/** 卡片属性（NfcCardProperty的键） */
	public enum PROP {
		EXCEPTION, ICCDERROR, RESULT, ID, SERIAL, DATE, COUNT, BALANCE, ECASH, CURRENCY1, TLIMIT, DLIMIT, TRANSLOG
	}

	/** 读卡事件 */
	public enum EVENT {
		IDLE, FINISHED
	}

	/** 币种 */
	public enum CUR {
		CNY
	}

	/** 读出的应用 */
	public enum APP {
		UNKNOWN, QUICKPASS, TRANSIT
	}

	private SPEC() {
	}
}
