/*
 * Handles the server reply to a shake request made by PayShakeFragment. A successful reply becomes
 * the fragment's users list with the current user left out; then the fragment schedules its reset
 * and shows the result screen. Every failure path and a cancel only schedule the reset, so either
 * way the shake flags clear and the tree stops after the delay.
 */
package com.welmenix.bocop.container.pay.fragment.shake;

import com.welmenix.bocop.base.core.login.SessionStore;
import com.welmenix.bocop.base.core.http.JsonResponseHandler;
import com.welmenix.bocop.base.core.http.ResponseError;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserInfo;
import com.welmenix.bocop.container.pay.bean.shake.PayShakeUserOutterResponse;
import com.dratania.ofa.log.Logger;

import java.util.ArrayList;

import org.apache.http.Header;

// 服务器请求callback

class UserListCallback extends JsonResponseHandler<PayShakeUserOutterResponse> {
	UserListCallback(PayShakeFragment fragmentIn, Class<PayShakeUserOutterResponse> clazz) {
		super(clazz);
		this.fragment = fragmentIn;
	}

	final PayShakeFragment fragment;

	@Override
	public void onSuccess(int statusCode, Header[] headers, String rawJsonData, PayShakeUserOutterResponse response) {

		// 漏信息过滤，把自己给过滤掉
		fragment.users = new ArrayList<PayShakeUserInfo>();

		if (null != response.getSaplist()) {
			for (final PayShakeUserInfo info : response.getSaplist()) {
				// Compares each entry's receiving user id with the session's current user; a match
				// is logged and skipped.
				if (info.getIncomeusrid().equals(SessionStore.getCurrentEasyPayUserId(fragment.getActivity()))) {
					Logger.i(logTag, "找到了自己... userid = " + info.getIncomeusrid());
				} else {
					fragment.users.add(info);
				}
			}
		}

		// The reset is scheduled before showResult, so the flags still clear when showResult
		// returns early.
		fragment.scheduleReset();

		fragment.showResult();
	}

	@Override
	public void onErrorResponse(int statusCode, Header[] headers, ResponseError error) {
		fragment.scheduleReset();
	}

	@Override
	public void onExceptionFailure(int statusCode, Header[] headers, Throwable throwable) {
		fragment.scheduleReset();
	}

	@Override
	public void onCancel() {
		fragment.scheduleReset();
	}

}
