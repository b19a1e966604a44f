package com.welmenix.bocop.container.nfc.reader.pboc;

import android.content.Context;

import com.welmenix.bocop.container.nfc.bean.NfcAccountEarmarkingResponse;

import org.apache.http.Header;

class AccountEarmarkingHandler extends OnlineHandler<NfcAccountEarmarkingResponse> {

	AccountEarmarkingHandler(Class<NfcAccountEarmarkingResponse> type) {
		super(type);
	}

	@Override
	public void onSuccess(Context context, int statusCode, Header[] headers, String response, NfcAccountEarmarkingResponse body) {
		authorised(body == null ? null : body.getIcdata());
	}
}
