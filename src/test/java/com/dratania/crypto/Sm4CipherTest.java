package com.dratania.crypto;

import static org.junit.Assert.assertArrayEquals;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class Sm4CipherTest {

	/** GB/T 32907 example 1: key = plaintext = 0123456789abcdeffedcba9876543210; mode 1 encrypts, 0 decrypts. */
	@Test
	public void matchesStandardVectorBothWays() {
		byte[] key = Hex.decode("0123456789abcdeffedcba9876543210");
		byte[] cipher = new byte[16];
		new Sm4Cipher().crypt(key, 16, key, cipher, 1);
		assertArrayEquals(Hex.decode("681edf34d206965e86b3e94f536e4246"), cipher);

		byte[] plain = new byte[16];
		new Sm4Cipher().crypt(cipher, 16, key, plain, 0);
		assertArrayEquals(key, plain);
	}
}
