/*
 * Provides RSA public-key helpers built on java.security. getPublicKeyByte builds a public key
 * from raw modulus and exponent bytes and returns its X.509 encoding. decryptByPublicKey takes
 * exactly that encoding, so the two can be chained. Both log their inputs or results as hex.
 */
package com.welmenix.bocop.container.nfc.utils.coder;

import com.welmenix.bocop.container.nfc.utils.Conver;
import com.welmenix.bocop.container.nfc.utils.Util;
import com.dratania.ofa.log.Logger;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class RSACoder {
	public static final String KEY_ALGORITHM = "RSA";

	/**
	 * Checked exceptions are printed and not rethrown. If doFinal fails, null is returned, and
	 * logging it is harmless because toHexString turns null into "".
	 */
	public static byte[] decryptByPublicKey(byte[] data, byte[] key) {
		Logger.d("decrypt data--->" + Util.toHexString(data));
		byte[] decryptedData = null;
		// 取得公钥
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
		KeyFactory keyFactory;
		try {
			keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			keyFactory = null;
		}
		PublicKey pubKey = null;
		try {
			pubKey = keyFactory.generatePublic(x509KeySpec);
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		// 对数据解密
		Cipher cipher = null;
		try {
			// The transformation is just the key algorithm name, so mode and padding are the
			// provider's defaults.
			cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
		try {
			cipher.init(Cipher.DECRYPT_MODE, pubKey);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		try {
			decryptedData = cipher.doFinal(data);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		Logger.d("result--->" + Util.toHexString(decryptedData));
		return decryptedData;
	}

	/**
	 * The hex text from Conver is parsed as base-16 BigIntegers. Any exception, such as bad digits
	 * or empty input, returns null instead of a key.
	 */
	public static byte[] getPublicKeyByte(byte[] Modulus, byte[] Exponent) {
		String strModulus = Conver.BinToHex(Modulus);
		String strExponent = Conver.BinToHex(Exponent);
		Logger.d("strModulus--->" + strModulus);
		Logger.d("strExponent--->" + strExponent);
		PublicKey publicKey;
		try {
			BigInteger modulus = new BigInteger(strModulus, 16);
			BigInteger publicExponent = new BigInteger(strExponent, 16);
			RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(modulus,
					publicExponent);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			publicKey = keyFactory.generatePublic(publicKeySpec);
			return publicKey.getEncoded();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	

	public static int getByteLen(byte[] data){
		return data.length;
	}
}
