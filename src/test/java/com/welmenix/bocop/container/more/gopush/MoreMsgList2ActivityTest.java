package com.welmenix.bocop.container.more.gopush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bocop.gopushlibrary.bean.PushMessage;
import com.bocop.gopushlibrary.service.GoPushService;
import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.gopush.util.MsgParser;
import com.welmenix.bocop.base.mvp.view.LoginActivity;
import com.welmenix.bocop.base.mvp.view.LoginActivityTest;
import com.welmenix.bocop.container.more.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 推送消息：推送服务的广播到达后消息存入本地并出现在消息列表（交易类型取自消息内容），可单条删除、全部清空；格式错误的消息内容解析为空。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MoreMsgList2ActivityTest {

	@BeforeClass
	public static void startServer() {
		LoginActivityTest.startServer();
	}

	@Test
	public void pushedMessagesAreListedDeletedAndCleared() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		push(1, "{\"trantype\":\"4\",\"type\":0,\"incomeUsrId\":\"100000001\",\"payUsrId\":\"100000002\",\"msg\":\"您收到转账100.00元\"}");
		push(2, "{\"trantype\":\"0\",\"msg\":\"系统维护通知\"}");

		MoreMsgList2Activity activity = Robolectric.buildActivity(MoreMsgList2Activity.class).setup().get();
		assertEquals(2, activity.adapter.getCount());
		java.util.Set<String> rows = new java.util.TreeSet<>();
		for (int i = 0; i < 2; i++) {
			android.view.View row = activity.adapter.getView(i, null, activity.listView);
			rows.add(((TextView) row.findViewById(R.id.msg_trantype)).getText() + "|" + ((TextView) row.findViewById(R.id.msg_content)).getText());
		}
		assertEquals("[【交易】摇一摇|您收到转账100.00元, 【系统消息】|系统维护通知]", rows.toString());

		new ConfirmDeleteListener(new DeleteMsgClickListener(activity.adapter, 0)).onClick(null, 0);
		assertEquals(1, activity.adapter.getCount());
		new ClearCacheListener(activity.new DeleteClickListener()).onClick(null, 0);
		assertEquals(0, Robolectric.buildActivity(MoreMsgList2Activity.class).setup().get().adapter.getCount());

		PushMessage broken = new PushMessage();
		broken.msg = "{not json";
		assertNull(MsgParser.parseTradeMsg(activity, broken));
	}

	@Test
	public void detailShowsTheTradeAndMarksItRead() {
		LoginActivityTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "abc12345");
		push(3, "{\"trantype\":\"4\",\"type\":0,\"id\":\"T0003\",\"money\":\"88.50\",\"payRealName\":\"李四\",\"payAccount\":\"6216610100000002\","
				+ "\"incomeRealName\":\"张三\",\"incomeAccount\":\"6216610100001234567\",\"incomeUsrId\":\"100000001\",\"payUsrId\":\"100000002\",\"msg\":\"您收到转账88.50元\"}");
		PushMessage message = new com.welmenix.bocop.base.db.PushMessageStore(RuntimeEnvironment.getApplication()).queryByUserId("100000001").get(0);
		MoreMsgDetailActivity detail = Robolectric.buildActivity(MoreMsgDetailActivity.class, new Intent().putExtra("msg", message)).setup().get();
		assertEquals("收款成功|T0003|88.50元", text(detail, R.id.tv_success) + "|" + text(detail, R.id.tv_flow_id) + "|" + text(detail, R.id.tv_trade_amount));
		assertEquals("1", new com.welmenix.bocop.base.db.PushMessageStore(detail).queryByUserId("100000001").get(0).isRead);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** a message as the push service broadcasts it; mid is the time in milliseconds and four more digits */
	private static void push(int n, String content) {
		PushMessage message = new PushMessage();
		message.mid = System.currentTimeMillis() * 10000 + n;
		message.mtype = 1;
		message.msg = content;
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(GoPushService.ACTION_GET_ONLINE_MSG).setPackage(app.getPackageName())
				.putExtra(GoPushService.ONLINE_Extra, message));
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
