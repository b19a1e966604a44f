package com.norvirel.util;

import static org.junit.Assert.assertEquals;

import com.peltania.crypto.HexUtil;

import org.junit.Test;

public class ByteUtilsTest {

	@Test
	public void tlvSearchReadsTwoByteTagsLongLengthsTemplatesAndDols() {
		// 70 模板（结构型，进入其内）| 9F10 81 02 5A01（长格式长度，值内的 5A 不算）| 5F34 01 01
		byte[] tlv = HexUtil.fromHex("70810A9F1081025A015F340101");
		assertEquals(11, ByteUtils.findTlvOffset((short) 0x5F34, tlv, 0, tlv.length, true));
		assertEquals(-1, ByteUtils.findTlvOffset((short) 0x5A, tlv, 0, tlv.length, true));

		// DOL 只有标签和长度：返回该项数据的偏移，标签 0 返回数据总长
		byte[] dol = HexUtil.fromHex("9F02069F03069F1A02");
		assertEquals(12, ByteUtils.findTlvOffset((short) 0x9F1A, dol, 0, dol.length, false));
		assertEquals(14, ByteUtils.findTlvOffset((short) 0, dol, 0, dol.length, false));
	}

	@Test
	public void paddingEndsAtThe80Byte() {
		assertEquals(3, ByteUtils.findPadding(HexUtil.fromHex("1122338000000000"), 0, 7));
		assertEquals(7, ByteUtils.findPadding(HexUtil.fromHex("1122330000000080"), 0, 7));
	}
}
