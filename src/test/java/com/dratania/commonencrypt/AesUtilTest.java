package com.dratania.commonencrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dratania.ofa.utils.EncryDecryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AesUtilTest {

	/** SecurePrefs keeps the password AES-encrypted under the hashed device id: it reads back only on the same device. */
	@Test
	public void roundTripUnderDeviceKey() {
		Context context = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		String key = DeviceIdHash.getHashedDeviceId(context);
		assertEquals(key, DeviceIdHash.getHashedDeviceId(context));

		String cipher = AesUtil.encrypt("登录口令Abc123", key);
		assertNotEquals("登录口令Abc123", cipher);
		assertEquals("登录口令Abc123", AesUtil.decrypt(cipher, key));

		shadowOf(tm).setDeviceId("860000000000002");
		String otherKey = DeviceIdHash.getHashedDeviceId(context);
		assertNotEquals(key, otherKey);
		assertNotEquals("登录口令Abc123", AesUtil.decrypt(cipher, otherKey));
	}

	/** A CDMA phone's device id is an MEID in hex: the framework's device-key AES still encrypts and reads back. */
	@Test
	public void encryDecryUtilsKeyFromAnMeid() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("A0000037B2C1D4");
		String cipher = EncryDecryUtils.encryAES("6222 0000 1111", context);
		assertEquals("6222 0000 1111", EncryDecryUtils.decryAES(cipher, context));
	}
}
