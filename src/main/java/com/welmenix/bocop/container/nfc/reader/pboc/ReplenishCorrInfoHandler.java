package com.welmenix.bocop.container.nfc.reader.pboc;

import android.content.Context;

import com.welmenix.bocop.container.nfc.bean.NfcReplCorrInfo;

import org.apache.http.Header;

/** 冲正成功：按返回的卡号与序号把冲正记录置为成功 */
class ReplenishCorrInfoHandler extends OnlineHandler<NfcReplCorrInfo> {

	ReplenishCorrInfoHandler(Class<NfcReplCorrInfo> type) {
		super(type);
	}

	@Override
	public void onSuccess(Context context, int statusCode, Header[] headers, String response, NfcReplCorrInfo body) {
		if (body != null) {
			NfcStandardPboc.updateCZParaIsSuccess(body.getTrnpan(), body.getPansqn());
		}
	}
}
