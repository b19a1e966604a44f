/*
 * Holds card transaction parameters as static fields that all NFC code shares: fixed status
 * strings, write-mode codes and EMV tag byte pairs, plus mutable terminal and transaction values.
 * initICardPara resets the terminal and transaction values before a card operation, picks the
 * trade type from the write mode, recomputes mustCDA from posPara and then starts the native side
 * through JniPlugin. isCZNotify works on its own and checks the stored chongzheng list for an
 * unfinished entry that belongs to the signed-in user. Because these fields are static, every
 * caller reads and changes the same values.
 */
package com.welmenix.bocop.container.nfc.common;

import android.content.Context;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.nfc.JniPlugin;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengList;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengPara;
import com.welmenix.bocop.container.nfc.cmd.NfcCardCZManager;

import java.util.List;

public class ICardPara {
	
	//NFC读卡器返回的CARD_STATUS状态
	public static final String CARD_READ_SUCCESS = "CARD_READ_SUCCESS";
	public static final String CARD_NO_COMPARE = "CARD_NO_COMPARE";
	public static final String CARD_UNKNOWN = "CARD_UNKNOWN";
	public static final String CARD_NO_TRACE = "CARD_NO_TRACE";
	public static final String CARD_CHONGZHENG = "CARD_CHONGZHENG";
	public static final String CARD_CZ_NO_COMPARE = "CARD_CZ_NO_COMPARE";
	//本交易在重正列表中与用户当前签约卡对应的列表中没有记录，过一段时间后再刷卡
	public static final String CARD_CZ_NO_COMPARE_CZLST = "CARD_CZ_NO_COMPARE_CZLST";
	public static final String CARD_NOT_SUFFICIENT_FUNDS = "CARD_NOT_SUFFICIENT_FUNDS";
	public static final String CARD_ACCOUNT_SUSPENDED = "CARD_ACCOUNT_SUSPENDED";
	public static final String CARD_QC_FAILURE = "CARD_QC_FAILURE";
	public static final String CARD_CZ_FAILURE_WRONG_ATC = "CARD_CZ_FAILURE_WRONG_ATC";
	public static final String CARD_CZ_FAILURE_NO_ARQC = "CARD_CZ_FAILURE_NO_ARQC";
	//冲正失败获取到ARQC
	public static final String CARD_CZ_FAILURE_GOT_ARQC = "CARD_CZ_FAILURE_GOT_ARQC";
	public static final String CARD_IOEXCEPTION = "CARD_IOEXCEPTION";
	
	//寻卡返回结果读写卡方式
	public static final int READ_INIT = 0x01;
	public static final int WRITE_QUANCUN = 0x02;
	public static final int WRITE_BUDENG = 0x04;
	public static final int WRITE_QUANCUN_CZ = 0x05;
	public static final int WRITE_BUDENG_CZ = 0x06;
	public static final int WRITE_ACCOUNT = 0x07;
	public static final int WRITE_ACCOUNT_CZ = 0x08;
	//标识从重正列表交易过来的交易
	public static boolean CZFromCZlst = false;
	//该变量表明用户的卡选择、读卡后在哪一步卡拔出
	public static int WRITE_FLAG = -1;
	//该变量表明用户选择的是什么卡
	public static int CARD_TYPE = 0;
	//重正列表中未被银行处理的冲正记录
	public static String czError1 = "82ZZZM_IC9006";
	//重正列表中冲正失败三次的冲正记录，查询重正列表提示业务办理失败
	public static String czError2 = "82ZZZM_IC3104";
	//重正列表中没有冲正记录
	public static String czError3 =  "82ZZZM_IC5082";
	//完全余额查询返回的结果,SELECT/BALANCE
	public static String RESULT_SELECT = "SELECT";
	public static String RESULT_BALANCE = "BALANCE";
	public static String bocopSelectAID = "";
	//POS参数，isCDA根据posPara[2]判断是否必须CDA
	public static byte[] posPara = {0x00,0x00,(byte)0xC0};
	/**
	 * initICardPara writes these back to "44", "40", "00" and "00", so any change made elsewhere
	 * lasts only until the next reset.
	 */
	public static String tradePro1 = "44";
	public static String tradePro2 = "40";
	public static String tradePro3 = "00";
	public static String tradePro4 = "00";
	//国家代码，货币代码，交易现金
	public static String countryCode = "0156";
	public static String moneyCode = "0156";
	public static String moneyCash = "000000000001";
	public static String moneyCashCZFromCZLst = "000000000001";
	public static String origdtcode = "";
	public static String origdtcodeFromCZLst = "";
	//交易类型：充值
	public static String tradeType = "21";
	public static String TVR  = "0000000000";
	public static String TSI = "0000";
	public static String scriptResult = "0000000000";
	public static boolean mustCDA = false;
	
	//一步交易流程，需要ARQC+9f36+2字节的应用交易计数
	public static String arqcCode = "3030";
	public static final short[] TAG_GLOBAL = { (short) 0x9F79, (short) 0x9F78, (short) 0x9F77, (short) 0x9F13, (short) 0x9F36, (short) 0x9F51, (short) 0x9F4F, (short) 0x9F4D, (short) 0x5A, (short) 0x5F24, (short) 0x5F25 };
	
	//共享ICC电子现金应用选定的AID，参考AID_CARD_XXX的介绍	
	//1:VISA初始化
	//2:MASTER初始化
	//3:JCB初始化
	//4:JETCO初始化
	
	public static String AID_CARD_PAYUNION =  "0";
	public static String AID_CAARD_VISA =   "1";
	public static String AID_CARD_MASTER = "2"; 
	public static String AID_CARD_JCB = "3"; 
	public static String AID_CARD_JETCO= "4"; 
	public static String AID_CARD_HUAWEI = "5"; 
	//一步交易，需要授权码
	public static String authCode = "";
	
	/**
	 * Each TAG_ array holds a tag's bytes in order, so TAG_9F08 is {0x9F, 0x08}. The arrays are
	 * public and mutable, so writing into one changes it for every user.
	 */
	public static byte[] TAG_9F08 = {(byte)0x9F,(byte)0x08};
	public static byte[] TAG_9F07 = {(byte)0x9F,(byte)0x07};
	public static byte[] TAG_9F57 = {(byte)0x9F,(byte)0x57};
	public static byte[] TAG_5F25 = {(byte)0x5F,(byte)0x25};
	public static byte[] TAG_5F24 = {(byte)0x5F,(byte)0x24};
	//Lower Consecutive Offline Limit
	public static byte[] TAG_9F14 = {(byte)0x9F,(byte)0x14};
	//Upper Consecutive Offline Limit
	public static byte[] TAG_9F23 = {(byte)0x9F,(byte)0x23};
	public static byte[] TAG_9F0E = {(byte)0x9F,(byte)0x0E};
	
	/**
	 * Resets transaction state before a new card operation. Fields this method does not touch,
	 * such as moneyCash, origdtcode, authCode, CZFromCZlst and CARD_TYPE, keep whatever earlier
	 * code set. For example, reWay 0x05 (WRITE_QUANCUN_CZ) gives tradeType "62", 0x06 gives "63"
	 * and 0x01 gives "21".
	 */
	public static void initICardPara(int reWay) {
		WRITE_FLAG = -1;
		posPara[0] = 0x00;
		posPara[1] = 0x00;
		posPara[2] = (byte)0xC0;
		tradePro1 = "44";
		tradePro2 = "40";
		tradePro3 = "00";
		tradePro4 = "00";
		countryCode = "0156";
		moneyCode = "0156";
		TVR  = "0000000000";
		TSI = "0000";
		scriptResult = "0000000000";
		if (WRITE_QUANCUN == reWay || WRITE_QUANCUN_CZ == reWay ||  WRITE_ACCOUNT == reWay 
				|| WRITE_ACCOUNT_CZ == reWay) {
			tradeType = "62";
		} else if (WRITE_BUDENG == reWay || WRITE_BUDENG_CZ == reWay) {
			tradeType = "63";
		} else {
			tradeType = "21";
		}
		arqcCode = "3030";
		// isCDA runs only after the posPara bytes above are restored, so mustCDA is computed from
		// the reset value and not from a previous transaction's value. The native initialisation
		// runs last, after every Java field has been reset.
		isCDA(posPara);
		JniPlugin.initDataOauth();
	}
	
	/**
	 * Masks bit 0x08 of the third byte to decide mustCDA, and a null array sets it to false. With
	 * the default third byte 0xC0, 0xC0 & 0x08 is 0, so mustCDA is set to false.
	 */
	private static void isCDA(byte[] cardTicketPara) {
		if ((cardTicketPara != null) && (cardTicketPara.length >= 2)) {
			int tem = (cardTicketPara[2] & 0x08);			
			if (1 == tem) {// CDA
				mustCDA = true;
			} else
				mustCDA = false;
		} else
			mustCDA = false;
	}

	/**
	 * Returns true only when a user is logged in and the stored list holds an entry whose usrid
	 * equals the current EasyPay user id and whose isSuccess is false. A missing or empty list, or
	 * no logged-in user, returns false.
	 */
	public static boolean isCZNotify(Context context) {
		boolean flag = false;
		// only for a logged-in user
		if (SessionStore.isLoggedIn(context)) {
			// read the stored chongzheng list
			NfcCardChongZhengList list = NfcCardCZManager.readCZSp();

			if (list != null && list.getSize() != 0) {

				List<NfcCardChongZhengPara> uslist = list.getCardLst();

				String usrid = SessionStore.getCurrentEasyPayUserId(context);

				if (uslist != null) {
					for (int i = 0; i < uslist.size(); i++) {

						// The entry's usrid is the receiver of equals, so a null current user id
						// simply fails to match. The loop stops at the first pending match.
						if (uslist.get(i).getUsrid().equals(usrid)
								&& !uslist.get(i).isSuccess()) {
							flag = true;

							break;

						}

					}
				}
			}

		}
		return flag;
	}
	
}
