/*
 * Checks that the name typed on the add-contact screen matches the card owner the server returns.
 * On a match it broadcasts the new contact under "AddNewLinkman" and closes the activity; on a
 * mismatch it shows a toast. Error responses and exceptions are ignored, and the selected bank is
 * sent as it is.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Intent;

import com.welmenix.bocop.base.bean.cardinfo.CardCusInfoResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.R;

import org.apache.http.Header;

/**
 * 校验卡与姓名是否一致
 */
class CardNameCheckCallback extends JsonResponseHandler<CardCusInfoResponse> {

    final TransAddContactActivity activity;

    CardNameCheckCallback(TransAddContactActivity activity, Class<CardCusInfoResponse> clazz)
    {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onExceptionFailure(int status, Header[] headers, Throwable error)
    {
    }

    @Override
    public void onSuccessData(int status, Header[] headers, String rawResponse, CardCusInfoResponse response)
    {
        // Both name orders are accepted. For example, first name "A" and last name "B" match "AB"
        // or "BA". The comparison is exact, so an added space makes the check fail.
        if (activity.customerName.equals(response.getFirstname() + response.getLastname()) ||
                activity.customerName.equals(response.getLastname() + response.getFirstname()))
        {
        	Intent intent = new Intent();
			intent.setAction("AddNewLinkman");
			intent.putExtra("name",activity.customerName);
			intent.putExtra("cardNumber",activity.cardNo);
			intent.putExtra("selected_bank_info", activity.selectedBank);
			activity.sendBroadcast(intent);
			activity.finish();
        }else{
			activity.showShortToast(R.string.trans_name_card_not_match);
		}
    }

    @Override
    public void onErrorResponse(int status, Header[] headers, ResponseError error)
    {
    }

}
