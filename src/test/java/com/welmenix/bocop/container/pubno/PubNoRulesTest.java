package com.welmenix.bocop.container.pubno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.welmenix.bocop.base.BaseApplication;
import com.welmenix.bocop.base.bean.pubno.PubNoMsg;
import com.welmenix.bocop.base.db.pubno.PnoDao;
import com.welmenix.bocop.base.db.pubno.PnoMsgDao;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.base.db.pubno.PubNoMenu;
import com.welmenix.bocop.container.pubno.activity.PubNoMessageListActivity;
import com.welmenix.bocop.container.pubno.bean.PubNoMenuParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PubNoRulesTest {

	private static final String PNOINFO = "{\"pnoId\":\"P001\",\"title\":\"理财资讯\",\"subStatus\":\"01\",\"pnoBar\":["
			+ "{\"id\":\"m1\",\"pnoId\":\"P001\",\"title\":\"理财产品\",\"level\":\"1\",\"url\":\"u1\"},"
			+ "{\"id\":\"m2\",\"pnoId\":\"P001\",\"title\":\"服务\",\"level\":\"1\"},"
			+ "{\"id\":\"m21\",\"pnoId\":\"P001\",\"title\":\"网点查询\",\"level\":\"2\",\"parent\":\"m2\",\"url\":\"u21\"}]}";

	/** The message-list route parses PNOINFO from JSON; its menus become bottom menus (level 1) with their submenus (level 2). */
	@Test
	public void messageListRouteParsesTheAccountAndItsMenus() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("PNOINFO", PNOINFO);
		Intent intent = new PubNoModule().dealRedirectProtocol(RuntimeEnvironment.getApplication(), "PubNoMessageListActivity", params);
		assertEquals(PubNoMessageListActivity.class.getName(), intent.getComponent().getClassName());
		PubNoInfoFields info = (PubNoInfoFields) intent.getSerializableExtra("PNOINFO");
		assertEquals("理财资讯", info.getTitle());

		List<PubNoMenuParam> menus = new PubNoMessageListActivity().buildMenuParams(info.getPnoBar());
		assertEquals(2, menus.size());
		assertEquals(0, menus.get(0).getChildMenus().size());
		assertEquals("网点查询", menus.get(1).getChildMenus().get(0).getTitle());
		assertNull(new PubNoMessageListActivity().buildMenuParams(Arrays.asList(new PubNoMenu("x", "P001", "子", "u", "2", null, "m2"))));
		assertNull(new PubNoModule().dealRedirectProtocol(RuntimeEnvironment.getApplication(), "Other", params));
	}

	/** A subscribed account is kept with its menus until removed; its messages are read in order, marked read, deleted. */
	@Test
	public void subscribedAccountsAndTheirMessagesAreKeptLocally() {
		Context context = RuntimeEnvironment.getApplication();
		PubNoInfoFields info = (PubNoInfoFields) new PubNoModule().dealRedirectProtocol(context, "PubNoMessageListActivity",
				new HashMap<String, String>() {{ put("PNOINFO", PNOINFO); }}).getSerializableExtra("PNOINFO");
		PnoDao pnoDao = new PnoDao(context);
		pnoDao.saveOrUpdate(info);
		pnoDao.saveOrUpdate(info);
		assertEquals(3, pnoDao.query("P001").getPnoBar().size());

		PnoMsgDao msgDao = new PnoMsgDao(context);
		msgDao.save(msg("M2", "2026-12-05 10:30:00"));
		msgDao.save(msg("M1", "2026-12-01 09:00:00"));
		msgDao.save(msg("M1", "2026-12-01 09:00:00"));
		List<PubNoMsg> msgs = msgDao.queryByPnoid("P001");
		assertEquals(Arrays.asList("M1", "M2"), Arrays.asList(msgs.get(0).getMsgId(), msgs.get(1).getMsgId()));
		assertEquals(2, msgDao.setMsgRead(info));
		assertEquals("1", msgDao.queryByPnoid("P001").get(1).getIsRead());
		assertEquals(1, msgDao.delete(msgs.subList(0, 1)));
		assertEquals(1, msgDao.deleteByPnoid("P001' OR '1'='1") + msgDao.queryByPnoid("P001").size());

		pnoDao.delete("P001");
		assertNull(pnoDao.query("P001"));
		assertEquals(0, new com.welmenix.bocop.base.db.pubno.PnoMenuDao(context).queryMenusByPnoid("P001").size());
	}

	private static PubNoMsg msg(String id, String date) {
		PubNoMsg m = new PubNoMsg();
		m.setMsgId(id);
		m.setPnoId("P001");
		m.setMsgTitle("t" + id);
		m.setCreateDate(date);
		m.setIsRead("0");
		return m;
	}
}
