/*
 * Searches public accounts by title keyword and shows recommended keywords before the first
 * search. init measures the screen, finds the views and calls switchView(0), which shows the
 * recommendation area and requests keywords; keywordCallback lays them out four to a row and adds
 * each one 100 ms after the one before. Typing, the search button or tapping a keyword calls
 * queryInfo, and its replies reach infoCallback. infoCallback switches to the result list, records
 * pageNo and lastPage, and replaces or appends adapter rows. Pull-to-refresh reloads page 1 from
 * the top, or asks for the next page from the bottom.
 */
package com.welmenix.bocop.container.pubno.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.bean.BaseBean;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoResponse;
import com.welmenix.bocop.base.bean.pubno.PubNoScriptionResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ResponseText;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.pubno.PubNoService;
import com.welmenix.bocop.container.pubno.R;
import com.welmenix.bocop.container.pubno.ToPubNoHelper;
import com.welmenix.bocop.container.pubno.adapter.PubNoInfoAdapter;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

public class PubNoSearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	private Button searchButton;
	float density;
	EditText searchInput;
	PubNoInfoAdapter adapter;
	PullToRefreshListView resultList;
	String keyword;
	PubNoInfoFields selectedField;
	/**
	 * Screen width minus 40 dp; KeywordLoadTask wraps rows once their summed width passes it.
	 */
	private int contentWidth;
	/**
	 * Holds keyword views that KeywordLoadTask reads widths and text from before copying them into
	 * recommendLayout.
	 */
	LinearLayout hiddenLayout;
	private LinearLayout recommendLayout;
	private String userId;
	private int mode = 0; // 0 关注的页面 1 查询的页面
	ArrayList<PubNoInfoFields> fields = new ArrayList<PubNoInfoFields>();
	/**
	 * Page number last reported by the server, so that a pull from the bottom asks for pageNo + 1.
	 */
	int pageNo = 1;
	/**
	 * True once the server's current page equals its total page count, which stops further paging.
	 */
	boolean lastPage = false;

	@Override
	public int getPermission() {
		return 0;
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.pubno_activity_search);
	}

	@Override
	public void init() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		contentWidth = dm.widthPixels;
		density = dm.density;
		// At 1080 pixels wide and density 3 this gives 1080 - 120 = 960.
		contentWidth = (int) (contentWidth - 40 * density);
		// Sent with every query as the criteria's user id.
		userId = SessionStore.getCurrentEasyPayUserId(getApplicationContext());
		adapter = new PubNoInfoAdapter(this);
		hiddenLayout = (LinearLayout) findViewById(R.id.pubno_llt_hidden);
		recommendLayout = (LinearLayout) findViewById(R.id.pubno_llt_recommend);
		searchButton = (Button) findViewById(R.id.pubno_btn_titlebar_right);
		searchInput = (EditText) findViewById(R.id.pubno_et_search);
		resultList = (PullToRefreshListView) findViewById(R.id.pubno_lv_pnoInfo_result);
		resultList.setAdapter(adapter);
		// mode is still 0 here, so the keyword request starts as soon as the screen opens.
		switchView(mode);
	}

	@Override
	public void setEventListener() {

		resultList.setOnRefreshListener(this);
		resultList.setOnItemClickListener(itemClickListener);
		searchButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty input is ignored, and a search from the button always restarts at page 1
				// with the waiting dialog shown.
				if (!TextUtils.isEmpty(searchInput.getText().toString())) {
					queryInfo(searchInput.getText().toString(), 1, true);
				}

			}
		});
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (!TextUtils.isEmpty(searchInput.getText().toString())) {
					queryInfo(searchInput.getText().toString(), 1, true);
				}
				// Returns true for every editor action, so the action is consumed even when the
				// input is empty.
				return true;
			}
		});
	}

	/**
	 * Mode 0 shows the recommendation area and requests keywords, and any other value shows the
	 * result list. Both views use INVISIBLE, so the hidden one still takes up its layout space.
	 */
	private void switchView(int mode) {
		if (mode == 0) {
			recommendLayout.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.INVISIBLE);
			// Each call with mode 0 requests keywords again, and keywordCallback appends a new
			// wrapper to recommendLayout without removing earlier ones.
			loadKeywords();
		} else {
			recommendLayout.setVisibility(View.INVISIBLE);
			resultList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When a started activity returns RESULT_OK with request code 1, the current search text
		// is queried again from page 1.
		if (resultCode == RESULT_OK && requestCode == 1) {
			queryInfo(searchInput.getText().toString(), 1, true);
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			PubNoInfoFields pubnoInfoFields = (PubNoInfoFields) parent.getItemAtPosition(position);
			ToPubNoHelper.toPubNoListActivity(PubNoSearchActivity.this, pubnoInfoFields);

		}
	};

	/**
	 * The keyword parameter shadows the field of the same name, which this method leaves
	 * unchanged. pageNo is sent as a string, and the adapter gets the keyword before the request
	 * goes out.
	 */
	final void queryInfo(final String keyword, final int pageNo, boolean showWaiting) {
		PubNoInfoCriteria criteria = new PubNoInfoCriteria();
		criteria.setPageNo(String.valueOf(pageNo));
		criteria.setTitle(keyword);
		criteria.setUserId(userId);
		adapter.setKeyword(keyword);
		PubNoService.queryPubNoInfo(this, criteria, infoCallback, showWaiting);
	}

	private JsonResponseHandler<PubNoInfoResponse> infoCallback = new JsonResponseHandler<PubNoInfoResponse>(PubNoInfoResponse.class) {

		@Override
		public void onSuccessData(int statusCode, Header[] headers, String body, PubNoInfoResponse responseData) {

			if (resultList != null) {
				// The refresh indicator is stopped on every outcome, so a pull never stays
				// spinning.
				resultList.onRefreshComplete();
			}
			PubNoInfoCriteria criteria = responseData.getCriteria();
			// Compared as strings: "3" and "3" set lastPage, "2" and "3" don't, and a null value
			// on either side leaves it false.
			lastPage = criteria.getPageNo() != null && criteria.getTotalPage() != null && criteria.getPageNo().equals(criteria.getTotalPage());

			if (criteria.getPageNo() != null) {
				// The field follows the server's page, not the page that was requested.
				PubNoSearchActivity.this.pageNo = Integer.valueOf(criteria.getPageNo());
			}
			switchView(1);
			List<PubNoInfoFields> list = responseData.getList();
			if (list != null && !list.isEmpty()) {
				// Page 1, or an adapter with no keyword, replaces the rows; later pages are
				// appended below the existing rows.
				if (PubNoSearchActivity.this.pageNo == 1 || TextUtils.isEmpty(adapter.keyword)) {
					adapter.setList(list);
				} else {
					adapter.addList(list);
				}
			} else {
				showShortToast(R.string.wavepay_pubno_noinfo);
				// pageNo here is the activity field. An empty page 1 clears old results, while an
				// empty later page keeps the rows already shown.
				if (null != adapter && pageNo == 1) {
					adapter.clearList();
				}
			}
		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError exception) {
			if (resultList != null) {
				resultList.onRefreshComplete();
			}
		}

		@Override
		public void onErrorBody(int statusCode, Header[] headers, String body, ResponseText exception) {
			if (resultList != null) {
				resultList.onRefreshComplete();
			}

		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception) {
			if (resultList != null) {
				resultList.onRefreshComplete();
			}
		}

	};
	/**
	 * Every handler is empty, so any response passed to this callback is ignored.
	 */
	private JsonResponseHandler<PubNoScriptionResponse> scriptionCallback = new JsonResponseHandler<PubNoScriptionResponse>(PubNoScriptionResponse.class) {
		@Override
		public void onSuccessData(int statusCode, Header[] headers, String body, PubNoScriptionResponse responseData) {
		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError exception) {
		}

		@Override
		public void onErrorBody(int statusCode, Header[] headers, String body, ResponseText exception) {

		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception) {

		}
	};

	private JsonResponseHandler<KeyWordInfo> keywordCallback = new JsonResponseHandler<KeyWordInfo>(KeyWordInfo.class) {

		@Override
		public void onSuccessData(int statusCode, Header[] headers, String body, KeyWordInfo responseData) {
			// The result list stays hidden while the recommendations are being shown.
			resultList.setVisibility(View.INVISIBLE);
			String[] keywords = responseData.getKeyword();
			LayoutInflater inflater = LayoutInflater.from(PubNoSearchActivity.this);
			Handler handler = new Handler();
			LinearLayout row = null;
			final int length = keywords.length;
			LinearLayout lltWrapper = new LinearLayout(PubNoSearchActivity.this);
			lltWrapper.setOrientation(LinearLayout.VERTICAL);
			for (int i = 0; i < length; i++) {
				// A new row starts at every fourth keyword, so 10 keywords give rows of 4, 4 and
				// 2.
				if (i % 4 == 0) {
					row = createRow(); // 近似每行4个
					row.setOrientation(LinearLayout.HORIZONTAL);
					row.setGravity(Gravity.CENTER_HORIZONTAL);
					row.setAnimationCacheEnabled(true);
					lltWrapper.addView(row);
				}
				View keywordView = inflater.inflate(R.layout.pubno_item_everyone_focus, null);
				TextView tvKeyword = (TextView) keywordView.findViewById(R.id.pubno_tv_tex);
				tvKeyword.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String keyword = ((TextView) v).getText().toString();
						searchInput.setText(keyword);
						searchInput.setSelection(keyword.length());
						adapter.setKeyword(keyword);
						// A keyword tap queries with the current pageNo field rather than 1, so
						// after paging to page 3 it asks for page 3.
						queryInfo(searchInput.getText().toString(), pageNo, true);
					}
				});
				tvKeyword.setText(keywords[i]);
				// Final copies let each delayed Runnable add its view to the row that was current
				// for that keyword, not to the row the loop reaches later.
				final LinearLayout targetRow = row;
				final View keywordItem = keywordView;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// Keyword i is added 100 * i ms after this callback; for example, the fifth
					// keyword (i = 4) appears after 400 ms, so the keywords appear one after
					// another.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							targetRow.addView(keywordItem);
						}
					}, 100 * i);
				} else {
					targetRow.addView(keywordItem);
				}
			}
			// The wrapper is attached at once, and its rows fill in as the posted Runnables run.
			recommendLayout.addView(lltWrapper);
		}

		@Override
		public void onErrorResponse(int statusCode, Header[] headers, ResponseError exception) {
			// On any failure the screen falls back to the result list with pull-to-refresh turned
			// off, so the user can still search by typing.
			showShortToast(exception.getRtnmsg());
			switchView(1);
			resultList.setPullToRefreshEnabled(false);
		}

		@Override
		public void onErrorBody(int statusCode, Header[] headers, String body, ResponseText exception) {
			showShortToast(exception.getText());
			switchView(1);
			resultList.setPullToRefreshEnabled(false);
		}

		@Override
		public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception) {
			showShortToast(exception.getMessage());
			switchView(1);
			resultList.setPullToRefreshEnabled(false);
		}

	};

	private void loadKeywords() {
		PubNoInfoCriteria criteria = new PubNoInfoCriteria();
		// The criteria are sent empty, with no keyword, page or user id.
		PubNoService.queryKeywords(this, criteria, keywordCallback, true);
	}

	/**
	 * Response bean for the keyword request; keyword holds the recommended search terms in display
	 * order.
	 */
	public class KeyWordInfo extends BaseBean {
		private String[] keyword;

		public String[] getKeyword() {
			return keyword;
		}

		public void setKeyword(String[] keyword) {
			this.keyword = keyword;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull from the top restarts at page 1; any other mode is treated as a pull from the
		// bottom.
		if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
			pageNo = 1;
			queryInfo(searchInput.getText().toString(), pageNo, false);
			return;
		}
		// On the last page no request is sent, so the tip is shown and the refresh is completed
		// here by hand.
		if (!lastPage) {
			queryInfo(searchInput.getText().toString(), pageNo + 1, false);
		} else {
			showShortToast(R.string.wavepay_shopbill_lasttip);
			resultList.onRefreshComplete();
		}

	}

	private LinearLayout createRow() {
		LinearLayout row = new LinearLayout(PubNoSearchActivity.this);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_HORIZONTAL);
		row.setAnimationCacheEnabled(true);
		return row;
	}

	/**
	 * Builds one keyword view whose click behaves like the inline listener in keywordCallback: it
	 * fills the input and queries that keyword.
	 */
	private View createKeywordView(String keyword) {
		View keywordView = LayoutInflater.from(PubNoSearchActivity.this).inflate(R.layout.pubno_item_everyone_focus, null);
		TextView tvKeyword = (TextView) keywordView.findViewById(R.id.pubno_tv_tex);
		tvKeyword.setOnClickListener(new KeywordClickListener());
		tvKeyword.setText(keyword);
		return keywordView;
	}

	public class KeywordClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			String keyword = ((TextView) v).getText().toString();
			searchInput.setText(keyword);
			searchInput.setSelection(keyword.length());
			adapter.setKeyword(keyword);
			queryInfo(searchInput.getText().toString(), pageNo, true);
		}

	}

	/**
	 * Copies the text of each measured TextView into fresh keyword views placed in a single new
	 * row at the bottom of recommendLayout.
	 */
	private void layoutKeywordRows(List<TextView> rowViews) {
		LinearLayout row = createRow();
		for (TextView rowView : rowViews) {
			View view = createKeywordView(rowView.getText().toString());
			row.addView(view);
		}
		recommendLayout.addView(row);
	}

	/**
	 * Steps through hiddenLayout's children 100 ms apart off the UI thread and publishes each
	 * TextView. The UI-thread callbacks pack the views into rows no wider than contentWidth, and
	 * onPostExecute flushes the last row.
	 */
	class KeywordLoadTask extends AsyncTask<Void, TextView, Boolean> {
		int rowWidth = 0;
		LinearLayout rowLayout = null;
		List<TextView> rowViews = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			rowViews = new ArrayList<TextView>();
		}

		@Override
		protected void onProgressUpdate(TextView... keyword) {
			super.onProgressUpdate(keyword);
			// Each keyword adds its width plus 20 dp. With contentWidth 960, density 3 and three
			// 300-pixel keywords, the sums are 360, 720 and 1080, so the third keyword starts a
			// new row.
			rowWidth += keyword[0].getWidth() + 20 * density;

			if (rowWidth > contentWidth) { // 如果宽度超出一行,新建一行
				layoutKeywordRows(rowViews);
				rowViews.clear();
				rowViews.add(keyword[0]);
				// The new row starts with only this keyword's width, without the 20 dp spacing.
				rowWidth = keyword[0].getWidth();
			} else {
				rowViews.add(keyword[0]);
			}

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Called once after the loop ends, so the final row is added even when it never
			// overflowed.
			layoutKeywordRows(rowViews);
			hiddenLayout.removeAllViews(); // 清除历史数据
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			for (int i = 0; i < hiddenLayout.getChildCount(); i++) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				TextView tvSub = (TextView) hiddenLayout.getChildAt(i).findViewById(R.id.pubno_tv_tex);
				// Each TextView is handed to onProgressUpdate on the UI thread, in child order.
				publishProgress(tvSub);

			}
			return true;
		}
	}

}
