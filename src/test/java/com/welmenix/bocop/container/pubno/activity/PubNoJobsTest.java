package com.welmenix.bocop.container.pubno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.activity.login.EbankLoginActivityTest;
import com.welmenix.bocop.base.bean.pubno.PubNoMsg;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.db.pubno.PnoDao;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.pubno.PubNoModule;
import com.welmenix.bocop.container.pubno.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 公众号的一件事（对服务端替身）：经路由打开详情并关注，进入带菜单的消息列表，看历史消息，打开一条消息的详情页。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PubNoJobsTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void subscribeThenMessagesMenusHistoryAndDetail() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(com.welmenix.bocop.base.R.id.et_name)).setText("zhangsan01");
		((EditText) login.findViewById(com.welmenix.bocop.base.R.id.et_password)).setText("abc12345");
		login.findViewById(com.welmenix.bocop.base.R.id.btn_login).performClick();
		LoginActivityTest.waitFor(() -> SessionStore.isLoggedIn(login));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pnoid", "P001");
		params.put("action", "PayQrResultActivity");
		Intent route = new PubNoModule().dealRedirectProtocol(login, "PubNoDetailInfoActivity", params);
		PubNoDetailInfoActivity detail = Robolectric.buildActivity(PubNoDetailInfoActivity.class, route).setup().get();
		LoginActivityTest.waitFor(() -> detail.info != null && detail.focusButton.getVisibility() == View.VISIBLE);
		assertEquals("理财资讯", ((TextView) detail.findViewById(R.id.pubno_tv_pubnum_name)).getText().toString());
		detail.focusButton.performClick();
		LoginActivityTest.waitFor(() -> new PnoDao(detail).query("P001") != null);
		Intent list = next(PubNoMessageListActivity.class);

		PubNoMessageListActivity messages = Robolectric.buildActivity(PubNoMessageListActivity.class, list).setup().get();
		assertEquals(2, ((ViewGroup) messages.findViewById(R.id.pubno_llt_menu_btns)).getChildCount());

		Intent historyIntent = new Intent(detail, PubNoHistoryMessageActivity.class).putExtra("PNOINFO", detail.info);
		PubNoHistoryMessageActivity history = Robolectric.buildActivity(PubNoHistoryMessageActivity.class, historyIntent).setup().get();
		LoginActivityTest.waitFor(() -> history.adapter.getCount() == 3);
		assertEquals("M0013", ((PubNoMsg) history.adapter.getItem(0)).getMsgId());
		history.listView.getRefreshableView().performItemClick(null, 1, 1);
		PubNoMsgDetailsActivity page = Robolectric.buildActivity(PubNoMsgDetailsActivity.class, next(PubNoMsgDetailsActivity.class)).setup().get();
		assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/pssserver/publics/queryMsg?msgId=M0013"));
		page.getTitlebarView().getRightBtn().performClick();
		assertTrue(page.popupWindow.isShowing());
		page.popupWindow.dismiss();
		page.getTitlebarView().getRightBtn().performClick();
		assertTrue(page.popupWindow.isShowing());
	}

	@Test
	public void outsideLinksOpenInTheBrowser() {
		PubNoMsgDetailsActivity page = Robolectric.buildActivity(PubNoMsgDetailsActivity.class, message("M0011")).setup().get();
		EbankLoginActivityTest.assertOpensInBrowser(page, page.webView, "https://www.example.com/article.html");
		String own = page.url.replace("M0011", "M0012");
		shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, own);
		assertEquals(own, shadowOf(page.webView).getLastLoadedUrl());
	}

	@Test
	public void pagePicksAPictureFromTheGallery() throws Exception {
		PubNoMsgDetailsActivity page = Robolectric.buildActivity(PubNoMsgDetailsActivity.class, message("M0011")).setup().get();
		Object bridge = shadowOf(page.webView).getJavascriptInterface("android");
		java.lang.reflect.Method openGallery = bridge.getClass().getMethod("openGallery", String.class);
		openGallery.setAccessible(true);
		openGallery.invoke(bridge, "cb1");
		File picture = File.createTempFile("gallery", ".jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		String call = shadowOf(page.webView).getLastLoadedUrl();
		assertTrue(call, call.startsWith("javascript:getImg('cb1','"));
		assertFalse(call, call.contains("'null'"));
	}

	private static Intent message(String msgId) {
		PubNoMsg msg = new PubNoMsg();
		msg.setMsgId(msgId);
		return new Intent(RuntimeEnvironment.getApplication(), PubNoMsgDetailsActivity.class).putExtra("PNOMSG", msg);
	}

	private static Intent next(Class<?> cls) {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
				return intent;
			}
		}
		assertNotNull("not started: " + cls.getSimpleName(), null);
		return null;
	}
}
