/*
 * Sets up RSA public keys and runs data through an RSA decrypt with a public key. getPublicKeyByte
 * takes raw modulus and exponent bytes and returns an X.509-encoded public key. decryptByPublicKey
 * parses that same form back through X509EncodedKeySpec, so the key is normally built first and
 * then passed in with each block to decrypt.
 */
package com.welmenix.bocop.container.nfc.utils.coder;

import com.welmenix.bocop.container.nfc.utils.Conver;
import com.welmenix.bocop.container.nfc.utils.NfcUtil;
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

/**
 * 
 * RSA解密
 *
 */
public abstract class NfcRSACoder{
	
	/**
	 * This name is used by both key factories and, through getAlgorithm, by the cipher. Because no
	 * mode or padding is given, the cipher uses the provider's default RSA mode and padding.
	 */
	public static final String KEY_ALGORITHM = "RSA";
	/**
	 * 解密<br>
	 * 用公钥解密
	 * @param data
	 * @param key
	 * @return
	 */
	public static byte[] decryptByPublicKey(byte[] data,byte[] key) {
		
		Logger.d("decrypt data--->"+NfcUtil.toHexString(data));
		byte[] dataReturn = null;
		//实例化秘钥工厂
		//x509编码秘钥规则
		X509EncodedKeySpec x509KeyEncodedKeySpec = new X509EncodedKeySpec(key);
		KeyFactory keyFactory = null;
		try {
			keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		//获取公钥对象
		PublicKey publicKey = null;
		try {
			// The key must be in X.509 SubjectPublicKeyInfo encoding, which is the form
			// getPublicKeyByte returns.
			publicKey = keyFactory.generatePublic(x509KeyEncodedKeySpec);
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		
		//对数据解密
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance(keyFactory.getAlgorithm());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
		try {
			cipher.init(Cipher.DECRYPT_MODE, publicKey);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		try {
			// If the data does not fit the key size or its padding is wrong, the exception is
			// printed and dataReturn stays null.
			dataReturn = cipher.doFinal(data);
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		Logger.d("result--->"+NfcUtil.toHexString(dataReturn));
		return dataReturn;
	}
	
	/**
	 * 获取当前byte[]的长度
	 * @param bytes
	 * @return
	 */
	public static int getByteLen(byte[] bytes){
		return bytes.length;
	}
	
	/**
	 * 获取公钥
	 * @param modulus
	 * @param exponent
	 * @return
	 */
	public static byte[] getPublicKeyByte(byte[] modulus,byte[] exponent){
		byte[] returnBytes = null;
		String sModulus = Conver.BinToHex(modulus);
		String sExpomemt= Conver.BinToHex(exponent);
		Logger.d("strModulus--->"+sModulus);
		Logger.d("strExponent--->"+sExpomemt);
		
		try{
		   // Parsing hex text with radix 16 gives a non-negative value even when the first byte is
		   // 0x80 or higher, which new BigInteger(byte[]) would read as negative.
		   BigInteger bigIntegerModulus = new BigInteger(sModulus,16);
		   BigInteger bigIntegerExponent =new BigInteger(sExpomemt,16);
		   RSAPublicKeySpec rsaPublicKeySpec=new RSAPublicKeySpec(bigIntegerModulus,bigIntegerExponent);
		   KeyFactory keyFactory=KeyFactory.getInstance(KEY_ALGORITHM);
		   PublicKey publicKey=keyFactory.generatePublic(rsaPublicKeySpec);
		   // getEncoded yields the X.509 encoding that decryptByPublicKey expects as its key
		   // argument.
		   returnBytes = publicKey.getEncoded();
		}catch (Exception e) {
		   e.printStackTrace();
		}
		return returnBytes;
	}

}
