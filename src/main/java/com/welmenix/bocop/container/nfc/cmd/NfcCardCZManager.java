/*
 * Keeps one reversal record list in shared preferences as JSON text under a single key,
 * overwriting it on each save and reading it back with Gson.
 */
package com.welmenix.bocop.container.nfc.cmd;

import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.nfc.bean.NfcCardChongZhengList;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.SharedPreferenceUtils;
import com.google.gson.Gson;

/**
 * 
* @ClassName: NfcCardCZManager 
* @Description:冲正记录缓存
*
 */
public class NfcCardCZManager {
	private static final String PREFERENCES_NAME = "czbase64";
	private static final String CZ_NAME = "cz";

	public static void keepCZSp(NfcCardChongZhengList item) {
		// A null or empty list is not saved and leaves any earlier stored record in place.
		if (item == null || item.getSize() == 0 || item.getCardLst() == null || item.getCardLst().size() == 0) {
			return;
		}
		
		String czsz = new Gson().toJson(item);


		SharedPreferenceUtils.setStringDataIntoSP(PREFERENCES_NAME, CZ_NAME, czsz);

	}
	
	public static void clearCZSp(){
		SharedPreferenceUtils.deleteValueInSP(PREFERENCES_NAME, CZ_NAME);
	}

	
	public static NfcCardChongZhengList readCZSp(){
		String sz = SharedPreferenceUtils.getStringValueFromSP(PREFERENCES_NAME, CZ_NAME, "");

		Logger.d("sp sz--->"+sz);
		
		// Nothing stored or a blank value gives null rather than an empty list.
		if(TextHelper.isBlank(sz)){
			return null;
		}
		Gson gson = new Gson();
		return gson.fromJson(sz, NfcCardChongZhengList.class);
	}
	
}
