package com.welmenix.bocop.container.activity.transfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.view.transfer.sort.SortModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * 选择开户行：常用银行在前、其后按字母分组；按名称或拼音过滤；点选的银行名称交回调用方。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TransferBanksActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void banksAreGroupedFilteredAndPicked() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		TransferBanksActivity activity = Robolectric.buildActivity(TransferBanksActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.country_lvcountry);
		ListAdapter adapter = list.getAdapter();
		assertEquals("中国银行", name(adapter, 0));
		assertEquals("交通银行", name(adapter, 6));
		assertEquals(6, activity.adapter.getPositionForSection("J"));

		((EditText) activity.findViewById(R.id.filter_edit)).setText("zhao");
		assertEquals(1, adapter.getCount());
		assertEquals("招商银行", name(adapter, 0));
		((EditText) activity.findViewById(R.id.filter_edit)).setText("");
		assertEquals(11, adapter.getCount());

		list.performItemClick(null, 6, 6);
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("交通银行", shadow.getResultIntent().getStringExtra("selected_bank_name"));
	}

	private static String name(ListAdapter adapter, int position) {
		return ((SortModel) adapter.getItem(position)).getName();
	}
}
