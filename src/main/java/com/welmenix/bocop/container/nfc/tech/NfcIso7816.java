package com.welmenix.bocop.container.nfc.tech;

import com.welmenix.bocop.container.nfc.utils.NfcUtil;

import java.util.Arrays;

/**
 * ISO 7816-4 的卡片标识与应答（数据 + 状态字SW1 SW2）
 */
public class NfcIso7816 {

	public static final class ID {
		private final byte[] bytes;

		public ID(byte[] bytes) {
			this.bytes = (bytes == null) ? new byte[0] : bytes;
		}

		public byte[] getBytes() {
			return bytes;
		}

		@Override
		public String toString() {
			return NfcUtil.toHexString(bytes, 0, bytes.length);
		}
	}

	public static final class IsoResponse {
		/** 卡片无应答时为空：状态字按0处理 */
		private final byte[] raw;

		public IsoResponse(byte[] raw) {
			this.raw = (raw == null) ? new byte[0] : raw;
		}

		public byte getSw1() {
			return raw.length < 2 ? 0 : raw[raw.length - 2];
		}

		public byte getSw2() {
			return raw.length < 2 ? 0 : raw[raw.length - 1];
		}

		private int sw() {
			return ((getSw1() & 0xFF) << 8) | (getSw2() & 0xFF);
		}

		/** 9000：执行成功 */
		public boolean isOkey() {
			return sw() == 0x9000;
		}

		/** 选AID：成功，或应用已锁（6283）时仍带回FCI */
		public boolean isAIDSelectOkey() {
			return isOkey() || sw() == 0x6283;
		}

		/** 6283：选择的应用已锁定 */
		public boolean isAppLocked() {
			return sw() == 0x6283;
		}

		/** 6985：使用条件不满足 */
		public boolean isConditionsNotSatisified() {
			return sw() == 0x6985;
		}

		/** 6A81：卡片锁定或功能不支持，选择到此为止 */
		public boolean isEndSelect() {
			return sw() == 0x6A81;
		}

		/** 6A83：记录未找到，读记录到此为止 */
		public boolean isRecorderEnd(IsoResponse resp) {
			return resp.sw() == 0x6A83;
		}

		/** 应答数据（不含状态字） */
		public byte[] getBytes() {
			return raw.length < 2 ? new byte[0] : Arrays.copyOf(raw, raw.length - 2);
		}

		public int size() {
			return Math.max(raw.length - 2, 0);
		}

		@Override
		public String toString() {
			return NfcUtil.toHexString(raw, 0, raw.length);
		}
	}
}
