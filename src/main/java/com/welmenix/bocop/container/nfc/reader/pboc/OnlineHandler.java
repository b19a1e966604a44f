package com.welmenix.bocop.container.nfc.reader.pboc;

import android.content.Context;

import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.http.ResponseText;
import com.welmenix.bocop.container.nfc.JniPlugin;
import com.welmenix.bocop.container.nfc.cmd.NfcCmdGenUtil;
import com.welmenix.bocop.container.nfc.cmd.NfcCmdPara;
import com.welmenix.bocop.container.nfc.common.ICardPara;
import com.welmenix.bocop.container.nfc.utils.Conver;
import com.welmenix.bocop.container.nfc.utils.NfcSyncHttpResponseHandler;
import com.dratania.ofa.log.Logger;

import org.apache.http.Header;

/**
 * 写卡联机步骤的应答：圈存类交易取发卡行数据（ARPC、授权响应码、发卡行脚本），冲正类交易更新冲正记录
 */
abstract class OnlineHandler<BEAN> extends NfcSyncHttpResponseHandler<BEAN> {

	OnlineHandler(Class<BEAN> type) {
		super(type);
	}

	/** 授权成功：icdata为发卡行应答的TLV（91 ARPC，8A 授权响应码，71/72 脚本） */
	static void authorised(String icdata) {
		byte[] data = Conver.HexToBin(icdata == null ? "" : icdata);
		byte[] arc = NfcCmdGenUtil.find(data, 0x8A);
		ICardPara.authCode = arc == null ? ICardPara.arqcCode : Conver.BinToHex(arc);
		JniPlugin.jniParseARQCRequestResponse(data);
		NfcCmdPara.getInstance().setAuthARQCRequestResult(true);
	}

	@Override
	public void onFailure(Context context, int statusCode, Header[] headers, String responseBody, Throwable error) {
		Logger.i("online failure--->" + statusCode + " " + responseBody);
	}

	@Override
	public void onError(Context context, int statusCode, Header[] headers, String responseBody, ResponseError responseError) {
		NfcStandardPboc.checkResponseError(getClass().getSimpleName(), responseError);
	}

	@Override
	public void onError(Context context, int statusCode, Header[] headers, String responseBody, ResponseText responseText) {
		Logger.i("online error--->" + responseBody);
	}
}
