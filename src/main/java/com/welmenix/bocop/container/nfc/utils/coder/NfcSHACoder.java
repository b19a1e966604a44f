package com.welmenix.bocop.container.nfc.utils.coder;

import com.welmenix.bocop.container.nfc.utils.NfcUtil;
import com.dratania.ofa.log.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * SHA算法加密
 *
 */
public abstract class NfcSHACoder {

	/**
	 * SHA-1 digest of data, always 20 bytes long.
	 */
	public static byte[] encodeSHA(byte[] data){
		Logger.d("sha data--->"+ NfcUtil.toHexString(data));
		byte[] digestBytes = null;
		MessageDigest sha = null;
		try {
			sha = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		digestBytes = sha.digest(data);
		Logger.d("sha result --->"+ NfcUtil.toHexString(digestBytes));
		return digestBytes;
	}
	
	/**
	 * sha1加密一个字符串，
	 * 得到一段加密后的hex
	 * @param str
	 * @return String
	 */
	public static String encodeSHAHex(String str){
		// DigestUtils hashes the UTF-8 bytes of str; the result is 40 lowercase hex characters.
		return DigestUtils.shaHex(str);
	}
	
	/**
	 * sha-256 加密一个字符串,
	 * 得到一段加密后的byte[]
	 * @param str
	 * @return byte[]
	 */
	public static byte[] encodeSHA256(String str){
		// Digest of the UTF-8 bytes, 32 bytes long.
		return DigestUtils.sha256(str);
	}
	
	/**
	 * sha-256 加密一个字符串,
	 * 得到一段加密后的hex
	 * @param str
	 * @return String
	 */
	public static String encodeSHA256Hex(String str){
		// 64 lowercase hex characters.
		return DigestUtils.sha256Hex(str);
	}
	
	/**
	 * sha-384 加密一个字符串,
	 * 得到一段加密后的byte[]
	 * @param str
	 * @return byte[]
	 */
	public static byte[] encodeSHA384(String str){
		// Digest of the UTF-8 bytes, 48 bytes long.
		return DigestUtils.sha384(str);
	}
	/**
	 * sha-384 加密一个字符串,
	 * 得到一段加密后的hex
	 * @param str
	 * @return String
	 */
	public static String encodeSHA384Hex(String str){
		// 96 lowercase hex characters.
		return DigestUtils.sha384Hex(str);
	}
	
	/**
	 * sha-512 加密一个字符串,
	 * 得到一段加密后的byte[]
	 * @param str
	 * @return byte[]
	 */
	public static byte[] encodeSHA512(String str){
		// Digest of the UTF-8 bytes, 64 bytes long.
		return DigestUtils.sha512(str);
	}
	/**
	 * sha-512 加密一个字符串,
	 * 得到一段加密后的hex
	 * @param str
	 * @return String
	 */
	public static String encodeSHA512Hex(String str){
		// 128 lowercase hex characters.
		return DigestUtils.sha512Hex(str);
	}
}
