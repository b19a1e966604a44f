package com.welmenix.bocop.container.nfc.utils;

import com.peltania.crypto.HexUtil;

/**
 * 十六进制串与字节的转换（大写）、金额格式化
 */
public class Conver {

	public static byte[] HexToBin(String hex) {
		byte[] bin = HexUtil.fromHex(hex);
		return bin == null ? new byte[0] : bin;
	}

	public static String BinToHex(byte[] bin) {
		return bin == null ? "" : HexUtil.toHex(bin);
	}

	/** 元转成分，不带小数点：12.34 为 "1234" */
	public static String formatToLongString(double value) {
		return String.valueOf(Math.round(value * 100));
	}
}
