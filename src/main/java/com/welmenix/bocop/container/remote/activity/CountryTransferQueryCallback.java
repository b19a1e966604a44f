/*
 * Loads pages of transfer records into the query activity's pull-to-refresh list. Each request
 * hides the empty notice when it starts and stops the refresh spinner when it finishes. On success
 * it recomputes the page count, appends the records to transList, rebuilds the adapter, scrolls to
 * the first new row and advances currentPage. A missing result, or an empty list, shows the empty
 * notice instead.
 */
package com.welmenix.bocop.container.remote.activity;

import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.remote.adapter.TransferRecordAdapter;
import com.welmenix.bocop.container.remote.bean.CountryTransferResponse;

import org.apache.http.Header;

/**
 * Callback handler for transfer record queries.
 */
class CountryTransferQueryCallback extends JsonResponseHandler<CountryTransferResponse> {
    final CountryTransQueryActivity activity;

    CountryTransferQueryCallback(CountryTransQueryActivity activity, Class<CountryTransferResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountryTransferResponse response) {
        int recordCount = response.getTotalRecords();
        activity.totalPages = activity.pageCount(recordCount);

        // currentPage is still the page just loaded here, because it is incremented only at the
        // end; once it reaches totalPages, noMoreData becomes true.
        if (activity.currentPage < activity.totalPages) {
            activity.noMoreData = false;
        } else {
            activity.noMoreData = true;
        }

        if (response.getMlist() == null) {
            activity.emptyText.setVisibility(View.VISIBLE);
            return;
        }

        activity.transList.addAll(response.getMlist());

        // Because records are appended, this fires only while no page has returned any record yet.
        if (activity.transList.size() == 0) {
            activity.emptyText.setVisibility(View.VISIBLE);
            return;
        }

        activity.transAdapter = new TransferRecordAdapter(activity, activity.transList);
        activity.listView.setAdapter(activity.transAdapter);
        activity.transAdapter.notifyDataSetChanged();

        int scrollPos = 0;
        if (activity.currentPage != 1) {
            // Assumes 20 records per page: loading page 3 scrolls to row 40, the first row of that
            // page.
            scrollPos = (activity.currentPage - 1) * 20;
        }

        activity.listView.getRefreshableView().setSelection(scrollPos);
        activity.currentPage++;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
    }
}
