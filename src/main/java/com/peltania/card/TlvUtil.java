package com.peltania.card;

/** BER-TLV 标签/长度规则（标签至多两字节）。 */
public class TlvUtil {

	/** 读 offset 处的标签：首字节低5位全1时为两字节标签。 */
	public static short readTag(byte[] data, int offset) {
		short tag = (short) (data[offset] & 0xFF);
		if ((tag & 0x1F) == 0x1F) {
			tag = (short) ((tag << 8) | (data[offset + 1] & 0xFF));
		}
		return tag;
	}

	public static int tagSize(short tag) {
		return (tag & 0xFF00) != 0 ? 2 : 1;
	}

	/** 单字节长度域的值。 */
	public static short decodeLength(byte length) {
		return (short) (length & 0xFF);
	}

	/** 第 bit 位（从1数起）是否置位。 */
	public static boolean isBitSet(byte value, byte bit) {
		return ((value >> (bit - 1)) & 1) != 0;
	}
}
