/*
 * Callbacks a detail presenter uses either to render a loaded record detail or to switch the
 * screen among its empty, error, network-error, retry and content states.
 */
package com.welmenix.bocop.container.pay.mvp.view.splitbill;

import com.welmenix.bocop.container.pay.bean.aa.PayAARecordDetailResponse;

public interface PayAaDetailView {

    
    void showDetail(PayAARecordDetailResponse detailResponse);

    void showEmpty();
    
    void hideLoading();

    void showError();

    void showContent();

    void showNetworkError();

    void showRetry();
    
}
