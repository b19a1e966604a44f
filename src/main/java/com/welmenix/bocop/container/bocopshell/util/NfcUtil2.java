/*
 * Checks whether the device can do host card emulation and shows a long toast with the reason when
 * it cannot. isNfcSupported needs, in this order, an NFC adapter, a system version accepted by
 * isHceVersionSupported, and the android.hardware.nfc.hce feature; only the first failing check is
 * reported.
 */
package com.welmenix.bocop.container.bocopshell.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.utils.PhoneUtils;
import com.dratania.ofa.utils.StringUtils;

/**
 * NFC工具类
 */
public class NfcUtil2 {

	/**
	 * 是否支持NFC
	 */
	public static boolean isNfcSupported(Context context) {
		boolean nfcSupported = false;
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
		// The version string comes from PhoneUtils; besides dotted numbers, isHceVersionSupported
		// also accepts the single letters M and L.
		String androidVersion = PhoneUtils.getSystemVersion();
		PackageManager pm = context.getPackageManager();

		// 手机不支持NFC
		if (nfcAdapter == null) {
			ToastUtil.showLongToast(context,"您的手机不支持NFC");
		} else {
			if(!isHceVersionSupported(androidVersion)) {
				ToastUtil.showLongToast(context,"您的安卓版本是"+androidVersion+"，低于4.4.2，不支持HCE");
			} else {

				if (pm.hasSystemFeature("android.hardware.nfc.hce")) {
					nfcSupported = true;
				} else {
					ToastUtil.showLongToast(context,"很抱歉，您的手机配置不能支持HCE卡的申请");
				}
			}
		}
		return nfcSupported;
	}

	/**
	 * 检测安卓版本是否为4.4.2以上
	 * @return 版本为4.4.2以上返回true，否则返回false
	 */
	public static boolean isHceVersionSupported(String versionName) {
		boolean flag = false;
		if (versionName == null) {
			return false;
		}
		if (versionName.trim().equalsIgnoreCase("M") || versionName.trim().equalsIgnoreCase("L")) {
			// 为6.0版本,5.0版本
			flag = true;
		} else if(StringUtils.isEmpty("4.4.1") || StringUtils.isEmpty(versionName)){
			return false;
		}else{
			// Compares up to three dot-separated parts with 4.4.1 and stops at the first part that
			// differs. 4.4.2 gives true at part three, 5.0 gives true at part one, and 4.4.1 gives
			// false because no part is greater.
			String[] hce = "4.4.1".split("\\.");
			String[] android = versionName.split("\\.");
			// Only as many parts as the version has are compared, so "4.4" matches both parts it
			// has and returns false.
			int length = android.length > 3? 3 : android.length;
			for(int i=0;i<length;i++){
				try {
					if(Integer.parseInt(hce[i])<Integer.parseInt(android[i])){
						flag = true;
						break;
					}else if(Integer.parseInt(hce[i])>Integer.parseInt(android[i])){
						flag = false;
						break;
					}
				}catch (Exception e){
					e.printStackTrace();
					return false;
				}
			}
		}
		return flag;
	}

}
