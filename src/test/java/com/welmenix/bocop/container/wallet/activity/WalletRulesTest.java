package com.welmenix.bocop.container.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.SpannedString;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.container.wallet.bean.WalletIssuedBillMonth;
import com.welmenix.bocop.container.wallet.bean.bill.WalletTransContactsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 已出账单的六个账单月（跨年向前推），卡昵称输入过滤（汉字、字母、数字，至多 5 个），常用联系人按字段相等。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WalletRulesTest {

	@Test
	public void issuedBillMonthsStepBackSixMonthsAcrossTheYear() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletCreditCardIssuedActivity.class)
				.putExtra("cardnum", "6259070012345678").putExtra("stDate", "2026-01-05").putExtra("enDate", "2026-02-04");
		WalletCreditCardIssuedActivity issued = Robolectric.buildActivity(WalletCreditCardIssuedActivity.class, intent).setup().get();
		String[] months = {"02", "01", "12", "11", "10", "09"};
		String[] starts = {"20260105", "20251205", "20251105", "20251005", "20250905", "20250805"};
		assertEquals(6, issued.billAdapter.getCount());
		for (int i = 0; i < 6; i++) {
			WalletIssuedBillMonth month = (WalletIssuedBillMonth) issued.billAdapter.getItem(i);
			assertEquals(months[i], month.getMonth());
			assertEquals(starts[i], month.getStartDate());
		}
		assertEquals("20251204", ((WalletIssuedBillMonth) issued.billAdapter.getItem(2)).getEndDate());
	}

	@Test
	public void nicknameTakesLettersDigitsAndChineseUpToFive() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletCardNicknameSetActivity.class)
				.putExtra("cardinfo", WalletJobsTest.card("S0001", "6216610100001234567"));
		CardNicknameInputFilter filter = new CardNicknameInputFilter(
				Robolectric.buildActivity(WalletCardNicknameSetActivity.class, intent).setup().get());
		assertEquals("12", filter.filter("12", 0, 2, new SpannedString("零钱卡"), 3, 3).toString());
		assertEquals("12", filter.filter("123", 0, 3, new SpannedString("零钱卡"), 3, 3).toString()); // only two more fit
		assertEquals("", filter.filter("6", 0, 1, new SpannedString("零钱卡12"), 5, 5).toString());
		assertEquals("", filter.filter("卡-", 0, 2, new SpannedString("零钱"), 2, 2).toString());
	}

	@Test
	public void contactsWithEqualFieldsAreFoundInListsAndSets() {
		ArrayList<WalletTransContactsInfo> list = new ArrayList<WalletTransContactsInfo>();
		list.add(contact());
		assertTrue(list.contains(contact()));
		assertTrue(new HashSet<WalletTransContactsInfo>(list).contains(contact()));
	}

	private static WalletTransContactsInfo contact() {
		WalletTransContactsInfo contact = new WalletTransContactsInfo();
		contact.setUsername("zhangsan01");
		contact.setCardno("6216610100001234567");
		contact.setRcvbak("中国银行");
		contact.setRcvname("张三");
		return contact;
	}
}
