package com.welmenix.bocop.container.nfc.reader.pboc;

import android.content.Context;

import com.welmenix.bocop.container.nfc.bean.NfcReplAddCorrInfo;

import org.apache.http.Header;

/** 冲正成功：按返回的卡号与序号把冲正记录置为成功 */
class ReplenishAddCorrHandler extends OnlineHandler<NfcReplAddCorrInfo> {

	ReplenishAddCorrHandler(Class<NfcReplAddCorrInfo> type) {
		super(type);
	}

	@Override
	public void onSuccess(Context context, int statusCode, Header[] headers, String response, NfcReplAddCorrInfo body) {
		if (body != null) {
			NfcStandardPboc.updateCZParaIsSuccess(body.getTrnpan(), body.getPansqn());
		}
	}
}
