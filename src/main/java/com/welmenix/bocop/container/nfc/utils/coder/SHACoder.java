/*
 * Computes message digests. encodeSHA hashes raw bytes with MessageDigest SHA-1 and logs input and
 * output as hex. The String methods delegate to Apache Commons Codec DigestUtils, which hashes the
 * UTF-8 bytes of the text. The Hex variants return lowercase hex, and the others return raw digest
 * bytes.
 */
package com.welmenix.bocop.container.nfc.utils.coder;

import com.welmenix.bocop.container.nfc.utils.Util;
import com.dratania.ofa.log.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class SHACoder {

	/**
	 * SHA-1 摘要
	 */
	public static byte[] encodeSHA(byte[] data) {
		Logger.d("sha data--->" + Util.toHexString(data));
		MessageDigest sha = null;
		try {
			sha = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// SHA-1 is required on every Java platform, so getInstance succeeds and sha is set. The
		// result is 20 bytes.
		byte[] result = sha.digest(data);
		Logger.d("sha result --->" + Util.toHexString(result));
		return result;
	}

	public static String encodeSHAHex(String data) {
		// This is SHA-1 and returns 40 hex characters, unlike the SHA-2 methods below.
		return org.apache.commons.codec.digest.DigestUtils.shaHex(data);
	}

	public static byte[] encodeSHA256(String data) {
		return org.apache.commons.codec.digest.DigestUtils.sha256(data);
	}

	public static String encodeSHA256Hex(String data) {
		return org.apache.commons.codec.digest.DigestUtils.sha256Hex(data);
	}

	public static byte[] encodeSHA384(String data) {
		return org.apache.commons.codec.digest.DigestUtils.sha384(data);
	}

	public static String encodeSHA384Hex(String data) {
		return org.apache.commons.codec.digest.DigestUtils.sha384Hex(data);
	}

	public static byte[] encodeSHA512(String data) {
		return org.apache.commons.codec.digest.DigestUtils.sha512(data);
	}

	public static String encodeSHA512Hex(String data) {
		return org.apache.commons.codec.digest.DigestUtils.sha512Hex(data);
	}
}
