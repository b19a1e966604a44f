package com.welmenix.bocop.container.bocopshell.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.welmenix.bocop.container.R;
import com.welmenix.bocop.container.bocopshell.activity.ShellHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class ShellAccountFragmentTest {

	@Test
	public void cardsTabListsTheLoggedInCustomersCards() throws Exception {
		BankServer.start();
		TabTestSupport.resetTabs();
		final ShellHomeActivity home = Robolectric.buildActivity(ShellHomeActivity.class).setup().get();
		TabTestSupport.login(home, "zhangsan01", "abc12345");

		home.showTab(1);
		TabTestSupport.waitFor(() -> home.findViewById(R.id.draglist) != null
				&& ((ListView) home.findViewById(R.id.draglist)).getAdapter().getCount() > 0);
		ListView list = (ListView) home.findViewById(R.id.draglist);

		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			List<String> texts = new ArrayList<String>();
			TabTestSupport.texts(adapter.getView(i, null, list), texts);
			rows.add(String.join("|", texts));
		}
		// three cards, then "add card" and the drag-to-transfer hint
		assertEquals(5, rows.size());
		// each card with its nickname (other tests may rename the debit cards)
		assertTrue(rows.get(0).startsWith("借记卡|") && rows.get(0).endsWith("**** **** **** 4567"));
		assertTrue(rows.get(1).startsWith("借记卡|") && rows.get(1).endsWith("**** **** **** 4321"));
		assertEquals("信用卡|信用卡|**** **** **** 5678", rows.get(2));
		assertEquals(home.getString(R.string.shell_flat_acc_add_card), rows.get(3));
	}
}
