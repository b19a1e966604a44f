package com.welmenix.bocop.container.bocopshell.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoScriptionResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.db.pubno.PnoDao;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.pubno.PubNoService;

import org.apache.http.Header;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 公众号首页（对服务端替身）：精选公众号进宫格，各公众号最新一条消息存入本地并告知已收，下次不再下发；
 * 刷新广播从本地读出有消息的已订阅公众号。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShellPublicNumFragmentTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void picksFillTheGridAndTheirNewestMessagesAreStoredOnce() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ShellPublicNumFragment first = host(activity);
		first.refreshPage();
		LoginActivityTest.waitFor(() -> first.gridAdapter.getCount() == 2);
		assertEquals("理财资讯", ((PubNoInfoFields) first.gridAdapter.getItem(0)).getTitle());
		SharedPreferences store = activity.getSharedPreferences("pubno_msg", Context.MODE_PRIVATE);
		assertTrue(store.getString("0_P001", "").contains("M0013"));
		assertEquals(1, store.getAll().size());

		// M0013 was acknowledged: the next load brings P001's next newest message in its place
		long acked = System.currentTimeMillis() + 1000;
		LoginActivityTest.waitFor(() -> System.currentTimeMillis() > acked);
		ShellPublicNumFragment second = host(activity);
		second.refreshPage();
		LoginActivityTest.waitFor(() -> store.getString("0_P001", "").contains("M0012"));

		new PnoDao(activity).saveOrUpdate(first.gridAdapter.getItem(0));
		second.refreshReceiver.onReceive(activity, new Intent("com.welmenix.bocop.container.intent.REFRESH_HOMEPAGE"));
		assertEquals(1, second.listAdapter.getCount());
		assertEquals("P001", second.listAdapter.getItem(0).getPnoId());
	}

	@Test
	public void pullPutsTheUsersSubscriptionsFirst() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		LoginActivityTest.logIn(login, "abc12345");
		PubNoInfoCriteria criteria = new PubNoInfoCriteria();
		criteria.setUserId(SessionStore.getCurrentEasyPayUserId(login));
		criteria.setPnoId("P002");
		criteria.setSubStatus("01");
		AtomicBoolean subscribed = new AtomicBoolean();
		PubNoService.setPnoscription(login, criteria, new JsonResponseHandler<PubNoScriptionResponse>(PubNoScriptionResponse.class) {
			@Override
			public void onSuccessData(int statusCode, Header[] headers, String body, PubNoScriptionResponse response) {
				subscribed.set(true);
			}

			@Override
			public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
			}

			@Override
			public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
			}
		});
		LoginActivityTest.waitFor(subscribed::get);

		ShellPublicNumFragment tab = host(Robolectric.buildActivity(FragmentActivity.class).setup().get());
		tab.loadSubscribed(false);
		// the user's subscriptions (in the accounts' order, P002 among them) take the first places of the picks' grid
		LoginActivityTest.waitFor(() -> tab.gridAdapter.getCount() == 2 && ("P002".equals(((PubNoInfoFields) tab.gridAdapter.getItem(0)).getPnoId())
				|| "P002".equals(((PubNoInfoFields) tab.gridAdapter.getItem(1)).getPnoId())));
	}

	private static ShellPublicNumFragment host(FragmentActivity activity) {
		ShellPublicNumFragment fragment = new ShellPublicNumFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}
}
