/*
 * Converts between byte arrays and uppercase hex strings, and pads data out to whole 8-byte blocks
 * for TripleDes.
 */
package com.peltania.crypto;

public class HexUtil {
	public static final Boolean enabled = true;

	public static final int ZeroPaddingMethod = 0;
	public static final int Pkcs5Method = 1;

	static public String toHex(byte[] data) {
		return toHexString(data, data.length);

	}

	/**
	 * len is an end index: the copy holds data[offset..len), so (key, 8, 16) returns 8 bytes.
	 */
	static public byte[] copyRange(byte[] data, int offset, int len) {
		byte[] copy = new byte[len - offset];
		for (int i = offset; i < len; i++) {
			copy[i - offset] = data[i];
		}
		return copy;
	}
	
	/**
	 * Null or empty input returns null and an odd length throws; each pair goes through
	 * Integer.decode, so "FF" gives 255, which is stored as byte -1.
	 */
	static public byte[] fromHex(String data) {
		byte[] key = null;
		if (data == null || data.length() == 0) {
			return key;
		} else {
			if (data.length() % 2 == 1) {
				throw new IllegalArgumentException("长度不是偶数");
			} else {
				key = new byte[data.length() / 2];
				for (int i = 0; i < data.length(); i = i + 2) {
					key[i / 2] = (byte) (int) Integer.decode("0X"
							+ data.substring(i, i + 2));
				}
			}

		}

		return key;
	}

	/**
	 * Pkcs5Method appends 0x80 and then zeros up to a multiple of 8 bytes, so 5 bytes become 8 and
	 * 8 become 16; ZeroPaddingMethod adds only zeros and leaves 8 bytes unchanged.
	 */
	static public byte[] padBlock(byte[] source, int mode) throws Exception {
		String hex = HexUtil.toHex(source);
		switch (mode) {
		case Pkcs5Method:
			hex += "80";
			while (hex.length() % 16 != 0) {
				hex += "00";
			}
			break;
		case ZeroPaddingMethod:
			while (hex.length() % 16 != 0) {
				hex += "00";
			}
			break;
		default:
			throw new Exception("Padding模式不支持");
		}

		return HexUtil.fromHex(hex);
	}

	static public String toHexString(byte[] ibuf, int len) {
		StringBuffer retstrbuf = new StringBuffer();
		String tmp;
		for (int i = 0; i < ibuf.length; i++) {
			tmp = Integer.toHexString(ibuf[i] & 0xff);
			if (tmp.length() == 1) {
				retstrbuf.append("0" + tmp);
			} else {
				retstrbuf.append(tmp);
			}
		}
		return retstrbuf.toString().toUpperCase();
	}
}
