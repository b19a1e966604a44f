/*
 * Shows a public account's past messages page by page, asking for the next page when the list is
 * pulled up from its end. The account info comes from the launching intent under "PNOINFO", and
 * init then requests page 1 through PubNoService with a loading indicator; every answer goes to
 * one HistoryMsgCallback built with this activity. Pulls from the end request the page after
 * pageNo until lastPageReached is true, and from then on they show a toast and close the spinner.
 * Tapping an entry with a non-blank title opens its details screen.
 */
package com.welmenix.bocop.container.pubno.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoMsg;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.pubno.PubNoService;
import com.welmenix.bocop.container.pubno.R;
import com.welmenix.bocop.container.pubno.adapter.HistoryAdapter;
import com.welmenix.bocop.container.pubno.bean.PubNoMsgResponse;

import java.util.ArrayList;

/**
 * 历史消息页面功能：Activity实现PullToRefreshBase.OnRefreshListener<ListView>监听接口功能：上拉加载更多
 */
public class PubNoHistoryMessageActivity extends BaseActivity implements
		com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView listView;// 可刷新listview
	HistoryAdapter adapter;// 历史消息适配器
	private String title;//标题
	private PubNoInfoFields pnoInfo;// 公众号信息
	public int getPermission() {
		return 0;
	}
	@Override
	public void getDataFromBefore() {
		// getExtras() is used without a check, so the launching intent must carry extras; a
		// missing "PNOINFO" leaves both pnoInfo and title null.
		pnoInfo = (PubNoInfoFields) getIntent().getExtras().getSerializable("PNOINFO");
		if(pnoInfo!=null){
			title = pnoInfo.getTitle();
		}

	}

	@Override
	public void setLayout() {
		setTitleContentView(R.layout.pubno_activity_history_msg_list);
	}

	@Override
	public void init() {
		// With a blank or null title the title bar is left as it is.
		if (!TextHelper.isBlank(title)) {
			getTitlebarView().setTitle(title);
		}
		listView = (PullToRefreshListView) findViewById(R.id.pubno_lv_message);
		// Only pulls at the bottom are enabled, so onRefresh is only reached for loading further
		// pages.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new HistoryAdapter(this);
		listView.setAdapter(adapter);
		// loadPage reads pnoInfo, so getDataFromBefore must have run before this. pageNo is still
		// 1 here, and showLoad is true only for this first request.
		loadPage(pageNo, true);
	}

	/**
	 * 点击事件方法
	 */
	@Override
	public void setEventListener() {
		listView.setOnItemClickListener(new ItemClickListener());
		listView.setOnRefreshListener(this);
	}

	/**
	 * 翻页查询历史消息
	 */
	int pageNo = 1;
	/**
	 * Read by onRefresh and by the item listener.
	 */
	boolean lastPageReached = false;
	ArrayList<PubNoMsg> messages = new ArrayList<PubNoMsg>();
	/**
	 * Built in a field initializer with this activity, so a single callback instance handles the
	 * answer to every page request.
	 */
	private JsonResponseHandler<PubNoMsgResponse> responseCallback = new HistoryMsgCallback(this, PubNoMsgResponse.class);// 注册数据返回方法

	/**
	 * The parameter shadows the pageNo field, so this method only sends the requested number and
	 * never changes the field.
	 */
	private void loadPage(int pageNo, boolean showLoad) {
		PubNoInfoCriteria criteria = new PubNoInfoCriteria();
		criteria.setPageNo(String.valueOf(pageNo));
		criteria.setPnoId(pnoInfo.getPnoId());
		// 查询历史消息（第pageNo页）
		PubNoService.queryHistoryMessages(this, criteria, responseCallback, showLoad);

	}
	/**
	 * 刷新监听实现 
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: with pageNo at 2 and lastPageReached false, a bottom pull requests page 3
		// without the loading indicator.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
			if (!lastPageReached) {
				// pageNo follows the answer, so a failed request leaves it on the last page loaded.
				loadPage(pageNo + 1, false);
			} else {
				showShortToast(R.string.wavepay_shopbill_lasttip);
				listView.onRefreshComplete();
			}

		}
	}

	/**
	 * 列表视图点击事件监听内部类
	 * 
	 */
	private class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The list position is one ahead of the messages index, so position 1 reads
			// messages.get(0).
			if (messages != null && messages.get(position - 1) != null) {
				if (!TextHelper.isBlank(messages.get(position - 1).getMsgTitle())) {
					Intent intent = new Intent(PubNoHistoryMessageActivity.this, PubNoMsgDetailsActivity.class);
					intent.putExtra("PNOMSG", messages.get(position - 1));
					intent.putExtra("pubno", pnoInfo);
					startActivity(intent);
				}
			}
		}

	}

}
