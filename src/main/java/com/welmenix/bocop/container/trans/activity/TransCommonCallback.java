/*
 * After a transfer succeeds, records the fee and a deal time on the activity, then calls
 * queryFullCardNo to continue the flow. Error responses and exceptions leave the screen unchanged.
 */
package com.welmenix.bocop.container.trans.activity;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransCommonResponse;

import org.apache.http.Header;

class TransCommonCallback extends
        JsonResponseHandler<TransCommonResponse> {

    final TransAccountActivity activity;
    TransCommonCallback(TransAccountActivity activity,
                        Class<TransCommonResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(int status, Header[] headers, ResponseError error) {
    }

    @Override
    public void onSuccessData(int status, Header[] headers, String rawResponse,
                              TransCommonResponse response) {
    	activity.fee=response.getTracfee();
    	// Date and time are joined with two spaces; a date "D" and time "T" give "D  T".
    	activity.dealTime=response.getTrandate()+"  "+response.getTrantime();
    	activity.queryFullCardNo();
    }

	@Override
	public void onExceptionFailure(int status, Header[] headers,
			Throwable error) {
		
	}


}
