/*
 * Saves a CardChongZhengList as Gson JSON under one key in its own SharedPreferences file, reads
 * it back, and deletes it. keepCZSp skips null or empty lists, so these never overwrite saved
 * data. readCZSp returns null when nothing is stored.
 */
package com.welmenix.bocop.container.nfc.cmd;

import com.welmenix.bocop.container.nfc.bean.CardChongZhengList;
import com.welmenix.bocop.container.utils.StringUtils;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

public class CardCZManager {

	/** 保存辅助数据的Sp名 **/
	private static final String PREFERENCES_NAME = "czbase64";

	private static final String CZ_NAME = "cz";

	/**
	 * 保存敏感信息进sp
	 * 
	 */
	public static void keepCZSp(CardChongZhengList czl) {
		if (czl == null || czl.getSize() == 0 || czl.getCardLst() == null || czl.getCardLst().size() == 0) {
			return;
		}
		String sm = new Gson().toJson(czl);
		SharedPreferenceUtils.setStringDataIntoSP(PREFERENCES_NAME, CZ_NAME, sm);
	}

	/**
	 * 清除本地辅助数据
	 */
	public static void clearCZSp() {
		SharedPreferenceUtils.deleteValueInSP(PREFERENCES_NAME, CZ_NAME);
	}

	public static CardChongZhengList readCZSp() {
		String cz = SharedPreferenceUtils.getStringValueFromSP(PREFERENCES_NAME, CZ_NAME, "");
		Logger.d("sp sz--->" + (cz == null ? 0 : cz.length()));
		if (StringUtils.isEmpty(cz)) {
			return null;
		} else {
			// Parsing uses the same Gson field mapping as keepCZSp, so saved data loads only while
			// the field names stay unchanged.
			CardChongZhengList czl = new Gson().fromJson(cz, CardChongZhengList.class);
			return czl;
		}
	}
}
