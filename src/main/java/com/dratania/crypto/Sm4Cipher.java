package com.dratania.crypto;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SM4分组加解密（ECB），按16字节分组处理，输入不足len时末尾补0。
 */
public class Sm4Cipher {

	/**
	 * @param in   输入数据
	 * @param len  处理的字节数（16的倍数）
	 * @param key  密钥，取前16字节
	 * @param out  输出数据，长度不小于len
	 * @param mode 1：加密；0：解密
	 */
	public void crypt(byte[] in, int len, byte[] key, byte[] out, int mode) {
		SM4Engine engine = new SM4Engine();
		engine.init(mode == 1, new KeyParameter(key, 0, 16));
		for (int i = 0; i < len; i += 16) {
			byte[] block = new byte[16];
			System.arraycopy(in, i, block, 0, Math.max(0, Math.min(16, in.length - i)));
			engine.processBlock(block, 0, out, i);
		}
	}
}
