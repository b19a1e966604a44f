package com.welmenix.bocop.container.nfc.bean;

import com.welmenix.bocop.container.nfc.utils.Conver;

/**
 * @ClassName: NfcResolvedCAPDU 
 * @Description: 解析CAPDU指令，得到指令类型和内容
 */
public class NfcResolvedCAPDU {
	/**
	 * Returns null for null input or input under 8 hex characters, so callers must null-check.
	 * Matching on the first four characters is case-sensitive, so lowercase input falls to UNKNOW.
	 */
	public static NfcResolvedCAPDU resolvingCAPDU(String strCAPDU){
		NfcResolvedCAPDU result = new NfcResolvedCAPDU();
		int strLen = strCAPDU == null ? 0 : strCAPDU.length();
		if(null==strCAPDU || strCAPDU.isEmpty()||strCAPDU.length() < 8){
			result = null;
		}else{
			// Chars 0-3 are CLA and INS, 4-7 P1 and P2, 8-9 the Lc byte. Block and unblock accept
			// only Lc 04 and need 10 + 4*2 = 18 characters. Content is cut to exactly header plus
			// data, dropping anything after it.
			if(strCAPDU.substring(0,4).equals("841E")){
				if(strLen<10){
					result.setCmdType(CAPDU.APP_BLOCK);
					// An invalid result still carries its command type, with empty content and
					// valid false.
					result.setCmdContent("");
					result.setValid(false);
				}else{
					byte[] dataLenArr = Conver.HexToBin(strCAPDU.substring(8, 10));
					byte dataLen = dataLenArr[0];
					if(4 == dataLen && strLen >= (10+dataLen*2)){
						result.setCmdType(CAPDU.APP_BLOCK);
						result.setCmdContent(strCAPDU.substring(0, 10+dataLen*2));
						result.setValid(true);
					}else{
						result.setCmdType(CAPDU.APP_BLOCK);
						result.setCmdContent("");
						result.setValid(false);
					}
				}
			}else if(strCAPDU.substring(0,4).equals("8418")){
				if(strLen<10){
					result.setCmdType(CAPDU.APP_UNBLOCK);
					result.setCmdContent("");
					result.setValid(false);
				}else{
					byte[] dataLenArr = Conver.HexToBin(strCAPDU.substring(8, 10));
					byte dataLen = dataLenArr[0];
					if(4 == dataLen && strLen >= (10+dataLen*2)){
						result.setCmdType(CAPDU.APP_UNBLOCK);
						result.setCmdContent(strCAPDU.substring(0, 10+dataLen*2));
						result.setValid(true);
					}else{
						result.setCmdType(CAPDU.APP_UNBLOCK);
						result.setCmdContent("");
						result.setValid(false);
					}
				}
			}else if(strCAPDU.substring(0,4).equals("04DA")){
				if(strLen<10){
					result.setCmdType(CAPDU.PUT_DATA);
					result.setCmdContent("");
					result.setValid(false);
				}else{
					byte[] dataLenArr = Conver.HexToBin(strCAPDU.substring(8, 10));
					int dataLen = dataLenArr[0] & 0xFF;
					// Unlike block and unblock, any Lc is accepted here as long as the string
					// holds that many data bytes.
					if(strLen >= (10+dataLen*2)){
						result.setCmdType(CAPDU.PUT_DATA);
						result.setCmdContent(strCAPDU.substring(0, 10+dataLen*2));
						result.setValid(true);
					}else{
						result.setCmdType(CAPDU.PUT_DATA);
						result.setCmdContent("");
						result.setValid(false);
					}
				}
			}else{
				result.setCmdType(CAPDU.UNKNOW);
				result.setCmdContent("");
				result.setValid(false);
			}
		}
		return result;
	}
	private CAPDU cmdType;
	private String cmdContent;
	private boolean valid;//指令是否有效
	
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
	
	public static enum CAPDU{
		APP_BLOCK,   //84 1E 00 00 04«E40 0F 84 00»
		APP_UNBLOCK, //84 18 00 00 04«E4 07 84 00»
		CARD_BLOCK,	 //80 1E 00 00 00
		EXT_AUTH,	 //00 82 00 00 0A«DD B6 50 97 4F 82 39 F8 3B A0»
		GAC,
		GET_DATA,	 //80 CA 9F 4F 00«9F 4F 0A 02 4D 4C C0 00 04 71 58 38 30 90»
		GPO,		 //80 A8 00 00 05«83 03 00 00 00»
		IN_AUTHA,	 //00 88 00 00 04«A0 B7 6B 09»
		PIN_CHANGE,	 //84 24 00 00 XX«0000000000000000 0000 E4 0C 84 0A 0C FF FF FF FF FF FF FF FF FF FF FF»
		PIN_UNBLOCK, //84 2C 00 00 04«E4 08 84 00»
		PUT_DATA,	 //04 DA XX XX XX «B0 DF 1E 01F3 01F5 01F4 B0 DF 20 02 07 05 B0 DF 1F 02 0C 05»
		READ_RECORD,
		SELECT,		 //00 A4 00 00 05«31 50 41 59 2E 9000»
		UPDATE_RECORD,
		VERIFY,
		UNKNOW,
	}

}
