package com.welmenix.bocop.container.activity.account;

import com.welmenix.bocop.base.bean.QueryCusInfoToBancsResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.CardNumberFormatter;
import com.welmenix.bocop.container.wallet.activity.WalletAccountBindCardActivity;

import org.apache.http.Header;

/**
 * 核心返回卡的客户信息后去确认页：信用卡验短信，借记卡验预留手机号和ATM密码
 */
class CustomerMobileCallback extends JsonResponseHandler<QueryCusInfoToBancsResponse> {
    final ContractCardListActivity activity;

    CustomerMobileCallback(ContractCardListActivity activity, Class<QueryCusInfoToBancsResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, QueryCusInfoToBancsResponse response) {
        String cardno = activity.mNeedSignCard.getCardno();
        activity.jumpToComfirmActivity(CardNumberFormatter.isCreditCardNumber(cardno) ? WalletAccountBindCardActivity.CONFIRM_CASE_CREDIT_NORMAL
                : WalletAccountBindCardActivity.CONFIRM_CASE_DEBIT_BANCS_NORMAL, response.getCardCusInfo(cardno));
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.showShortToast(error.getRtnmsg());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
