package com.norvirel.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.peltania.card.CardClient;
import com.peltania.crypto.HexUtil;
import com.peltania.crypto.TripleDes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmvCardReaderTest {
	private static final String DEVICE_ID = "860000000000001";
	private static final String K38 = "38383838383838383838383838383838";
	// 密钥条目72位：版本|hash|校验值|卡密钥；卡密钥[2,6)（"1122"）与设备号导出会话密钥
	private static final String KEY = "01" + "00112233445566778899AABBCCDDEEFF" + "000000" + "00112233445566778899AABBCCDDEEFF";

	@Test
	public void personalisesReadsRecordsKeepsDefaultAppAndCountsPinTries() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		EmvCardReader reader = new EmvCardReader(context);
		ArrayList<String> keys = new ArrayList<String>(Arrays.asList(KEY, KEY));

		assertEquals("900000", reader.readSessionData());
		assertEquals("6988", reader.personalize(stream(false), keys, 3));
		assertEquals("9000", reader.personalize(stream(true), keys, 3));
		assertEquals("6985", reader.personalize(stream(true), keys, 3));
		// 低4位：已个人化的应用，高4位：默认应用
		assertEquals("900044", reader.readSessionData());
		assertEquals("90006228480000000001", reader.getRecordData(3, "5A"));
		assertEquals("900001", reader.getRecordData(3, "5F34"));
		assertEquals("6985", reader.getRecordData(2, "5A"));
		// 二磁道等价数据(57)已解密，外层 70 81 xx 的长度随之调整
		assertEquals("6228480000000001D251", new CardClient(context).readString("57"));

		assertEquals("900012", reader.getPinTriesLeft(3));
		assertEquals("9000", reader.writeKeyData(new ArrayList<String>(Arrays.asList(KEY)), 3));
		assertEquals("900011", reader.getPinTriesLeft(3));

		assertEquals("9000", reader.personalize(stream(true), keys, 2));
		assertEquals("900026", reader.readSessionData());
		assertEquals("9000", reader.setAppBit(3));
		assertEquals("900046", reader.readSessionData());
		assertEquals("9000", reader.clearAppDefault(3));
		assertEquals("900002", reader.readSessionData());
		assertEquals("6985", reader.getPinTriesLeft(3));
		assertEquals("900012", reader.getPinTriesLeft(2));
	}

	private static byte[] decrypt(String key, byte[] data) throws Exception {
		TripleDes des = new TripleDes();
		des.setKey(key);
		return des.decryptEcb(data);
	}

	/** 个人化数据：61字节头（含密文长度）| 数据 | MAC | 80填充，整体以会话密钥 3DES 解密后传入。 */
	private static InputStream stream(boolean validMac) throws Exception {
		String track2 = HexUtil.toHex(decrypt(K38, HexUtil.fromHex("6228480000000001D251800000000000")));
		String record = "708120" + "5A086228480000000001" + "5F340101" + "5710" + track2;
		byte[] data = HexUtil.fromHex("000000000000000000000000000000000000" + "0001" + "01010023" + record + "00000000");
		byte[] xor = new byte[8];
		for (int i = 0; i < data.length; i++) {
			xor[i % 8] ^= data[i];
		}
		byte[] mac = decrypt(K38, xor);
		if (!validMac) {
			mac[0] ^= 1;
		}
		String plain = String.format("%0114d", 0) + String.format("%08X", data.length + 8)
				+ HexUtil.toHex(data) + HexUtil.toHex(mac) + "80000000";
		String sessionKey = HexUtil.toHex(decrypt(K38, HexUtil.fromHex("0000000000000" + DEVICE_ID + KEY.substring(42, 46))));
		return new ByteArrayInputStream(decrypt(sessionKey, HexUtil.fromHex(plain)));
	}
}
