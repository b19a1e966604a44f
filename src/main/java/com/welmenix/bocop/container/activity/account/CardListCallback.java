package com.welmenix.bocop.container.activity.account;

import com.welmenix.bocop.base.bean.cardinfo.CardListInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.bocopshell.engine.CardListCache;

import org.apache.http.Header;

/**
 * 账户列表返回：更新卡缓存并刷新已签约页
 */
class CardListCallback extends JsonResponseHandler<CardListInfoResponse> {
    final ContractCardListActivity activity;

    CardListCallback(ContractCardListActivity activity, Class<CardListInfoResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, CardListInfoResponse response) {
        CardListCache.getInstance().setData(response.getCustCardList());
        activity.buildSignedCardData(CardListCache.getCards());
        activity.switchToList(true);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.showShortToast(error.getRtnmsg());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
