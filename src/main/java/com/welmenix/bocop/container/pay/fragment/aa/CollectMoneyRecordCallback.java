/*
 * Shows the collection tab of the record screen and fills its list from one page of collection
 * records. The needRefresh flag, set by the refresh and load-more listeners, decides whether the
 * page replaces the list or is appended. collectPageIndex tells a first page from a later one.
 * onFinish ends the pull-to-refresh state whatever the outcome.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordCollectMoneyResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 收款纪录回调
 */
class CollectMoneyRecordCallback extends JsonResponseHandler<PayAaRecordCollectMoneyResponse> {

    final PayAaRecordFragment fragment;

    CollectMoneyRecordCallback(PayAaRecordFragment fragment, Class clazz){
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response, PayAaRecordCollectMoneyResponse resp) {
        fragment.collectLayout.setVisibility(View.VISIBLE);
        fragment.payLayout.setVisibility(View.GONE);
        // && binds tighter than ||, so any later page keeps the list visible even when it comes
        // back empty; only an empty or null first page shows the empty text.
        if (resp != null && resp.getPayerList() != null && !resp.getPayerList().isEmpty() || fragment.collectPageIndex != 0) {
            fragment.collectListView.setVisibility(View.VISIBLE);
            fragment.collectEmptyText.setVisibility(View.GONE);
            // 刷新
            if (fragment.needRefresh && resp != null && resp.getPayerList() != null) {
                // On refresh the page replaces whatever the adapter held.
                fragment.collectAdapter.setPayers(resp.getPayerList());
            } else {
                // 加载更多
                if (resp != null && resp.getPayerList() != null && !resp.getPayerList().isEmpty()) {
                    fragment.collectAdapter.addPayers(resp.getPayerList());
                } else {
                    // collectLoaded marks the collection list as fully loaded, and an empty later
                    // page is how the end is detected.
                    fragment.collectLoaded = true;
                    fragment.showShortToast("已是最后一页");
                }
            }
        } else{
            Logger.d("查询AA【收款】纪录返回结果为null");
            fragment.collectListView.setVisibility(View.GONE);
            fragment.collectEmptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onFinish() {
        try {
            // Any exception from ending the refresh is printed and swallowed, so it does not leave
            // the finish callback.
            fragment.collectListView.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
