/*
 * Receives the server date for the debit-card screen and then loads the trade history. Success,
 * service error and exception all end in loadTradeHistory, so the history query runs whether or
 * not a server time was obtained.
 */
package com.welmenix.bocop.container.wallet.activity;

import com.welmenix.bocop.base.bean.SysDateResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.DateUtils;

import org.apache.http.Header;

/**
 * <p>
 * 查询服务端时间
 */
class SysDateCallback extends JsonResponseHandler<SysDateResponse> {
    final WalletDebitCardInfoActivity activity;

    SysDateCallback(WalletDebitCardInfoActivity walletDebitCardInfoActivity, Class classRef) {
        super(classRef);
        this.activity = walletDebitCardInfoActivity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json,
                              SysDateResponse response) {
        try {
            if (response != null && !TextHelper.isBlank(response.getSysdate())) {
                // The date is parsed and printed back with the same default format. A string that
                // does not parse throws, is caught below, and leaves currentTime unchanged.
                activity.currentTime = DateUtils.datetoString(
                        DateUtils.stringToDate(response.getSysdate(), DateUtils.DEFAULT_FORMAT), DateUtils.DEFAULT_FORMAT);
            } else {
                Logger.d("返回后台系统时间为null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept outside the try, so a parse failure still loads the history.
        activity.loadTradeHistory();
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.loadTradeHistory();
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers,
                                   Throwable throwable) {
        activity.loadTradeHistory();
    }
}
