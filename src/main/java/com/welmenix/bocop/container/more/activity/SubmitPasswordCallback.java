/*
 * Receives the server random for MoreQuickPassword and sends the password-protected quick-pay
 * request that uses it. The random is Base64-encoded and given to the password box as its key. The
 * box's encrypted password and encrypted random number are then packed with it into a passwordDTO.
 * failCount selects the request: 0 sends a quick-pass switch with switchFlag copied from
 * openOrClose, 1 sends a single-transaction limit read from limitEditText, and any other value
 * sends nothing. Both requests report through callbacks held on MoreQuickPassword.
 */
package com.welmenix.bocop.container.more.activity;

import android.util.Base64;

import cfca.mobile.sip.SipResult;

import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.container.more.MoreBocopApi;
import com.welmenix.bocop.container.more.R;
import com.welmenix.bocop.container.more.bean.quick.CustomerInfoDTO;
import com.welmenix.bocop.container.more.bean.quick.Data;
import com.welmenix.bocop.container.more.bean.quick.MoreQuickLimitCriteria;
import com.welmenix.bocop.container.more.bean.quick.MoreQuickSwitchCriteria;
import com.welmenix.bocop.container.more.bean.quick.passwordDTO;
import com.bocop.gopushlibrary.utils.Logger;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

class SubmitPasswordCallback extends
		JsonResponseHandler<RandomResponse> {
	final MoreQuickPassword password;

	SubmitPasswordCallback(MoreQuickPassword password,
			Class<RandomResponse> responseBodyClass) {
		super(responseBodyClass);
		this.password = password;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers,
			String responseBodyStr, RandomResponse data) {
		// Base64.DEFAULT wraps lines and ends with a line break, and that exact string is both set
		// as the box key and sent as rs.
		String mRS = Base64.encodeToString(data.getRandom().getBytes(), Base64.DEFAULT);
		data.getRandomid();
		password.pwdBox.setRandomKey_S(mRS);
		
		try {
			// The key is set first and getValue is read afterwards, and the same mRS goes out
			// beside the encrypted values.
			SipResult mOldSipResult = password.pwdBox.getValue();
			Logger.w("mOldSipResult", mOldSipResult + "");
			
			if (password.failCount == 0) {
				// switchFlag is stored on MoreQuickPassword before sending, so the switch reply
				// handler can see which state was requested.
				password.switchFlag = password.openOrClose;
				MoreQuickSwitchCriteria criteriam = new MoreQuickSwitchCriteria();
				final passwordDTO password0 = new passwordDTO();
				final Data data0 = new Data();
				data0.setOldPass(mOldSipResult.getEncryptPassword());
				data0.setOldPass_RC(mOldSipResult.getEncryptRandomNum());
				data0.setRs(mRS);
				Logger.w("password", password0.toString());
				password0.setData(data0);
				criteriam.setPasswordDTO(password0);
				CustomerInfoDTO customerInfoDTO1 = new CustomerInfoDTO();
				customerInfoDTO1.setChannelFlag("1");
				customerInfoDTO1.setCustNo(SessionStore.getCurrentEasyPayUserId(password));
				customerInfoDTO1.setQuickPass(password.switchFlag);
				// The switch request sends an empty single limit with system flag "vcp"; the limit
				// request below sends the entered amount with "bocop".
				customerInfoDTO1.setSingleUpAmt("");
				customerInfoDTO1.setSystemFlag("vcp");
				criteriam.setCustomerInfoDTO(customerInfoDTO1);
				Logger.w("customerInfoDTO1", customerInfoDTO1.toString());
				Logger.w("criteriam", criteriam.toString());
				MoreBocopApi.switchQuickPass(
						password, criteriam, password.switchCallback);
			}else if(password.failCount == 1){
				
				// The amount is taken as typed, with no parsing or range check here, and kept in
				// limitAmount for the success toast.
				password.limitAmount = password.limitEditText.getText().toString();
				MoreQuickLimitCriteria criteriaq = new MoreQuickLimitCriteria();
				final passwordDTO password1 = new passwordDTO();
				final Data data1 = new Data();
				data1.setOldPass(mOldSipResult.getEncryptPassword());
				data1.setOldPass_RC(mOldSipResult.getEncryptRandomNum());
				data1.setRs(mRS);
				Logger.w("password", password1.toString());
				password1.setData(data1);
				criteriaq.setPasswordDTO(password1);
				CustomerInfoDTO customerInfoDTO2 = new CustomerInfoDTO();
				customerInfoDTO2.setChannelFlag("1");
				customerInfoDTO2.setCustNo(SessionStore.getCurrentEasyPayUserId(password));
				customerInfoDTO2.setSingleUpAmt(password.limitAmount);
				customerInfoDTO2.setSystemFlag("bocop");
				criteriaq.setCustomerInfoDTO(customerInfoDTO2);
				Logger.w("customerInfoDTO2", customerInfoDTO2.toString());
				Logger.w("criterial", criteriaq.toString());
				MoreBocopApi.setQuickPassLimit(password, criteriaq, password.limitCallback);
			}
			
		} catch (CodeException e) {
			password.showShortToast(R.string.randomFormatErr);
		}
		
	}

	/**
	 * A failure to fetch the random produces no feedback.
	 */
	@Override
	public void onExceptionFailure(int statusCode, Header[] headers,
			Throwable error) {

	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers,
			ResponseError error) {
		
	}
}
