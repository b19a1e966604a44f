package com.welmenix.bocop.container.hce.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.welmenix.bocop.container.hce.HceConstants;
import com.welmenix.bocop.container.hce.bean.HceCardApplyResponse;
import com.welmenix.bocop.container.hce.bean.HceCardKeyResponse;
import com.welmenix.bocop.container.hce.bean.HceCardListItemResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The phone's HCE card store: card organisations to application numbers, personalizing, limit keys, default card, clearing. */
@RunWith(RobolectricTestRunner.class)
public class HceUtilsTest {

	private static final String DEVICE = "867530912345678";

	/** the card file and keys as the bank's apply answer gives them (the server stand-in's own builder) */
	private static Object desk(String name, Class<?> type, Object arg, Object arg2) throws Exception {
		Class<?> desk = Class.forName("bankserver.HceDesk");
		Method m = arg2 == null ? desk.getDeclaredMethod(name, type) : desk.getDeclaredMethod(name, type, String.class);
		m.setAccessible(true);
		return arg2 == null ? m.invoke(null, arg) : m.invoke(null, arg, arg2);
	}

	@Test
	public void cardOrganisationsMapToApplicationNumbersInCardOrgOrder() {
		assertEquals(Arrays.asList("PBOC_Debit", "PBOC_Credit", "VISA", "MasterCard"),
				Arrays.asList(Arrays.stream(HceConstants.CardOrg.values()).map(Enum::name).toArray()));
		assertEquals(1, HceUtils.getApplicationType(HceUtils.getCardOrg("PBOC_Debit")));
		assertEquals(4, HceUtils.getApplicationType("01"));
		assertEquals("03", HceUtils.getCardOrg("VISA"));
		HceCardListItemResponse visa = new Gson().fromJson("{afficardOrg:'03',afficardNo:'6229000000000001'}", HceCardListItemResponse.class);
		assertEquals("6229000000000001", HceUtils.checkIfCanceled(Arrays.asList(visa), "VISA"));
		assertNull(HceUtils.checkIfCanceled(Arrays.asList(visa), "MasterCard"));
	}

	@Test
	public void personalizedCardKeepsItsNumberKeysAndDefault() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
		HceCardApplyResponse apply = new Gson().fromJson("{cardFileData:'" + desk("cardFile", String.class, "6229000000000007", DEVICE)
				+ "',items:" + desk("keyItems", int.class, 2, null) + "}", HceCardApplyResponse.class);
		int visa = HceConstants.CardOrg.VISA.ordinal() + 1;

		assertEquals("9000", HceUtils.initHceEnv(context, apply, visa));
		assertEquals("90006229000000000007", HceUtils.getHceCardNoOrSerialNo(context, visa, "5A"));
		assertEquals("900001", HceUtils.getHceCardNoOrSerialNo(context, visa, "5F34"));
		assertEquals("03", HceUtils.getDefaultPayCardBrand(context));
		// fewer than three keys left: the key answer refills them
		assertEquals(2, HceUtils.getLimitKeyLetfTimes(context, visa));
		HceCardKeyResponse keys = new Gson().fromJson("{items:" + (JsonArray) desk("keyItems", int.class, 8, null) + "}", HceCardKeyResponse.class);
		assertEquals("9000", HceUtils.updateHceLimitKey(context, keys, visa));
		assertEquals(10, HceUtils.getLimitKeyLetfTimes(context, visa));
		// a second card becomes the default; the first can be made default again
		int debit = HceConstants.CardOrg.PBOC_Debit.ordinal() + 1;
		apply.setCardFileData((String) desk("cardFile", String.class, "6229000000000008", DEVICE));
		assertEquals("9000", HceUtils.initHceEnv(context, apply, debit));
		assertEquals("12", HceUtils.getDefaultPayCardBrand(context));
		assertEquals("9000", HceUtils.setHceDefaultApp(context, visa));
		assertEquals("03", HceUtils.getDefaultPayCardBrand(context));
		// a cleared card is gone from the phone
		assertEquals("9000", HceUtils.clearHceEnv(context, visa));
		assertEquals("6985", HceUtils.getHceCardNoOrSerialNo(context, visa, "5A"));
		assertEquals("", HceUtils.getDefaultPayCardBrand(context));
	}
}
