package com.welmenix.bocop.container.activity.account;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.bean.cardinfo.UnsignedCardInfo;
import com.welmenix.bocop.container.bean.cardinfo.UnsignedCardResponse;

import org.apache.http.Header;

import java.util.ArrayList;

/**
 * 未签约卡列表返回：保存后显示未签约页，之后切换标签用这份列表
 */
class UnsignedCardCallback extends JsonResponseHandler<UnsignedCardResponse> {
    final ContractCardListActivity activity;

    UnsignedCardCallback(ContractCardListActivity activity, Class<UnsignedCardResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String json, UnsignedCardResponse response) {
        activity.firstTabUnsigned = false;
        activity.buildUnSignedCardData(response.getSaplist() != null ? response.getSaplist() : new ArrayList<UnsignedCardInfo>());
        activity.switchToList(false);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        activity.showShortToast(error.getRtnmsg());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
    }
}
