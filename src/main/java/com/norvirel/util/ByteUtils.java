package com.norvirel.util;

import com.norvirel.db.CardDataStore;
import com.peltania.card.TlvUtil;
import com.peltania.crypto.HexUtil;

public class ByteUtils {

	public static String bytesToHex(byte[] data, int offset, int length) {
		return HexUtil.toHex(HexUtil.copyRange(data, offset, offset + length));
	}

	/** 按字节逆序（低字节在前）输出十六进制。 */
	public static String bytesToHexReversed(byte[] data, int offset, int length) {
		StringBuilder hex = new StringBuilder();
		for (int i = offset + length - 1; i >= offset; i--) {
			hex.append(bytesToHex(data, i, 1));
		}
		return hex.toString();
	}

	public static byte[] hexToBytes(String hex) {
		return HexUtil.fromHex(hex);
	}

	/** 大端无符号整数。 */
	public static int bytesToInt(byte[] data, int offset, int length) {
		int value = 0;
		for (int i = offset; i < offset + length; i++) {
			value = (value << 8) | (data[i] & 0xFF);
		}
		return value;
	}

	public static short readShort(byte[] data, int offset) {
		return (short) bytesToInt(data, offset, 2);
	}

	public static short readTag(byte[] data, int offset) {
		return TlvUtil.readTag(data, offset);
	}

	public static int tagSize(short tag) {
		return TlvUtil.tagSize(tag);
	}

	/** dest[destOffset..] ^= src[srcOffset..]，共 length 字节。 */
	public static void xorInto(byte[] dest, int destOffset, byte[] src, int srcOffset, int length) {
		for (int i = 0; i < length; i++) {
			dest[destOffset + i] ^= src[srcOffset + i];
		}
	}

	/** 从 end 往前跳过 00，遇 80 填充时返回其位置（即数据长度）；无填充返回 end + 1。 */
	public static int findPadding(byte[] data, int start, int end) {
		int i = end;
		while (i > start && data[i] == 0) {
			i--;
		}
		return data[i] == (byte) 0x80 ? i : end + 1;
	}

	/**
	 * 在 data[offset, offset+length) 中找标签。
	 * tlv 为 true：按 TLV 查找（进入结构标签内部），返回其长度字节的位置；
	 * tlv 为 false：按 DOL（只有标签和长度）查找，返回该项数据在 DOL 数据中的偏移，标签 0 返回总长度。
	 * 找不到返回 -1。
	 */
	public static int findTlvOffset(short tag, byte[] data, int offset, int length, boolean tlv) {
		int end = Math.min(offset + length, data.length);
		int pos = offset;
		int dolOffset = 0;
		while (pos + 1 < end) {
			int tagStart = pos;
			short current = readTag(data, pos);
			pos += tagSize(current);
			if (pos >= end) {
				break;
			}
			if (!tlv) {
				if (current == tag) {
					return dolOffset;
				}
				dolOffset += data[pos++] & 0xFF;
				continue;
			}
			if (current == tag) {
				return pos;
			}
			int valueLength = data[pos++] & 0xFF;
			if (valueLength > 0x80) {
				int lengthBytes = valueLength & 0x7F;
				if (lengthBytes > 2 || pos + lengthBytes > end) {
					break;
				}
				valueLength = bytesToInt(data, pos, lengthBytes);
				pos += lengthBytes;
			}
			if ((data[tagStart] & 0x20) == 0) {
				pos += valueLength;
			}
		}
		return (!tlv && tag == 0) ? dolOffset : -1;
	}

	/** 校验该应用的状态记录：须已个人化且可用（状态 1）。 */
	public static void verifyRecord(CardDataStore store, int appNumber) throws CardException {
		store.open();
		Object[] state = store.findRecord("m_byAppState", appNumber);
		store.close();
		if (state == null) {
			throw new CardException("8002");
		}
		if (Integer.parseInt(String.valueOf(state[2]), 16) != 1) {
			throw new CardException("6985");
		}
	}
}
