/*
 * Shows the payment tab of the record screen and fills its list from one page of payment records,
 * in the same way as the collection callback. needRefresh chooses between replacing the list and
 * appending to it, and payPageIndex tells a first page from a later one. onFinish ends the
 * pull-to-refresh state in every case.
 */
package com.welmenix.bocop.container.pay.fragment.aa;

import android.view.View;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.aa.PayAaRecordMoneyResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 付款纪录回调
 */
class PayMoneyRecordCallback extends JsonResponseHandler<PayAaRecordMoneyResponse> {

    final PayAaRecordFragment fragment;

    PayMoneyRecordCallback(PayAaRecordFragment fragment, Class clazz) {
        super(clazz);
        this.fragment = fragment;
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {

    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String response, PayAaRecordMoneyResponse resp) {
        fragment.collectLayout.setVisibility(View.GONE);
        fragment.payLayout.setVisibility(View.VISIBLE);
        // Because && groups before ||, any page after the first keeps the list visible even when
        // it is empty; only an empty or null first page shows the empty text.
        if (resp != null && resp.getPayerList() != null && !resp.getPayerList().isEmpty() || fragment.payPageIndex != 0) {
            fragment.payEmptyText.setVisibility(View.GONE);
            fragment.payListView.setVisibility(View.VISIBLE);
            // A refresh passes getPayerList to setPayers even when it is null, which the
            // collection callback does not.
            if (fragment.needRefresh && resp != null) {
                fragment.payAdapter.setPayers(resp.getPayerList());
            } else {
                // 加载更多
                if(resp != null && resp.getPayerList() != null && !resp.getPayerList().isEmpty()){
                    fragment.payAdapter.addPayers(resp.getPayerList());
                } else {
                    // payLoaded records that paging reached the end, which an empty later page
                    // signals.
                    fragment.payLoaded = true;
                    fragment.showShortToast("已是最后一页");
                }
            }
        } else{
            Logger.d("查询AA【支付】纪录返回结果为null");

            fragment.payEmptyText.setVisibility(View.VISIBLE);
            fragment.payListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
    }

    @Override
    public void onFinish() {
        try {
            // Exceptions while ending the refresh are printed and swallowed.
            fragment.payListView.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
