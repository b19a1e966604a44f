/*
 * Wraps a 24-byte triple-DES key and runs ECB block ciphering and a CBC chain with a two-step
 * final block through DesCore. setKey must succeed before any other call, since every operation
 * reads the key and the key starts null.
 */
package com.peltania.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class TripleDes {
	private byte[] key;
	private int offset = 0;

	/**
	 * A 32-hex-char key is extended with its own first 16 chars, giving 24 bytes laid out as K1 K2
	 * K1; any other length returns 1 and leaves the key unchanged.
	 */
	public int setKey(String hexKey) {

		if (hexKey.length() != 32) {
			return 1;
		}

		key = HexUtil.fromHex(hexKey.concat(hexKey.substring(0, 16)));
		return 0;
	}

	public int setKey(byte[] hexKey) {

		if (hexKey.length != 16) {
			return 1;
		}

		return setKey(HexUtil.toHex(hexKey));
	}
	
	/**
	 * Returns the first 16 bytes, which are the K1 K2 part of the key.
	 */
	public byte[] getKeyLeft() {
		return HexUtil.copyRange(key, 0, 16);
	}

	public byte[] decryptCbc(byte[] data, String iv) throws Exception {
		if (data.length == 0) {
			throw new IllegalArgumentException("数据长度为0");
		}

		if (iv.length() != 16) {
			throw new IllegalArgumentException("初始向量长度错误");
		}

		if (24 != key.length) {
			throw new IllegalArgumentException("密钥值无效");
		}

		// Pkcs5Method padding always adds at least one byte, so an 8-byte input is chained as two
		// blocks.
		data = HexUtil.padBlock(data, HexUtil.Pkcs5Method);

		byte[] ret = HexUtil.fromHex(iv);
		// Only key bytes 0..8 drive the CBC chain; the last 8-byte block then goes through
		// transformBlockReverse with bytes 8..16 and transformBlock with bytes 16..24, and only
		// that result is returned.
		ret = DesCore.cbcBlocks(data, HexUtil.copyRange(key, 0, 8), ret);

		int lastBlock = ret.length;
		byte[] lastCipher = HexUtil.copyRange(ret, lastBlock - 8, lastBlock);

		byte[] tmp = HexUtil.copyRange(key, 8, 16);
		byte[] ret2 = DesCore.transformBlockReverse(lastCipher, tmp);
		tmp = HexUtil.copyRange(key, 16, 24);
		ret2 = DesCore.transformBlock(ret2, tmp);

		return ret2;
	}

	public byte[] decryptEcb(byte[] data) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Empty input returns an empty array before the key is checked, and lengths that are not a
		// multiple of 8 throw.
		if (data.length == 0) {
			return new byte[0];
		}

		if ((data.length) % 8 != 0) {
			throw new IllegalArgumentException("数据长度不是8的整数倍");
		}

		if (key.length != 24) {
			throw new IllegalArgumentException("密钥值无效");
		}

		return DesCore.decryptBlocks(data, key);
	}

	public byte[] encryptEcb(byte[] data) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		if (data.length == 0) {
			return new byte[0];
		}

		if ((data.length) % 8 != 0) {
			throw new IllegalArgumentException("数据长度不是8的整数倍");
		}

		if (key.length != 24) {
			throw new IllegalArgumentException("密钥值无效");
		}

		return DesCore.encryptBlocks(data, key);
	}

	public byte[] decryptCbcZeroIv(byte[] data) throws Exception {
		return decryptCbc(data, "0000000000000000");
	}

	public byte[] encryptCbcZeroIv(byte[] data) throws Exception {
		if (data.length == 0) {
			throw new IllegalArgumentException("数据长度为0");
		}

		if (24 != key.length) {
			throw new IllegalArgumentException("密钥值无效");
		}

		// Zero padding leaves block-aligned input as it is, unlike decryptCbc, and the IV is fixed
		// at eight zero bytes.
		data = HexUtil.padBlock(data, HexUtil.ZeroPaddingMethod);

		byte[] ret = HexUtil.fromHex("0000000000000000");
		ret = DesCore.cbcBlocks(data, HexUtil.copyRange(key, 0, 8), ret);

		int lastBlock = ret.length;
		byte[] lastCipher = HexUtil.copyRange(ret, lastBlock - 8, lastBlock);

		byte[] tmp = HexUtil.copyRange(key, 8, 16);
		byte[] ret2 = DesCore.transformBlockReverse(lastCipher, tmp);
		tmp = HexUtil.copyRange(key, 16, 24);
		ret2 = DesCore.transformBlock(ret2, tmp);

		return ret2;
	}
}
