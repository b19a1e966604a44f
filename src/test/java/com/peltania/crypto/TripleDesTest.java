package com.peltania.crypto;

import static org.junit.Assert.assertEquals;

import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.macs.ISO9797Alg3Mac;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.Test;

public class TripleDesTest {

	@Test
	public void ecbAndCbcMatchPublishedDesVectors() throws Exception {
		TripleDes des = new TripleDes();
		// K1=K2=K3 时即单 DES：经典向量 133457799BBCDFF1 / 0123456789ABCDEF -> 85E813540F0AB405
		des.setKey("133457799BBCDFF1133457799BBCDFF1");
		assertEquals("85E813540F0AB405", HexUtil.toHex(des.encryptEcb(HexUtil.fromHex("0123456789ABCDEF"))));
		assertEquals("0123456789ABCDEF", HexUtil.toHex(des.decryptEcb(HexUtil.fromHex("85E813540F0AB405"))));

		// FIPS 81 CBC 向量（IV 1234567890ABCDEF 并入首块，因本方法的 IV 为 0）：末块 683788499A7C05F6
		des.setKey("0123456789ABCDEF0123456789ABCDEF");
		byte[] text = "Now is the time for all ".getBytes("US-ASCII");
		byte[] iv = HexUtil.fromHex("1234567890ABCDEF");
		for (int i = 0; i < 8; i++) {
			text[i] ^= iv[i];
		}
		assertEquals("683788499A7C05F6", HexUtil.toHex(des.encryptCbcZeroIv(text)));
	}

	@Test
	public void twoKeyEcbAndCbcMacAgreeWithBouncyCastle() throws Exception {
		byte[] key = HexUtil.fromHex("0123456789ABCDEFFEDCBA9876543210");
		byte[] data = "Now is the time for all ".getBytes("US-ASCII");
		TripleDes des = new TripleDes();
		des.setKey(key);

		// ECB：EDE，K3 = K1
		DESedeEngine ede = new DESedeEngine();
		ede.init(true, new KeyParameter(HexUtil.fromHex("0123456789ABCDEFFEDCBA98765432100123456789ABCDEF")));
		byte[] expected = new byte[8];
		ede.processBlock(data, 0, expected, 0);
		assertEquals(HexUtil.toHex(expected), HexUtil.toHex(des.encryptEcb(HexUtil.copyRange(data, 0, 8))));
		assertEquals("4E6F772069732074", HexUtil.toHex(des.decryptEcb(expected)));

		// CBC 带 IV、80 填充，末块再经 K2 解、K3 加（ISO 9797-1 MAC 算法3）
		ISO9797Alg3Mac mac = new ISO9797Alg3Mac(new DESEngine(), new ISO7816d4Padding());
		mac.init(new ParametersWithIV(new KeyParameter(key), HexUtil.fromHex("1234567890ABCDEF")));
		mac.update(data, 0, data.length);
		byte[] out = new byte[8];
		mac.doFinal(out, 0);
		assertEquals(HexUtil.toHex(out), HexUtil.toHex(des.decryptCbc(data, "1234567890ABCDEF")));
	}
}
