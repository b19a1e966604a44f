/*
 * Handles the bank ID lookup for the add-contact screen. On a non-null response it puts the
 * returned org ID on the activity's selected bank, broadcasts the contact's name, card number and
 * bank under the "AddNewLinkman" action, and closes the activity. Error responses and exceptions
 * do nothing, so the screen stays open.
 */
package com.welmenix.bocop.container.trans.activity;

import android.content.Intent;

import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.trans.bean.TransQueryBankIDResponse;

import org.apache.http.Header;

class BankIdQueryCallback extends
		JsonResponseHandler<TransQueryBankIDResponse> {

	final TransAddContactActivity activity;
	BankIdQueryCallback(TransAddContactActivity activity,Class<TransQueryBankIDResponse> clazz) {
		super(clazz);
		this.activity=activity;
	}

	@Override
	public void onSuccessData(int status, Header[] headers, String rawResponse,
			TransQueryBankIDResponse response) {
		if (response!=null){
			String orgId=response.getOrgId();
			Intent intent = new Intent();
			intent.setAction("AddNewLinkman");
			intent.putExtra("name",activity.customerName);
			intent.putExtra("cardNumber",activity.cardNo);
			// The org ID is set before the bank is added to the intent, so receivers get the
			// looked-up value.
			activity.selectedBank.setOrgId(orgId);
			intent.putExtra("selected_bank_info", activity.selectedBank);
			activity.sendBroadcast(intent);
			activity.finish();
		}
		
	}

	@Override
	public void onErrorResponse(int status, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int status, Header[] headers, Throwable error) {
	}

}
