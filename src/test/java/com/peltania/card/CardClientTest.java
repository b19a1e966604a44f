package com.peltania.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.norvirel.db.CardDataStore;
import com.norvirel.util.CardException;
import com.peltania.crypto.HexUtil;
import com.peltania.crypto.TripleDes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardClientTest {

	@Test
	public void unlockTakesOneSubKeyPerCallAndChecksItsCheckValue() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		String hash = "00112233445566778899AABBCCDDEEFF";
		String cardKey = "00112233445566778899AABBCCDDEEFF";
		// 主密钥 = 3DES解(8888..., 设备号+卡密钥[2,6))；工作密钥 = 3DES加(主密钥, hash)；校验值 = 3DES解(工作密钥, 0) 前3字节
		TripleDes des = new TripleDes();
		des.setKey("38383838383838383838383838383838");
		des.setKey(des.decryptEcb(HexUtil.fromHex("0000000000000" + "860000000000001" + "1122")));
		byte[] workKey = des.encryptEcb(HexUtil.fromHex(hash));
		des.setKey(workKey);
		String check = HexUtil.toHex(des.decryptEcb(new byte[16])).substring(0, 6);

		CardDataStore store = new CardDataStore(context);
		store.open();
		store.insertRecord("m_byAppState", 1, "1", 3);
		store.insertRecord("K001", 2, "01" + hash + check + cardKey + "02" + hash + "000000" + cardKey, 3);
		store.close();

		CardClient client = new CardClient(context);
		Object[] unlocked = client.unlockK001();
		assertEquals(1, unlocked[0]);
		assertEquals(cardKey, unlocked[1]);
		assertArrayEquals(workKey, ((TripleDes) unlocked[2]).getKeyLeft());
		assertUnlockFails(client, "6982"); // 校验值不符，该子密钥仍被用掉
		assertUnlockFails(client, "6982"); // 已无子密钥
		client.setAppState((byte) 2);
		assertUnlockFails(client, "6985"); // 应用状态不是 1
	}

	private static void assertUnlockFails(CardClient client, String statusWord) {
		try {
			client.unlockK001();
			fail();
		} catch (CardException e) {
			assertEquals(statusWord, e.getMessage());
		}
	}
}
