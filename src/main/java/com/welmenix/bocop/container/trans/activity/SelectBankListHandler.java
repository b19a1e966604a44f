/*
 * Fills the bank selection list. On success, the response's central bank items become both the
 * activity's bankDetails and the adapter's items. Errors and exceptions are only logged, so the
 * list stays as it was.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransOtherBankNoResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class SelectBankListHandler extends JsonResponseHandler<TransOtherBankNoResponse> {
    private final TransSelectBankListActivity activity;

    SelectBankListHandler(TransSelectBankListActivity activity, Class<TransOtherBankNoResponse> responseClass) {
        super(responseClass);
        this.activity=activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseString, TransOtherBankNoResponse obj) {
        activity.bankDetails=obj.getCentralBankItems();
        activity.bankAdapter.setItems(obj.getCentralBankItems());
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorResponse) {
        // Neither failure path tells the user anything or changes the list.
        Logger.d(errorResponse.toString());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
        Logger.d(throwable.toString());
    }

}
