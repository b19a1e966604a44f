package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.bean.CountryOpenAccountResponse;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * Callback for account opening submission.
 */
class CountryOpenAccountCallback extends JsonResponseHandler<CountryOpenAccountResponse> {
    final CountryAccountInformationActivity activity;

    CountryOpenAccountCallback(CountryAccountInformationActivity activity, Class<CountryOpenAccountResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccessData(int statusCode, Header[] headers, String rawResponse, CountryOpenAccountResponse response) {
        Intent intent = new Intent();
        intent.setClass(activity, CountryOpenSuccessActivity.class);
        // vcardno comes from the response and cardno from the activity.
        intent.putExtra("vcardno", response.getVcardNo());
        intent.putExtra("cardno", activity.cardNo);
        if (TextHelper.isBlank(response.getVcardNo())) {
            // No e-account was opened (e.g. the card has one already): the failure page shows why.
            intent.setClass(activity, CountryOpenFailureActivity.class);
            intent.putExtra("responseMsg", response.getServiceResponse() == null ? "" : response.getServiceResponse().getResponseMsg());
        }
        // Request code 222 is shared with the ID-information screen started by
        // CountrySysDateCallback.
        activity.startActivityForResult(intent, 222);
    }

    @Override
    public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
        // JsonResponseHandler has shown the server's message; the form stays open to be
        // corrected, and no screen is opened.
        Logger.d(error.toString());
    }

    @Override
    public void onExceptionFailure(int statusCode, Header[] headers, Throwable error) {
        Logger.d(error.toString());
        activity.showShortToast(R.string.network_error);
    }
}
