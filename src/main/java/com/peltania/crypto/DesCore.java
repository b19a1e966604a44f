package com.peltania.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** DES 分组运算（单块变换交给 javax.crypto 的 DES/ECB/NoPadding）。 */
public class DesCore {

	private static byte[] des(int mode, byte[] data, byte[] key, int keyOffset) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
		cipher.init(mode, new SecretKeySpec(key, keyOffset, 8, "DES"));
		return cipher.doFinal(data);
	}

	/** 单 DES 加密（8字节密钥）。 */
	public static byte[] transformBlock(byte[] block, byte[] key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		return des(Cipher.ENCRYPT_MODE, block, key, 0);
	}

	/** 单 DES 解密（8字节密钥）。 */
	public static byte[] transformBlockReverse(byte[] block, byte[] key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		return des(Cipher.DECRYPT_MODE, block, key, 0);
	}

	/** 单 DES CBC 加密，返回全部密文块。 */
	public static byte[] cbcBlocks(byte[] data, byte[] key, byte[] iv) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		byte[] out = new byte[data.length];
		byte[] chain = iv;
		for (int i = 0; i < data.length; i += 8) {
			byte[] block = HexUtil.copyRange(data, i, i + 8);
			for (int j = 0; j < 8; j++) {
				block[j] ^= chain[j];
			}
			chain = transformBlock(block, key);
			System.arraycopy(chain, 0, out, i, 8);
		}
		return out;
	}

	/** 3DES（EDE，24字节密钥 K1K2K3）ECB 加密。 */
	public static byte[] encryptBlocks(byte[] data, byte[] key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		return des(Cipher.ENCRYPT_MODE, des(Cipher.DECRYPT_MODE, des(Cipher.ENCRYPT_MODE, data, key, 0), key, 8), key, 16);
	}

	/** 3DES（EDE，24字节密钥 K1K2K3）ECB 解密。 */
	public static byte[] decryptBlocks(byte[] data, byte[] key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
		return des(Cipher.DECRYPT_MODE, des(Cipher.ENCRYPT_MODE, des(Cipher.DECRYPT_MODE, data, key, 16), key, 8), key, 0);
	}
}
