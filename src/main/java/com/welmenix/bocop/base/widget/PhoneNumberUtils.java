/*
 * Validates eleven-digit phone numbers and masks the middle four digits for display.
 */
package com.welmenix.bocop.base.widget;

import java.util.regex.Pattern;

/**
 * 电话的一些操作
 */
public class PhoneNumberUtils {
	// 匹配11位数字的手机号
	private static final Pattern phonePattern = Pattern.compile("^[\\d]{11}$");

	// 匹配字符串
	public static  boolean isValidPhone(String phone) {
		if (phone==null||phone.trim().length() == 0)
			return false;
		// Matches the untrimmed text, so surrounding spaces fail.
		return phonePattern.matcher(phone).matches();
	}

	/**
	 * 将手机号中间四位用*遮盖展示
	 */
	public static  String maskPhone(String phone){
		String maskPhone = "";
		if (isValidPhone(phone)){
			// E.g. "13812345678" gives "138****5678"; invalid input gives an empty string.
			maskPhone = phone.substring(0 , 3)+"****" + phone.substring(7);
		}
		return  maskPhone;
	}

}
