/*
 * Lists the public numbers of one category as a paged pull-to-refresh list. The category comes in
 * as the CATEGORY extra and supplies both the title and the catId sent with every request. init
 * fetches page 1 with a loading indicator, a pull-down restarts at page 1, and a pull-up asks for
 * the next page unless noMoreData is set. Responses go to ClassifyInfoCallback, which is built
 * with this activity and can reach its package-private page, items and adapter fields.
 */
package com.welmenix.bocop.container.pubno.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welmenix.bocop.base.bean.pubno.PubNoInfoCriteria;
import com.welmenix.bocop.base.bean.pubno.PubNoInfoResponse;
import com.welmenix.bocop.base.bean.pubno.PubNoScriptionResponse;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.db.pubno.PubNoInfoFields;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase.Mode;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.pubno.PubNoService;
import com.welmenix.bocop.container.pubno.R;
import com.welmenix.bocop.container.pubno.adapter.PubNoInfoAdapter;
import com.welmenix.bocop.container.pubno.bean.PubNoCategoryCriteria;

import java.util.ArrayList;

public class PubNoClassifyListActivity extends BaseActivity implements
PullToRefreshBase.OnRefreshListener<ListView> {
PullToRefreshListView listView;
PubNoInfoAdapter listAdapter;

private PubNoCategoryCriteria category;

private String userId;
private String categoryName;

int page = 1;
boolean noMoreData = false;
ArrayList<PubNoInfoFields> items = new ArrayList<PubNoInfoFields>();
private JsonResponseHandler<PubNoInfoResponse> infoCallback = new ClassifyInfoCallback(this, PubNoInfoResponse.class);
private AdapterView.OnItemClickListener itemListener = new ClassifyItemClickListener(this);
private JsonResponseHandler<PubNoScriptionResponse> subscriptionCallback = new ClassifyScriptionCallback(this, PubNoScriptionResponse.class);
PubNoInfoFields selectedInfo;

@Override
    public int getPermission() {
    	return 0;
    }
    
    @Override
  public void getDataFromBefore() {
  	// Only the description is copied out here, for the title. The category object itself is kept
  	// because loadPage reads its catId on every request.
  	category = (PubNoCategoryCriteria) this.getIntent().getExtras().getSerializable("CATEGORY");
  	if(category!=null){
  		categoryName=category.getCatDesc();
  	}
  }
    
    @Override
    public void setLayout() {
        setTitleContentView(R.layout.pubno_activity_classify_list);
    }

    @Override
    public void init() {
    	// A blank description leaves the layout's default title in place.
    	if(!TextHelper.isBlank(categoryName)){
  		  getTitlebarView().setTitle(categoryName);
  	  }
      getTitlebarView().initRightBtn(R.drawable.pubno_btn_search, new AddSearchClickListener(this));
        Drawable line = getResources().getDrawable(R.drawable.pubno_line_dotted);
        listView = (PullToRefreshListView) findViewById(R.id.pubno_lv_classify);
        listView.setMode(Mode.BOTH);
        listView.setDividerDrawable(line);
        listAdapter = new PubNoInfoAdapter(this);
        // The items list is handed to the adapter before the first request is sent.
        listAdapter.setData(items);
        listView.setAdapter(listAdapter);
        // userId must be set before loadPage, since every request carries it.
        userId = SessionStore.getCurrentEasyPayUserId(this);
        loadPage(page, true);
    }

    @Override
    public void setEventListener() {
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(itemListener);
    }

    final void loadPage(int page, boolean loading) {
        PubNoInfoCriteria c = new PubNoInfoCriteria();
        c.setCatId(category.getCatId());
        c.setUserId(userId);
        c.setPageNo(String.valueOf(page));
        PubNoService.queryPnoInfoByCategory(PubNoClassifyListActivity.this, c, infoCallback, loading);
    }

    @Override
    public void onRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // A pull-down resets page to 1 before requesting it. A pull-up asks for page + 1 without
        // changing page here; for example, with page 3 shown it requests 4.
        if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
            page = 1;
            loadPage(page, false);
        } else {
            if (!noMoreData) {
                loadPage(page + 1, false);
            } else {
                // No request is sent here, so onRefreshComplete is called at once; otherwise the
                // pull-up indicator would be left running.
                showShortToast(R.string.wavepay_shopbill_lasttip);
                listView.onRefreshComplete();
            }
        }
    }		

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and any request code other than 1, leave the list as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Request code 1 reloads from page 1 with the loading indicator.
                page = 1;
                loadPage(page, true);
            }
        }
    }

}
