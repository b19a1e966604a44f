package com.welmenix.bocop.container.activity.register;

import android.util.Base64;

import com.welmenix.bocop.base.BocApiRequests;
import com.welmenix.bocop.base.bean.oauth.RandomResponse;
import com.welmenix.bocop.base.bean.register.CheckPwdCriteria;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.cfca.mobile.log.CodeException;

import org.apache.http.Header;

/**
 * 确认密码的随机数：加密确认密码，交服务端校验两次密码是否一致
 */
class RepeatRandomHandler extends JsonResponseHandler<RandomResponse> {
	final RegisterActivity activity;

	RepeatRandomHandler(RegisterActivity activity, Class<RandomResponse> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccessData(int statusCode, Header[] headers, String json, RandomResponse response) {
		activity.etPasswordConfirm.setRandomKey_S(Base64.encodeToString(response.getRandom().getBytes(), Base64.DEFAULT));
		try {
			activity.mRepeatSipResult = activity.etPasswordConfirm.getValue();
		} catch (CodeException e) {
			activity.showLongToast(e.getMessage());
			return;
		}
		activity.mRepeatRandomId = response.getRandomid();
		CheckPwdCriteria criteria = new CheckPwdCriteria();
		criteria.setPwd_old(activity.mSipResult.getEncryptPassword());
		criteria.setCyp_old(activity.mSipResult.getEncryptRandomNum());
		criteria.setRandomid(activity.mRandomId);
		criteria.setPwd_new(activity.mRepeatSipResult.getEncryptPassword());
		criteria.setCyp_new(activity.mRepeatSipResult.getEncryptRandomNum());
		criteria.setRandomid2(activity.mRepeatRandomId);
		criteria.setEnctyp("0");
		BocApiRequests.checkTwoPwdConsistency(activity, criteria, activity.mCheckPwdResponseHandler);
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
	}
}
