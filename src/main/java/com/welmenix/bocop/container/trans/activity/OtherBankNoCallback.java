/*
 * Receives the central bank list for the add-contact screen, stores it in the activity's banks and
 * sets checkedFlag. Failures are only logged.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransOtherBankNoResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

class OtherBankNoCallback extends JsonResponseHandler<TransOtherBankNoResponse>
{

    final TransAddContactActivity activity;

    OtherBankNoCallback(TransAddContactActivity activity, Class beanClass)
    {
        super(beanClass);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String responseText, TransOtherBankNoResponse object)
    {
        // checkedFlag is set only after banks is assigned, so any check of the flag finds banks
        // already stored.
        activity.banks = object.getCentralBankItems();
        activity.checkedFlag = true;
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError errorBody)
    {
        // errorBody, and the exception below, must be non-null; logging them is the only effect.
        Logger.d(errorBody.toString());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable exception)
    {
        Logger.d(exception.toString());
    }

}
