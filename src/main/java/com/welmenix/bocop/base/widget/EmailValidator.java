package com.welmenix.bocop.base.widget;

import java.util.regex.Pattern;

/**
 * 邮箱地址格式检查
 */
public class EmailValidator {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	public static boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
