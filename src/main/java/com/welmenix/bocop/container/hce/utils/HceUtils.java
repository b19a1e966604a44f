package com.welmenix.bocop.container.hce.utils;

import android.content.Context;

import com.norvirel.db.EmvCardReader;
import com.norvirel.util.ByteUtils;
import com.welmenix.bocop.container.hce.HceConstants.CardOrg;
import com.welmenix.bocop.container.hce.bean.HceCardApplyResponse;
import com.welmenix.bocop.container.hce.bean.HceCardKeyResponse;
import com.welmenix.bocop.container.hce.bean.HceCardListItemResponse;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 手机内的HCE卡环境：本地卡数据（EmvCardReader）按应用号 appType（CardOrg.ordinal()+1）存放。
 * 返回值为状态字，"9000" 表示成功，读数据时其后接数据。
 */
public class HceUtils {

	private static final String OK = "9000";
	/** 本地限制密钥（K001）的容量 */
	private static final int KEY_CAPACITY = 20;

	/** 用申领应答个人化本地卡：卡文件数据（十六进制）与限制密钥写入该应用，并设为默认支付卡 */
	public static String initHceEnv(Context context, HceCardApplyResponse response, int appType) {
		return new EmvCardReader(context).personalize(new ByteArrayInputStream(ByteUtils.hexToBytes(response.getCardFileData())),
				keys(response.getItems()), appType);
	}

	/** 清除该应用的本地卡数据 */
	public static String clearHceEnv(Context context, int appType) {
		return new EmvCardReader(context).clearAppDefault(appType);
	}

	/** 把新申请到的限制密钥追加到该应用 */
	public static String updateHceLimitKey(Context context, HceCardKeyResponse response, int appType) {
		return new EmvCardReader(context).writeKeyData(keys(response.getItems()), appType);
	}

	/** tag "5A"：HCE卡号，"5F34"：卡序列号；成功为 "9000"+值 */
	public static String getHceCardNoOrSerialNo(Context context, int appType, String tag) {
		return new EmvCardReader(context).getRecordData(appType, tag);
	}

	/** 该应用剩余的限制密钥个数，读不到为 0 */
	public static int getLimitKeyLetfTimes(Context context, int appType) {
		String res = new EmvCardReader(context).getPinTriesLeft(appType);
		return res.startsWith(OK) ? KEY_CAPACITY - Integer.parseInt(res.substring(4), 16) : 0;
	}

	/** 设为默认支付卡 */
	public static String setHceDefaultApp(Context context, int appType) {
		return new EmvCardReader(context).setAppBit(appType);
	}

	/** 默认支付卡的卡组织代码，没有默认卡为 "" */
	public static String getDefaultPayCardBrand(Context context) {
		String res = new EmvCardReader(context).readSessionData();
		if (!res.startsWith(OK)) {
			return "";
		}
		int status = Integer.parseInt(res.substring(4), 16);
		for (CardOrg cardOrg : CardOrg.values()) {
			if ((status & (8 << (cardOrg.ordinal() + 1))) != 0) {
				return cardOrg.org;
			}
		}
		return "";
	}

	/** 是否已有默认支付卡 */
	public static boolean checkIsDefaultApp(Context context) {
		return getDefaultPayCardBrand(context).length() > 0;
	}

	/** 卡组织代码（afficardOrg）对应的应用号，未知为 0 */
	public static int getApplicationType(String org) {
		for (CardOrg cardOrg : CardOrg.values()) {
			if (cardOrg.org.equals(org)) {
				return cardOrg.ordinal() + 1;
			}
		}
		return 0;
	}

	/** 卡品牌（CardOrg 名）对应的卡组织代码 */
	public static String getCardOrg(String cardBrand) {
		return CardOrg.valueOf(cardBrand).org;
	}

	/** 卡列表中该品牌的HCE卡号；列表中没有（已注销）为 null */
	public static String checkIfCanceled(List<HceCardListItemResponse> items, String cardBrand) {
		for (HceCardListItemResponse item : items) {
			if (getCardOrg(cardBrand).equals(item.getAfficardOrg())) {
				return item.getAfficardNo();
			}
		}
		return null;
	}

	/** 应答中的密钥：每项的 ckeyData 为一条密钥（72位十六进制） */
	private static ArrayList<String> keys(List<HashMap<String, String>> items) {
		ArrayList<String> keys = new ArrayList<String>();
		if (items != null) {
			for (HashMap<String, String> item : items) {
				keys.add(item.get("ckeyData"));
			}
		}
		return keys;
	}
}
