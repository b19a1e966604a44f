/*
 * Process-wide static holder for RSA value bytes and length text.
 */
package com.welmenix.bocop.container.nfc.bean;

/**
 * RSA用到的参数
 */
public class RsaResponse {
	public static byte[] rsaValue = null;
	public static String rsaLength = "";
}
