package com.welmenix.bocop.container.activity.account;

import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.wallet.activity.WalletAccountBindCardActivity;

import org.apache.http.Header;

/**
 * 查询卡客户信息：网银客户信息已有，直接去确认页
 */
class CustomerInfoCallback extends JsonResponseHandler<CardCusInfoResponse> {
    final ContractCardListActivity activity;

    CustomerInfoCallback(ContractCardListActivity activity, Class<CardCusInfoResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, CardCusInfoResponse response) {
        activity.jumpToComfirmActivity(WalletAccountBindCardActivity.CONFIRM_CASE_DEBIT_BOCNET_NORMAL, response);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.showShortToast(error.getRtnmsg());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
