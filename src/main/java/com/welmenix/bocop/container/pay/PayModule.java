package com.welmenix.bocop.container.pay;

import android.content.Context;
import android.content.Intent;

import com.dratania.ofa.log.Logger;
import com.welmenix.bocop.base.nav.AppModule;
import com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcActivity;
import com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcGetActivity;
import com.welmenix.bocop.container.pay.mvp.view.nfc.PayNfcNotSupportActivity;
import com.welmenix.bocop.container.pay.mvp.view.qrcode.PayQrResultActivity;
import com.welmenix.bocop.container.pay.mvp.view.shake.PayShakeActivity;
import com.welmenix.bocop.container.pay.mvp.view.splitbill.PayAaReceiptActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay module: defines and handles the redirect protocols of this module.
 */
public class PayModule extends AppModule {

	private static final String PAYNFCACTIVITY = "PayNfcActivity";
	private static final String PAYNFCGETACTIVITY = "PayNfcGetActivity";
	private static final String PAYNFCNOTSUPPORTACTIVITY = "PayNfcNotSupportActivity";
	private static final String PAYSHAKEACTIVITY = "PayShakeActivity";
	private static final String PAYQRRESULTACTIVITY = "PayQrResultActivity";
	private static final String PAYAARECEIPTACTIVITY = "PayAaReceiptActivity";

	@Override
	public void initSync() {
	}

	@Override
	public void initAsync() {
	}

	@Override
	public String getModuleName() {
		return PayModule.class.getSimpleName();
	}

	@Override
	public String[] getRedirectProtocols() {
		return new String[] {PAYNFCACTIVITY, PAYNFCGETACTIVITY, PAYNFCNOTSUPPORTACTIVITY, PAYSHAKEACTIVITY,
				PAYQRRESULTACTIVITY, PAYAARECEIPTACTIVITY};
	}

	/**
	 * 处理此模块中的所有界面重定向; the screens read "type" and "mode" as int extras, the other parameters as strings
	 */
	@Override
	public Intent dealRedirectProtocol(Context context, String protocol, HashMap<String, String> params) {
		Class<?> screen = null;
		if (protocol.equals(PAYNFCACTIVITY)) {
			screen = PayNfcActivity.class;
		} else if (protocol.equals(PAYNFCGETACTIVITY)) {
			screen = PayNfcGetActivity.class;
		} else if (protocol.equals(PAYNFCNOTSUPPORTACTIVITY)) {
			screen = PayNfcNotSupportActivity.class;
		} else if (protocol.equals(PAYSHAKEACTIVITY)) {
			screen = PayShakeActivity.class;
		} else if (protocol.equals(PAYQRRESULTACTIVITY)) {
			screen = PayQrResultActivity.class;
		} else if (protocol.equals(PAYAARECEIPTACTIVITY)) {
			screen = PayAaReceiptActivity.class;
		}
		if (screen == null) {
			return null;
		}
		Intent intent = new Intent(context, screen);
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if ("type".equals(param.getKey()) || "mode".equals(param.getKey())) {
					try {
						intent.putExtra(param.getKey(), Integer.parseInt(param.getValue()));
					} catch (Exception e) {
						Logger.e("PayModule", "类型转化错误");
					}
				} else {
					intent.putExtra(param.getKey(), param.getValue());
				}
			}
		}
		return intent;
	}
}
