/*
 * Lists the transfer records for the card whose cardSeq arrives in the intent, 20 per request.
 * init loads the page in currentPage as soon as the views exist. Pulling from the list end sends
 * the same query again while noMoreData is false, and the response goes to
 * CountryTransferQueryCallback. Once noMoreData is true, a pull shows a last-page toast and ends
 * the refresh without a request.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.welmenix.bocop.base.config.ServerConfig;
import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshBase;
import com.welmenix.bocop.base.view.scroll.pulltorefresh.PullToRefreshListView;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.RemoteRequests;
import com.welmenix.bocop.container.remote.adapter.TransferRecordAdapter;
import com.welmenix.bocop.container.remote.bean.CountryTransferCriteria;
import com.welmenix.bocop.container.remote.bean.CountryTransferInfo;
import com.welmenix.bocop.container.remote.bean.CountryTransferResponse;
import com.dratania.ofa.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

public class CountryTransQueryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
    PullToRefreshListView listView;
    TransferRecordAdapter transAdapter;
    TextView emptyText;
    private String custNo;

    ArrayList<CountryTransferInfo> transList;
    /**
     * While true, onRefresh stops querying and only shows the last-page toast.
     */
    boolean noMoreData = false;

    private String cardSeq;

    /**
     * Page number sent with each query, starting at 1.
     */
    int currentPage = 1;
    int totalPages;

    int pageCount(int total) {
        // Rounds up with a page size of 20: 45 gives 2 with remainder 5, so 3 pages; 40 gives
        // exactly 2; 0 gives 0.
        return total % 20 == 0 ? total / 20 : total / 20 + 1;
    }

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void getDataFromBefore() {
        super.getDataFromBefore();
        Intent intent = getIntent();
        cardSeq = intent.getStringExtra("cardSeq");

    }

    @Override
    public void setLayout() {
        setTitleContentView(R.layout.country_activity_transquery);

    }

    @Override
    public void init() {
        getTitlebarView().setTitle(R.string.country_card_transfer_query);
        custNo = SessionStore.getCurrentEasyPayUserId(CountryTransQueryActivity.this);
        listView = (PullToRefreshListView) findViewById(R.id.lv_country_card_trans_list);
        emptyText = (TextView) findViewById(R.id.tv_record_empty);
        transList = new ArrayList<CountryTransferInfo>();
        // Only pulling from the end is enabled, so refresh means loading more rather than
        // reloading from the top.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        queryTransfers();

    }

    @Override
    public void setEventListener() {
        super.setEventListener();
        listView.setOnRefreshListener(this);

    }

    private JsonResponseHandler<CountryTransferResponse> transferCallback = new
            CountryTransferQueryCallback(
            this, CountryTransferResponse.class);

    private void queryTransfers() {
        CountryTransferCriteria criteria = new CountryTransferCriteria();
        criteria.setCustNo(custNo);
        criteria.setTranType("05");
        DateUtils.datetoString(new Date(), DateUtils.YMD_FORMAT_ONE);
        criteria.setTrsDate("");
        criteria.setStartDate("");
        criteria.setEndDate("");
        // Must match the divisor in pageCount, or page totals would not line up with the pages
        // returned.
        criteria.setPageSize(20);
        criteria.setCardSeq(cardSeq);
        criteria.setCurrentPage(currentPage);
        criteria.setClientId(ServerConfig.containerAppId);
        RemoteRequests.transfer(this, criteria, transferCallback);

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
            // Compares by identity, so only this list triggers loading.
            if (refreshView == listView) {

                if (!noMoreData) {
                    queryTransfers();

                } else {
                    showShortToast(R.string.wavepay_shopbill_lasttip);
                    noMoreData = true;
                    // No request is sent in this branch, so the refresh indicator has to be
                    // stopped here.
                    refreshView.onRefreshComplete();
                }

            }
        }
    }

}
