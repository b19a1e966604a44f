/*
 * Fetches the list of other banks and passes its central bank items to the view. The inner
 * callback shows the list only for a non-null response. Errors are logged at debug level and
 * failures are ignored, so the view gets no call in either case.
 */
package com.welmenix.bocop.container.trans.mvp.presenter;

import android.content.Context;

import com.welmenix.bocop.base.JsonResponseCallback;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransOtherBankNoResponse;
import com.welmenix.bocop.container.trans.mvp.request.TransRequests;
import com.welmenix.bocop.container.trans.mvp.view.TransBankListCallback;
import com.dratania.ofa.log.Logger;

public class OtherBankPresenter {


    private TransBankListCallback view;

    public OtherBankPresenter(TransBankListCallback _view) {
        this.view = _view;
    }


    public void queryOtherBanks(Context context){
        TransRequests.queryOtherBankNo(context, new OtherBankCallback());
    }

    public class OtherBankCallback extends JsonResponseCallback {
        @Override
        public void onSuccess(Object response) {
            handleOtherBanks((TransOtherBankNoResponse) response);
        }

        public void handleOtherBanks(TransOtherBankNoResponse response) {
            // A null response is skipped, so the view keeps whatever list it already shows.
            if (response != null) {
                view.showBankList(response.getCentralBankItems());
            }
        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onError(ResponseError error) {
            Logger.d(error.toString());
        }
    }
}
