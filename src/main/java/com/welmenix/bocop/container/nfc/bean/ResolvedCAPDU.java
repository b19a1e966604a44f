/*
 * Sorts a hex-encoded command APDU string by its first four hex characters. For three recognised
 * commands it cuts out exactly the four-byte header, the Lc byte and the Lc data bytes.
 * resolvingCAPDU is the only entry point and returns null for input shorter than eight characters.
 * Otherwise it returns an instance, and a rejected or unknown command gets empty content and valid
 * false.
 */
package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.container.nfc.utils.Conver;

/**
 * 解析CAPDU
 */
public class ResolvedCAPDU {
	public enum CAPDU {
		APP_BLOCK, APP_UNBLOCK, CARD_BLOCK, EXT_AUTH, GAC, GET_DATA, GPO, IN_AUTHA, PIN_CHANGE, PIN_UNBLOCK, PUT_DATA, READ_RECORD, SELECT, UPDATE_RECORD, VERIFY, UNKNOW
	}

	private CAPDU cmdType;// 命令类型，卡应用封锁，卡应用解锁，写个人化数据命令
	private String cmdContent;// 命令内容
	private boolean valid;// 命令是否有效

	public static ResolvedCAPDU resolvingCAPDU(String resolvingCAPDU) {
		ResolvedCAPDU rCAPDU = new ResolvedCAPDU();

		// Eight hex characters make up the four-byte header, and the substring(0, 4) tests below
		// rely on this minimum.
		if (resolvingCAPDU == null || resolvingCAPDU.isEmpty() || resolvingCAPDU.length() < 8) {
			return null;
		}
		int length = resolvingCAPDU.length();

		// 卡应用封锁
		if (resolvingCAPDU.substring(0, 4).equals("841E")) {

			if (length >= 10) {
				// Characters 8-9 hold Lc. A block command is accepted only when Lc is 4 and the
				// string is long enough for it: Lc 04 needs 4*2+10 = 18 characters, and only those
				// 18 are kept, so any trailing text is dropped.
				byte[] lcArr = Conver.HexToBin(resolvingCAPDU.substring(8, 10));
				byte lc = lcArr[0];
				if (4 == lc
						&& length >= lc * 2 + 10) {
					rCAPDU.setCmdType(CAPDU.APP_BLOCK);
					rCAPDU.setCmdContent(resolvingCAPDU.substring(0, lc * 2
							+ 10));
					rCAPDU.setValid(true);
				} else {
					rCAPDU.setCmdType(CAPDU.APP_BLOCK);
					rCAPDU.setCmdContent("");
					rCAPDU.setValid(false);
				}
			} else {
				rCAPDU.setCmdType(CAPDU.APP_BLOCK);
				rCAPDU.setCmdContent("");
				rCAPDU.setValid(false);
			}
		}

		// 卡应用解锁
		else if (resolvingCAPDU.substring(0, 4).equals("8418")) {
			if (length >= 10) {
				byte[] lcArr = Conver.HexToBin(resolvingCAPDU.substring(8, 10));
				byte lc = lcArr[0];
				if (4 == lc
						&& length >= lc * 2 + 10) {
					rCAPDU.setCmdType(CAPDU.APP_UNBLOCK);
					rCAPDU.setCmdContent(resolvingCAPDU.substring(0, lc * 2
							+ 10));
					rCAPDU.setValid(true);
				} else {
					rCAPDU.setCmdType(CAPDU.APP_UNBLOCK);
					rCAPDU.setCmdContent("");
					rCAPDU.setValid(false);
				}
			} else {
				rCAPDU.setCmdType(CAPDU.APP_UNBLOCK);
				rCAPDU.setCmdContent("");
				rCAPDU.setValid(false);
			}
		} else if (resolvingCAPDU.substring(0, 4).equals("04DA")) {
			if (length >= 10) {
				byte[] lcArr = Conver.HexToBin(resolvingCAPDU.substring(8, 10));
				// Masking with 0xFF reads Lc as 0-255. For example, "A0" gives 160, which requires
				// 330 characters.
				int lc = lcArr[0] & 0xFF;
				if (length >= lc * 2 + 10) {
					rCAPDU.setCmdType(CAPDU.PUT_DATA);
					rCAPDU.setCmdContent(resolvingCAPDU.substring(0, lc * 2
							+ 10));
					rCAPDU.setValid(true);
				} else {
					rCAPDU.setCmdType(CAPDU.PUT_DATA);
					rCAPDU.setCmdContent("");
					rCAPDU.setValid(false);
				}
			} else {
				rCAPDU.setCmdType(CAPDU.PUT_DATA);
				rCAPDU.setCmdContent("");
				rCAPDU.setValid(false);
			}
		} else {
			rCAPDU.setCmdType(CAPDU.UNKNOW);
			rCAPDU.setCmdContent("");
			rCAPDU.setValid(false);
		}

		return rCAPDU;
	}

	public CAPDU getCmdType() {
		return cmdType;
	}

	public void setCmdType(CAPDU cmdType) {
		this.cmdType = cmdType;
	}

	public String getCmdContent() {
		return cmdContent;
	}

	public void setCmdContent(String cmdContent) {
		this.cmdContent = cmdContent;
	}

	public boolean getValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
